/*
 * Wraps a cell identity, an optional signal reading and a connection into one typed cell object
 * for each radio technology, plus a fallback unknown cell. The Factory companion builds instances
 * from loose identity and signal pairs and moves single cells and lists to and from JSON through a
 * shared serializer. Each subclass reports its technology type and can derive a lighter
 * secondary-cell view that copies only a few identity and signal fields. A secondary signal can be
 * attached after construction and is kept separately from the primary one.
 */
package com.zalrobex.sdk.core.domain.controller.data.cell.model

import com.zalrobex.sdk.core.domain.controller.data.cell.model.secondary.SecondaryCell
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellInfo
import com.zalrobex.weplansdk.CellSerializer
import com.zalrobex.weplansdk.CellSignal
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.Connection
import com.zalrobex.weplansdk.EncoderFactory
import com.zalrobex.weplansdk.GsmCellIdentity
import com.zalrobex.weplansdk.LteCellIdentity
import com.zalrobex.weplansdk.LteCellSignal
import com.zalrobex.weplansdk.NrCellIdentity
import com.zalrobex.weplansdk.NrCellSignal
import com.zalrobex.weplansdk.SecondaryCdmaIdentity
import com.zalrobex.weplansdk.SecondaryCdmaSignal
import com.zalrobex.weplansdk.SecondaryGsmIdentity
import com.zalrobex.weplansdk.SecondaryGsmSignal
import com.zalrobex.weplansdk.SecondaryLteIdentity
import com.zalrobex.weplansdk.SecondaryLteSignal
import com.zalrobex.weplansdk.SecondaryNrIdentity
import com.zalrobex.weplansdk.SecondaryNrSignal
import com.zalrobex.weplansdk.SecondaryWcdmaIdentity
import com.zalrobex.weplansdk.SecondaryWcdmaSignal
import com.zalrobex.weplansdk.Serializer
import com.zalrobex.weplansdk.ValueSource
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.zalrobex.weplansdk.WcdmaCellSignal
import com.google.gson.reflect.TypeToken

