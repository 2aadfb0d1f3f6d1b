package net.jalvinex.wansviewplus.main.device.add.config

import android.text.TextUtils
import net.jalvinex.wansviewplus.R
import unnamed.AddOnlineSuccess
import unnamed.CableConfirm
import unnamed.CableFail
import unnamed.CableWait
import unnamed.CameraSet
import unnamed.ConfirmPower
import unnamed.DeviceChime
import unnamed.DeviceNotChime
import unnamed.IntBox
import unnamed.IntHolder2
import unnamed.IntTuple
import unnamed.NetworkPreference
import unnamed.NotFlash
import unnamed.PairResources
import unnamed.PairTipsInfo
import unnamed.ScanQR
import unnamed.WifiSet
import unnamed.WifiWait
import java.util.Locale

class PairConfigManager : AddFlowConfig() {

    companion object {
        /**
         * Exposed as a plain static field for Java callers. Its value is STEP_COUNT from the base
         * class, so the two always change together.
         */
        @JvmField
        val DEFAULT_PAIR_CODE = STEP_COUNT
    }

    /**
     * resolveTypeCode reads the entries, so they are filled during construction, before any
     * lookup. Calling populateModels again adds every entry a second time.
     */
    init {
        populateModels()
    }

    /**
     * Maps a device to the pair code that configureByCode understands. A non-empty prodCode always
     * decides the result; suuid is consulted only when prodCode is null or empty.
     */
    override fun resolveTypeCode(suuid: String?, prodCode: String?, vendor: String?): Int {

        if (!TextUtils.isEmpty(prodCode)) {
            // The lookup needs both prodName and deviceVendor to match, because several models
            // share a name. "S1" alone has four entries (552, 323, 504, 751), so prodCode "S1"
            // with vendor "CND" gives 504. The first matching entry wins, so the order of
            // entries.add in populateModels settles any tie.
            val info = entries.firstOrNull {
                TextUtils.equals(it.prodName, prodCode)
                        && TextUtils.equals(it.deviceVendor, vendor)
            }
            // A product code with no matching entry gives 0 and does not fall through to the suuid
            // guess below. configureByCode(0) then lands in its else branch.
            return info?.pairType ?: 0
        }

        // With neither a product code nor an id, the result is 302, the same value the prefix
        // guess uses for an unknown letter.
        if (TextUtils.isEmpty(suuid)) {
            return 302
        }

        // Without a product code, the type is guessed from the first letter of the device id
        val prefixEs = suuid!!.lowercase(Locale.getDefault())
        // For example, "Kxyz" lowercases to "kxyz" and gives 300, and "W12" gives 306. Only the
        // first character is checked, and only k, q, y and w are recognised.
        return when {
            prefixEs.startsWith("k") -> {
                300
            }
            prefixEs.startsWith("q") -> {
                302
            }
            prefixEs.startsWith("y") -> {
                303
            }
            prefixEs.startsWith("w") -> {
                306
            }
            else -> {
                // Any other first character, digits included, also gives 302.
                302
            }
        }
    }

