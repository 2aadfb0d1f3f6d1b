/*
 * Collects the Wi-Fi name and password a new device should join during add-device pairing, then
 * hands them on by one of three routes. Location access is checked on every resume. Once it is
 * ready, the current SSID fills the name field, a remembered password may be restored, and the
 * device's band support is shown. Pressing join goes through a one-second debounce, a space check
 * and an optional confirm dialog before joinNext. joinNext saves the password and then sets Wi-Fi
 * online through the API, sends the credentials over Bluetooth, or navigates to QR scanning after
 * a token is fetched. State such as the WifiConnector and the entered SSID and password is shared
 * through pairModel.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiSettingBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager

import unnamed.ApiCallback
import unnamed.BleConnectionManager
import unnamed.BluetoothErrorDialog
import unnamed.ConfigurableDialog
import unnamed.DebugLog
import unnamed.ObjectCopier
import unnamed.LanguageManager
import unnamed.LocationHelper
import unnamed.LocationPermissionHelper
import unnamed.SharedPrefs
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.WifiConnector
import unnamed.WifiReplaceDialog
import unnamed.WifiSwitchDialog

class DeviceWifiSettingFragment : NavBaseFragment() {

    /**
     * Time in milliseconds of the last accepted join press; presses within 1000 ms of it are
     * ignored.
     */
    private var lastClickTime = 0L
    /**
     * Built once on first use and reused, so repeated location callbacks on a 5 GHz network never
     * stack up several warning dialogs.
     */
    private var dialog: ConfigurableDialog? = null
    /**
     * Rebuilt each time the confirm dialog is shown; the OK, cancel and close handlers all dismiss
     * whichever instance is stored here.
     */
    private var dialogPasswordConfirm: ConfigurableDialog? = null
    private lateinit var binding: FragmentDeviceWifiSettingBinding
    /**
     * Assigned only when pairModel has no WifiConnector yet; every read goes through
     * pairModel.wifiHelper instead, so this field can stay uninitialised.
     */
    private lateinit var wifiHelper: WifiConnector
    /**
     * Created on the first resume that has a host activity and then kept, so later resumes only
     * call ensureLocation again.
     */
    private var helper: LocationPermissionHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceWifiSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops BleConnectionManager serving whenever this view is torn down.
        BleConnectionManager.stopServing()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the system Wi-Fi settings refreshes the SSID
        // field.
        checkLocation()
    }

    /**
     * Receives the result of the location upload in setLocation; success only logs the address and
     * failure is ignored.
     */
    private class AddressSetCallback(val address: String) : ApiCallback<Any> {
        override fun onSuccess(data: Any?) {
            DebugLog.debug("", "地址设置成功:$address")
        }

        override fun onFail(code: Int, message: String?) {
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivTip.setImageResource(pairModel.addResources.wifiSet.getIconRes())
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-empty SSID alone enables join here; the 128-character password rule is
                // applied only by the password watcher.
                binding.btnJoin.isEnabled = s.toString().length > 0
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.etWifiName.setRightArrowClickListener {
            // Opens the system Wi-Fi settings; onResume then reloads the current SSID into this
            // field.
            intoSystemWifi()
        }
        binding.etPassword.setEyeState(true)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A 129-character password disables join and shows a toast; at 128 characters or
                // fewer, join follows whether the SSID is non-empty.
                if (s.toString().length > 128) {
                    ToastUtils.show(getString(R.string.add_wifi_password_too_long))
                    binding.btnJoin.isEnabled = false
                } else {
                    binding.btnJoin.isEnabled = binding.etWifiName.text?.toString().orEmpty().isNotEmpty()
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.btnJoin.setOnClickListener {
            val time = System.currentTimeMillis()
            // A second tap 600 ms after an accepted one returns here without updating
            // lastClickTime, so the 1000 ms window still counts from the accepted tap.
            if (time - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = time
            val s = binding.etPassword.text.toString()
            // A space anywhere in the password opens a warning dialog, whose Next button still
            // proceeds to joinNext, skipping the confirm dialog.
            if (s.contains(" ")) {
                showPasswordHasSpace()
                return@setOnClickListener
            }
            // eyeState is set true at view creation; while it stays true the user must confirm the
            // shown SSID and password before joining.
            if (binding.etPassword.eyeState) {
                showPasswordConfirm()
            } else {
                joinNext()
            }
        }
        initWifiType()
        // The hint is spoken only if it is still visible, because initWifiType hides it when the
        // device reports band support.
        if (binding.tvHint.visibility == View.VISIBLE) {
            pairModel.speak(binding.tvHint.text.toString())
        }
    }

    /**
     * If the device reports which bands it supports, the 2.4 GHz and 5 GHz rows each get a green
     * check or red cross with matching text, and the generic hint is hidden; otherwise both rows
     * are hidden and the hint stays.
     */
    private fun initWifiType() {
        val useNewVoice: Boolean = pairModel.isSupportWifiType()
        if (useNewVoice) {
            ViewUtils.hide(binding.tvHint)
            if (pairModel.isSupport24G()) {
                ObjectCopier.tintIcon(
                    binding.iv24gIcon,
                    R.color.colorGreen,
                    net.jalvinex.wansviewplus.R.drawable.ic_chosen
                )
                binding.tv24gTips.text = getString(R.string.add_24g_wifi_supported)
            } else {
                ObjectCopier.tintIcon(
                    binding.iv24gIcon,
                    R.color.red_dot,
                    net.jalvinex.wansviewplus.R.drawable.ic_close
                )
                binding.tv24gTips.text = getString(R.string.add_24g_wifi_not_supported)
            }
            if (pairModel.isSupport5G()) {
                ObjectCopier.tintIcon(
                    binding.iv5gIcon,
                    R.color.colorGreen,
                    net.jalvinex.wansviewplus.R.drawable.ic_chosen
                )
                binding.tv5gTips.text = getString(R.string.add_5g_wifi_supported)
            } else {
                ObjectCopier.tintIcon(
                    binding.iv5gIcon,
                    R.color.red_dot,
                    net.jalvinex.wansviewplus.R.drawable.ic_close
                )
                binding.tv5gTips.text = getString(R.string.add_5g_wifi_not_supported)
            }
        }else{
            ViewUtils.hide(binding.ll24g)
            ViewUtils.hide(binding.ll5g)
        }
    }

    /**
     * Confirming this dialog returns the user to the Bluetooth step through backToBluetoothEntry.
     */
    private fun showBluetoothErrorDialog(title: String, tips: String) {
        val errorDialog = BluetoothErrorDialog(requireContext(), title, tips)
        errorDialog.setCallback(object : BluetoothErrorDialog.Callback {
            override fun onConfirm() {
                backToBluetoothEntry()
            }
        })
        errorDialog.show()
    }

    /**
     * Pops back to bluetoothSet and keeps it when it is on the back stack; otherwise finishes the
     * host activity. If the fragment is detached or no NavController is found, it does nothing.
     */
    private fun backToBluetoothEntry() {
        if (!isAdded || isDetached) return
        val navController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            DebugLog.errorThrowable(TAG, "backToBluetoothEntry: findNavController failed", e)
            return
        }
        if (navController.currentBackStack.value.any { it.destination.id == R.id.bluetoothSet }) {
            navController.popBackStack(R.id.bluetoothSet, false)
        } else {
            activity?.finish()
        }
    }

    /**
     * Confirming the replace dialog opens the home screen on its device tab.
     */
    private fun showWifiReplaceDialog() {
        val replaceDialog = WifiReplaceDialog(requireContext())
        replaceDialog.setConfirmListener {
            navigateToDeviceHome()
        }
        replaceDialog.show()
    }

    private fun navigateToDeviceHome() {
        HomeActivity.startHomeWithFragment(requireContext(), "device")
    }

    /**
     * Shows progress and installs the Bluetooth state listener. onConnected is treated as the
     * device not responding: it logs a failure event and shows the error dialog. onDisconnected
     * moves on to the pair-wait step.
     */
    private fun initObserve() {
        if (!isAdded) return
        progressDialogManager.show(TAG, requireContext())
        BleConnectionManager.stateListener = (object : BleConnectionManager.ServerStateListener {
            override fun onServiceReady() {
                DebugLog.debug(TAG, "开始发送")
            }

            override fun onConnected() {
                // Progress is hidden before the attachment check, so it does not stay up when the
                // fragment is already gone.
                progressDialogManager.hideAll()
                if (!isAdded || isDetached) return
                PostHogManager.addDeviceFailEvent(pairModel.getDeviceVendor(), DeviceInfoDictionary.getProdNameByAddType(pairModel.deviceType), pairModel.deviceId, PostHogManager.mapSetupMode(pairModel.pairWay), "wifiSet", "ble not respose")
                showBluetoothErrorDialog(getString(R.string.add_bluetooth_not_responding), getString(R.string.add_bluetooth_not_responding_tips))
            }

            override fun onDisconnected() {
                progressDialogManager.hideAll()
                if (!isAdded || isDetached) return
                // !!! 进入配网等待
                safeNavigate(R.id.action_wifiSet_to_pairWait)
            }

        })
    }

    /**
     * onLocationReady fills the form and then uploads the location. onLocationUnavailable does
     * nothing, so the form keeps its current content.
     */
    private fun checkLocation() {
        if (helper == null) {
            (activity)?.let { act ->
                helper = LocationPermissionHelper(act, object : LocationPermissionHelper.Callback {
                    override fun onLocationReady() {
                        // The WifiConnector is created once and shared through pairModel, so later
                        // resumes and pairing steps reuse it.
                        if(pairModel.wifiHelper==null){
                            wifiHelper = WifiConnector(act)
                            pairModel.wifiHelper = wifiHelper
                        }
                        val ssid: String? = pairModel.wifiHelper?.getCurrentSsid()
                        binding.etWifiName.setText(ssid)
                        // The 5 GHz warning applies only to devices without band reporting: on a 5
                        // GHz network the hint turns red and the not-supported dialog opens;
                        // otherwise the hint is gray.
                        if (pairModel.isShowWifi5GTips()) {
                            if (!pairModel.isSupportWifiType()) {
                                if (pairModel.wifiHelper?.is5GHz() == true) {
                                    binding.tvHint.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.red_dot
                                        )
                                    )
                                    showNotSupport5G()
                                } else {
                                    binding.tvHint.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.gray_third
                                        )
                                    )
                                }
                            }
                        } else {
                            ViewUtils.hide(binding.tvHint)
                        }
                        // Must run after the SSID is set, because the remembered password is
                        // looked up by that SSID.
                        initRememberWifi()
                        // Focus goes to the first empty field and the keyboard is forced visible.
                        // If both fields are filled, only the location upload runs and the
                        // keyboard mode is left unchanged.
                        if (binding.etWifiName.text == null || binding.etWifiName.text.toString().length == 0) {
                            binding.btnJoin.isEnabled = false
                            binding.etWifiName.requestFocus()
                        } else if (binding.etPassword.text == null || binding.etPassword.text.toString().length == 0) {
                            binding.btnJoin.isEnabled = true
                            binding.etPassword.requestFocus()
                        } else {
                            setLocation()
                            return
                        }
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        setLocation()
                    }

                    override fun onLocationUnavailable() {

                    }

                })
            }
        }
        helper?.ensureLocation()
    }


    private fun initRememberWifi() {
        // The remember flag is read from the "APP" preferences with a default of false, and the
        // checkbox mirrors it.
        val rememberWifi = SharedPrefs.forName(context, "APP").getValue("IS_REMEMBER_WIFI", false) as Boolean
        binding.cbRememberWifi.isChecked = rememberWifi
        if (!rememberWifi) {
            return
        }
        if (binding.etWifiName.text == null || binding.etWifiName.text.toString().length <= 0) {
            return
        }
        val key = binding.etWifiName.text.toString()
        // Passwords are stored per SSID, so "Home" uses the key WIFI_INFO_Home; an empty stored
        // value leaves the password field as it is.
        val password = SharedPrefs.forName(context, "APP").getValue(
            String.format("WIFI_INFO_%1\$s", key),
            ""
        ) as String?
        if (password!!.isNotEmpty()) binding.etPassword.setText(password)
    }

    private fun showNotSupport5G() {
        if (dialog == null) {
            val builder = ConfigurableDialog.Builder(activity)
            builder.setContentView3(R.layout.dialog_not_support_5g)
            // Both close and OK go through dialogClickListener, which only dismisses the dialog.
            dialog = builder.setWidth(327).setClickListener(R.id.dialog_close, dialogClickListener)
                .setClickListener(R.id.btn_ok, dialogClickListener).create()
        }
        if (dialog != null && !dialog!!.isShowing) dialog?.show()
    }

    private fun showPasswordHasSpace() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.dialog_password_has_space_title))
            builder.setMessage(getString(R.string.dialog_password_has_space_tips))
            builder.setNegativeButton(
                getString(R.string.common_cancel),
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            builder.setPositiveButton(
                getString(R.string.common_next),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    joinNext()
                })
            builder.show()
        }

    }

    private fun intoSystemWifi() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    private val dialogClickListener = View.OnClickListener { v ->
        onNotSupport5GDismiss(v)
    }

    /**
     * Shows the typed SSID and password for the user to check. Only OK continues to joinNext;
     * cancel and close just dismiss.
     */
    private fun showPasswordConfirm() {
        val builder = ConfigurableDialog.Builder(activity)
        val view = layoutInflater.inflate(R.layout.dialog_password_confirm, null)
        val tvPassword = view.findViewById<TextView>(R.id.tv_password)!!
        val tvWifi = view.findViewById<TextView>(R.id.tv_wifi)!!
        tvPassword.text = binding.etPassword.text.toString()
        tvWifi.text = binding.etWifiName.text.toString()
        builder.setContentView2(view)
        dialogPasswordConfirm =
            builder.setWidth(327)
                .setClickListener(R.id.dialog_close, View.OnClickListener { v ->
                    onPasswordConfirmClose(v)
                }).setClickListener(
                    R.id.btn_cancel,
                    View.OnClickListener { v -> onPasswordConfirmCancel(v) })
                .setClickListener(R.id.btn_ok, View.OnClickListener { v -> onPasswordConfirmOk(v) })
                .create()
        if (dialogPasswordConfirm != null && (!dialogPasswordConfirm!!.isShowing)) dialogPasswordConfirm?.show()
    }

    private fun onPasswordConfirmOk(v: View) {
        dialogPasswordConfirm?.dismiss()
        joinNext()
    }

    private fun onPasswordConfirmCancel(v: View) {
        dialogPasswordConfirm?.dismiss()
    }

    private fun onPasswordConfirmClose(v: View) {
        dialogPasswordConfirm?.dismiss()
    }


    /**
     * Saves the password first, then picks a route. An online device is updated over the API at
     * once. If isWifiSet is true, a switch dialog must be confirmed first. A Bluetooth pairing
     * with no live link fails with an error dialog. Every other case fetches a token and continues
     * in onTokenReady.
     */
    private fun joinNext() {
        savePassword()
        if (pairModel.isWifiOnline) {
            doOnlineSet()
        } else {
            if (pairModel.isWifiSet) {
                showWifiSwitchDialog()
            } else if (pairModel.isPairWayBluetooth() && !BleConnectionManager.isConnectedState()) {
                ToastUtils.showError(getString(R.string.add_ap_disconnect))
                PostHogManager.addDeviceFailEvent(
                    pairModel.getDeviceVendor(),
                    DeviceInfoDictionary.getProdNameByAddType(pairModel.deviceType),
                    pairModel.deviceId,
                    PostHogManager.mapSetupMode(pairModel.pairWay),
                    "wifiSet", "ble disconnect"
                )
                showBluetoothErrorDialog(getString(R.string.add_bluetooth_disconnected), getString(R.string.add_bluetooth_disconnected_tips))
            } else {
                pairModel.getToken(requireContext(), true) {
                    onTokenReady()
                }
            }
        }
    }

    private fun onTokenReady() {
        if (!isAdded) return
        // The token callback can arrive after the user has left wifiSet; in that case nothing is
        // sent and no navigation happens.
        if (findNavController().currentDestination?.id != R.id.wifiSet) return
        // The SSID and password are stored in pairModel for the later pairing steps.
        pairModel.ssid = binding.etWifiName.text.toString()
        pairModel.pwd = binding.etPassword.text.toString()
        if (pairModel.isPairWayBluetooth()) {
            // The listener is installed before sendCommand, so the connect and disconnect outcome
            // of this send is observed.
            initObserve()
            // A null bindToken is sent as an empty string. Here the SSID and password go out
            // exactly as typed, while doOnlineSet trims the SSID.
            BleConnectionManager.sendCommand(pairModel.ssid, pairModel.pwd, pairModel.bindToken.value as String? ?: "", LanguageManager.getCurrentLanguage(), MainApplication.getApplication().deviceCountry, pairModel.encryptionType, pairModel.deviceId
            )
        } else {
            // !!! 进入扫码
            safeNavigate(R.id.action_wifiSet_to_scanQr)
        }
    }

    private fun showWifiSwitchDialog() {
        val switchDialog = WifiSwitchDialog(requireContext())
        switchDialog.setListener {
            onWifiSwitchConfirmed()
        }
        switchDialog.show()
    }

    private fun onWifiSwitchConfirmed() {
        doOnlineSet()
    }

    /**
     * Sends the trimmed SSID and the untrimmed password, so " Home " goes out as "Home".
     * pairModel.ssid is updated only on success. Success then shows the replace dialog if
     * isWifiSet is true, and otherwise navigates to pair wait.
     */
    private fun doOnlineSet() {
        progressDialogManager.show(TAG, context)
        val ssid = binding.etWifiName.text.toString().trim()
        val pwd = binding.etPassword.text.toString()
        DeviceApiUnit(context).setWlanOnline(pairModel.deviceId, ssid, pwd, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.hide(TAG, -1)
                // The response can arrive after the fragment is gone; progress is hidden before
                // this check, so it never stays up.
                if (!isAdded || isDetached) return
                pairModel.ssid = ssid
                if (pairModel.isWifiSet) {
                    showWifiReplaceDialog()
                } else {
                    safeNavigate(R.id.action_wifiSet_to_pairWait)
                }
            }

            override fun onFail(code: Int, message: String?) {
                // While attached, any API failure sends the user back to the device tab of the home screen.
                progressDialogManager.hide(TAG, -1)
                // 跳转首页页面-设备Tab，返回设备列表
                ToastUtils.showToast(R.string.common_error)
                context?.let { HomeActivity.startHomeWithFragment(it, "device") }
            }
        })
    }


    /**
     * Fetches the address on an IO coroutine and uploads it only when it is non-empty; the outcome
     * reaches only AddressSetCallback.
     */
    private fun setLocation() {
        lifecycleScope.launch(Dispatchers.IO) {
            val address = LocationHelper.getInstance(requireContext()).fetchAddress()
            if (address.isNotEmpty()) UserApiUnit(requireContext()).setLocationAddress(
                address,
                AddressSetCallback(address)
            )
        }
    }

    private fun onNotSupport5GDismiss(view: View) {
        dialog?.dismiss()
    }

    /**
     * The checkbox state is always stored. The password is stored only when remembering is on and
     * the SSID is non-empty, and unchecking leaves an earlier saved password in place. Any
     * exception is printed and swallowed, so joining still continues.
     */
    private fun savePassword() {
        try {
            val remember = binding.cbRememberWifi.isChecked
            SharedPrefs.forName(context, "APP").putValue("IS_REMEMBER_WIFI", remember)
            if (remember) {
                val ssid =  binding.etWifiName.text?.toString().orEmpty()
                val pwd = binding.etPassword.text?.toString().orEmpty()
                if (ssid.isNotEmpty()) {SharedPrefs.forName(context, "APP").putValue(String.format("WIFI_INFO_%1\$s", ssid), pwd)}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
