/*
 * Builds the catalogue of device models that the add-device flow offers, and turns a pair code
 * into the images and texts each pairing step shows. Construction fills the inherited entries list
 * once. resolveTypeCode maps a product code and vendor to a pair code, or uses the first letter of
 * a device id when there is no product code. configureByCode takes that number and writes drawable
 * ids, drawable names and string ids into step fields inherited from AddFlowConfig. A branch
 * writes only the fields it lists, so the step fields after a call also depend on earlier calls.
 */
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

/**
 * Adds the model catalogue and the per-code step resources on top of AddFlowConfig. Apart from its
 * own two methods, every member it reads or writes is inherited: entries, the group codes from
 * firstCode to ninthCode, and the step fields such as addMode, cameraSet and notHeard.
 */
class PairConfigManager : AddFlowConfig() {

    companion object {
        @JvmField
        val DEFAULT_PAIR_CODE = STEP_COUNT
    }

    /**
     * Kotlin runs this block only after AddFlowConfig's own construction has finished, so entries
     * is filled as soon as the constructor returns. populateModels appends to entries without
     * clearing it. A second call on the same instance would add a second copy of every model, but
     * firstOrNull lookups would still return the first copy.
     */
    init {
        populateModels()
    }

    /**
     * Produces the number that configureByCode expects. A non-empty prodCode decides the result
     * alone, through the entries lookup. suuid is consulted only when prodCode is null or empty.
     * Codes that do not come from an entry appear only on the fallback paths: 0 for an unmatched
     * product, and 300, 302, 303 or 306 from the device id.
     */
    override fun resolveTypeCode(suuid: String?, prodCode: String?, vendor: String?): Int {

        // TextUtils.isEmpty treats null and "" the same, so both fall through to the device-id
        // path. Any other prodCode returns from this block, even one that no entry carries, and
        // suuid is then never examined.
        if (!TextUtils.isEmpty(prodCode)) {
            // Both comparisons are exact and case-sensitive, unlike the lowercased suuid path.
            // TextUtils.equals treats two nulls as equal but null and "" as different. Example:
            // the entries for 552, 323, 504 and 751 share one prodName and differ only by vendor.
            // A vendor of "" picks 751, and a null vendor matches none of the four, so the method
            // returns 0.
            val info = entries.firstOrNull {
                TextUtils.equals(it.prodName, prodCode)
                        && TextUtils.equals(it.deviceVendor, vendor)
            }
            // When nothing matches, the method returns 0. configureByCode has no branch for 0, so
            // it falls into else and gets exactly the resources that the 300 branch assigns.
            return info?.pairType ?: 0
        }

        // This point is reached only when prodCode is empty. A null or empty suuid gives 302, the
        // same value as an unrecognised first letter, so the caller cannot tell these two cases
        // apart from the result.
        if (TextUtils.isEmpty(suuid)) {
            return 302
        }

        // Without a product code, the type is guessed from the first letter of the device id
        val prefixEs = suuid!!.lowercase(Locale.getDefault())
        // The isEmpty check above has already returned for null, so the !! on suuid cannot throw.
        // Each case tests a different single letter, so at most one case matches and their order
        // does not affect the result. Example: "Kx9" lowercases to "kx9" and returns 300, while
        // "Zx9" matches no case and returns 302.
        return when {
            // The 300 branch of configureByCode assigns the same resources that its else branch
            // repeats, so an id starting with "k" gets the same screens as a failed product
            // lookup.
            prefixEs.startsWith("k") -> {
                300
            }
            // 302 is also the value for an empty id and for any unlisted first letter, so these
            // ids all reach the same configuration.
            prefixEs.startsWith("q") -> {
                302
            }
            // Of the four codes this fallback can return, 303 is the only one whose addMode
            // includes a bluetooth image.
            prefixEs.startsWith("y") -> {
                303
            }
            // 306 is one of the branches with a cable image in the second addMode slot and cable
            // step fields, so an id starting with "w" gets the cable screens without any product
            // lookup.
            prefixEs.startsWith("w") -> {
                306
            }
            else -> {
                // Any other first character returns 302, digits included.
                302
            }
        }
    }