    /**
     * Sends one device's pairing screens into the base setters. Each branch calls only the setters
     * its device needs, and this method leaves every other setter untouched, so whatever value it
     * held before is kept.
     */
    fun configureByCode(code: Int) {
        when (code) {
            // This is a 4G branch, like 326, 327, 407 and 503. The not-heard screen gets the
            // fast-pairing drawable instead of a soft AP one, and no soft AP first step is set.
            409 -> {
                // Going by the drawable names, the IntTuple slots are: Wi-Fi or 4G, cable, soft
                // AP, fast, Bluetooth. A 0 leaves a slot without a drawable. Trailing slots may be
                // left out, as the three- and four-argument calls show.
                setAddMode(IntTuple(R.drawable.ic_pair_way_4g_r14g, 0, 0, R.drawable.ic_pair_way_fast_r14g))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_r1_4g"))
                setCameraSet(CameraSet("ic_pair_wifi_r1_4g", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_r14g))
                setScanQR(ScanQR("ic_pair_scan_r1_4g"))
                setWifiWait(WifiWait("ic_pair_wait_r1_4g"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_fast_r14g))
                setAddFail(IntBox(R.drawable.ic_pair_failure_r14g))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_r14g))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_r14g))
            }
            410 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_r6, 0, R.drawable.ic_pair_way_softap_r6, 0, R.drawable.ic_pair_way_bluetooth_r6))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_r6"))
                setCameraSet(CameraSet("ic_pair_wifi_r6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_r6))
                setScanQR(ScanQR("ic_pair_scan_r6"))
                setWifiWait(WifiWait("ic_pair_wait_r6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_r6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_r6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_r6))
                setSoftFirst(PairResources("ic_pair_wifi_r6"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_r6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_r6))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_r6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            // Same resources as the else branch at the bottom. This code sets no add-mode tuple
            // and no confirm-power step.
            300 -> {
                setCameraSet(CameraSet("ic_pair_power_k3"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_k3))
                setScanQR(ScanQR("ic_pair_scan_k3"))
                setWifiWait(WifiWait("ic_pair_wait_k3"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_k3))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_k3))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_k3))
                setSoftFirst(PairResources("ic_pair_power_k3"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_k3))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_k3))
            }
            301 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_k5, 0, R.drawable.ic_pair_way_softap_k5))
                setCameraSet(CameraSet("ic_pair_power_wifi_k5"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_k5))
                setScanQR(ScanQR("ic_pair_scan_k5"))
                setWifiWait(WifiWait("ic_pair_wait_k5"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_k5))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_k5))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_k5))
                setSoftFirst(PairResources("ic_pair_power_wifi_k5"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_k5))
            }
            302 -> {
                // The cable drawable sits in the second slot. The CableConfirm, CableWait and
                // CableFail trio below is set only by codes that fill this slot: 302 and 306 to
                // 309.
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_q3, R.drawable.ic_pair_way_cable_q3, R.drawable.ic_pair_way_softap_q3))
                setCameraSet(CameraSet("ic_pair_power_wifi_q3"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_q3))
                setScanQR(ScanQR("ic_pair_scan_q3"))
                setWifiWait(WifiWait("ic_pair_wait_q3"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_q3))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_q3))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_q3))
                setSoftFirst(PairResources("ic_pair_power_wifi_q3"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_q3))
                setCableConfirm(CableConfirm("ic_pair_power_cable_q3"))
                setCableWait(CableWait("ic_pair_wait_q3"))
                setCableFail(CableFail(R.drawable.ic_pair_failure_q3))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_q3))
            }
            303 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_q5, 0, R.drawable.ic_pair_way_softap_q5, 0, R.drawable.ic_pair_way_bluetooth_q5))
                setCameraSet(CameraSet("ic_pair_power_wifi_q5"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_q5))
                setScanQR(ScanQR("ic_pair_scan_q5"))
                setWifiWait(WifiWait("ic_pair_wait_q5"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_q5))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_q5))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_q5))
                setSoftFirst(PairResources("ic_pair_power_wifi_q5"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_q5))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_q5", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_q5))
            }
            304 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_q6, 0, R.drawable.ic_pair_way_softap_q6))
                setCameraSet(CameraSet("ic_pair_power_wifi_q6"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_q6))
                setScanQR(ScanQR("ic_pair_scan_q6"))
                setWifiWait(WifiWait("ic_pair_wait_q6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_q6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_q6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_q6))
                setSoftFirst(PairResources("ic_pair_power_wifi_q6"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_q6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_q6))
            }
            305 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_q7, 0, R.drawable.ic_pair_way_softap_q7, 0, R.drawable.ic_pair_way_bluetooth_q7))
                setCameraSet(CameraSet("ic_pair_power_wifi_q7"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_q7))
                setScanQR(ScanQR("ic_pair_scan_q7"))
                setWifiWait(WifiWait("ic_pair_wait_q7"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_q7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_q7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_q7))
                setSoftFirst(PairResources("ic_pair_power_wifi_q7"))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_q7", 0, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_q7))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_q7))
            }
            306 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_w4, R.drawable.ic_pair_way_cable_w4, R.drawable.ic_pair_way_softap_w4))
                // CameraSet, SoftFirst and CableConfirm carry the same tip string in different
                // argument positions: second for the first two, third for CableConfirm. Keep those
                // positions when copying a branch.
                setCameraSet(CameraSet("ic_pair_power_wifi_w4", R.string.add_check_flash_other_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w4))
                setScanQR(ScanQR("ic_pair_scan_w4"))
                setWifiWait(WifiWait("ic_pair_wait_w4"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w4))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w4))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w4))
                setSoftFirst(PairResources("ic_pair_power_wifi_w4", R.string.add_check_flash_other_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_w4))
                setCableConfirm(CableConfirm("ic_pair_power_cable_w4", 0, R.string.add_check_flash_other_tips))
                setCableWait(CableWait("ic_pair_wait_w4"))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w4))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w4))
            }
            307 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_w5, R.drawable.ic_pair_way_cable_w5, R.drawable.ic_pair_way_softap_w5))
                setCameraSet(CameraSet("ic_pair_power_wifi_w5", R.string.add_check_flash_other_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w5))
                setScanQR(ScanQR("ic_pair_scan_w5"))
                setWifiWait(WifiWait("ic_pair_wait_w5"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w5))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w5))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w5))
                setSoftFirst(PairResources("ic_pair_power_wifi_w5", R.string.add_check_flash_other_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_w5))
                setCableConfirm(CableConfirm("ic_pair_power_cable_w5", 0, R.string.add_check_flash_other_tips))
                setCableWait(CableWait("ic_pair_wait_w5"))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w5))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w5))
            }
            308 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_w6, R.drawable.ic_pair_way_cable_w6, R.drawable.ic_pair_way_softap_w6))
                setCameraSet(CameraSet("ic_pair_power_wifi_w6", R.string.add_check_flash_other_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w6))
                setScanQR(ScanQR("ic_pair_scan_w6"))
                setWifiWait(WifiWait("ic_pair_wait_w6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w6))
                setSoftFirst(PairResources("ic_pair_power_wifi_w6", R.string.add_check_flash_other_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_w6))
                setCableConfirm(CableConfirm("ic_pair_power_cable_w6", 0, R.string.add_check_flash_other_tips))
                setCableWait(CableWait("ic_pair_wait_w6"))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w6))
            }
            309 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_w9, R.drawable.ic_pair_way_cable_w9, R.drawable.ic_pair_way_softap_w9))
                setCameraSet(CameraSet("ic_pair_power_wifi_w9"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w9))
                setScanQR(ScanQR("ic_pair_scan_w9"))
                setWifiWait(WifiWait("ic_pair_wait_w9"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w9))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w9))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w9))
                setSoftFirst(PairResources("ic_pair_power_wifi_w9"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_w9))
                setCableConfirm(CableConfirm("ic_pair_power_cable_w9"))
                setCableWait(CableWait("ic_pair_wait_w9"))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w9))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w9))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w9))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w9))
            }
            750 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_ng6, 0, R.drawable.ic_pair_way_softap_ng6))
                setCameraSet(CameraSet("ic_pair_power_wifi_ng6", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ng6))
                setScanQR(ScanQR("ic_pair_scan_ng6"))
                setWifiWait(WifiWait("ic_pair_wait_ng6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ng6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ng6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ng6))
                setSoftFirst(PairResources("ic_pair_power_wifi_ng6", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ng6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ng6))
            }
            751 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_ns1, 0, R.drawable.ic_pair_way_softap_ns1, 0, R.drawable.ic_pair_way_bluetooth_ns1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_ns1"))
                setCameraSet(CameraSet("ic_pair_wifi_ns1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ns1))
                setScanQR(ScanQR("ic_pair_scan_ns1"))
                setWifiWait(WifiWait("ic_pair_wait_ns1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ns1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ns1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ns1))
                setSoftFirst(PairResources("ic_pair_wifi_ns1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ns1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ns1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_ns1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            752 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_ny1, 0, R.drawable.ic_pair_way_softap_ny1))
                setCameraSet(CameraSet("ic_pair_power_wifi_ny1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ny1))
                setScanQR(ScanQR("ic_pair_scan_ny1"))
                setWifiWait(WifiWait("ic_pair_wait_ny1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ny1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ny1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ny1))
                setSoftFirst(PairResources("ic_pair_power_wifi_ny1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ny1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ny1))
            }
            753 -> {
                // The first slot is 0, so there is no plain Wi-Fi option, only soft AP and
                // Bluetooth. Codes 334, 339 and 604 have the same shape.
                setAddMode(IntTuple(0, 0, R.drawable.ic_pair_way_softap_nk1, 0, R.drawable.ic_pair_way_bluetooth_nk1))
                setCameraSet(CameraSet("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_nk1))
                setScanQR(ScanQR("ic_pair_scan_nk1"))
                setWifiWait(WifiWait("ic_pair_wait_nk1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_nk1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_nk1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_nk1))
                setSoftFirst(PairResources("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_nk1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_nk1))
            }
            754 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_nb6, 0, R.drawable.ic_pair_way_softap_nb6, 0, R.drawable.ic_pair_way_bluetooth_nb6))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_nb6"))
                setCameraSet(CameraSet("ic_pair_wifi_nb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_nb6))
                setScanQR(ScanQR("ic_pair_scan_nb6"))
                setWifiWait(WifiWait("ic_pair_wait_nb6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_nb6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_nb6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_nb6))
                setSoftFirst(PairResources("ic_pair_wifi_nb6"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_nb6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_nb6))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_nb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            755 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_nc1, 0, R.drawable.ic_pair_way_softap_nc1, 0, R.drawable.ic_pair_way_bluetooth_nc1))
                setCameraSet(CameraSet("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_nc1))
                setScanQR(ScanQR("ic_pair_scan_nc1"))
                setWifiWait(WifiWait("ic_pair_wait_nc1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_nc1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_nc1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_nc1))
                setSoftFirst(PairResources("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_nc1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_nc1))
            }
            756 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_nd1, 0, R.drawable.ic_pair_way_softap_nd1, 0, R.drawable.ic_pair_way_bluetooth_nd1))
                setCameraSet(CameraSet("ic_pair_power_wifi_nd1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_nd1))
                setScanQR(ScanQR("ic_pair_scan_nd1"))
                setWifiWait(WifiWait("ic_pair_wait_nd1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_nd1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_nd1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_nd1))
                setSoftFirst(PairResources("ic_pair_power_wifi_nd1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_nd1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_nd1", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_nd1))
            }
            313 -> {
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b3"))
                setCameraSet(CameraSet("ic_pair_wifi_b3", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b3))
                setScanQR(ScanQR("ic_pair_scan_b3"))
                setWifiWait(WifiWait("ic_pair_wait_b3"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b3))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b3))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b3))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_b3))
            }
            314 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_b4, 0, R.drawable.ic_pair_way_softap_b4))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b4"))
                setCameraSet(CameraSet("ic_pair_wifi_b4", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b4))
                setScanQR(ScanQR("ic_pair_scan_b4"))
                setWifiWait(WifiWait("ic_pair_wait_b4"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b4))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b4))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b4))
                setSoftFirst(PairResources("ic_pair_wifi_b4"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_b4))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_b4))
            }
            315 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_b5, 0, R.drawable.ic_pair_way_softap_b5))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b5"))
                setCameraSet(CameraSet("ic_pair_wifi_b5"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b5))
                setScanQR(ScanQR("ic_pair_scan_b5"))
                setWifiWait(WifiWait("ic_pair_wait_b5"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b5))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b5))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b5))
                setSoftFirst(PairResources("ic_pair_wifi_b5"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_b5))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_b5))
            }
            317 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_w7, 0, R.drawable.ic_pair_way_softap_w7, 0, R.drawable.ic_pair_way_bluetooth_w7))
                setCameraSet(CameraSet("ic_pair_power_wifi_w7"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w7))
                setScanQR(ScanQR("ic_pair_scan_w7"))
                setWifiWait(WifiWait("ic_pair_wait_w7"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w7))
                setSoftFirst(PairResources("ic_pair_power_wifi_w7"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_w7))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_w7", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w7))
                setCableFail(CableFail(R.drawable.ic_pair_failure_w7))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_w7))
            }
            318 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_wy1, 0, R.drawable.ic_pair_way_softap_wy1))
                setCameraSet(CameraSet("ic_pair_power_wifi_wy1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wy1))
                setScanQR(ScanQR("ic_pair_scan_wy1"))
                setWifiWait(WifiWait("ic_pair_wait_wy1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wy1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wy1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wy1))
                setSoftFirst(PairResources("ic_pair_power_wifi_wy1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_wy1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_wy1))
            }
            319 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_wg6, 0, R.drawable.ic_pair_way_softap_wg6))
                setCameraSet(CameraSet("ic_pair_power_wifi_wg6", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wg6))
                setScanQR(ScanQR("ic_pair_scan_wg6"))
                setWifiWait(WifiWait("ic_pair_wait_wg6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wg6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wg6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wg6))
                setSoftFirst(PairResources("ic_pair_power_wifi_wg6", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_wg6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_wg6))
            }
            320 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_p1, 0, R.drawable.ic_pair_way_softap_p1, 0, R.drawable.ic_pair_way_bluetooth_p1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_p1"))
                setCameraSet(CameraSet("ic_pair_wifi_p1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_p1))
                setScanQR(ScanQR("ic_pair_scan_p1"))
                setWifiWait(WifiWait("ic_pair_wait_p1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_p1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_p1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_p1))
                setSoftFirst(PairResources("ic_pair_power_wifi_p1", R.string.add_check_double_flash_tips, 0))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_p1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_p1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_p1))
            }
            321 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_g8, 0, R.drawable.ic_pair_way_softap_g8))
                setCameraSet(CameraSet("ic_pair_power_wifi_g8", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_g8))
                setScanQR(ScanQR("ic_pair_scan_g8"))
                setWifiWait(WifiWait("ic_pair_wait_g8"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_g8))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_g8))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_g8))
                setSoftFirst(PairResources("ic_pair_power_wifi_g8", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_g8))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_g8))
            }
            323 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_s1, 0, R.drawable.ic_pair_way_softap_s1, 0, R.drawable.ic_pair_way_bluetooth_s1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_s1"))
                setCameraSet(CameraSet("ic_pair_wifi_s1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_s1))
                setScanQR(ScanQR("ic_pair_scan_s1"))
                setWifiWait(WifiWait("ic_pair_wait_s1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_s1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_s1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_s1))
                setSoftFirst(PairResources("ic_pair_wifi_s1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_s1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_s1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_s1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            324 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_s2, 0, R.drawable.ic_pair_way_softap_s2))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_s2"))
                setCameraSet(CameraSet("ic_pair_wifi_s2", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_s2))
                setScanQR(ScanQR("ic_pair_scan_s2"))
                setWifiWait(WifiWait("ic_pair_wait_s2"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_s2))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_s2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_s2))
                setSoftFirst(PairResources("ic_pair_wifi_s2"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_s2))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_s2))
            }
            325 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_r2, 0, R.drawable.ic_pair_way_softap_r2))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_r2"))
                setCameraSet(CameraSet("ic_pair_wifi_r2", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_r2))
                setScanQR(ScanQR("ic_pair_scan_r2"))
                setWifiWait(WifiWait("ic_pair_wait_r2"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_r2))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_r2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_r2))
                setSoftFirst(PairResources("ic_pair_wifi_r2"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_r2))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_r2))
            }
            // Apart from the add mode, camera-set image, not-heard and not-flash drawables, this
            // reuses the w7 screens of code 317. Changing those images changes both codes.
            326 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_4g_w74g, 0, 0, R.drawable.ic_pair_way_fast_w74g))
                setCameraSet(CameraSet("ic_pair_power_wifi_w7_4g"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_w7))
                setScanQR(ScanQR("ic_pair_scan_w7"))
                setWifiWait(WifiWait("ic_pair_wait_w7"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_fast_w74g))
                setAddFail(IntBox(R.drawable.ic_pair_failure_w7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_w7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_w74g))
            }
            327 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_4g_wb64g, 0, 0, R.drawable.ic_pair_way_fast_wb64g))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_wb6_4g"))
                setCameraSet(CameraSet("ic_pair_wifi_wb6_4g", R.string.add_single_battery_pair, R.string.add_enter_pair_b6_4g_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wb64g))
                setScanQR(ScanQR("ic_pair_scan_wb6_4g"))
                setWifiWait(WifiWait("ic_pair_wait_wb6_4g"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_fast_wb64g))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wb64g))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wb64g))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wb64g))
            }
            // Doorbell branch, like 601. Only these two codes set the DeviceChime and
            // DeviceNotChime screens. Here the second not-heard string is h6-specific, while 601
            // uses the generic one.
            328 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_h6, 0, R.drawable.ic_pair_way_softap_h6))
                setConfirmPower(ConfirmPower("ic_pair_power_on_h6"))
                setCameraSet(CameraSet("ic_pair_power_wifi_h6", R.string.add_single_battery_pair, R.string.add_press_until_led_flash))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_h6))
                setScanQR(ScanQR("ic_pair_scan_h6"))
                setWifiWait(WifiWait("ic_pair_wait_h6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_h6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_h6))
                setSoftFirst(PairResources("ic_pair_power_wifi_h6", R.string.add_single_battery_pair, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_h6))
                setDeviceChime(DeviceChime(R.drawable.ic_pair_ding_dong_power_on_h6, R.string.add_ring_pairing_mode, R.string.add_ring_pairing_tips))
                setDeviceNotChime(DeviceNotChime(R.drawable.ic_pair_ding_dong_not_flashing_h6, R.string.add_ring_not_hear_beep_1, R.string.add_ring_not_hear_beep_h6_2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_h6))
            }
            329 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_b7, 0, R.drawable.ic_pair_way_softap_b7))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b7"))
                setCameraSet(CameraSet("ic_pair_wifi_b7", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b7))
                setScanQR(ScanQR("ic_pair_scan_b7"))
                setWifiWait(WifiWait("ic_pair_wait_b7"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b7))
                setSoftFirst(PairResources("ic_pair_wifi_b7"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_b7))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_b7))
            }
            330 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_v1, 0, R.drawable.ic_pair_way_softap_v1, 0, R.drawable.ic_pair_way_bluetooth_v1))
                setCameraSet(CameraSet("ic_pair_power_wifi_v1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_v1))
                setScanQR(ScanQR("ic_pair_scan_v1"))
                setWifiWait(WifiWait("ic_pair_wait_v1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_v1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_v1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_v1))
                setSoftFirst(PairResources("ic_pair_power_wifi_v1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_v1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_v1", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_v1))
            }
            331 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_l1, 0, R.drawable.ic_pair_way_softap_l1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_l1"))
                setCameraSet(CameraSet("ic_pair_wifi_l1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_l1))
                setScanQR(ScanQR("ic_pair_scan_l1"))
                setWifiWait(WifiWait("ic_pair_wait_l1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_l1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_l1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_l1))
                setSoftFirst(PairResources("ic_pair_wifi_l1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_l1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_l1))
            }
            333 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_a1, 0, R.drawable.ic_pair_way_softap_a1, 0, R.drawable.ic_pair_way_bluetooth_a1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_a1"))
                setCameraSet(CameraSet("ic_pair_wifi_a1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_a1))
                setScanQR(ScanQR("ic_pair_scan_a1"))
                setWifiWait(WifiWait("ic_pair_wait_a1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_a1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_a1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_a1))
                setSoftFirst(PairResources("ic_pair_wifi_a1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_a1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_a1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_a1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            334 -> {
                setAddMode(IntTuple(0, 0, R.drawable.ic_pair_way_softap_wk1, 0, R.drawable.ic_pair_way_bluetooth_wk1))
                setCameraSet(CameraSet("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wk1))
                setScanQR(ScanQR("ic_pair_scan_wk1"))
                setWifiWait(WifiWait("ic_pair_wait_wk1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wk1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wk1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wk1))
                setSoftFirst(PairResources("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_wk1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_wk1))
            }
            335 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_f1, 0, R.drawable.ic_pair_way_softap_f1, 0, R.drawable.ic_pair_way_bluetooth_f1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_f1"))
                setCameraSet(CameraSet("ic_pair_wifi_f1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_f1))
                setScanQR(ScanQR("ic_pair_scan_f1"))
                setWifiWait(WifiWait("ic_pair_wait_f1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_f1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_f1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_f1))
                setSoftFirst(PairResources("ic_pair_wifi_f1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_f1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_f1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_f1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            336 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_b6, 0, R.drawable.ic_pair_way_softap_b6, 0, R.drawable.ic_pair_way_bluetooth_b6))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b6"))
                setCameraSet(CameraSet("ic_pair_wifi_b6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b6))
                setScanQR(ScanQR("ic_pair_scan_b6"))
                setWifiWait(WifiWait("ic_pair_wait_b6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b6))
                setSoftFirst(PairResources("ic_pair_wifi_b6"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_b6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_b6))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_b6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            337 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_wd1, 0, R.drawable.ic_pair_way_softap_wd1, 0, R.drawable.ic_pair_way_bluetooth_wd1))
                setCameraSet(CameraSet("ic_pair_power_wifi_wd1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wd1))
                setScanQR(ScanQR("ic_pair_scan_wd1"))
                setWifiWait(WifiWait("ic_pair_wait_wd1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wd1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wd1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wd1))
                setSoftFirst(PairResources("ic_pair_power_wifi_wd1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_wd1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_wd1", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_wd1))
            }
            338 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_wc1, 0, R.drawable.ic_pair_way_softap_wc1, 0, R.drawable.ic_pair_way_bluetooth_wc1))
                setCameraSet(CameraSet("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_wc1))
                setScanQR(ScanQR("ic_pair_scan_wc1"))
                setWifiWait(WifiWait("ic_pair_wait_wc1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_wc1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_wc1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_wc1))
                setSoftFirst(PairResources("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_wc1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_wc1))
            }
            339 -> {
                setAddMode(IntTuple(0, 0, R.drawable.ic_pair_way_softap_k2, 0, R.drawable.ic_pair_way_bluetooth_k2))
                setCameraSet(CameraSet("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_k2))
                setScanQR(ScanQR("ic_pair_scan_k2"))
                setWifiWait(WifiWait("ic_pair_wait_k2"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_k2))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_k2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_k2))
                setSoftFirst(PairResources("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_k2))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_k2))
            }
            401 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_y1, 0, R.drawable.ic_pair_way_softap_y1))
                setCameraSet(CameraSet("ic_pair_power_wifi_y1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_y1))
                setScanQR(ScanQR("ic_pair_scan_y1"))
                setWifiWait(WifiWait("ic_pair_wait_y1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_y1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_y1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_y1))
                setSoftFirst(PairResources("ic_pair_power_wifi_y1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_y1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_y1))
            }
            402 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_y4, 0, R.drawable.ic_pair_way_softap_y4, 0, R.drawable.ic_pair_way_bluetooth_y4))
                setCameraSet(CameraSet("ic_pair_power_wifi_y4"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_y4))
                setScanQR(ScanQR("ic_pair_scan_y4"))
                setWifiWait(WifiWait("ic_pair_wait_y4"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_y4))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_y4))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_y4))
                setSoftFirst(PairResources("ic_pair_power_wifi_y4"))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_y4", 0, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_y4))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_y4))
            }
            403 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_g2, 0, R.drawable.ic_pair_way_softap_g2, 0, R.drawable.ic_pair_way_bluetooth_g2))
                setCameraSet(CameraSet("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_g2))
                setScanQR(ScanQR("ic_pair_scan_g2"))
                setWifiWait(WifiWait("ic_pair_wait_g2"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_g2))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_g2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_g2))
                setSoftFirst(PairResources("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_g2))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_g2))
            }
            404 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_g7, 0, R.drawable.ic_pair_way_softap_g7, 0, R.drawable.ic_pair_way_bluetooth_g7))
                setCameraSet(CameraSet("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_g7))
                setScanQR(ScanQR("ic_pair_scan_g7"))
                setWifiWait(WifiWait("ic_pair_wait_g7"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_g7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_g7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_g7))
                setSoftFirst(PairResources("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_g7))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_g7))
            }
            405 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_g6, 0, R.drawable.ic_pair_way_softap_g6))
                setCameraSet(CameraSet("ic_pair_power_wifi_g6", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_g6))
                setScanQR(ScanQR("ic_pair_scan_g6"))
                setWifiWait(WifiWait("ic_pair_wait_g6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_g6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_g6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_g6))
                setSoftFirst(PairResources("ic_pair_power_wifi_g6", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_g6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_g6))
            }
            406 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_r1, 0, R.drawable.ic_pair_way_softap_r1, 0, R.drawable.ic_pair_way_bluetooth_r1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_r1"))
                setCameraSet(CameraSet("ic_pair_wifi_r1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_r1))
                setScanQR(ScanQR("ic_pair_scan_r1"))
                setWifiWait(WifiWait("ic_pair_wait_r1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_r1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_r1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_r1))
                setSoftFirst(PairResources("ic_pair_wifi_r1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_r1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_r1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_r1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            407 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_4g_y44g, 0, 0, R.drawable.ic_pair_way_fast_y44g))
                setCameraSet(CameraSet("ic_pair_power_wifi_y4_4g"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_y44g))
                setScanQR(ScanQR("ic_pair_scan_y4_4g"))
                setWifiWait(WifiWait("ic_pair_wait_y4_4g"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_fast_y44g))
                setAddFail(IntBox(R.drawable.ic_pair_failure_y44g))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_y44g))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_y44g))
            }
            501 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_cb6, 0, R.drawable.ic_pair_way_softap_cb6, 0, R.drawable.ic_pair_way_bluetooth_cb6))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_cb6"))
                setCameraSet(CameraSet("ic_pair_wifi_cb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_cb6))
                setScanQR(ScanQR("ic_pair_scan_cb6"))
                setWifiWait(WifiWait("ic_pair_wait_cb6"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_cb6))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_cb6))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_cb6))
                setSoftFirst(PairResources("ic_pair_wifi_cb6"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_cb6))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_cb6))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_cb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            502 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_cd1, 0, R.drawable.ic_pair_way_softap_cd1, 0, R.drawable.ic_pair_way_bluetooth_cd1))
                setCameraSet(CameraSet("ic_pair_power_wifi_cd1"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_cd1))
                setScanQR(ScanQR("ic_pair_scan_cd1"))
                setWifiWait(WifiWait("ic_pair_wait_cd1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_cd1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_cd1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_cd1))
                setSoftFirst(PairResources("ic_pair_power_wifi_cd1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_cd1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_cd1", 0, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_cd1))
            }
            503 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_4g_b64g, 0, 0, R.drawable.ic_pair_way_fast_b64g))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_b6_4g"))
                setCameraSet(CameraSet("ic_pair_wifi_b6_4g", R.string.add_single_battery_pair, R.string.add_enter_pair_b6_4g_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_b64g))
                setScanQR(ScanQR("ic_pair_scan_b6_4g"))
                setWifiWait(WifiWait("ic_pair_wait_b6_4g"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_fast_b64g))
                setAddFail(IntBox(R.drawable.ic_pair_failure_b64g))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_b64g))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_b64g))
            }
            504 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_cs1, 0, R.drawable.ic_pair_way_softap_cs1, 0, R.drawable.ic_pair_way_bluetooth_cs1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_cs1"))
                setCameraSet(CameraSet("ic_pair_wifi_cs1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_cs1))
                setScanQR(ScanQR("ic_pair_scan_cs1"))
                setWifiWait(WifiWait("ic_pair_wait_cs1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_cs1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_cs1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_cs1))
                setSoftFirst(PairResources("ic_pair_wifi_cs1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_cs1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_cs1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_cs1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            551 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_ac1, 0, R.drawable.ic_pair_way_softap_ac1, 0, R.drawable.ic_pair_way_bluetooth_ac1))
                setCameraSet(CameraSet("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ac1))
                setScanQR(ScanQR("ic_pair_scan_ac1"))
                setWifiWait(WifiWait("ic_pair_wait_ac1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ac1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ac1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ac1))
                setSoftFirst(PairResources("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ac1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ac1))
            }
            552 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_as1, 0, R.drawable.ic_pair_way_softap_as1, 0, R.drawable.ic_pair_way_bluetooth_as1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_as1"))
                setCameraSet(CameraSet("ic_pair_wifi_as1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_as1))
                setScanQR(ScanQR("ic_pair_scan_as1"))
                setWifiWait(WifiWait("ic_pair_wait_as1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_as1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_as1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_as1))
                setSoftFirst(PairResources("ic_pair_wifi_as1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_as1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_as1))
                setBluetoothSet(PairTipsInfo("ic_pair_wifi_as1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
            }
            553 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_y8, 0, R.drawable.ic_pair_way_softap_y8))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_y8"))
                setCameraSet(CameraSet("ic_pair_wifi_y8", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_y8))
                setScanQR(ScanQR("ic_pair_scan_y8"))
                setWifiWait(WifiWait("ic_pair_wait_y8"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_y8))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_y8))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_y8))
                setSoftFirst(PairResources("ic_pair_wifi_y8"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_y8))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_y8))
            }
            554 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_g5, 0, R.drawable.ic_pair_way_softap_g5, 0, R.drawable.ic_pair_way_bluetooth_g5))
                setCameraSet(CameraSet("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_g5))
                setScanQR(ScanQR("ic_pair_scan_g5"))
                setWifiWait(WifiWait("ic_pair_wait_g5"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_g5))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_g5))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_g5))
                setSoftFirst(PairResources("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_g5))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_g5))
            }
            601 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_im1, 0, R.drawable.ic_pair_way_softap_im1))
                setConfirmPower(ConfirmPower("ic_pair_power_on_im1"))
                setCameraSet(CameraSet("ic_pair_power_wifi_im1", R.string.add_single_battery_pair, R.string.add_press_until_led_flash))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_im1))
                setScanQR(ScanQR("ic_pair_scan_im1"))
                setWifiWait(WifiWait("ic_pair_wait_im1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_im1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_im1))
                setSoftFirst(PairResources("ic_pair_power_wifi_im1", R.string.add_single_battery_pair, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_im1))
                setDeviceChime(DeviceChime(R.drawable.ic_pair_ding_dong_power_on_im1, R.string.add_ring_pairing_mode, R.string.add_ring_pairing_tips))
                setDeviceNotChime(DeviceNotChime(R.drawable.ic_pair_ding_dong_not_flashing_im1, R.string.add_ring_not_hear_beep_1, R.string.add_ring_not_hear_beep_2))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_im1))
            }
            602 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_ik7, 0, R.drawable.ic_pair_way_softap_ik7, 0, R.drawable.ic_pair_way_bluetooth_ik7))
                setCameraSet(CameraSet("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ik7))
                setScanQR(ScanQR("ic_pair_scan_ik7"))
                setWifiWait(WifiWait("ic_pair_wait_ik7"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ik7))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ik7))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ik7))
                setSoftFirst(PairResources("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ik7))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ik7))
            }
            603 -> {
                setAddMode(IntTuple(R.drawable.ic_pair_way_wifi_z1, 0, R.drawable.ic_pair_way_softap_z1))
                setConfirmPower(ConfirmPower("ic_pair_power_wifi_z1"))
                setCameraSet(CameraSet("ic_pair_wifi_z1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_z1))
                setScanQR(ScanQR("ic_pair_scan_z1"))
                setWifiWait(WifiWait("ic_pair_wait_z1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_z1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_z1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_z1))
                setSoftFirst(PairResources("ic_pair_wifi_z1"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_z1))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_z1))
            }
            604 -> {
                setAddMode(IntTuple(0, 0, R.drawable.ic_pair_way_softap_ik1, 0, R.drawable.ic_pair_way_bluetooth_ik1))
                setCameraSet(CameraSet("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_ik1))
                setScanQR(ScanQR("ic_pair_scan_ik1"))
                setWifiWait(WifiWait("ic_pair_wait_ik1"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_ik1))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_ik1))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_ik1))
                setSoftFirst(PairResources("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_ik1))
                setBluetoothSet(PairTipsInfo("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_ik1))
            }
            else -> {
                // Same resources as code 300. Any code not listed, including the 0 that
                // resolveTypeCode returns for an unknown product, shows the K3 screens with no
                // add-mode tuple.
                setCameraSet(CameraSet("ic_pair_power_k3"))
                setWifiSet(WifiSet(R.drawable.ic_pair_configuration_k3))
                setScanQR(ScanQR("ic_pair_scan_k3"))
                setWifiWait(WifiWait("ic_pair_wait_k3"))
                setAddFail(IntBox(R.drawable.ic_pair_failure_k3))
                setAddSuccess(NetworkPreference(R.drawable.ic_pair_success_k3))
                setNotFlash(NotFlash(R.drawable.ic_pair_not_flashing_k3))
                setSoftFirst(PairResources("ic_pair_power_k3"))
                setNotHeard(IntHolder2(R.drawable.ic_pair_way_softap_k3))
                setAddOnlineSuccess(AddOnlineSuccess(R.drawable.ic_pair_success_k3))
            }
        }
    }

    /**
     * 初始化Model
     */
    fun populateModels() {

        // resolveTypeCode reads these entries with firstOrNull, so when two entries share prodName
        // and deviceVendor, the one added earlier wins. Each showRecord compares
        // System.currentTimeMillis() with an epoch-millisecond cutoff only once, when this runs
        // from init. An instance kept past a cutoff keeps the value it had at construction.
        // Battery models come first, and every one pairs add_device_battery with codeOne.
        entries.add(
                AddDeviceInfo(
                    pairType = 410,
                    resId = R.drawable.ic_pair_model_r6,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "R6",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_r6,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL4,
                    showRecord = System.currentTimeMillis() < 1780243199000L
                )
        )

        // B6 is listed three times (336 here, 754 and 501), and only deviceVendor separates them
        // in resolveTypeCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 336,
                    resId = R.drawable.ic_pair_model_b6,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "B6",
                    deviceVendor = "WVC",
                    factory = "NORTHWIND",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_b6,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    showRecord = System.currentTimeMillis() < 1780243199000L,
                    isT = true
                )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 754,
                resId = R.drawable.ic_pair_model_nb6,
                deviceDesRes = R.string.add_device_battery,
                prodName = "B6",
                deviceVendor = "",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_nb6,
                isLanShow = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                showRecord = System.currentTimeMillis() < 1780243199000L
            )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 333,
                resId = R.drawable.ic_pair_model_a1,
                deviceDesRes = R.string.add_device_battery,
                prodName = "A1",
                deviceVendor = "WVC",
                factory = "NORTHWIND",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_a1,
                isLanShow = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                showRecord = System.currentTimeMillis() < 1761926399000L
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 331,
                    resId = R.drawable.ic_pair_model_l1,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "L1",
                    deviceVendor = "IFY",
                    factory = "FABRIKAM",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_l1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL10,
                    showRecord = System.currentTimeMillis() < 1759247999000L
                )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 603,
                resId = R.drawable.ic_pair_model_z1,
                deviceDesRes = R.string.add_device_battery,
                prodName = "Z1",
                deviceVendor = "IFY",
                factory = "FABRIKAM",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_z1,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL10,
                showRecord = System.currentTimeMillis() < 1759247999000L
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 553,
                    resId = R.drawable.ic_pair_model_y8,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "Y8",
                    deviceVendor = "AQE",
                    factory = "LITWARE",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_y8,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    showRecord = System.currentTimeMillis() < 1756655999000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 329,
                    resId = R.drawable.ic_pair_model_b7,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "B7",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_b7,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    showRecord = System.currentTimeMillis() < 1759247999000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 324,
                    resId = R.drawable.ic_pair_model_s2,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "S2",
                    deviceVendor = "CND",
                    factory = "Tailspin",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_s2,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6
                )
        )

        // S1 is listed for four vendors here and below (552, 323, 504, 751). The vendor passed to
        // resolveTypeCode picks one of them.
        entries.add(
            AddDeviceInfo(
                pairType = 552,
                resId = R.drawable.ic_pair_model_as1,
                deviceDesRes = R.string.add_device_battery,
                prodName = "S1",
                deviceVendor = "AQE",
                factory = "LITWARE",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_as1,
                isLanShow = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                isT = true
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 323,
                    resId = R.drawable.ic_pair_model_s1,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "S1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_s1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 504,
                    resId = R.drawable.ic_pair_model_cs1,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "S1",
                    deviceVendor = "CND",
                    factory = "Tailspin",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_cs1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                    isT = true
                )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 751,
                resId = R.drawable.ic_pair_model_ns1,
                deviceDesRes = R.string.add_device_battery,
                prodName = "S1",
                deviceVendor = "",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_ns1,
                isLanShow = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL6
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 325,
                    resId = R.drawable.ic_pair_model_r2,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "R2",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_r2,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5
                )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 406,
                resId = R.drawable.ic_pair_model_r1,
                deviceDesRes = R.string.add_device_battery,
                prodName = "R1",
                deviceVendor = "GLY",
                factory = "CONTOSO",
                deviceDes = codeOne,
                iconEnable = R.drawable.ic_model_r1,
                isLanShow = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL4
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 501,
                    resId = R.drawable.ic_pair_model_cb6,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "B6",
                    deviceVendor = "CND",
                    factory = "Tailspin",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_cb6,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isT = true
                )
        )

        // resolveTypeCode matches prodName only. prodOldName plays no part in it, and B3 below
        // carries the same value.
        entries.add(
                AddDeviceInfo(
                    pairType = 314,
                    resId = R.drawable.ic_pair_model_b4,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "B4",
                    prodOldName = "B3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_b4,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 313,
                    resId = R.drawable.ic_pair_model_b3,
                    deviceDesRes = R.string.add_device_battery,
                    prodName = "B3",
                    prodOldName = "B3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeOne,
                    iconEnable = R.drawable.ic_model_b3
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 551,
                    resId = R.drawable.ic_pair_model_ac1,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "C1",
                    deviceVendor = "AQE",
                    factory = "LITWARE",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_ac1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isT = true
                )
        )

        // Outdoor group. add_device_outdoor always pairs with codeTwo; keep the two in step when
        // moving a model between groups.
        entries.add(
                AddDeviceInfo(
                    pairType = 402,
                    resId = R.drawable.ic_pair_model_y4,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "Y4",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_y4,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // Y1 is listed for three vendors (318, 401, 752), and only deviceVendor separates them.
        entries.add(
                AddDeviceInfo(
                    pairType = 318,
                    resId = R.drawable.ic_pair_model_wy1,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "Y1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_wy1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isT = true
                )
        )
        entries.add(
                AddDeviceInfo(
                    pairType = 401,
                    resId = R.drawable.ic_pair_model_y1,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "Y1",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_y1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isT = true
                )
        )

        entries.add(
            AddDeviceInfo(
                pairType = 752,
                resId = R.drawable.ic_pair_model_ny1,
                deviceDesRes = R.string.add_device_outdoor,
                prodName = "Y1",
                deviceVendor = "",
                deviceDes = codeTwo,
                iconEnable = R.drawable.ic_model_ny1,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
            )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 309,
                    resId = R.drawable.ic_pair_model_w9,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "W9",
                    prodOldName = "Q5S",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_w9,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 317,
                    resId = R.drawable.ic_pair_model_w7,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "W7",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_w7,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 308,
                    resId = R.drawable.ic_pair_model_w6,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "W6",
                    prodOldName = "W5M",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_w6
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 307,
                    resId = R.drawable.ic_pair_model_w5,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "W5",
                    prodOldName = "W5S",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_w5
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 306,
                    resId = R.drawable.ic_pair_model_w4,
                    deviceDesRes = R.string.add_device_outdoor,
                    prodName = "W4",
                    prodOldName = "W5C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeTwo,
                    iconEnable = R.drawable.ic_model_w4
                )
        )

        // IP camera group. add_device_ip always pairs with codeThree.
        entries.add(
                AddDeviceInfo(
                    pairType = 755,
                    resId = R.drawable.ic_pair_model_nc1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_nc1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 756,
                    resId = R.drawable.ic_pair_model_nd1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_nd1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 554,
                    resId = R.drawable.ic_pair_model_g5,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "G5",
                    deviceVendor = "AQE",
                    factory = "LITWARE",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_g5,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    showRecord = System.currentTimeMillis() < 1785456000000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 602,
                    resId = R.drawable.ic_pair_model_ik7,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "K7",
                    deviceVendor = "IFY",
                    factory = "FABRIKAM",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_ik7,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    showRecord = System.currentTimeMillis() < 1740844799000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 338,
                    resId = R.drawable.ic_pair_model_wc1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_wc1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isT = true
                )
        )

        // This entry has the same prodName, deviceVendor and pairType as the C1 entry in the
        // outdoor group, so resolveTypeCode returns 551 for both and cannot tell them apart. This
        // one differs only in its IP-group description and in degree = 90.
        entries.add(
                AddDeviceInfo(
                    pairType = 551,
                    resId = R.drawable.ic_pair_model_ac1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "AQE",
                    factory = "LITWARE",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_ac1,
                    isLanShow = true,
                    degree = 90,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 337,
                    resId = R.drawable.ic_pair_model_wd1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_wd1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 502,
                    resId = R.drawable.ic_pair_model_cd1,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "CND",
                    factory = "Tailspin",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_cd1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 404,
                    resId = R.drawable.ic_pair_model_g7,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "G7",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_g7,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 403,
                    resId = R.drawable.ic_pair_model_g2,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "G2",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_g2,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 305,
                    resId = R.drawable.ic_pair_model_q7,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "Q7",
                    prodOldName = "Y3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_q7,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 304,
                    resId = R.drawable.ic_pair_model_q6,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "Q6",
                    prodOldName = "Y3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_q6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 303,
                    resId = R.drawable.ic_pair_model_q5,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "Q5",
                    prodOldName = "Y3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_q5,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // prodOldName holds two names joined by a comma in one string. resolveTypeCode ignores
        // this field.
        entries.add(
                AddDeviceInfo(
                    pairType = 302,
                    resId = R.drawable.ic_pair_model_q3s,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "Q3S",
                    prodOldName = "Q3S,Y5S",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_q3
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 301,
                    resId = R.drawable.ic_pair_model_k5,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "K5",
                    prodOldName = "K3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_k5
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 300,
                    resId = R.drawable.ic_pair_model_k3,
                    deviceDesRes = R.string.add_device_ip,
                    prodName = "K3",
                    prodOldName = "K3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeThree,
                    iconEnable = R.drawable.ic_model_k3
                )
        )

        // Window group. add_device_windows pairs with codeFour. K1 is listed three times (334,
        // 604, 753), and they are separated by vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 334,
                    resId = R.drawable.ic_pair_model_wk1,
                    deviceDesRes = R.string.add_device_windows,
                    prodName = "K1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeFour,
                    iconEnable = R.drawable.ic_model_wk1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    showRecord = System.currentTimeMillis() < 1764518399000L,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 604,
                    resId = R.drawable.ic_pair_model_ik1,
                    deviceDesRes = R.string.add_device_windows,
                    prodName = "K1",
                    deviceVendor = "IFY",
                    factory = "FABRIKAM",
                    deviceDes = codeFour,
                    iconEnable = R.drawable.ic_model_ik1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    showRecord = System.currentTimeMillis() < 1764518399000L,
                    isT = true
                )
        )

        // Unlike its K1 siblings, this entry passes no deviceVendor, so it matches only a vendor
        // equal to the constructor's default.
        entries.add(
                AddDeviceInfo(
                    pairType = 753,
                    resId = R.drawable.ic_pair_model_nk1,
                    deviceDesRes = R.string.add_device_windows,
                    prodName = "K1",
                    deviceDes = codeFour,
                    iconEnable = R.drawable.ic_model_nk1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    showRecord = System.currentTimeMillis() < 1764518399000L
                )
        )

        // 4G group. add_4g_camera pairs with codeFive and isCellulars = true. The same pair codes
        // get the fast-pairing screens in configureByCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 327,
                    resId = R.drawable.ic_pair_model_wb64g,
                    deviceDesRes = R.string.add_4g_camera,
                    prodName = "B6-4G",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeFive,
                    iconEnable = R.drawable.ic_model_wb64g,
                    isCellulars = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL9,
                    showRecord = System.currentTimeMillis() < 1772294399000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 503,
                    resId = R.drawable.ic_pair_model_b64g,
                    deviceDesRes = R.string.add_4g_camera,
                    prodName = "B6-4G",
                    deviceVendor = "CND",
                    factory = "Tailspin",
                    deviceDes = codeFive,
                    iconEnable = R.drawable.ic_model_b64g,
                    isCellulars = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL9
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 409,
                    resId = R.drawable.ic_pair_model_r14g,
                    deviceDesRes = R.string.add_4g_camera,
                    prodName = "R1-4G",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeFive,
                    iconEnable = R.drawable.ic_model_r14g,
                    isCellulars = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL14,
                    showRecord = System.currentTimeMillis() < 1769875199000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 407,
                    resId = R.drawable.ic_pair_model_y44g,
                    deviceDesRes = R.string.add_4g_camera,
                    prodName = "Y4-4G",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeFive,
                    iconEnable = R.drawable.ic_model_y44g,
                    isCellulars = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL7
                )
        )

        // Shares ic_pair_model_w7 and ic_model_w7 with entry 317, as configureByCode(326) shares
        // its w7 screens.
        entries.add(
                AddDeviceInfo(
                    pairType = 326,
                    resId = R.drawable.ic_pair_model_w7,
                    deviceDesRes = R.string.add_4g_camera,
                    prodName = "W7-4G",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeFive,
                    iconEnable = R.drawable.ic_model_w7,
                    isCellulars = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL7
                )
        )

        // add_device_baby group uses common_baby with codeSix.
        entries.add(
                AddDeviceInfo(
                    pairType = 330,
                    resId = R.drawable.ic_pair_model_v1,
                    deviceDesRes = R.string.common_baby,
                    prodName = "V1",
                    deviceVendor = "WVC",
                    factory = "NORTHWIND",
                    deviceDes = codeSix,
                    iconEnable = R.drawable.ic_model_v1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    showRecord = System.currentTimeMillis() < 1756655999000L
                )
        )

        // Doorbell group. common_doorbell pairs with codeSeven, and these two pair codes are the
        // ones with chime screens in configureByCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 328,
                    resId = R.drawable.ic_pair_model_h6,
                    deviceDesRes = R.string.common_doorbell,
                    prodName = "H6",
                    deviceVendor = "WVC",
                    factory = "NORTHWIND",
                    deviceDes = codeSeven,
                    iconEnable = R.drawable.ic_model_h6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL11,
                    showRecord = System.currentTimeMillis() < 1756655999000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 601,
                    resId = R.drawable.ic_pair_model_im1,
                    deviceDesRes = R.string.common_doorbell,
                    prodName = "M1",
                    deviceVendor = "IFY",
                    factory = "FABRIKAM",
                    deviceDes = codeSeven,
                    iconEnable = R.drawable.ic_model_im1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    showRecord = System.currentTimeMillis() < 1740844799000L
                )
        )

        // Garden-light group. add_garden_light pairs with codeEight. G6 is listed three times
        // (319, 405, 750), and they are separated by vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 319,
                    resId = R.drawable.ic_pair_model_wg6,
                    deviceDesRes = R.string.add_garden_light,
                    prodName = "G6",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeEight,
                    iconEnable = R.drawable.ic_model_wg6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    isT = true
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 405,
                    resId = R.drawable.ic_pair_model_g6,
                    deviceDesRes = R.string.add_garden_light,
                    prodName = "G6",
                    deviceVendor = "GLY",
                    factory = "CONTOSO",
                    deviceDes = codeEight,
                    iconEnable = R.drawable.ic_model_g6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    isT = true
                )
        )

        // This entry passes neither deviceVendor nor factory, so both take the constructor
        // defaults.
        entries.add(
                AddDeviceInfo(
                    pairType = 750,
                    resId = R.drawable.ic_pair_model_ng6,
                    deviceDesRes = R.string.add_garden_light,
                    prodName = "G6",
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    deviceDes = codeEight,
                    iconEnable = R.drawable.ic_model_ng6
                )
        )

        // Feeder group. add_device_feed pairs with codeNine.
        entries.add(
                AddDeviceInfo(
                    pairType = 335,
                    resId = R.drawable.ic_pair_model_f1,
                    deviceDesRes = R.string.add_device_feed,
                    prodName = "F1",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeNine,
                    iconEnable = R.drawable.ic_model_f1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL13,
                    showRecord = System.currentTimeMillis() < 1769875199000L
                )
        )

        entries.add(
                AddDeviceInfo(
                    pairType = 320,
                    resId = R.drawable.ic_pair_model_p1,
                    deviceDesRes = R.string.add_device_feed,
                    prodName = "P1",
                    prodOldName = "K3C",
                    deviceVendor = "WVC",
                    factory = "Northwind",
                    deviceDes = codeNine,
                    iconEnable = R.drawable.ic_model_p1,
                    isLanShow = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL8
                )
        )
    }
}
