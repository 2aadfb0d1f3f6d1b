/*
 * Runs the step where the user checks the camera's lights before pairing. onViewCreated picks tip
 * texts and a camera image from the inherited pairModel's cameraSet resources and pairing kind,
 * then hands the final texts to pairModel.speak. The next button sends the user to the fast scan,
 * QR scan, child, master-select or Wi-Fi destinations, depending on the pairing kind. The fragment
 * keeps no pairing state of its own: pair way, device type, child list and bind token all live in
 * pairModel. onResume reloads the child list, and the 4G path either asks for camera permission or
 * waits for a token delivered through LiveData.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentCameraSettingBinding
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.AppEnvironment
import unnamed.ImageLoader
import unnamed.LanguageManager
import unnamed.PermissionUtils
import unnamed.SpanUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class CameraSettingFragment : NavBaseFragment() {
    /**
     * Set in onCreateView; every later callback relies on it already being inflated.
     */
    private lateinit var binding: FragmentCameraSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (pairModel.isChildPair) {
            // 刷一下子设备列表
            pairModel.childDevices.clear()
            if (pairModel.isBind) {
                pairModel.getChildDevices()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to "wifi" only when no way is set yet, so a way chosen earlier survives the
        // view being recreated.
        if (!pairModel.isPairWayInit()) {
            pairModel.pairWay = "wifi"
        }

        // Hidden first and shown again only below, when isSupportSelect is true.
        binding.llChoose.visibility = View.GONE
        val resourceConfig = pairModel.addResources.cameraSet

        var strTipOne = getString(R.string.add_check_flash_tips)
        var strConfirmTips = getString(R.string.add_confirm_power_tips)
        // A resource id of 0 means no override; for example, a tipOneRes of 0 keeps
        // add_check_flash_tips as the first tip.
        if (resourceConfig.tipOneRes != 0) {
            strTipOne = getString(resourceConfig.tipOneRes)
        }
        if (resourceConfig.tipThreeRes != 0) {
            strConfirmTips = getString(resourceConfig.tipThreeRes)
        }

        binding.tvOne.text = strTipOne

        // Lets any clickable spans in the highlighted tip respond to taps.
        binding.tvThree.movementMethod = LinkMovementMethod.getInstance()
        val colorDark = ContextCompat.getColor(requireContext(), R.color.gray_first)

        val targetString = resources.getString(R.string.add_red_blue_LEDs)

        binding.tvThree.text = SpanUtils.highlight(strConfirmTips, targetString, colorDark)

        if (pairModel.isSupportSelect()) {
            binding.llChoose.visibility = View.VISIBLE
            binding.btnFlash.setText(R.string.common_next)
            // Starts gray because the checkbox starts unchecked; the cbCheck listener switches it
            // to blue once the box is ticked.
            binding.btnFlash.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_fill)
        } else {
            binding.llChoose.visibility = View.GONE

        }
        // WVC pairs always load an animated asset. AJC pairs use the asset only when apngName is
        // set, and otherwise choose single, double or default light art. All other pairs use the
        // default image.
        if (pairModel.isEqualsWvcPair()) {

            // The path becomes apng/<apngName>.png. With no context the stream is null, so null
            // bytes are passed to the loader.
            val ims = context?.assets?.open("apng/" + pairModel.addResources.cameraSet.apngName + ".png")
            ImageLoader.getInstance().loadBytesForFragment(this, ims?.readBytes(), binding.ivCamera)
            ims?.close()
        } else if (pairModel.isEqualsAjcPair()) {
            if (TextUtils.isEmpty(resourceConfig.apngName)) {
                if (pairModel.isSingleLight()) {
                    binding.ivCamera.setImageResource(resourceConfig.singleLightRes)
                } else {
                    if (pairModel.isDoubleLight()) {
                        binding.ivCamera.setImageResource(resourceConfig.doubleLightRes)
                    } else {
                        binding.ivCamera.setImageResource(resourceConfig.defaultLightRes)
                    }
                }
            } else {
                val ims = context?.assets?.open("apng/" + resourceConfig.apngName + ".png")
                ImageLoader.getInstance().loadBytesForFragment(this, ims?.readBytes(), binding.ivCamera)
                ims?.close()
            }
            // These setText calls replace the tip texts and the highlighted span set above. A
            // battery device takes precedence over device types 102 and 104.
            binding.tvOne.setText(R.string.add_check_gateway_LED)
            binding.tvThree.setText(R.string.add_check_flash_other_tips)
            if (pairModel.isSptBattery()) {
                binding.tvOne.setText(R.string.add_single_battery_pair)
                binding.tvThree.setText(R.string.add_single_battery_pair_tips)
            } else {
                if (pairModel.deviceType == 102 || pairModel.deviceType == 104) {
                    binding.tvOne.setText(R.string.add_single_battery_pair)
                    binding.tvThree.setText(R.string.add_press_until_led_flash)
                }
            }
        } else {
            // Only types 4 and 42 get their own first tip; all other types keep tipOne from above.
            if (pairModel.deviceType == 4) {
                binding.tvOne.setText(R.string.add_check_flash_other_tips)
            } else if (pairModel.deviceType == 42) {
                binding.tvOne.setText(R.string.add_check_flash_w_single_tips)
            }
            binding.ivCamera.setImageResource(pairModel.addResources.cameraSet.defaultLightRes)
        }


        binding.btnFlash.setOnClickListener {

            if (pairModel.isSupportSelect()) {
                // When selection is supported, nothing happens until the box is ticked.
                if (!binding.cbCheck.isChecked) {
                    ToastUtils.show(R.string.add_need_choose)
                    return@setOnClickListener
                }
            }
            if (pairModel.is4GPair()) {
                // The "fast" way scans with the camera; any other 4G way fetches a bind token
                // first.
                if (TextUtils.equals(pairModel.pairWay, "fast")) {
                    showCameraDialog()
                } else {
                    getToken()
                }
            } else {
                if (pairModel.isChildPair) {
                    // With no master chosen, the user picks one. With a master set, any listed
                    // child whose masterId matches leads to findChild; only when none match does
                    // the token request run and then open QR scanning.
                    if (pairModel.masterDeviceId.isNotEmpty()) {
                        val childBindMasters =
                            pairModel.childDevices.filter { it.masterId == pairModel.masterDeviceId }
                        if (childBindMasters.isEmpty()) {
                            pairModel.getToken(requireContext(), true) {
                                findNavController().navigate(R.id.action_cameraSet_to_scanQr)
                            }
                        } else {
                            findNavController().navigate(R.id.action_cameraSet_to_findChild)
                        }
                    } else {
                        findNavController().navigate(R.id.action_cameraSet_to_masterSelect)
                    }
                } else {
                    findNavController().navigate(R.id.action_cameraSet_to_wifiSet)
                }
            }
        }

        binding.tvNoFlash.setOnClickListener {
            it.findNavController().navigate(R.id.action_cameraSet_to_notFlash)
        }

        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnFlash.background = if (isChecked) {
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_blue_fill) }
            } else {
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_gray_fill) }
            }
        }

        // Only the row is hidden; its click listener is still attached.
        if (!pairModel.isShowLightGuid()) {
            ViewUtils.hide(binding.llLightGuide)
        }
        binding.llLightGuide.setOnClickListener {
            findNavController().navigate(R.id.action_cameraSet_to_deviceLightGuide)
        }
        // Built after every text override so the spoken prompts match the screen; the check tips
        // count only while they and their row are visible.
        val plays = if (binding.llChoose.visibility == View.VISIBLE && binding.textCheckTips.visibility == View.VISIBLE) listOf(
            binding.tvOne.text.toString(),
            binding.tvThree.text.toString(),
            binding.textCheckTips.text.toString(),
        )
        else listOf(binding.tvOne.text.toString(), binding.tvThree.text.toString())
        pairModel.speak(plays)
    }

    private fun showCameraDialog() {
        // The explanatory Chinese dialog appears only when camera permission is missing in the
        // China region with Chinese selected. Otherwise the permission flow starts directly.
        if (!PermissionUtils.hasPermission(requireContext(), android.Manifest.permission.CAMERA) && AppEnvironment.isChinaRegion() && LanguageManager.isChinese()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("申请打开摄像机")
                .setMessage("为了方便你快速扫码配网，请允许摄像权限的申请")
                .setPositiveButton(R.string.common_ok) { _, _ -> startScan() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            startScan()
        }
    }

    private fun startScan() {
        (activity as? AddDeviceNavigationActivity)?.let { activity ->
            activity.checkPermissions(
                arrayOf(android.Manifest.permission.CAMERA),
                object : PermissionBaseActivity.PermissionCallback {
                    override fun onGranted() {
                        findNavController().navigate(R.id.action_cameraSet_to_fastScan)
                    }

                    // Shows the same toast whether or not the denial is permanent.
                    override fun onDenied(isPermanently: Boolean) {
                        Toast.makeText(
                            this@CameraSettingFragment.activity,
                            R.string.permission_denied,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    private fun onTokenReceived(token: String?) {
        // A null token is ignored, so navigation waits for a non-null value.
        token?.let {
            findNavController().navigate(R.id.action_cameraSet_to_scanQr)
        }
    }

    private fun getToken() {
        // Registers only when no observer is active, so repeated taps do not stack observers.
        // Tying it to viewLifecycleOwner removes it when the view is destroyed.
        if (!pairModel.bindToken.hasActiveObservers()) {
            pairModel.bindToken.observe(viewLifecycleOwner) { token -> onTokenReceived(token) }
        }
        // The token comes back through bindToken, not a return value, so the observer must be in
        // place before this call.
        context?.let { pairModel.getToken(it) }
    }
}