    /**
     * Writes the step fields for one pair code, usually the value resolveTypeCode returned. Each
     * branch assigns only the fields it names, and an omitted field keeps whatever an earlier call
     * or AddFlowConfig left in it. Example: configureByCode(302) followed by configureByCode(300)
     * leaves addMode, cableConfirm, cableWait and cableFail as 302 set them. Constructor arguments
     * given as strings are plain drawable names, so a misspelt name passes the compiler, unlike
     * the R.drawable and R.string ids.
     */
    fun configureByCode(code: Int) {
        // Codes 315, 321 and 339 have branches, but no entry in populateModels carries them, so
        // resolveTypeCode never returns them. A caller reaches them only by passing the number
        // directly. Any code without a branch, 0 included, goes to else.
        when (code) {
            // In this 4G branch the second and third addMode slots are 0 and the fourth holds a
            // fast-way image. 326, 327, 407 and 503 use the same layout. None of these five
            // branches sets softFirst or addOnlineSuccess, so both fields keep their earlier
            // values after the call.
            409 -> {
                // Going by the resource names passed across the branches, the IntTuple slots hold:
                // first the wifi image (the 4g image in 4G branches), second cable, third softap,
                // fourth fast, fifth bluetooth. A 0 marks a way the model lacks. Calls with fewer
                // than five arguments leave the trailing slots to IntTuple's own defaults.
                addMode = IntTuple(R.drawable.ic_pair_way_4g_r14g, 0, 0, R.drawable.ic_pair_way_fast_r14g)
                confirmPower = ConfirmPower("ic_pair_power_wifi_r1_4g")
                cameraSet = CameraSet("ic_pair_wifi_r1_4g", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_r14g)
                scanQR = ScanQR("ic_pair_scan_r1_4g")
                wifiWait = WifiWait("ic_pair_wait_r1_4g")
                // Here notHeard reuses the fast-way image from the fourth addMode slot. The non-4G
                // branches that set notHeard give it their softap image instead.
                notHeard = IntHolder2(R.drawable.ic_pair_way_fast_r14g)
                addFail = IntBox(R.drawable.ic_pair_failure_r14g)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_r14g)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_r14g)
            }
            // 410 sets both confirmPower and cameraSet. The power image goes to confirmPower, and
            // cameraSet takes the ic_pair_wifi_ image with add_single_battery_pair and its tips.
            // Most branches that set confirmPower follow this pattern.
            410 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_r6, 0, R.drawable.ic_pair_way_softap_r6, 0, R.drawable.ic_pair_way_bluetooth_r6)
                confirmPower = ConfirmPower("ic_pair_power_wifi_r6")
                cameraSet = CameraSet("ic_pair_wifi_r6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_r6)
                scanQR = ScanQR("ic_pair_scan_r6")
                wifiWait = WifiWait("ic_pair_wait_r6")
                addFail = IntBox(R.drawable.ic_pair_failure_r6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_r6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_r6)
                // softFirst reuses cameraSet's image name but passes no texts. bluetoothSet below
                // repeats both the image and cameraSet's two texts.
                softFirst = PairResources("ic_pair_wifi_r6")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_r6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_r6)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_r6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 300 sets no addMode, confirmPower or cable fields, so those keep their values from
            // before the call. The else branch repeats its list of fields and values line for
            // line.
            300 -> {
                cameraSet = CameraSet("ic_pair_power_k3")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_k3)
                scanQR = ScanQR("ic_pair_scan_k3")
                wifiWait = WifiWait("ic_pair_wait_k3")
                addFail = IntBox(R.drawable.ic_pair_failure_k3)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_k3)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_k3)
                softFirst = PairResources("ic_pair_power_k3")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_k3)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_k3)
            }
            // addMode has three slots here: wifi and softap, with 0 for cable. 301 sets no
            // addOnlineSuccess, so that field keeps its previous value after this branch runs.
            301 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_k5, 0, R.drawable.ic_pair_way_softap_k5)
                cameraSet = CameraSet("ic_pair_power_wifi_k5")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_k5)
                scanQR = ScanQR("ic_pair_scan_k5")
                wifiWait = WifiWait("ic_pair_wait_k5")
                addFail = IntBox(R.drawable.ic_pair_failure_k5)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_k5)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_k5)
                softFirst = PairResources("ic_pair_power_wifi_k5")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_k5)
            }
            // 302 is the value resolveTypeCode's id fallback gives most often (for "q", for an
            // empty id and for unknown letters). It is also the first branch with a cable image in
            // the second addMode slot.
            302 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_q3, R.drawable.ic_pair_way_cable_q3, R.drawable.ic_pair_way_softap_q3)
                cameraSet = CameraSet("ic_pair_power_wifi_q3")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_q3)
                scanQR = ScanQR("ic_pair_scan_q3")
                wifiWait = WifiWait("ic_pair_wait_q3")
                addFail = IntBox(R.drawable.ic_pair_failure_q3)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_q3)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_q3)
                softFirst = PairResources("ic_pair_power_wifi_q3")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_q3)
                // Each branch with a non-zero second addMode slot (302, 306, 307, 308 and 309)
                // also sets cableConfirm, cableWait and cableFail. Here cableWait and wifiWait
                // take the same image name, so changing the wait image for this code changes both
                // steps.
                cableConfirm = CableConfirm("ic_pair_power_cable_q3")
                cableWait = CableWait("ic_pair_wait_q3")
                cableFail = CableFail(R.drawable.ic_pair_failure_q3)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_q3)
            }
            // 303 is the bluetooth-capable code that the "y" prefix resolves to. Its bluetoothSet
            // repeats the power image name and passes 0 for both text ids. Battery branches pass
            // add_single_battery_pair and its tips in that place.
            303 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_q5, 0, R.drawable.ic_pair_way_softap_q5, 0, R.drawable.ic_pair_way_bluetooth_q5)
                cameraSet = CameraSet("ic_pair_power_wifi_q5")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_q5)
                scanQR = ScanQR("ic_pair_scan_q5")
                wifiWait = WifiWait("ic_pair_wait_q5")
                addFail = IntBox(R.drawable.ic_pair_failure_q5)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_q5)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_q5)
                softFirst = PairResources("ic_pair_power_wifi_q5")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_q5)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_q5", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_q5)
            }
            // 304 offers wifi and softap only. Its entry sets no isSupportBLE, which matches the
            // missing fifth addMode slot.
            304 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_q6, 0, R.drawable.ic_pair_way_softap_q6)
                cameraSet = CameraSet("ic_pair_power_wifi_q6")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_q6)
                scanQR = ScanQR("ic_pair_scan_q6")
                wifiWait = WifiWait("ic_pair_wait_q6")
                addFail = IntBox(R.drawable.ic_pair_failure_q6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_q6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_q6)
                softFirst = PairResources("ic_pair_power_wifi_q6")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_q6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_q6)
            }
            // 305 has the same field set as 303: five ways with bluetooth, and bluetoothSet with
            // the power image and 0 for both text ids. Only the resource names differ.
            305 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_q7, 0, R.drawable.ic_pair_way_softap_q7, 0, R.drawable.ic_pair_way_bluetooth_q7)
                cameraSet = CameraSet("ic_pair_power_wifi_q7")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_q7)
                scanQR = ScanQR("ic_pair_scan_q7")
                wifiWait = WifiWait("ic_pair_wait_q7")
                addFail = IntBox(R.drawable.ic_pair_failure_q7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_q7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_q7)
                softFirst = PairResources("ic_pair_power_wifi_q7")
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_q7", 0, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_q7)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_q7)
            }
            // 306 starts a run of three branches with the same shape: three ways including cable,
            // and add_check_flash_other_tips as the second argument of CameraSet and
            // PairResources. CableConfirm passes the same tip as its third argument, with 0 in the
            // second.
            306 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_w4, R.drawable.ic_pair_way_cable_w4, R.drawable.ic_pair_way_softap_w4)
                // The tip goes in the second argument for CameraSet, but CableConfirm below takes
                // it in the third. When copying this block for a new code, keep each constructor's
                // argument order as it is.
                cameraSet = CameraSet("ic_pair_power_wifi_w4", R.string.add_check_flash_other_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w4)
                scanQR = ScanQR("ic_pair_scan_w4")
                wifiWait = WifiWait("ic_pair_wait_w4")
                addFail = IntBox(R.drawable.ic_pair_failure_w4)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w4)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w4)
                softFirst = PairResources("ic_pair_power_wifi_w4", R.string.add_check_flash_other_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_w4)
                // The 0 sits in the second position and the tip in the third, the reverse of
                // CameraSet and PairResources in this branch. 307 and 308 repeat this order.
                cableConfirm = CableConfirm("ic_pair_power_cable_w4", 0, R.string.add_check_flash_other_tips)
                cableWait = CableWait("ic_pair_wait_w4")
                cableFail = CableFail(R.drawable.ic_pair_failure_w4)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w4)
            }
            // 307 uses the same fields and argument layout as 306 and 308. Only the resource names
            // differ.
            307 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_w5, R.drawable.ic_pair_way_cable_w5, R.drawable.ic_pair_way_softap_w5)
                cameraSet = CameraSet("ic_pair_power_wifi_w5", R.string.add_check_flash_other_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w5)
                scanQR = ScanQR("ic_pair_scan_w5")
                wifiWait = WifiWait("ic_pair_wait_w5")
                addFail = IntBox(R.drawable.ic_pair_failure_w5)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w5)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w5)
                softFirst = PairResources("ic_pair_power_wifi_w5", R.string.add_check_flash_other_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_w5)
                cableConfirm = CableConfirm("ic_pair_power_cable_w5", 0, R.string.add_check_flash_other_tips)
                cableWait = CableWait("ic_pair_wait_w5")
                cableFail = CableFail(R.drawable.ic_pair_failure_w5)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w5)
            }
            // 308 follows 306 and 307 exactly, including the tip positions in CameraSet,
            // PairResources and CableConfirm.
            308 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_w6, R.drawable.ic_pair_way_cable_w6, R.drawable.ic_pair_way_softap_w6)
                cameraSet = CameraSet("ic_pair_power_wifi_w6", R.string.add_check_flash_other_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w6)
                scanQR = ScanQR("ic_pair_scan_w6")
                wifiWait = WifiWait("ic_pair_wait_w6")
                addFail = IntBox(R.drawable.ic_pair_failure_w6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w6)
                softFirst = PairResources("ic_pair_power_wifi_w6", R.string.add_check_flash_other_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_w6)
                cableConfirm = CableConfirm("ic_pair_power_cable_w6", 0, R.string.add_check_flash_other_tips)
                cableWait = CableWait("ic_pair_wait_w6")
                cableFail = CableFail(R.drawable.ic_pair_failure_w6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w6)
            }
            // 309 has the cable fields and the three-way addMode of 306 to 308. It passes no texts
            // to CameraSet, PairResources or CableConfirm, so only their image names are given.
            309 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_w9, R.drawable.ic_pair_way_cable_w9, R.drawable.ic_pair_way_softap_w9)
                cameraSet = CameraSet("ic_pair_power_wifi_w9")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w9)
                scanQR = ScanQR("ic_pair_scan_w9")
                wifiWait = WifiWait("ic_pair_wait_w9")
                addFail = IntBox(R.drawable.ic_pair_failure_w9)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w9)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w9)
                softFirst = PairResources("ic_pair_power_wifi_w9")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_w9)
                cableConfirm = CableConfirm("ic_pair_power_cable_w9")
                cableWait = CableWait("ic_pair_wait_w9")
                cableFail = CableFail(R.drawable.ic_pair_failure_w9)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w9)
                cableFail = CableFail(R.drawable.ic_pair_failure_w9)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w9)
            }
            // 750 offers wifi and softap, with add_check_double_flash_tips in CameraSet and
            // PairResources. Its entry sets no deviceVendor, so whether resolveTypeCode can find
            // it depends on AddDeviceInfo's default for that field.
            750 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_ng6, 0, R.drawable.ic_pair_way_softap_ng6)
                cameraSet = CameraSet("ic_pair_power_wifi_ng6", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ng6)
                scanQR = ScanQR("ic_pair_scan_ng6")
                wifiWait = WifiWait("ic_pair_wait_ng6")
                addFail = IntBox(R.drawable.ic_pair_failure_ng6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ng6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ng6)
                softFirst = PairResources("ic_pair_power_wifi_ng6", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ng6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ng6)
            }
            // 751 uses the battery layout with bluetooth. confirmPower holds the power image, and
            // cameraSet, softFirst and bluetoothSet share the ic_pair_wifi_ name. Its entry's
            // vendor is "", so only a vendor argument of "" resolves to 751.
            751 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_ns1, 0, R.drawable.ic_pair_way_softap_ns1, 0, R.drawable.ic_pair_way_bluetooth_ns1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_ns1")
                cameraSet = CameraSet("ic_pair_wifi_ns1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ns1)
                scanQR = ScanQR("ic_pair_scan_ns1")
                wifiWait = WifiWait("ic_pair_wait_ns1")
                addFail = IntBox(R.drawable.ic_pair_failure_ns1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ns1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ns1)
                softFirst = PairResources("ic_pair_wifi_ns1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ns1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ns1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_ns1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 752 offers wifi and softap, sets no confirmPower and passes no texts. Its entry also
            // has an empty vendor and shares its prodName with the entries for 318 and 401.
            752 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_ny1, 0, R.drawable.ic_pair_way_softap_ny1)
                cameraSet = CameraSet("ic_pair_power_wifi_ny1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ny1)
                scanQR = ScanQR("ic_pair_scan_ny1")
                wifiWait = WifiWait("ic_pair_wait_ny1")
                addFail = IntBox(R.drawable.ic_pair_failure_ny1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ny1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ny1)
                softFirst = PairResources("ic_pair_power_wifi_ny1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ny1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ny1)
            }
            // 753, like 334, 339 and 604, starts addMode with two zeros: there is no wifi or cable
            // way, only softap and bluetooth. All four pass the double-flash tip to cameraSet,
            // softFirst and bluetoothSet.
            753 -> {
                addMode = IntTuple(0, 0, R.drawable.ic_pair_way_softap_nk1, 0, R.drawable.ic_pair_way_bluetooth_nk1)
                cameraSet = CameraSet("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_nk1)
                scanQR = ScanQR("ic_pair_scan_nk1")
                wifiWait = WifiWait("ic_pair_wait_nk1")
                addFail = IntBox(R.drawable.ic_pair_failure_nk1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_nk1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_nk1)
                softFirst = PairResources("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_nk1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_nk1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_nk1)
            }
            // 754 uses the same battery-with-bluetooth layout as 751. Its entry is the
            // empty-vendor one of three entries that share a prodName with 336 and 501.
            754 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_nb6, 0, R.drawable.ic_pair_way_softap_nb6, 0, R.drawable.ic_pair_way_bluetooth_nb6)
                confirmPower = ConfirmPower("ic_pair_power_wifi_nb6")
                cameraSet = CameraSet("ic_pair_wifi_nb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_nb6)
                scanQR = ScanQR("ic_pair_scan_nb6")
                wifiWait = WifiWait("ic_pair_wait_nb6")
                addFail = IntBox(R.drawable.ic_pair_failure_nb6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_nb6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_nb6)
                softFirst = PairResources("ic_pair_wifi_nb6")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_nb6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_nb6)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_nb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 755 has five ways with bluetooth and passes add_check_double_flash_tips to
            // CameraSet, PairResources and PairTipsInfo alike, with 0 as the third argument each
            // time.
            755 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_nc1, 0, R.drawable.ic_pair_way_softap_nc1, 0, R.drawable.ic_pair_way_bluetooth_nc1)
                cameraSet = CameraSet("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_nc1)
                scanQR = ScanQR("ic_pair_scan_nc1")
                wifiWait = WifiWait("ic_pair_wait_nc1")
                addFail = IntBox(R.drawable.ic_pair_failure_nc1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_nc1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_nc1)
                softFirst = PairResources("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_nc1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_nc1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_nc1)
            }
            // 756 uses 303's layout: bluetooth, no confirmPower, and 0 for both of bluetoothSet's
            // text ids. Its entry has an empty vendor.
            756 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_nd1, 0, R.drawable.ic_pair_way_softap_nd1, 0, R.drawable.ic_pair_way_bluetooth_nd1)
                cameraSet = CameraSet("ic_pair_power_wifi_nd1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_nd1)
                scanQR = ScanQR("ic_pair_scan_nd1")
                wifiWait = WifiWait("ic_pair_wait_nd1")
                addFail = IntBox(R.drawable.ic_pair_failure_nd1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_nd1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_nd1)
                softFirst = PairResources("ic_pair_power_wifi_nd1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_nd1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_nd1", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_nd1)
            }
            // Among the branches that set confirmPower, 313 is the only one without addMode. It
            // also sets no softFirst or notHeard, so after this call those three fields still hold
            // their values from before.
            313 -> {
                confirmPower = ConfirmPower("ic_pair_power_wifi_b3")
                cameraSet = CameraSet("ic_pair_wifi_b3", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b3)
                scanQR = ScanQR("ic_pair_scan_b3")
                wifiWait = WifiWait("ic_pair_wait_b3")
                addFail = IntBox(R.drawable.ic_pair_failure_b3)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b3)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b3)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_b3)
            }
            // 314 uses the battery layout with wifi and softap and no bluetooth slot. Its entry
            // has the same modelType as 313's.
            314 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_b4, 0, R.drawable.ic_pair_way_softap_b4)
                confirmPower = ConfirmPower("ic_pair_power_wifi_b4")
                cameraSet = CameraSet("ic_pair_wifi_b4", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b4)
                scanQR = ScanQR("ic_pair_scan_b4")
                wifiWait = WifiWait("ic_pair_wait_b4")
                addFail = IntBox(R.drawable.ic_pair_failure_b4)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b4)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b4)
                softFirst = PairResources("ic_pair_wifi_b4")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_b4)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_b4)
            }
            // 315 has no entry in populateModels. It is also the only branch that sets
            // confirmPower but gives cameraSet no texts.
            315 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_b5, 0, R.drawable.ic_pair_way_softap_b5)
                confirmPower = ConfirmPower("ic_pair_power_wifi_b5")
                cameraSet = CameraSet("ic_pair_wifi_b5")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b5)
                scanQR = ScanQR("ic_pair_scan_b5")
                wifiWait = WifiWait("ic_pair_wait_b5")
                addFail = IntBox(R.drawable.ic_pair_failure_b5)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b5)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b5)
                softFirst = PairResources("ic_pair_wifi_b5")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_b5)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_b5)
            }
            317 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_w7, 0, R.drawable.ic_pair_way_softap_w7, 0, R.drawable.ic_pair_way_bluetooth_w7)
                cameraSet = CameraSet("ic_pair_power_wifi_w7")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w7)
                scanQR = ScanQR("ic_pair_scan_w7")
                wifiWait = WifiWait("ic_pair_wait_w7")
                addFail = IntBox(R.drawable.ic_pair_failure_w7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w7)
                softFirst = PairResources("ic_pair_power_wifi_w7")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_w7)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_w7", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w7)
                cableFail = CableFail(R.drawable.ic_pair_failure_w7)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_w7)
            }
            // 318 offers wifi and softap and passes no texts. Its entry shares a prodName with 401
            // and 752, so the vendor string decides which of the three codes the lookup returns.
            318 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_wy1, 0, R.drawable.ic_pair_way_softap_wy1)
                cameraSet = CameraSet("ic_pair_power_wifi_wy1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wy1)
                scanQR = ScanQR("ic_pair_scan_wy1")
                wifiWait = WifiWait("ic_pair_wait_wy1")
                addFail = IntBox(R.drawable.ic_pair_failure_wy1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wy1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wy1)
                softFirst = PairResources("ic_pair_power_wifi_wy1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_wy1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_wy1)
            }
            // 319 offers wifi and softap, with add_check_double_flash_tips in CameraSet and
            // PairResources. 405 and 750 have the same field set, and their entries share 319's
            // prodName and group.
            319 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_wg6, 0, R.drawable.ic_pair_way_softap_wg6)
                cameraSet = CameraSet("ic_pair_power_wifi_wg6", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wg6)
                scanQR = ScanQR("ic_pair_scan_wg6")
                wifiWait = WifiWait("ic_pair_wait_wg6")
                addFail = IntBox(R.drawable.ic_pair_failure_wg6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wg6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wg6)
                softFirst = PairResources("ic_pair_power_wifi_wg6", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_wg6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_wg6)
            }
            // Of the branches that set confirmPower, 320 is the only one whose texts are
            // add_check_double_flash_tips instead of the single-battery pair. It also has a
            // bluetooth way and sets bluetoothSet.
            320 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_p1, 0, R.drawable.ic_pair_way_softap_p1, 0, R.drawable.ic_pair_way_bluetooth_p1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_p1")
                cameraSet = CameraSet("ic_pair_wifi_p1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_p1)
                scanQR = ScanQR("ic_pair_scan_p1")
                wifiWait = WifiWait("ic_pair_wait_p1")
                addFail = IntBox(R.drawable.ic_pair_failure_p1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_p1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_p1)
                softFirst = PairResources("ic_pair_power_wifi_p1", R.string.add_check_double_flash_tips, 0)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_p1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_p1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_p1)
            }
            // 321 has no entry in populateModels. It offers wifi and softap, with the double-flash
            // tip in CameraSet and PairResources.
            321 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_g8, 0, R.drawable.ic_pair_way_softap_g8)
                cameraSet = CameraSet("ic_pair_power_wifi_g8", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_g8)
                scanQR = ScanQR("ic_pair_scan_g8")
                wifiWait = WifiWait("ic_pair_wait_g8")
                addFail = IntBox(R.drawable.ic_pair_failure_g8)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_g8)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_g8)
                softFirst = PairResources("ic_pair_power_wifi_g8", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_g8)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_g8)
            }
            // 323 uses the battery layout with bluetooth. cameraSet and bluetoothSet share the
            // image name and both texts, while softFirst gets only the image name.
            323 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_s1, 0, R.drawable.ic_pair_way_softap_s1, 0, R.drawable.ic_pair_way_bluetooth_s1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_s1")
                cameraSet = CameraSet("ic_pair_wifi_s1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_s1)
                scanQR = ScanQR("ic_pair_scan_s1")
                wifiWait = WifiWait("ic_pair_wait_s1")
                addFail = IntBox(R.drawable.ic_pair_failure_s1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_s1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_s1)
                softFirst = PairResources("ic_pair_wifi_s1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_s1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_s1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_s1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 324 uses the battery layout without a bluetooth slot. softFirst reuses cameraSet's
            // image name with no texts, and bluetoothSet is not touched.
            324 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_s2, 0, R.drawable.ic_pair_way_softap_s2)
                confirmPower = ConfirmPower("ic_pair_power_wifi_s2")
                cameraSet = CameraSet("ic_pair_wifi_s2", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_s2)
                scanQR = ScanQR("ic_pair_scan_s2")
                wifiWait = WifiWait("ic_pair_wait_s2")
                addFail = IntBox(R.drawable.ic_pair_failure_s2)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_s2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_s2)
                softFirst = PairResources("ic_pair_wifi_s2")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_s2)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_s2)
            }
            // 325 repeats 324's fields and argument layout with its own resource names.
            325 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_r2, 0, R.drawable.ic_pair_way_softap_r2)
                confirmPower = ConfirmPower("ic_pair_power_wifi_r2")
                cameraSet = CameraSet("ic_pair_wifi_r2", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_r2)
                scanQR = ScanQR("ic_pair_scan_r2")
                wifiWait = WifiWait("ic_pair_wait_r2")
                addFail = IntBox(R.drawable.ic_pair_failure_r2)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_r2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_r2)
                softFirst = PairResources("ic_pair_wifi_r2")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_r2)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_r2)
            }
            // 326 takes its wifiSet, scanQR, wifiWait, addFail and addSuccess images from the same
            // names the 317 branch uses, so changing those drawables changes both codes. Only
            // addMode, cameraSet, notHeard and notFlash use 4G-specific names. It sets no
            // confirmPower.
            326 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_4g_w74g, 0, 0, R.drawable.ic_pair_way_fast_w74g)
                cameraSet = CameraSet("ic_pair_power_wifi_w7_4g")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_w7)
                scanQR = ScanQR("ic_pair_scan_w7")
                wifiWait = WifiWait("ic_pair_wait_w7")
                notHeard = IntHolder2(R.drawable.ic_pair_way_fast_w74g)
                addFail = IntBox(R.drawable.ic_pair_failure_w7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_w7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_w74g)
            }
            // 327 and 503 are the 4G branches that set confirmPower. Their cameraSet pairs
            // add_single_battery_pair with add_enter_pair_b6_4g_tips instead of the usual battery
            // tips.
            327 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_4g_wb64g, 0, 0, R.drawable.ic_pair_way_fast_wb64g)
                confirmPower = ConfirmPower("ic_pair_power_wifi_wb6_4g")
                cameraSet = CameraSet("ic_pair_wifi_wb6_4g", R.string.add_single_battery_pair, R.string.add_enter_pair_b6_4g_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wb64g)
                scanQR = ScanQR("ic_pair_scan_wb6_4g")
                wifiWait = WifiWait("ic_pair_wait_wb6_4g")
                notHeard = IntHolder2(R.drawable.ic_pair_way_fast_wb64g)
                addFail = IntBox(R.drawable.ic_pair_failure_wb64g)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wb64g)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wb64g)
            }
            // 328 and 601 are the only branches that set deviceChime and deviceNotChime. Their
            // confirmPower uses an ic_pair_power_on_ image, and cameraSet keeps the power image
            // with add_press_until_led_flash as its tip. softFirst gets add_single_battery_pair
            // and no tip.
            328 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_h6, 0, R.drawable.ic_pair_way_softap_h6)
                confirmPower = ConfirmPower("ic_pair_power_on_h6")
                cameraSet = CameraSet("ic_pair_power_wifi_h6", R.string.add_single_battery_pair, R.string.add_press_until_led_flash)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_h6)
                scanQR = ScanQR("ic_pair_scan_h6")
                wifiWait = WifiWait("ic_pair_wait_h6")
                addFail = IntBox(R.drawable.ic_pair_failure_h6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_h6)
                softFirst = PairResources("ic_pair_power_wifi_h6", R.string.add_single_battery_pair, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_h6)
                deviceChime = DeviceChime(R.drawable.ic_pair_ding_dong_power_on_h6, R.string.add_ring_pairing_mode, R.string.add_ring_pairing_tips)
                // Here the second not-hear text is add_ring_not_hear_beep_h6_2, while 601 uses
                // add_ring_not_hear_beep_2. The first text and both chime texts are the same in
                // the two branches.
                deviceNotChime = DeviceNotChime(R.drawable.ic_pair_ding_dong_not_flashing_h6, R.string.add_ring_not_hear_beep_1, R.string.add_ring_not_hear_beep_h6_2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_h6)
            }
            // 329 uses the battery layout with wifi and softap only, and sets addOnlineSuccess,
            // unlike the 4G branches.
            329 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_b7, 0, R.drawable.ic_pair_way_softap_b7)
                confirmPower = ConfirmPower("ic_pair_power_wifi_b7")
                cameraSet = CameraSet("ic_pair_wifi_b7", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b7)
                scanQR = ScanQR("ic_pair_scan_b7")
                wifiWait = WifiWait("ic_pair_wait_b7")
                addFail = IntBox(R.drawable.ic_pair_failure_b7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b7)
                softFirst = PairResources("ic_pair_wifi_b7")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_b7)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_b7)
            }
            // 330 has five ways with bluetooth and no confirmPower, and its bluetoothSet passes 0
            // for both text ids. Its entry is the only one in sixthCode.
            330 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_v1, 0, R.drawable.ic_pair_way_softap_v1, 0, R.drawable.ic_pair_way_bluetooth_v1)
                cameraSet = CameraSet("ic_pair_power_wifi_v1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_v1)
                scanQR = ScanQR("ic_pair_scan_v1")
                wifiWait = WifiWait("ic_pair_wait_v1")
                addFail = IntBox(R.drawable.ic_pair_failure_v1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_v1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_v1)
                softFirst = PairResources("ic_pair_power_wifi_v1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_v1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_v1", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_v1)
            }
            // 331 repeats 603's fields and argument layout. Both entries use MODEL10 and share a
            // vendor and a group.
            331 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_l1, 0, R.drawable.ic_pair_way_softap_l1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_l1")
                cameraSet = CameraSet("ic_pair_wifi_l1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_l1)
                scanQR = ScanQR("ic_pair_scan_l1")
                wifiWait = WifiWait("ic_pair_wait_l1")
                addFail = IntBox(R.drawable.ic_pair_failure_l1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_l1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_l1)
                softFirst = PairResources("ic_pair_wifi_l1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_l1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_l1)
            }
            // 333 uses the battery layout with bluetooth. bluetoothSet repeats cameraSet's image
            // and texts.
            333 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_a1, 0, R.drawable.ic_pair_way_softap_a1, 0, R.drawable.ic_pair_way_bluetooth_a1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_a1")
                cameraSet = CameraSet("ic_pair_wifi_a1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_a1)
                scanQR = ScanQR("ic_pair_scan_a1")
                wifiWait = WifiWait("ic_pair_wait_a1")
                addFail = IntBox(R.drawable.ic_pair_failure_a1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_a1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_a1)
                softFirst = PairResources("ic_pair_wifi_a1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_a1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_a1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_a1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 334 shares the layout with two leading zeros with 339, 604 and 753. Its entry and
            // 604's share a prodName and differ by vendor.
            334 -> {
                addMode = IntTuple(0, 0, R.drawable.ic_pair_way_softap_wk1, 0, R.drawable.ic_pair_way_bluetooth_wk1)
                cameraSet = CameraSet("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wk1)
                scanQR = ScanQR("ic_pair_scan_wk1")
                wifiWait = WifiWait("ic_pair_wait_wk1")
                addFail = IntBox(R.drawable.ic_pair_failure_wk1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wk1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wk1)
                softFirst = PairResources("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_wk1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_wk1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_wk1)
            }
            // 335 uses the confirmPower layout with single-battery texts and bluetooth, even
            // though its entry sits in ninthCode rather than firstCode.
            335 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_f1, 0, R.drawable.ic_pair_way_softap_f1, 0, R.drawable.ic_pair_way_bluetooth_f1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_f1")
                cameraSet = CameraSet("ic_pair_wifi_f1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_f1)
                scanQR = ScanQR("ic_pair_scan_f1")
                wifiWait = WifiWait("ic_pair_wait_f1")
                addFail = IntBox(R.drawable.ic_pair_failure_f1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_f1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_f1)
                softFirst = PairResources("ic_pair_wifi_f1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_f1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_f1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_f1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 336 uses the battery layout with bluetooth. Its entry shares a prodName with 754 and
            // 501.
            336 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_b6, 0, R.drawable.ic_pair_way_softap_b6, 0, R.drawable.ic_pair_way_bluetooth_b6)
                confirmPower = ConfirmPower("ic_pair_power_wifi_b6")
                cameraSet = CameraSet("ic_pair_wifi_b6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b6)
                scanQR = ScanQR("ic_pair_scan_b6")
                wifiWait = WifiWait("ic_pair_wait_b6")
                addFail = IntBox(R.drawable.ic_pair_failure_b6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b6)
                softFirst = PairResources("ic_pair_wifi_b6")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_b6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_b6)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_b6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 337 repeats 756's layout: five ways with bluetooth, no texts, and 0 for both of
            // bluetoothSet's text ids.
            337 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_wd1, 0, R.drawable.ic_pair_way_softap_wd1, 0, R.drawable.ic_pair_way_bluetooth_wd1)
                cameraSet = CameraSet("ic_pair_power_wifi_wd1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wd1)
                scanQR = ScanQR("ic_pair_scan_wd1")
                wifiWait = WifiWait("ic_pair_wait_wd1")
                addFail = IntBox(R.drawable.ic_pair_failure_wd1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wd1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wd1)
                softFirst = PairResources("ic_pair_power_wifi_wd1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_wd1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_wd1", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_wd1)
            }
            // 338 repeats 755's layout, with the double-flash tip in cameraSet, softFirst and
            // bluetoothSet.
            338 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_wc1, 0, R.drawable.ic_pair_way_softap_wc1, 0, R.drawable.ic_pair_way_bluetooth_wc1)
                cameraSet = CameraSet("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_wc1)
                scanQR = ScanQR("ic_pair_scan_wc1")
                wifiWait = WifiWait("ic_pair_wait_wc1")
                addFail = IntBox(R.drawable.ic_pair_failure_wc1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_wc1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_wc1)
                softFirst = PairResources("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_wc1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_wc1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_wc1)
            }
            // 339 has no entry in populateModels. Its layout matches 334's, with no wifi or cable
            // way.
            339 -> {
                addMode = IntTuple(0, 0, R.drawable.ic_pair_way_softap_k2, 0, R.drawable.ic_pair_way_bluetooth_k2)
                cameraSet = CameraSet("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_k2)
                scanQR = ScanQR("ic_pair_scan_k2")
                wifiWait = WifiWait("ic_pair_wait_k2")
                addFail = IntBox(R.drawable.ic_pair_failure_k2)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_k2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_k2)
                softFirst = PairResources("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_k2)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_k2", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_k2)
            }
            // 401 offers wifi and softap with no texts, the same shape as 318 and 752, whose
            // entries share its prodName.
            401 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_y1, 0, R.drawable.ic_pair_way_softap_y1)
                cameraSet = CameraSet("ic_pair_power_wifi_y1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_y1)
                scanQR = ScanQR("ic_pair_scan_y1")
                wifiWait = WifiWait("ic_pair_wait_y1")
                addFail = IntBox(R.drawable.ic_pair_failure_y1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_y1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_y1)
                softFirst = PairResources("ic_pair_power_wifi_y1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_y1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_y1)
            }
            // 402 has five ways with bluetooth, and its bluetoothSet passes 0 for both text ids.
            402 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_y4, 0, R.drawable.ic_pair_way_softap_y4, 0, R.drawable.ic_pair_way_bluetooth_y4)
                cameraSet = CameraSet("ic_pair_power_wifi_y4")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_y4)
                scanQR = ScanQR("ic_pair_scan_y4")
                wifiWait = WifiWait("ic_pair_wait_y4")
                addFail = IntBox(R.drawable.ic_pair_failure_y4)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_y4)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_y4)
                softFirst = PairResources("ic_pair_power_wifi_y4")
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_y4", 0, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_y4)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_y4)
            }
            // 403 and 404 have the same layout: bluetooth, with the double-flash tip in cameraSet,
            // softFirst and bluetoothSet.
            403 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_g2, 0, R.drawable.ic_pair_way_softap_g2, 0, R.drawable.ic_pair_way_bluetooth_g2)
                cameraSet = CameraSet("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_g2)
                scanQR = ScanQR("ic_pair_scan_g2")
                wifiWait = WifiWait("ic_pair_wait_g2")
                addFail = IntBox(R.drawable.ic_pair_failure_g2)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_g2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_g2)
                softFirst = PairResources("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_g2)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_g2", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_g2)
            }
            // 404 repeats 403's fields with its own resource names.
            404 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_g7, 0, R.drawable.ic_pair_way_softap_g7, 0, R.drawable.ic_pair_way_bluetooth_g7)
                cameraSet = CameraSet("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_g7)
                scanQR = ScanQR("ic_pair_scan_g7")
                wifiWait = WifiWait("ic_pair_wait_g7")
                addFail = IntBox(R.drawable.ic_pair_failure_g7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_g7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_g7)
                softFirst = PairResources("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_g7)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_g7", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_g7)
            }
            // 405 repeats 319's layout: wifi and softap, with the double-flash tip in CameraSet
            // and PairResources.
            405 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_g6, 0, R.drawable.ic_pair_way_softap_g6)
                cameraSet = CameraSet("ic_pair_power_wifi_g6", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_g6)
                scanQR = ScanQR("ic_pair_scan_g6")
                wifiWait = WifiWait("ic_pair_wait_g6")
                addFail = IntBox(R.drawable.ic_pair_failure_g6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_g6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_g6)
                softFirst = PairResources("ic_pair_power_wifi_g6", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_g6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_g6)
            }
            // 406 uses the battery layout with bluetooth, and its entry shares MODEL4 with 410.
            406 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_r1, 0, R.drawable.ic_pair_way_softap_r1, 0, R.drawable.ic_pair_way_bluetooth_r1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_r1")
                cameraSet = CameraSet("ic_pair_wifi_r1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_r1)
                scanQR = ScanQR("ic_pair_scan_r1")
                wifiWait = WifiWait("ic_pair_wait_r1")
                addFail = IntBox(R.drawable.ic_pair_failure_r1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_r1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_r1)
                softFirst = PairResources("ic_pair_wifi_r1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_r1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_r1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_r1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 407 is a 4G branch without confirmPower. Unlike 326, it uses its own resource names
            // for every field.
            407 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_4g_y44g, 0, 0, R.drawable.ic_pair_way_fast_y44g)
                cameraSet = CameraSet("ic_pair_power_wifi_y4_4g")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_y44g)
                scanQR = ScanQR("ic_pair_scan_y4_4g")
                wifiWait = WifiWait("ic_pair_wait_y4_4g")
                notHeard = IntHolder2(R.drawable.ic_pair_way_fast_y44g)
                addFail = IntBox(R.drawable.ic_pair_failure_y44g)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_y44g)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_y44g)
            }
            // 501 uses the battery layout with bluetooth. Its entry is one of three that share a
            // prodName with 336 and 754.
            501 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_cb6, 0, R.drawable.ic_pair_way_softap_cb6, 0, R.drawable.ic_pair_way_bluetooth_cb6)
                confirmPower = ConfirmPower("ic_pair_power_wifi_cb6")
                cameraSet = CameraSet("ic_pair_wifi_cb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_cb6)
                scanQR = ScanQR("ic_pair_scan_cb6")
                wifiWait = WifiWait("ic_pair_wait_cb6")
                addFail = IntBox(R.drawable.ic_pair_failure_cb6)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_cb6)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_cb6)
                softFirst = PairResources("ic_pair_wifi_cb6")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_cb6)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_cb6)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_cb6", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 502 has five ways with bluetooth and no texts, and bluetoothSet passes 0 for both
            // text ids.
            502 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_cd1, 0, R.drawable.ic_pair_way_softap_cd1, 0, R.drawable.ic_pair_way_bluetooth_cd1)
                cameraSet = CameraSet("ic_pair_power_wifi_cd1")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_cd1)
                scanQR = ScanQR("ic_pair_scan_cd1")
                wifiWait = WifiWait("ic_pair_wait_cd1")
                addFail = IntBox(R.drawable.ic_pair_failure_cd1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_cd1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_cd1)
                softFirst = PairResources("ic_pair_power_wifi_cd1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_cd1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_cd1", 0, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_cd1)
            }
            // 503 repeats 327's 4G layout, including confirmPower and add_enter_pair_b6_4g_tips.
            503 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_4g_b64g, 0, 0, R.drawable.ic_pair_way_fast_b64g)
                confirmPower = ConfirmPower("ic_pair_power_wifi_b6_4g")
                cameraSet = CameraSet("ic_pair_wifi_b6_4g", R.string.add_single_battery_pair, R.string.add_enter_pair_b6_4g_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_b64g)
                scanQR = ScanQR("ic_pair_scan_b6_4g")
                wifiWait = WifiWait("ic_pair_wait_b6_4g")
                notHeard = IntHolder2(R.drawable.ic_pair_way_fast_b64g)
                addFail = IntBox(R.drawable.ic_pair_failure_b64g)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_b64g)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_b64g)
            }
            // 504 uses the battery layout with bluetooth. Its entry is one of four that share a
            // prodName with 552, 323 and 751.
            504 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_cs1, 0, R.drawable.ic_pair_way_softap_cs1, 0, R.drawable.ic_pair_way_bluetooth_cs1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_cs1")
                cameraSet = CameraSet("ic_pair_wifi_cs1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_cs1)
                scanQR = ScanQR("ic_pair_scan_cs1")
                wifiWait = WifiWait("ic_pair_wait_cs1")
                addFail = IntBox(R.drawable.ic_pair_failure_cs1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_cs1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_cs1)
                softFirst = PairResources("ic_pair_wifi_cs1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_cs1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_cs1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_cs1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 551 has two entries, one in secondCode and one in thirdCode. Both carry 551, so the
            // lookup ends up here whichever entry it finds.
            551 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_ac1, 0, R.drawable.ic_pair_way_softap_ac1, 0, R.drawable.ic_pair_way_bluetooth_ac1)
                cameraSet = CameraSet("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ac1)
                scanQR = ScanQR("ic_pair_scan_ac1")
                wifiWait = WifiWait("ic_pair_wait_ac1")
                addFail = IntBox(R.drawable.ic_pair_failure_ac1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ac1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ac1)
                softFirst = PairResources("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ac1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_ac1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ac1)
            }
            // 552 uses the battery layout with bluetooth, with bluetoothSet repeating cameraSet's
            // image and texts.
            552 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_as1, 0, R.drawable.ic_pair_way_softap_as1, 0, R.drawable.ic_pair_way_bluetooth_as1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_as1")
                cameraSet = CameraSet("ic_pair_wifi_as1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_as1)
                scanQR = ScanQR("ic_pair_scan_as1")
                wifiWait = WifiWait("ic_pair_wait_as1")
                addFail = IntBox(R.drawable.ic_pair_failure_as1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_as1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_as1)
                softFirst = PairResources("ic_pair_wifi_as1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_as1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_as1)
                bluetoothSet = PairTipsInfo("ic_pair_wifi_as1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
            }
            // 553 uses the battery layout with wifi and softap only, and sets no bluetoothSet.
            553 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_y8, 0, R.drawable.ic_pair_way_softap_y8)
                confirmPower = ConfirmPower("ic_pair_power_wifi_y8")
                cameraSet = CameraSet("ic_pair_wifi_y8", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_y8)
                scanQR = ScanQR("ic_pair_scan_y8")
                wifiWait = WifiWait("ic_pair_wait_y8")
                addFail = IntBox(R.drawable.ic_pair_failure_y8)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_y8)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_y8)
                softFirst = PairResources("ic_pair_wifi_y8")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_y8)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_y8)
            }
            // 554 has bluetooth and the double-flash tip in cameraSet, softFirst and bluetoothSet.
            554 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_g5, 0, R.drawable.ic_pair_way_softap_g5, 0, R.drawable.ic_pair_way_bluetooth_g5)
                cameraSet = CameraSet("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_g5)
                scanQR = ScanQR("ic_pair_scan_g5")
                wifiWait = WifiWait("ic_pair_wait_g5")
                addFail = IntBox(R.drawable.ic_pair_failure_g5)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_g5)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_g5)
                softFirst = PairResources("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_g5)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_g5", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_g5)
            }
            // 601 has the same doorbell layout as 328: confirmPower with an ic_pair_power_on_
            // image, plus deviceChime and deviceNotChime.
            601 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_im1, 0, R.drawable.ic_pair_way_softap_im1)
                confirmPower = ConfirmPower("ic_pair_power_on_im1")
                cameraSet = CameraSet("ic_pair_power_wifi_im1", R.string.add_single_battery_pair, R.string.add_press_until_led_flash)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_im1)
                scanQR = ScanQR("ic_pair_scan_im1")
                wifiWait = WifiWait("ic_pair_wait_im1")
                addFail = IntBox(R.drawable.ic_pair_failure_im1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_im1)
                softFirst = PairResources("ic_pair_power_wifi_im1", R.string.add_single_battery_pair, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_im1)
                deviceChime = DeviceChime(R.drawable.ic_pair_ding_dong_power_on_im1, R.string.add_ring_pairing_mode, R.string.add_ring_pairing_tips)
                // This branch uses add_ring_not_hear_beep_2 where 328 uses its own second text.
                deviceNotChime = DeviceNotChime(R.drawable.ic_pair_ding_dong_not_flashing_im1, R.string.add_ring_not_hear_beep_1, R.string.add_ring_not_hear_beep_2)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_im1)
            }
            // 602 has bluetooth and the double-flash tip in all three places that take texts.
            602 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_ik7, 0, R.drawable.ic_pair_way_softap_ik7, 0, R.drawable.ic_pair_way_bluetooth_ik7)
                cameraSet = CameraSet("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ik7)
                scanQR = ScanQR("ic_pair_scan_ik7")
                wifiWait = WifiWait("ic_pair_wait_ik7")
                addFail = IntBox(R.drawable.ic_pair_failure_ik7)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ik7)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ik7)
                softFirst = PairResources("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ik7)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_ik7", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ik7)
            }
            // 603 repeats 331's battery layout without bluetooth.
            603 -> {
                addMode = IntTuple(R.drawable.ic_pair_way_wifi_z1, 0, R.drawable.ic_pair_way_softap_z1)
                confirmPower = ConfirmPower("ic_pair_power_wifi_z1")
                cameraSet = CameraSet("ic_pair_wifi_z1", R.string.add_single_battery_pair, R.string.add_single_battery_pair_tips)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_z1)
                scanQR = ScanQR("ic_pair_scan_z1")
                wifiWait = WifiWait("ic_pair_wait_z1")
                addFail = IntBox(R.drawable.ic_pair_failure_z1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_z1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_z1)
                softFirst = PairResources("ic_pair_wifi_z1")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_z1)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_z1)
            }
            // 604 starts addMode with two zeros, like 334, 339 and 753.
            604 -> {
                addMode = IntTuple(0, 0, R.drawable.ic_pair_way_softap_ik1, 0, R.drawable.ic_pair_way_bluetooth_ik1)
                cameraSet = CameraSet("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0)
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_ik1)
                scanQR = ScanQR("ic_pair_scan_ik1")
                wifiWait = WifiWait("ic_pair_wait_ik1")
                addFail = IntBox(R.drawable.ic_pair_failure_ik1)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_ik1)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_ik1)
                softFirst = PairResources("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0)
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_ik1)
                bluetoothSet = PairTipsInfo("ic_pair_power_wifi_ik1", R.string.add_check_double_flash_tips, 0)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_ik1)
            }
            else -> {
                // This branch is reached for 0, which resolveTypeCode returns when a product
                // lookup fails, and for any other code without a branch. It assigns the same
                // fields and values as 300, so 0 and 300 configure identically.
                cameraSet = CameraSet("ic_pair_power_k3")
                wifiSet = WifiSet(R.drawable.ic_pair_configuration_k3)
                scanQR = ScanQR("ic_pair_scan_k3")
                wifiWait = WifiWait("ic_pair_wait_k3")
                addFail = IntBox(R.drawable.ic_pair_failure_k3)
                addSuccess = NetworkPreference(R.drawable.ic_pair_success_k3)
                notFlash = NotFlash(R.drawable.ic_pair_not_flashing_k3)
                softFirst = PairResources("ic_pair_power_k3")
                notHeard = IntHolder2(R.drawable.ic_pair_way_softap_k3)
                addOnlineSuccess = AddOnlineSuccess(R.drawable.ic_pair_success_k3)
            }
        }
    }

    /**
     * 初始化Model
     */
    fun populateModels() {

        // resolveTypeCode reads these entries with firstOrNull, so when two entries share prodName
        // and deviceVendor, the one added earlier wins. Each isNew compares
        // System.currentTimeMillis() with an epoch-millisecond cutoff only once, when this runs
        // from init. An instance kept past a cutoff keeps the value it had at construction.
        // Battery models come first, and every one pairs add_device_battery with firstCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 410,
                    pairModelRes = R.drawable.ic_pair_model_r6,
                    deviceType = R.string.add_device_battery,
                    prodName = "R6",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_r6,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL4,
                    isNew = System.currentTimeMillis() < 1780243199000L
                )
        )

        // 336 shares its prodName with 754 and 501, and the three entries differ only in vendor.
        // The lookup therefore needs the exact vendor string to choose between them. This entry
        // also sets isHasMark, which 410's does not.
        entries.add(
                AddDeviceInfo(
                    pairType = 336,
                    pairModelRes = R.drawable.ic_pair_model_b6,
                    deviceType = R.string.add_device_battery,
                    prodName = "B6",
                    deviceVendor = "WVC",
                    brand = "NORTHWIND",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_b6,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isNew = System.currentTimeMillis() < 1780243199000L,
                    isHasMark = true
                )
        )

        // deviceVendor is "", so a caller must pass "" rather than null to resolve this entry.
        // brand is not set, so it takes AddDeviceInfo's default.
        entries.add(
            AddDeviceInfo(
                pairType = 754,
                pairModelRes = R.drawable.ic_pair_model_nb6,
                deviceType = R.string.add_device_battery,
                prodName = "B6",
                deviceVendor = "",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_nb6,
                isSupportBLE = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                isNew = System.currentTimeMillis() < 1780243199000L
            )
        )

        // 333 has its own isNew cutoff, distinct from the one on the entries above, and sets BLE
        // support to match the bluetooth slot in its branch.
        entries.add(
            AddDeviceInfo(
                pairType = 333,
                pairModelRes = R.drawable.ic_pair_model_a1,
                deviceType = R.string.add_device_battery,
                prodName = "A1",
                deviceVendor = "WVC",
                brand = "NORTHWIND",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_a1,
                isSupportBLE = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                isNew = System.currentTimeMillis() < 1761926399000L
            )
        )

        // 331 sets no isSupportBLE, which matches its branch having no bluetooth slot. It shares
        // its vendor, group and MODEL10 with 603.
        entries.add(
                AddDeviceInfo(
                    pairType = 331,
                    pairModelRes = R.drawable.ic_pair_model_l1,
                    deviceType = R.string.add_device_battery,
                    prodName = "L1",
                    deviceVendor = "IFY",
                    brand = "FABRIKAM",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_l1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL10,
                    isNew = System.currentTimeMillis() < 1759247999000L
                )
        )

        // 603 has the same flags and cutoff as 331, and only the resources and prodName differ.
        entries.add(
            AddDeviceInfo(
                pairType = 603,
                pairModelRes = R.drawable.ic_pair_model_z1,
                deviceType = R.string.add_device_battery,
                prodName = "Z1",
                deviceVendor = "IFY",
                brand = "FABRIKAM",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_z1,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL10,
                isNew = System.currentTimeMillis() < 1759247999000L
            )
        )

        // 553 has no isSupportBLE. Its branch sets confirmPower but no bluetoothSet.
        entries.add(
                AddDeviceInfo(
                    pairType = 553,
                    pairModelRes = R.drawable.ic_pair_model_y8,
                    deviceType = R.string.add_device_battery,
                    prodName = "Y8",
                    deviceVendor = "AQE",
                    brand = "LITWARE",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_y8,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isNew = System.currentTimeMillis() < 1756655999000L
                )
        )

        // 329 has no BLE flag and the same cutoff as 331 and 603.
        entries.add(
                AddDeviceInfo(
                    pairType = 329,
                    pairModelRes = R.drawable.ic_pair_model_b7,
                    deviceType = R.string.add_device_battery,
                    prodName = "B7",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_b7,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isNew = System.currentTimeMillis() < 1759247999000L
                )
        )

        // 324 sets neither isNew nor isSupportBLE, so both come from AddDeviceInfo's defaults.
        entries.add(
                AddDeviceInfo(
                    pairType = 324,
                    pairModelRes = R.drawable.ic_pair_model_s2,
                    deviceType = R.string.add_device_battery,
                    prodName = "S2",
                    deviceVendor = "CND",
                    brand = "Tailspin",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_s2,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6
                )
        )

        // 552 is the first of four entries sharing this prodName; 323, 504 and 751 follow. Because
        // each has a distinct vendor, the order of the four does not change which pairType a
        // lookup returns.
        entries.add(
            AddDeviceInfo(
                pairType = 552,
                pairModelRes = R.drawable.ic_pair_model_as1,
                deviceType = R.string.add_device_battery,
                prodName = "S1",
                deviceVendor = "AQE",
                brand = "LITWARE",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_as1,
                isSupportBLE = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                isHasMark = true
            )
        )

        // 323 is the entry with the same prodName and a different vendor from 552, and it has the
        // same BLE flag, light model and mark.
        entries.add(
                AddDeviceInfo(
                    pairType = 323,
                    pairModelRes = R.drawable.ic_pair_model_s1,
                    deviceType = R.string.add_device_battery,
                    prodName = "S1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_s1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                    isHasMark = true
                )
        )

        // 504 shares prodName, flags and light model with 552 and 323, and is told apart by
        // vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 504,
                    pairModelRes = R.drawable.ic_pair_model_cs1,
                    deviceType = R.string.add_device_battery,
                    prodName = "S1",
                    deviceVendor = "CND",
                    brand = "Tailspin",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_cs1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL6,
                    isHasMark = true
                )
        )

        // 751 is the empty-vendor entry of this prodName, so only a vendor argument of "" reaches
        // it.
        entries.add(
            AddDeviceInfo(
                pairType = 751,
                pairModelRes = R.drawable.ic_pair_model_ns1,
                deviceType = R.string.add_device_battery,
                prodName = "S1",
                deviceVendor = "",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_ns1,
                isSupportBLE = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL6
            )
        )

        // 325 has no BLE flag and no isNew, and its branch has no bluetooth slot.
        entries.add(
                AddDeviceInfo(
                    pairType = 325,
                    pairModelRes = R.drawable.ic_pair_model_r2,
                    deviceType = R.string.add_device_battery,
                    prodName = "R2",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_r2,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5
                )
        )

        // 406 is BLE-capable and uses MODEL4, like 410 at the top of the list.
        entries.add(
            AddDeviceInfo(
                pairType = 406,
                pairModelRes = R.drawable.ic_pair_model_r1,
                deviceType = R.string.add_device_battery,
                prodName = "R1",
                deviceVendor = "GLY",
                brand = "CONTOSO",
                group = firstCode,
                deviceModelRes = R.drawable.ic_model_r1,
                isSupportBLE = true,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL4
            )
        )

        // 501 shares its prodName with 336 and 754, and sets the mark and BLE flags.
        entries.add(
                AddDeviceInfo(
                    pairType = 501,
                    pairModelRes = R.drawable.ic_pair_model_cb6,
                    deviceType = R.string.add_device_battery,
                    prodName = "B6",
                    deviceVendor = "CND",
                    brand = "Tailspin",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_cb6,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isHasMark = true
                )
        )

        // 314 and 313 have the same modelType, but each has its own prodName, so each resolves to
        // its own pairType.
        entries.add(
                AddDeviceInfo(
                    pairType = 314,
                    pairModelRes = R.drawable.ic_pair_model_b4,
                    deviceType = R.string.add_device_battery,
                    prodName = "B4",
                    modelType = "B3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_b4,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5
                )
        )

        // 313 sets no lightModel and no isSupportBLE. Its branch sets confirmPower without
        // addMode.
        entries.add(
                AddDeviceInfo(
                    pairType = 313,
                    pairModelRes = R.drawable.ic_pair_model_b3,
                    deviceType = R.string.add_device_battery,
                    prodName = "B3",
                    modelType = "B3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = firstCode,
                    deviceModelRes = R.drawable.ic_model_b3
                )
        )

        // This is the first of two entries for 551. Both have the same prodName, vendor and
        // pairType, but this one has the outdoor deviceType and secondCode. firstOrNull finds this
        // one first, and the lookup result is 551 either way.
        entries.add(
                AddDeviceInfo(
                    pairType = 551,
                    pairModelRes = R.drawable.ic_pair_model_ac1,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "C1",
                    deviceVendor = "AQE",
                    brand = "LITWARE",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_ac1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isHasMark = true
                )
        )

        // Outdoor group. add_device_outdoor always pairs with secondCode; keep the two in step when
        // moving a model between groups.
        entries.add(
                AddDeviceInfo(
                    pairType = 402,
                    pairModelRes = R.drawable.ic_pair_model_y4,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "Y4",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_y4,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 318 shares its prodName with 401 and 752, and vendor alone separates the three.
        entries.add(
                AddDeviceInfo(
                    pairType = 318,
                    pairModelRes = R.drawable.ic_pair_model_wy1,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "Y1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_wy1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isHasMark = true
                )
        )
        // 401 is the same prodName as 318 with another vendor. It also sets isHasMark.
        entries.add(
                AddDeviceInfo(
                    pairType = 401,
                    pairModelRes = R.drawable.ic_pair_model_y1,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "Y1",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_y1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isHasMark = true
                )
        )

        // 752 has an empty vendor and no brand, so only a vendor of "" resolves to it.
        entries.add(
            AddDeviceInfo(
                pairType = 752,
                pairModelRes = R.drawable.ic_pair_model_ny1,
                deviceType = R.string.add_device_outdoor,
                prodName = "Y1",
                deviceVendor = "",
                group = secondCode,
                deviceModelRes = R.drawable.ic_model_ny1,
                lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
            )
        )

        // 309 carries a modelType and no isSupportBLE. Its branch is one of the five with cable
        // fields.
        entries.add(
                AddDeviceInfo(
                    pairType = 309,
                    pairModelRes = R.drawable.ic_pair_model_w9,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "W9",
                    modelType = "Q5S",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_w9,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 317 is BLE-capable with MODEL0. Its entry's images are also used by 326's entry.
        entries.add(
                AddDeviceInfo(
                    pairType = 317,
                    pairModelRes = R.drawable.ic_pair_model_w7,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "W7",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_w7,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 308 sets no lightModel, so AddDeviceInfo's default applies. Its branch is one of the
        // three that share the flash-other tip.
        entries.add(
                AddDeviceInfo(
                    pairType = 308,
                    pairModelRes = R.drawable.ic_pair_model_w6,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "W6",
                    modelType = "W5M",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_w6
                )
        )

        // 307 has the same flags as 308 and a different modelType.
        entries.add(
                AddDeviceInfo(
                    pairType = 307,
                    pairModelRes = R.drawable.ic_pair_model_w5,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "W5",
                    modelType = "W5S",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_w5
                )
        )

        // 306 is the code that the "w" id prefix also returns, so the lookup and the fallback can
        // both reach this configuration.
        entries.add(
                AddDeviceInfo(
                    pairType = 306,
                    pairModelRes = R.drawable.ic_pair_model_w4,
                    deviceType = R.string.add_device_outdoor,
                    prodName = "W4",
                    modelType = "W5C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = secondCode,
                    deviceModelRes = R.drawable.ic_model_w4
                )
        )

        // IP camera group. add_device_ip always pairs with thirdCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 755,
                    pairModelRes = R.drawable.ic_pair_model_nc1,
                    deviceType = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_nc1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3
                )
        )

        // 756 has an empty vendor and is BLE-capable, matching its branch's bluetooth slot.
        entries.add(
                AddDeviceInfo(
                    pairType = 756,
                    pairModelRes = R.drawable.ic_pair_model_nd1,
                    deviceType = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_nd1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 554 has its own isNew cutoff and uses MODEL1.
        entries.add(
                AddDeviceInfo(
                    pairType = 554,
                    pairModelRes = R.drawable.ic_pair_model_g5,
                    deviceType = R.string.add_device_ip,
                    prodName = "G5",
                    deviceVendor = "AQE",
                    brand = "LITWARE",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_g5,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    isNew = System.currentTimeMillis() < 1785456000000L
                )
        )

        // 602 uses MODEL1 and its own isNew cutoff, which it shares with 601.
        entries.add(
                AddDeviceInfo(
                    pairType = 602,
                    pairModelRes = R.drawable.ic_pair_model_ik7,
                    deviceType = R.string.add_device_ip,
                    prodName = "K7",
                    deviceVendor = "IFY",
                    brand = "FABRIKAM",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_ik7,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    isNew = System.currentTimeMillis() < 1740844799000L
                )
        )

        // 338 shares its prodName with 755 and 551, and vendor separates them.
        entries.add(
                AddDeviceInfo(
                    pairType = 338,
                    pairModelRes = R.drawable.ic_pair_model_wc1,
                    deviceType = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_wc1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isHasMark = true
                )
        )

        // This is the second entry for 551, now under the IP deviceType and thirdCode. It is the
        // only entry in the list that sets weight, here to 90.
        entries.add(
                AddDeviceInfo(
                    pairType = 551,
                    pairModelRes = R.drawable.ic_pair_model_ac1,
                    deviceType = R.string.add_device_ip,
                    prodName = "C1",
                    deviceVendor = "AQE",
                    brand = "LITWARE",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_ac1,
                    isSupportBLE = true,
                    weight = 90,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL3,
                    isHasMark = true
                )
        )

        // 337 shares its prodName with 756 and 502, and sets isHasMark.
        entries.add(
                AddDeviceInfo(
                    pairType = 337,
                    pairModelRes = R.drawable.ic_pair_model_wd1,
                    deviceType = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_wd1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isHasMark = true
                )
        )

        // 502 has the same prodName as 337 and 756 with its own vendor, and it is BLE-capable.
        entries.add(
                AddDeviceInfo(
                    pairType = 502,
                    pairModelRes = R.drawable.ic_pair_model_cd1,
                    deviceType = R.string.add_device_ip,
                    prodName = "D1",
                    deviceVendor = "CND",
                    brand = "Tailspin",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_cd1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isHasMark = true
                )
        )

        // 404 and 403 share vendor, group, BLE flag and MODEL1.
        entries.add(
                AddDeviceInfo(
                    pairType = 404,
                    pairModelRes = R.drawable.ic_pair_model_g7,
                    deviceType = R.string.add_device_ip,
                    prodName = "G7",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_g7,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1
                )
        )

        // 403 has the same flags as 404, and its branch has the same layout.
        entries.add(
                AddDeviceInfo(
                    pairType = 403,
                    pairModelRes = R.drawable.ic_pair_model_g2,
                    deviceType = R.string.add_device_ip,
                    prodName = "G2",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_g2,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1
                )
        )

        // 305 shares its modelType with 304 and 303, and it is BLE-capable like 303.
        entries.add(
                AddDeviceInfo(
                    pairType = 305,
                    pairModelRes = R.drawable.ic_pair_model_q7,
                    deviceType = R.string.add_device_ip,
                    prodName = "Q7",
                    modelType = "Y3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_q7,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 304 has no BLE flag, which matches its three-slot addMode.
        entries.add(
                AddDeviceInfo(
                    pairType = 304,
                    pairModelRes = R.drawable.ic_pair_model_q6,
                    deviceType = R.string.add_device_ip,
                    prodName = "Q6",
                    modelType = "Y3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_q6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // 303 is BLE-capable and is also the value the "y" id prefix returns.
        entries.add(
                AddDeviceInfo(
                    pairType = 303,
                    pairModelRes = R.drawable.ic_pair_model_q5,
                    deviceType = R.string.add_device_ip,
                    prodName = "Q5",
                    modelType = "Y3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_q5,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0
                )
        )

        // modelType here is the only one in the list holding two values separated by a comma.
        // pairModelRes and deviceModelRes use different resource suffixes, unlike most entries.
        entries.add(
                AddDeviceInfo(
                    pairType = 302,
                    pairModelRes = R.drawable.ic_pair_model_q3s,
                    deviceType = R.string.add_device_ip,
                    prodName = "Q3S",
                    modelType = "Q3S,Y5S",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_q3
                )
        )

        // 301 and 300 share a modelType. 301's branch has a softap way, while 300's has no addMode
        // at all.
        entries.add(
                AddDeviceInfo(
                    pairType = 301,
                    pairModelRes = R.drawable.ic_pair_model_k5,
                    deviceType = R.string.add_device_ip,
                    prodName = "K5",
                    modelType = "K3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_k5
                )
        )

        // 300 sets no lightModel. It is also the code the "k" prefix returns and the code whose
        // resources else repeats.
        entries.add(
                AddDeviceInfo(
                    pairType = 300,
                    pairModelRes = R.drawable.ic_pair_model_k3,
                    deviceType = R.string.add_device_ip,
                    prodName = "K3",
                    modelType = "K3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = thirdCode,
                    deviceModelRes = R.drawable.ic_model_k3
                )
        )

        // Window group. add_device_windows pairs with fourthCode. K1 is listed three times (334,
        // 604, 753), and they are separated by vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 334,
                    pairModelRes = R.drawable.ic_pair_model_wk1,
                    deviceType = R.string.add_device_windows,
                    prodName = "K1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = fourthCode,
                    deviceModelRes = R.drawable.ic_model_wk1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    isNew = System.currentTimeMillis() < 1764518399000L,
                    isHasMark = true
                )
        )

        // 604 has the same prodName, flags and cutoff as 334 and differs by vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 604,
                    pairModelRes = R.drawable.ic_pair_model_ik1,
                    deviceType = R.string.add_device_windows,
                    prodName = "K1",
                    deviceVendor = "IFY",
                    brand = "FABRIKAM",
                    group = fourthCode,
                    deviceModelRes = R.drawable.ic_model_ik1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    isNew = System.currentTimeMillis() < 1764518399000L,
                    isHasMark = true
                )
        )

        // 753 sets neither deviceVendor nor brand, so its vendor comes from AddDeviceInfo's
        // default. Whether a null or "" vendor argument matches it depends on that default.
        entries.add(
                AddDeviceInfo(
                    pairType = 753,
                    pairModelRes = R.drawable.ic_pair_model_nk1,
                    deviceType = R.string.add_device_windows,
                    prodName = "K1",
                    group = fourthCode,
                    deviceModelRes = R.drawable.ic_model_nk1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL1,
                    isNew = System.currentTimeMillis() < 1764518399000L
                )
        )

        // 4G group. add_4g_camera pairs with fifthCode and isCellulars = true. The same pair codes
        // get the fast-pairing screens in configureByCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 327,
                    pairModelRes = R.drawable.ic_pair_model_wb64g,
                    deviceType = R.string.add_4g_camera,
                    prodName = "B6-4G",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = fifthCode,
                    deviceModelRes = R.drawable.ic_model_wb64g,
                    is4G = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL9,
                    isNew = System.currentTimeMillis() < 1772294399000L
                )
        )

        // 503 shares its prodName with 327 and differs by vendor. It sets no isNew.
        entries.add(
                AddDeviceInfo(
                    pairType = 503,
                    pairModelRes = R.drawable.ic_pair_model_b64g,
                    deviceType = R.string.add_4g_camera,
                    prodName = "B6-4G",
                    deviceVendor = "CND",
                    brand = "Tailspin",
                    group = fifthCode,
                    deviceModelRes = R.drawable.ic_model_b64g,
                    is4G = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL9
                )
        )

        // 409 is the only entry using MODEL14.
        entries.add(
                AddDeviceInfo(
                    pairType = 409,
                    pairModelRes = R.drawable.ic_pair_model_r14g,
                    deviceType = R.string.add_4g_camera,
                    prodName = "R1-4G",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = fifthCode,
                    deviceModelRes = R.drawable.ic_model_r14g,
                    is4G = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL14,
                    isNew = System.currentTimeMillis() < 1769875199000L
                )
        )

        // 407 uses MODEL7, like 326, and has no isNew.
        entries.add(
                AddDeviceInfo(
                    pairType = 407,
                    pairModelRes = R.drawable.ic_pair_model_y44g,
                    deviceType = R.string.add_4g_camera,
                    prodName = "Y4-4G",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = fifthCode,
                    deviceModelRes = R.drawable.ic_model_y44g,
                    is4G = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL7
                )
        )

        // 326 reuses the pairModelRes and deviceModelRes drawables of 317's entry, so both models
        // show the same model images in the list.
        entries.add(
                AddDeviceInfo(
                    pairType = 326,
                    pairModelRes = R.drawable.ic_pair_model_w7,
                    deviceType = R.string.add_4g_camera,
                    prodName = "W7-4G",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = fifthCode,
                    deviceModelRes = R.drawable.ic_model_w7,
                    is4G = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL7
                )
        )

        // add_device_baby group uses common_baby with sixthCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 330,
                    pairModelRes = R.drawable.ic_pair_model_v1,
                    deviceType = R.string.common_baby,
                    prodName = "V1",
                    deviceVendor = "WVC",
                    brand = "NORTHWIND",
                    group = sixthCode,
                    deviceModelRes = R.drawable.ic_model_v1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL0,
                    isNew = System.currentTimeMillis() < 1756655999000L
                )
        )

        // Doorbell group. common_doorbell pairs with seventhCode, and these two pair codes are the
        // ones with chime screens in configureByCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 328,
                    pairModelRes = R.drawable.ic_pair_model_h6,
                    deviceType = R.string.common_doorbell,
                    prodName = "H6",
                    deviceVendor = "WVC",
                    brand = "NORTHWIND",
                    group = seventhCode,
                    deviceModelRes = R.drawable.ic_model_h6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL11,
                    isNew = System.currentTimeMillis() < 1756655999000L
                )
        )

        // 601 uses MODEL5 and shares its isNew cutoff with 602.
        entries.add(
                AddDeviceInfo(
                    pairType = 601,
                    pairModelRes = R.drawable.ic_pair_model_im1,
                    deviceType = R.string.common_doorbell,
                    prodName = "M1",
                    deviceVendor = "IFY",
                    brand = "FABRIKAM",
                    group = seventhCode,
                    deviceModelRes = R.drawable.ic_model_im1,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL5,
                    isNew = System.currentTimeMillis() < 1740844799000L
                )
        )

        // Garden-light group. add_garden_light pairs with eighthCode. G6 is listed three times
        // (319, 405, 750), and they are separated by vendor.
        entries.add(
                AddDeviceInfo(
                    pairType = 319,
                    pairModelRes = R.drawable.ic_pair_model_wg6,
                    deviceType = R.string.add_garden_light,
                    prodName = "G6",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = eighthCode,
                    deviceModelRes = R.drawable.ic_model_wg6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    isHasMark = true
                )
        )

        // 405 has the same prodName as 319 and 750, and vendor separates them.
        entries.add(
                AddDeviceInfo(
                    pairType = 405,
                    pairModelRes = R.drawable.ic_pair_model_g6,
                    deviceType = R.string.add_garden_light,
                    prodName = "G6",
                    deviceVendor = "GLY",
                    brand = "CONTOSO",
                    group = eighthCode,
                    deviceModelRes = R.drawable.ic_model_g6,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    isHasMark = true
                )
        )

        // 750 sets neither deviceVendor nor brand. The order of named arguments does not matter to
        // AddDeviceInfo.
        entries.add(
                AddDeviceInfo(
                    pairType = 750,
                    pairModelRes = R.drawable.ic_pair_model_ng6,
                    deviceType = R.string.add_garden_light,
                    prodName = "G6",
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL2,
                    group = eighthCode,
                    deviceModelRes = R.drawable.ic_model_ng6
                )
        )

        // Feeder group. add_device_feed pairs with ninthCode.
        entries.add(
                AddDeviceInfo(
                    pairType = 335,
                    pairModelRes = R.drawable.ic_pair_model_f1,
                    deviceType = R.string.add_device_feed,
                    prodName = "F1",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = ninthCode,
                    deviceModelRes = R.drawable.ic_model_f1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL13,
                    isNew = System.currentTimeMillis() < 1769875199000L
                )
        )

        // 320 shares its modelType with 300 and 301, and it is the only entry using MODEL8.
        entries.add(
                AddDeviceInfo(
                    pairType = 320,
                    pairModelRes = R.drawable.ic_pair_model_p1,
                    deviceType = R.string.add_device_feed,
                    prodName = "P1",
                    modelType = "K3C",
                    deviceVendor = "WVC",
                    brand = "Northwind",
                    group = ninthCode,
                    deviceModelRes = R.drawable.ic_model_p1,
                    isSupportBLE = true,
                    lightModel = DeviceLightConfig.DeviceLightModel.MODEL8
                )
        )
    }
}
