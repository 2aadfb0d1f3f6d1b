/*
 * Guides the user through joining the camera's own Wi-Fi hotspot by hand during device setup, then
 * moves on to the connect or QR-scan screen. Opening the system Wi-Fi settings and coming back
 * sets isManually to true; tapping the no-device prompt sets it to false. Both paths call
 * checkPermissions, which builds one LocationPermissionHelper and reuses it. When location is
 * ready, the callback branches on isManually: it checks the current SSID, asks for camera
 * permission, or starts watching the Wi-Fi connection. Device id and Wi-Fi connector live in the
 * shared pairModel.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSoftApManuallyBinding
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment

import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.LanguageManager
import unnamed.LocationPermissionHelper
import unnamed.PermissionUtils
import unnamed.ToastUtils
import unnamed.WifiConnector

class SoftApManuallyFragment : NavBaseFragment() {

    private lateinit var binding: FragmentSoftApManuallyBinding

    /**
     * Created on the first checkPermissions call and reused after that. Its callback reads
     * isManually when it fires, so the flag must be set before checkPermissions runs.
     */
    private var helper: LocationPermissionHelper? = null

    private var isManually = false

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onWifiSettingsResult(result) }

    private fun onWifiSettingsResult(result: ActivityResult) {
        DebugLog.d(tag, "从wifi 列表返回了")
        // The result code is ignored, so any return from settings, even without joining a network,
        // counts as a manual attempt.
        isManually = true
        checkPermissions()
    }

    private fun checkPermissions() {
        // If the fragment has no activity, helper stays null and the safe calls below do nothing.
        if (helper == null) {
            helper = activity?.let {
                LocationPermissionHelper(it, object : LocationPermissionHelper.Callback {
                    override fun onLocationReady() {
                        if (isManually) {
                            checkWifi()
                            return
                        }
                        // 扫码后跳过来的,有设备id
                        if (TextUtils.isEmpty(pairModel.deviceId)) {
                            // 如果是国内,弹出对话框，申请打开摄像机权限
                            showCameraDialog()
                        } else {
                            startObserveWifiConnect(R.id.action_softApManually_to_softApConnect)
                        }
                    }

                    override fun onLocationUnavailable() {
                        if (isManually) {
                            findNavController().navigate(R.id.action_softApManually_to_softApConnect)
                        }
                    }
                })
            }
        }
        // The manual path checks location directly; the no-device path shows the rationale dialog
        // first.
        if (isManually) {
            helper?.checkLocation()
        } else {
            helper?.showRationaleDialog()
        }
    }

    private fun checkWifi() {
        // Stored in pairModel so the same connector is shared with later steps.
        if (pairModel.wifiHelper == null) {
            pairModel.wifiHelper = context?.let { WifiConnector(it) }
        }
        // 检查当前连接的 ssid 是否与设备id 相同
        if (!TextUtils.equals(pairModel.wifiHelper?.getCurrentSsid(), pairModel.deviceId)
            && !AppEnvironment.isDeviceIdForVendor(pairModel.wifiHelper?.getCurrentSsid(), "")
        ) {
            // The message names the expected network: the scanned deviceId, or the fixed
            // placeholder when none was scanned.
            ToastUtils.show(
                String.format(
                    resources.getString(R.string.add_fail_to_join_wansview_net),
                    if (TextUtils.isEmpty(pairModel.deviceId)) "WVCXXX" else pairModel.deviceId
                )
            )
            return
        }
        findNavController().navigate(R.id.action_softApManually_to_softApConnect)
    }

    /**
     * 没找到设备
     */
    fun onNoDeviceClick(view: View) {
        // False sends the location callback to the scan or observe branch instead of the SSID
        // check.
        isManually = false
        checkPermissions()
    }

    private fun onCameraDialogConfirmed(dialog: DialogInterface, which: Int) {
        startScan()
    }

    fun onIntoWifiSetClick(view: View) {
        intoSystemWifi()
    }

    private fun intoSystemWifi() {
        val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intentActivityResultLauncher.launch(
            wifiIntent
        )
    }

    private fun showCameraDialog() {
        // 如果是国内，并且没有摄像机权限，弹出对话框
        if (!PermissionUtils.hasPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) && AppEnvironment.isChinaRegion() && LanguageManager.isChinese()
        ) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("申请打开摄像机")
                .setMessage("为了方便你快速扫码配网，请允许摄像权限的申请")
                .setPositiveButton(R.string.common_ok) { dialog: DialogInterface, which: Int ->
                    onCameraDialogConfirmed(
                        dialog,
                        which
                    )
                }
                .setNegativeButton(R.string.common_cancel, null).show()
        } else {
            startScan()
        }
    }

    private fun startScan() {
        // 动态申请摄像机权限
        if (activity is AddDeviceNavigationActivity) {
            (activity as AddDeviceNavigationActivity).checkPermissions(
                arrayOf(
                    Manifest.permission.CAMERA
                ), object : PermissionBaseActivity.PermissionCallback {
                    override fun onGranted() {
                        // 跳入扫码页面
                        findNavController().navigate(R.id.action_softApManually_to_softApCapture)
                    }

                    override fun onDenied(userCancelled: Boolean) {
                        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoftApManuallyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 扫码后跳过来的,有设备id
        if (!TextUtils.isEmpty(pairModel.deviceId)) {
            // Appears only after a scan has supplied a device id. Otherwise the title from the
            // layout is kept.
            binding.tvTitle.text = String.format(
                getString(
                    R.string.add_connect_wansview_ssid, pairModel.deviceId
                )
            )
        }

        binding.btnIntoWifiSet.setOnClickListener(this::onIntoWifiSetClick)
        binding.tvNoVicePrompt.setOnClickListener(this::onNoDeviceClick)

        // This runs after the title may have been replaced, so the spoken text matches what is
        // shown on screen.
        pairModel.speak(listOf(binding.tvTitle.text.toString(), binding.tvTips.text.toString()))
    }
}
