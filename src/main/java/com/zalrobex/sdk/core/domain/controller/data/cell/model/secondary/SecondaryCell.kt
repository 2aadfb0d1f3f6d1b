/*
 * Models a secondary cell as a sealed hierarchy that pairs a typed identity with an optional
 * matching signal. There is one subclass per radio technology, plus a singleton for anything it
 * does not recognise. Callers build instances through create, which checks the runtime types of
 * the identity and the signal to pick the subclass. Lists of cells go to and from JSON through the
 * companion's helpers, which share one serializer from SecondaryCellSerializerProvider that is
 * built on first use.
 */
package com.zalrobex.sdk.core.domain.controller.data.cell.model.secondary

import com.zalrobex.weplansdk.CellConnection
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.GsmCellIdentity
import com.zalrobex.weplansdk.GsmCellSignal
import com.zalrobex.weplansdk.LteCellIdentity
import com.zalrobex.weplansdk.LteCellSignal
import com.zalrobex.weplansdk.NrCellIdentity
import com.zalrobex.weplansdk.NrCellSignal
import com.zalrobex.weplansdk.SecondaryCellIdentity
import com.zalrobex.weplansdk.SecondaryCellSignal
import com.zalrobex.weplansdk.Serializer
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.zalrobex.weplansdk.WcdmaCellSignal
import com.google.gson.reflect.TypeToken

/**
 * The out variance lets a concrete cell such as LteCell stand where
 * SecondaryCell<SecondaryCellIdentity, SecondaryCellSignal> is expected, and the list helpers rely
 * on that.
 */
sealed class SecondaryCell<out CellIdentity : SecondaryCellIdentity, out CellSignal : SecondaryCellSignal>(
    val identity: CellIdentity,
    val signal: CellSignal?,
    private val connection: CellConnection?,
) {

    /**
     * Each subclass fixes this value to its own technology, and the constructor parameter types
     * force the identity to match it.
     */
    abstract val networkType: CellType

    /**
     * A shared fallback with the Unknown identity and no signal or connection. create returns it
     * whenever the identity and signal do not form a known pair.
     */
    object UnknownCell : SecondaryCell<SecondaryCellIdentity.Unknown, SecondaryCellSignal>(
        identity = SecondaryCellIdentity.Unknown,
        signal = null,
        connection = null
    ) {
        override val networkType: CellType get() = CellType.UNKNOWN
    }

    class LteCell(
        identity: LteCellIdentity,
        signal: LteCellSignal?,
        connection: CellConnection?
    ) : SecondaryCell<LteCellIdentity, LteCellSignal>(identity, signal, connection) {

        override val networkType: CellType get() = CellType.LTE
    }

    class GsmCell(
        identity: GsmCellIdentity,
        signal: GsmCellSignal?,
        connection: CellConnection?
    ) : SecondaryCell<GsmCellIdentity, GsmCellSignal>(identity, signal, connection) {

        override val networkType: CellType get() = CellType.GSM
    }

    class WcdmaCell(
        identity: WcdmaCellIdentity,
        signal: WcdmaCellSignal?,
        connection: CellConnection?
    ) : SecondaryCell<WcdmaCellIdentity, WcdmaCellSignal>(identity, signal, connection) {

        override val networkType: CellType get() = CellType.WCDMA
    }

    class NrCell(
        identity: NrCellIdentity,
        signal: NrCellSignal?,
        connection: CellConnection?
    ) : SecondaryCell<NrCellIdentity, NrCellSignal>(identity, signal, connection) {

        override val networkType: CellType get() = CellType.NR
    }

    companion object {

        /**
         * An anonymous TypeToken subclass keeps the full generic list type at runtime, which a
         * plain class literal loses to erasure.
         */
        private val listTypeToken: TypeToken<List<SecondaryCell<*, *>>> =
            object : TypeToken<List<SecondaryCell<*, *>>>() {}

        @Suppress("UNCHECKED_CAST")
        private val serializer: Lazy<Serializer<SecondaryCell<*, *>>> =
            lazy { SecondaryCellSerializerProvider.get() as Serializer<SecondaryCell<*, *>> }

        private val gson get() = serializer.value

        /**
         * Checks the pairs in the order NR, LTE, WCDMA, GSM. A null signal is accepted with any
         * known identity, but a signal of another technology leads to UnknownCell. For example, an
         * LteCellIdentity with an NrCellSignal fails the LTE branch and returns UnknownCell. The
         * final cast is needed because the compiler cannot relate the concrete subclasses to the
         * caller's type parameters.
         */
        @Suppress("UNCHECKED_CAST")
        fun <CellIdentity : SecondaryCellIdentity, CellSignal : SecondaryCellSignal> create(
            identity: CellIdentity,
            signal: CellSignal?,
            connection: CellConnection? = null
        ): SecondaryCell<CellIdentity, CellSignal> {
            return when {
                identity is NrCellIdentity && (signal == null || signal is NrCellSignal) -> {
                    NrCell(
                        identity = identity,
                        signal = signal as? NrCellSignal,
                        connection = connection
                    )
                }
                identity is LteCellIdentity && (signal == null || signal is LteCellSignal)  -> {
                    LteCell(
                        identity = identity,
                        signal = signal as? LteCellSignal,
                        connection = connection
                    )
                }
                identity is WcdmaCellIdentity && (signal == null || signal is WcdmaCellSignal) -> {
                    WcdmaCell(
                        identity = identity,
                        signal = signal as? WcdmaCellSignal,
                        connection = connection
                    )
                }
                identity is GsmCellIdentity && (signal == null || signal is GsmCellSignal) -> {
                    GsmCell(
                        identity = identity,
                        signal = signal as? GsmCellSignal,
                        connection = connection
                    )
                }
                else -> UnknownCell
            } as SecondaryCell<CellIdentity, CellSignal>
        }

        val listType: TypeToken<List<SecondaryCell<*, *>>> get() = listTypeToken

        /**
         * A null input and a null parse result both give an empty list rather than null.
         */
        fun fromJsonList(json: String?): List<SecondaryCell<SecondaryCellIdentity, SecondaryCellSignal>> {
            return gson
                .fromJson(
                    json ?: return emptyList(),
                    listType
                ) ?: emptyList()
        }

        /**
         * Writes the list with the same token that fromJsonList reads with.
         */
        fun toJson(deviceList: List<SecondaryCell<SecondaryCellIdentity, SecondaryCellSignal>>): String {
            return gson
                .toJson(deviceList, listType)
        }
    }

}
