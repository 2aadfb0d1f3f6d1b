/*
 * Holds the step resources for one device-add flow and a list of AddDeviceInfo entries, and turns
 * a product name, vendor or series sign into a device type by searching those entries. Subclasses
 * fill entries and the lateinit step fields and supply resolveTypeCode. The has* checks let
 * callers skip steps a flow never set.
 */
package net.jalvinex.wansviewplus.main.device.add.config

import android.text.TextUtils

import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

import unnamed.AddOnlineSuccess
import unnamed.AppEnvironment
import unnamed.CableConfirm
import unnamed.CableFail
import unnamed.CableWait
import unnamed.CameraPair
import unnamed.CameraSet
import unnamed.ChildPair
import unnamed.ChildSuccess
import unnamed.ChildWait
import unnamed.ConfirmPower
import unnamed.DeviceChime
import unnamed.DeviceNotChime
import unnamed.IntBox
import unnamed.IntHolder2
import unnamed.IntTuple
import unnamed.MasterPair
import unnamed.NetworkPreference
import unnamed.NotFlash
import unnamed.PairResources
import unnamed.PairTipsInfo
import unnamed.ScanQR
import unnamed.SelectLight
import unnamed.ViewUtils
import unnamed.WifiSet
import unnamed.WifiWait

/**
 * 添加流程配置；包含步骤节点与类型代码映射。
 */
abstract class AddFlowConfig {
    /**
     * Every lookup below takes the first match, so when entries share a pairType or name/vendor
     * pair, the earlier entry wins.
     */
    var entries = mutableListOf<AddDeviceInfo>()

    open val firstCode: String = "1"
    open val secondCode: String = "2"
    open val thirdCode: String = "3"
    open val fourthCode: String = "4"
    open val fifthCode: String = "5"
    open val sixthCode: String = "6"
    open val seventhCode: String = "7"
    open val eighthCode: String = "8"
    open val ninthCode: String = "9"

    /**
     * Keys are the same numbers codeOf returns, so "ring" maps to 104, which maps back to "RING"
     * here.
     */
    private val typeNames = mapOf(
        100 to "IPC",
        102 to "LPC",
        104 to "RING",
        105 to "FEED",
        108 to "PETR"
    )

    /**
     * Reading any lateinit step before a subclass assigns it throws
     * UninitializedPropertyAccessException. Only addMode, cameraSet, deviceChime, deviceNotChime,
     * confirmPower and notHeard have an isInitialized check below.
     */
    lateinit var masterPair: MasterPair
    lateinit var childPair: ChildPair
    lateinit var cameraPair: CameraPair
    lateinit var softFirst: PairResources

    lateinit var wifiWait: WifiWait
    lateinit var selectLight: SelectLight
    lateinit var scanQR: ScanQR
    lateinit var wifiSet: WifiSet
    lateinit var cameraSet: CameraSet
    lateinit var confirmPower: ConfirmPower
    lateinit var cableConfirm: CableConfirm
    lateinit var deviceChime: DeviceChime
    lateinit var deviceNotChime: DeviceNotChime
    lateinit var bluetoothSet: PairTipsInfo
    lateinit var notHeard: IntHolder2
    lateinit var addOnlineSuccess: AddOnlineSuccess

    /**
     * These two are built eagerly, so they are always readable, unlike the lateinit steps.
     */
    var childWait: ChildWait = ChildWait()
    var childSuccess: ChildSuccess = ChildSuccess()

    lateinit var cableWait: CableWait
    lateinit var cableFail: CableFail

    lateinit var notFlash: NotFlash
    lateinit var addSuccess: NetworkPreference

    lateinit var addMode: IntTuple
    lateinit var addFail: IntBox

    fun hasAddMode(): Boolean {
        return this::addMode.isInitialized
    }

    /**
     * Returns false in every subclass, because this method and the other three false-returning
     * checks are not open.
     */
    fun hasOptionalStep(): Boolean {
        return false
    }

    fun hasCameraSet(): Boolean {
        return this::cameraSet.isInitialized
    }

    fun isChildModeEnabled(): Boolean {
        return false
    }

    fun hasDeviceChime(): Boolean {
        return this::deviceChime.isInitialized
    }