sealed class Cell<IDENTITY: CellIdentity, SIGNAL: CellSignal?>(
    override val identity: IDENTITY,
    private val signal: SIGNAL,
    private val connection: Connection?
) : CellInfo {

    /**
     * Every read and write of JSON goes through the single serializer built here, which is only
     * created on first use.
     */
    companion object Factory {
        private val serializer: Serializer<Cell<*, *>> by lazy { CellSerializer() }

        /**
         * The anonymous TypeToken subclass keeps the full List element type at runtime, which Gson
         * needs because generic arguments are erased.
         */
        private val listType: TypeToken<List<Cell<*, *>>> = object : TypeToken<List<Cell<*, *>>>() {}

        /**
         * Picks the subclass whose identity and signal types match; a null signal is accepted with
         * any identity. For example, an LteCellIdentity with an NrCellSignal matches no branch and
         * yields UnknownCell rather than throwing. The final unchecked cast widens the narrow
         * subclass generics to the common return type.
         */
        @Suppress("UNCHECKED_CAST")
        fun create(identity: CellIdentity,
                   signal: CellSignal?, connection: Connection = Connection.Unknown
        ): Cell<CellIdentity, CellSignal?> {
            return (when {
                identity is NrCellIdentity && (signal == null || signal is NrCellSignal) -> NrCell(
                    identity,
                    signal as NrCellSignal?,
                    connection
                )
                identity is LteCellIdentity && (signal == null || signal is LteCellSignal) -> LteCell(
                    identity,
                    signal as LteCellSignal?,
                    connection
                )
                identity is WcdmaCellIdentity && (signal == null || signal is WcdmaCellSignal) -> WcdmaCell(
                    identity,
                    signal as WcdmaCellSignal?,
                    connection
                )
                identity is GsmCellIdentity && (signal == null || signal is CellSignalStrength) -> GsmCell(
                    identity,
                    signal as CellSignalStrength?,
                    connection
                )
                identity is EncoderFactory && (signal == null || signal is ValueSource) -> CdmaCell(
                    identity,
                    signal as ValueSource?,
                    connection
                )
                else -> UnknownCell
            }) as Cell<CellIdentity, CellSignal?>
        }

        /**
         * A null input, or a null result from the serializer, both yield an empty list, so callers
         * never receive null.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromJsonList(json: String?): List<Cell<CellIdentity, CellSignal?>> {
            return json?.run { serializer.fromJson(json, listType) as List<Cell<CellIdentity, CellSignal?>>? } ?: emptyList()
        }

        /**
         * Returns null when the input is null, without calling the serializer.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromJson(jsonString: String?): Cell<CellIdentity, CellSignal?>? {
            return (jsonString?.run { serializer.fromJson(this) }) as Cell<CellIdentity, CellSignal?>?
        }

        fun toJson(list: List<Cell<CellIdentity, CellSignal?>>): String {
            return serializer.toJson(list, listType)
        }
    }

    /**
     * Stays null until setSecondaryCellSignal is called; each later call replaces the earlier
     * value.
     */
    private var secondarySignal: CellSignal? = null

    fun setSecondaryCellSignal(cellSignalStrength: CellSignal) {
        this.secondarySignal = cellSignalStrength
    }

    /**
     * The base constructor accepts a null connection, so this getter substitutes
     * Connection.Unknown and never returns null.
     */
    fun getConnection(): Connection = connection ?: Connection.Unknown

    // Cell Identity
    override val cellId: Long
        get() = identity.cellId

    /**
     * The date comes from the connection, so a cell without a connection reports the date of
     * Connection.Unknown.
     */
    override val date: WeplanDate
        get() = getConnection().date

    // Cell Signals
    override val signalStrength: SIGNAL
        get() = signal

    override val secondaryCellSignal: CellSignal?
        get() = this.secondarySignal

    fun toJsonString(): String = serializer.toJson(this)

    /**
     * Subclasses return null on platform versions where the secondary view is not built, and for
     * technologies that have no such view.
     */
    abstract fun getSecondaryCell(): SecondaryCell<*, *>?

    abstract override fun getType(): CellType

    /**
     * Primary NR cell; its secondary view needs Android Q or later, stricter than the Nougat check
     * used by LTE, WCDMA and GSM.
     */
    class NrCell internal constructor(
        identity: NrCellIdentity,
        signal: NrCellSignal?,
        connection: Connection
    ) : Cell<NrCellIdentity, NrCellSignal?>(
        identity = identity,
        signal = signal,
        connection
    ) {

        override fun getType(): CellType {
            return CellType.NR
        }

        override fun getSecondaryCell(): SecondaryCell<SecondaryNrIdentity, SecondaryNrSignal>? {
            return if (OSVersionUtils.isGreaterOrEqualThanQ()) {
                // Only the ARFCN and PCI are copied; all other identity fields are dropped from
                // the secondary view.
                val nrIdentity = NrIdentity(identity.nrArfcn, identity.pci)
                // With no primary signal the secondary cell is still built, with the identity and
                // a null signal.
                val nrSignal: NrSignal? = signalStrength?.run {
                    NrSignal(ssRsrp, ssRsrq, ssSinR)
                }

                return SecondaryCell.NrCell(nrIdentity, nrSignal, getConnection())
            } else {
                null
            }
        }

        class NrIdentity(
            override val nrArfcn: Int,
            override val pci: Int
        ) : SecondaryNrIdentity

        class NrSignal(
            override val ssRsrp: Int,
            override val ssRsrq: Int,
            override val ssSinR: Int
        ) : SecondaryNrSignal
    }

    /**
     * Primary LTE cell; its secondary view is only built on Nougat or later.
     */
    class LteCell internal constructor(
        identity: LteCellIdentity,
        signal: LteCellSignal?,
        connection: Connection
    ) : Cell<LteCellIdentity, LteCellSignal?>(
        identity = identity,
        signal = signal,
        connection
    ) {

        override fun getType(): CellType {
            return CellType.LTE
        }

        override fun getSecondaryCell(): SecondaryCell<SecondaryLteIdentity, SecondaryLteSignal>? {
            return if (OSVersionUtils.isGreaterOrEqualThanNougat()) {
                // The secondary identity keeps just PCI and EARFCN, and the signal keeps just
                // RSSI, RSRP and RSRQ when a signal exists.
                val secondaryLteIdentity = LteIdentity(identity.pci, identity.earfcn)
                val secondaryLteSignal: LteSignal? =
                    signalStrength?.run { LteSignal(rssi, rsrp, rsrq) }

                SecondaryCell.LteCell(secondaryLteIdentity, secondaryLteSignal, getConnection())
            } else {
                null
            }
        }

        class LteIdentity(
            override val pci: Int,
            override val earfcn: Int
        ) : SecondaryLteIdentity

        class LteSignal(
            override val rssi: Int,
            override val rsrp: Int,
            override val rsrq: Int
        ) : SecondaryLteSignal
    }

    /**
     * Primary WCDMA cell; the secondary view carries PSC and UARFCN, plus dBm when a signal is
     * present.
     */
    class WcdmaCell internal constructor(
        identity: WcdmaCellIdentity,
        signal: WcdmaCellSignal?,
        connection: Connection
    ) : Cell<WcdmaCellIdentity, WcdmaCellSignal?>(
        identity = identity,
        signal = signal,
        connection
    ) {

        override fun getType(): CellType {
            return CellType.WCDMA
        }

        override fun getSecondaryCell(): SecondaryCell<SecondaryWcdmaIdentity, SecondaryWcdmaSignal>? {
            return if (OSVersionUtils.isGreaterOrEqualThanNougat()) {
                val secondaryWcdmaIdentity = WcdmaIdentity(identity.psc, identity.uarfcn)
                val secondaryWcdmaSignal: WcdmaSignal? =
                    signalStrength?.let { WcdmaSignal(it.dbm) }

                SecondaryCell.WcdmaCell(secondaryWcdmaIdentity, secondaryWcdmaSignal, getConnection())
            } else {
                null
            }
        }

        class WcdmaIdentity(
            override val psc: Int,
            override val uarfcn: Int
        ) : SecondaryWcdmaIdentity

        class WcdmaSignal(
            override val dbm: Int
        ) : SecondaryWcdmaSignal
    }

    /**
     * Primary GSM cell whose signal type is CellSignalStrength, which is also the type the factory
     * requires for GSM.
     */
    class GsmCell internal constructor(
        identity: GsmCellIdentity,
        signal: CellSignalStrength?,
        connection: Connection
    ) : Cell<GsmCellIdentity, CellSignalStrength?>(
        identity = identity,
        signal = signal,
        connection
    ) {

        override fun getType(): CellType {
            return CellType.GSM
        }

        override fun getSecondaryCell(): SecondaryCell<SecondaryGsmIdentity, SecondaryGsmSignal>? {
            return if (OSVersionUtils.isGreaterOrEqualThanNougat()) {
                // Keeps BSIC and ARFCN from the identity, and only RSSI from the signal when one
                // exists.
                val secondaryGsmIdentity = GsmIdentity(identity.bsic, identity.arfcn)

                val secondaryGsmSignal: GsmSignal? = signalStrength?.run { GsmSignal(rssi) }

                SecondaryCell.GsmCell(secondaryGsmIdentity, secondaryGsmSignal, getConnection())
            } else {
                null
            }
        }

        class GsmIdentity(
            override val bsic: Int,
            override val arfcn: Int
        ) : SecondaryGsmIdentity

        class GsmSignal(
            override val rssi: Int
        ) : SecondaryGsmSignal
    }

    /**
     * Built by the factory from an EncoderFactory identity and a ValueSource signal.
     */
    class CdmaCell internal constructor(
        identity: EncoderFactory,
        signal: ValueSource?,
        connection: Connection
    ) : Cell<EncoderFactory, ValueSource?>(
        identity = identity,
        signal = signal,
        connection
    ) {

        override fun getType(): CellType {
            return CellType.CDMA
        }

        /**
         * Returns null on every platform version, so callers must handle a missing secondary view
         * for this type.
         */
        override fun getSecondaryCell(): SecondaryCell<SecondaryCdmaIdentity, SecondaryCdmaSignal>? {
            return null
        }
    }

    /**
     * Singleton returned by the factory whenever the identity and signal types do not form a known
     * pair; it always holds CellIdentity.Unknown, a null signal and Connection.Unknown.
     */
    object UnknownCell :
        Cell<CellIdentity, CellSignal?>(CellIdentity.Unknown, null, Connection.Unknown) {

        override fun getType(): CellType {
            return CellType.UNKNOWN
        }

        /**
         * Like CdmaCell, this always returns null, whatever the platform version.
         */
        override fun getSecondaryCell(): SecondaryCell<SecondaryCdmaIdentity, SecondaryCdmaSignal>? {
            return null
        }
    }
}