    fun hasDeviceNotChime(): Boolean {
        return this::deviceNotChime.isInitialized
    }

    fun hasConfirmPower(): Boolean {
        return this::confirmPower.isInitialized
    }

    fun isLegacyStepEnabled(): Boolean {
        return false
    }

    fun hasNotHeard(): Boolean {
        return this::notHeard.isInitialized
    }

    fun isExtraStepEnabled(): Boolean {
        return false
    }

    /**
     * Compares against the upper-case values and is case-sensitive, so "IPC" matches but "ipc"
     * does not.
     */
    fun containsTypeName(input: String): Boolean {
        return typeNames.values.contains(input)
    }

    /**
     * Returns the deviceType of the matching entry, or 0 when nothing matches. Series lookup
     * matches on pairType, while the plain name path needs an exact prodName and vendor match with
     * weight 100.
     */
    open fun getCodeFor(prodName: String?, vendor: String?): Int {
        return if (DeviceInfoDictionary.isUseProName()) {
            if (AppEnvironment.isSeriesLookupEnabled()) {
                val codeByName = DeviceTypeMapper.codeOf(prodName?.let { ViewUtils.seriesSignOf(it) })
                // codeOf gives 0 for an unknown sign, a null name, or when defaults are not
                // allowed, and then falls back to the name and vendor match.
                if (codeByName != 0) {
                    entries.firstOrNull { item: AddDeviceInfo -> item.pairType == codeByName }?.deviceType
                        ?: 0
                } else {
                    entries.firstOrNull { item: AddDeviceInfo -> item.prodName == prodName && item.deviceVendor == vendor && item.weight == 100 }?.deviceType
                        ?: 0
                }
            } else {
                entries.firstOrNull { item: AddDeviceInfo -> item.prodName == prodName && item.deviceVendor == vendor && item.weight == 100 }?.deviceType
                    ?: 0
            }
        } else {
            // Without product-name mode, the subclass's resolveTypeCode picks the pairType, called
            // here with an empty prefix.
            val typeCode = resolveTypeCode("", prodName, vendor)
            entries.firstOrNull { item: AddDeviceInfo ->
                item.pairType == typeCode
            }?.deviceType ?: 0
        }
    }

    /**
     * Returns an empty string rather than null when no entry has this pairType.
     */
    open fun getLabel(type: Int): String {
        return entries.firstOrNull { info: AddDeviceInfo -> info.pairType == type }?.prodName ?: ""
    }

    fun getTypeName(t: Int): String? {
        return if (!DeviceInfoDictionary.isUseProName()) {
            typeNames[t]
        } else {
            // With series lookup, the fixed typeNames win. A missing or empty name falls through
            // to the BLE entry search, which may return null.
            if (AppEnvironment.isSeriesLookupEnabled()) {
                val typeName = typeNames[t]
                if (!TextUtils.isEmpty(typeName)){
                    return typeName
                }
            }
            entries.firstOrNull { info ->
                info.isSupportBLE && info.pairType == t
            }?.prodName
        }
    }

    /**
     * Only BLE-capable entries count, so a non-BLE entry with this pairType gives null.
     */
    fun getDescription(t: Int): String? {
        return entries.firstOrNull { info ->
            info.isSupportBLE && info.pairType == t
        }?.deviceVendor
    }
    /**
     * Returns 0 here; subclasses may override it.
     */
    open fun lookupCode(prodName: String?, vendor: String?): Int {
        return 0
    }

    abstract fun resolveTypeCode(prefix: String?, prodName: String?, vendor: String?): Int

    companion object DeviceTypeMapper {
        /** The number of pairing request steps (PairStep). */
        val STEP_COUNT = PairStep.entries.size


        /**
         * Exact, case-sensitive match, so "IPC" or null give 0, as does any input when
         * isDefaultAllowed is false.
         */
        fun codeOf(param: String?): Int {
            return if (AppEnvironment.isDefaultAllowed()) {
                when {
                    TextUtils.equals(param, "ipc") -> 100
                    TextUtils.equals(param, "lpc") -> 102
                    TextUtils.equals(param, "ring") -> 104
                    TextUtils.equals(param, "feed") -> 105
                    TextUtils.equals(param, "petr") -> 108
                    else -> 0
                }
            } else {
                0
            }
        }
    }

}
