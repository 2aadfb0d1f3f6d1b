/*
 * Runs the Wi-Fi step of adding a device over the device's own access point. It opens a socket to
 * the gateway on port 8601, asks for the networks the device can see, lets the user pick one and
 * type its key, then sends that network back as a configuration request. createSocket and connect
 * make up to three connection attempts. The socket listener passes each reply through onMessage to
 * receiveText, which either fills the network list or, on success, moves on to the pairing wait
 * screen. Messages are framed one of two ways, depending on whether pairModel.deviceType is 310.
 * release tears down the handler, socket, Wi-Fi helper, popup and progress dialog together.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.jalvinex.network2.model.bean.WifiBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSoftApConnectBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.Collections
import unnamed.DebugLog
import unnamed.HexCodec
import unnamed.LanguageManager
import unnamed.PayloadCodec
import unnamed.SharedPrefs
import unnamed.SocketClient
import unnamed.SoftApConnectFailDialog
import unnamed.ToastUtils

class SoftApConnectFragment : NavBaseFragment() {

    /**
     * Each value is both the "request" name that is sent and the "response" value that receiveText
     * matches replies against.
     */
    private val resWifiList = "wifi-list"
    private val resWifiConfig = "wifi-config"

    /**
     * Holds the ssid exactly as the device reported it. It is decoded only for display in
     * tvWifiName and is sent back unchanged in the config request.
     */
    private var wifiNameHex: String? = null
    /**
     * Collects the reply being assembled from socket chunks. sendGetWifiList and sendWifiConfig
     * reset it to empty before each request, so old chunks never join a new reply.
     */
    private var receiveData = ""
    private var softFail: SoftApConnectFailDialog? = null
    /**
     * Holds the last parsed network list. analyzeJson sorts this same list object in place, so it
     * is already strongest-first when showPopup gives it to the adapter again.
     */
    private var data: List<WifiBean>? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var binding: FragmentSoftApConnectBinding
    private var socketClient: SocketClient? = null
    /**
     * Counts connect attempts. connect gives up on the call after the third attempt, when this
     * count has reached 3.
     */
    private var connectTime = 0
    private lateinit var adapter: AddWifiSetListAdapter
    private lateinit var handler: Handler
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoftApConnectBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Pending retries and delayed popup shows are dropped so that none of them runs after the
        // fragment is detached.
        handler.removeCallbacksAndMessages(null)
        release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentDevice = pairModel.addResources.wifiSet
        // An imageResId of 0 means no image is set for this device. The view is then hidden but
        // keeps its space.
        if (currentDevice.imageResId == 0) {
            binding.ivDeviceImage.visibility = View.INVISIBLE
        } else {
            binding.ivDeviceImage.setImageResource(currentDevice.imageResId)
        }

        binding.btnWifiSettingJoin.setOnClickListener {
            // A key containing a space is not sent straight away. The user must confirm in
            // showPasswordHasSpace, whose positive button calls sendWifiConfig.
            if (binding.metWifiKey.text.toString().contains(" ")) {
                showPasswordHasSpace()
            } else {
                sendWifiConfig()
            }
        }
        binding.rlWifiName.setOnClickListener {
            // Toggles the list: it shows the popup when one exists and is hidden, and otherwise
            // dismisses it. Before showPopup has built the popup, neither branch has any effect.
            if (popupWindow != null && !popupWindow!!.isShowing) {
                popupWindow?.showAsDropDown((activity as AddDeviceNavigationActivity).toolbar)
            } else {
                popupWindow?.dismiss()
            }
        }
        binding.metWifiKey.setEyeState(true)
        binding.metWifiKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val length: Int = charSequence.toString().length
                // A key of 129 or more characters disables Join and returns early. For 128 or
                // fewer, Join is enabled only when a network name has been chosen.
                if (length > 128) {
                    ToastUtils.showLong(getString(R.string.add_wifi_password_too_long))
                    binding.btnWifiSettingJoin.isEnabled = false
                    return
                }
                binding.btnWifiSettingJoin.isEnabled = !TextUtils.isEmpty(binding.tvWifiName.text)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // The handler is created before createSocket and showPopup because both may post delayed
        // work to it.
        handler = Handler(Looper.getMainLooper())
        createSocket()
        showPopup()
        // Registering only when there is no active observer avoids adding a second observer. A
        // true value opens the failure dialog.
        if (!pairModel.unavailable.hasActiveObservers()) {
            pairModel.unavailable.observe(viewLifecycleOwner) {
                if (it == true) showSoftFail()
            }
        }
    }

    /**
     * Parses the wifilist JSON array into WifiBean objects. A null result leaves data null and the
     * adapter untouched.
     */
    private fun analyzeJson(wifiList: String?) {
        val wifiBeans: List<WifiBean>? = Gson().fromJson(
            wifiList,
            object : TypeToken<List<WifiBean?>?>() {}.type
        )
        data = wifiBeans
        if (null != wifiBeans) {
            // Strongest signal first
            Collections.sort(wifiBeans, object : Comparator<WifiBean> {
                override fun compare(wifiBean: WifiBean, wifiBean2: WifiBean): Int {
                    var compare: Int = 0
                    // Sorts in descending order of signal, so with signals -40 and -70 the -40
                    // network is listed first.
                    compare = if (wifiBean.signal > wifiBean2.signal) {
                        -1
                    } else if (wifiBean.signal < wifiBean2.signal) {
                        1
                    } else {
                        0
                    }
                    return compare
                }
            })
            // The socket callback may run off the main thread, so the adapter is updated on the UI
            // thread and only while the fragment is still attached.
            activity?.runOnUiThread {
                if (isAdded && !isDetached) {
                    adapter.setData(data)
                }
            }
        }
    }

    private fun connect() {
        // With connectTime at 0, 1 and 2, a connection is attempted. The fourth call sees 3,
        // closes the progress dialog, shows the failure dialog and drops the Wi-Fi connection.
        if (connectTime > 2) {
            progressDialogManager.dismiss()
            showSoftFail()
            pairModel.wifiHelper?.disconnect()
            return
        }

        if (null == socketClient) {
            createSocket()
        }
        val hostIp = pairModel.wifiHelper?.getGatewayIp()

        if (hostIp != null && hostIp != "0.0.0.0") {
            socketClient!!.connect(hostIp, 8601, pairModel.deviceType == 310)
            DebugLog.info("ip-port---------------------------" + hostIp)
        } else {
            socketClient!!.connect("192.168.200.1", 8601, pairModel.deviceType == 310)
        }

        connectTime += 1
    }

    private fun createSocket() {
        // The progress dialog stays up while connecting and fetching the list. receiveText and the
        // give-up path in connect dismiss it.
        progressDialogManager.show(TAG, context, 120000)

        // Every callback first checks isAdded and !isDetached, so replies arriving after the
        // fragment leaves are ignored.
        socketClient = SocketClient(object : SocketClient.SocketListener {
            override fun onConnected() {
                if (isAdded && !isDetached) {
                    sendGetWifiList()
                }
            }

            override fun onMessage(data: String?) {
                if (isAdded && !isDetached) {
                    DebugLog.infoTagged("onReceive:", data)
                    // Any message, even a partial chunk, stops the pull-to-refresh spinner.
                    refreshLayout.isRefreshing = false
                    if (data != null) {
                        // Encoded payloads arrive in chunks; a trailing "=" marks the last one
                        if (!data.endsWith("=") && pairModel.deviceType != 310) {
                            receiveData += data
                            return
                        } else {
                            // Device type 310 always reaches this branch, so each of its messages
                            // is handled as one whole reply.
                            receiveData = data
                        }
                    }
                    receiveText()
                }
            }

            override fun onDisconnected() {
                if (isAdded && !isDetached) {
                    showSoftFail()
                }
            }

            override fun onConnectFailed() {
                if (isAdded && !isDetached) {
                    // A failed connect is retried after 2000 ms. connect itself stops once the
                    // attempt limit is reached.
                    handler.postDelayed({ connect() }, 2000)
                }
            }
        })
        connect()
    }

    /**
     * Builds the wifi-config JSON. A null name or key becomes an empty string, and the bind token,
     * current language and device country are added.
     */
    private fun getWifiConfigCmd(wifiName: String?, key: String?): String {
        val cmd = JSONObject()
        cmd.put("request", resWifiConfig)
        cmd.put("ssid", wifiName ?: "")
        cmd.put("password", key ?: "")
        cmd.put("token", pairModel.bindToken.value)
        cmd.put("language", LanguageManager.getCurrentLanguage())
        val region = MainApplication.getApplication().getDeviceCountry()
        cmd.put("region", region)
        return cmd.toString()
    }

    private fun initRememberWifi() {
        // The remember flag and each saved key are stored in the "APP" preferences. Saved keys are
        // indexed by the displayed network name as WIFI_INFO_<name>.
        val isRemember =
            SharedPrefs.open(context, "APP").getValue("IS_REMEMBER_WIFI", false) as Boolean

        binding.cbRememberWifi.isChecked = isRemember
        if (isRemember) {
            // A saved key is filled in only when remembering is on, a name is shown and a
            // non-empty key was stored for that name.
            if (!TextUtils.isEmpty(binding.tvWifiName.text.toString())) {
                val wifiPwd: String = SharedPrefs.open(context, "APP")
                    .getValue(
                        String.format(
                            "WIFI_INFO_%1\$s",
                            binding.tvWifiName.text.toString()
                        ),
                        ""
                    ) as String
                if (!TextUtils.isEmpty(wifiPwd)) {
                    binding.metWifiKey.setText(wifiPwd)
                }
            }
        }
    }

    private fun showPopup() {
        // The first call builds the popup, list and adapter. Later calls only reload data into the
        // existing adapter and stop the refresh spinner.
        if (popupWindow == null) {
            val inflater: LayoutInflater = LayoutInflater.from(requireActivity())
            val view: View =
                inflater.inflate(R.layout.view_wifi_setting_list_add, binding.root, false)
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)!!
            refreshLayout.setColorSchemeResources(R.color.colorPrimary)
            // Pulling to refresh sends the wifi-list request again over the same socket.
            refreshLayout.setOnRefreshListener { sendGetWifiList() }
            val recyclerView: RecyclerView =
                view.findViewById<RecyclerView>(R.id.rv_wifi_list_g)!!
            recyclerView.layoutManager =
                LinearLayoutManager(requireActivity())
            adapter = AddWifiSetListAdapter(requireActivity(), pairModel.deviceType == 310)
            adapter.setItemOnClicked { position, wifiBean ->
                popupWindow?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                wifiNameHex = wifiBean.ssid
                // For device type 310 the ssid is read as hex. For other types it is passed
                // through SharedMethod.decodeEscapedUrl.
                binding.tvWifiName.text =
                    if (pairModel.deviceType == 310) HexCodec.hexToString(wifiNameHex) else SharedMethod
                        .decodeEscapedUrl(wifiNameHex!!)
                binding.btnWifiSettingJoin.isEnabled = true
                // Runs after tvWifiName is set, because the saved key is looked up by the
                // displayed name.
                initRememberWifi()
            }
            recyclerView.adapter = adapter
            popupWindow?.isOutsideTouchable = true
            // A popup needs an attached window token. Without one, showing is retried once after
            // 200 ms, provided the fragment is still attached and the token exists by then.
            if (binding.root.windowToken != null) {
                popupWindow?.showAsDropDown((activity as AddDeviceNavigationActivity).toolbar)
            } else {
                handler.postDelayed({
                    if (isAdded && !isDetached) {
                        if (binding.root.windowToken != null) {
                            popupWindow?.showAsDropDown((activity as AddDeviceNavigationActivity).toolbar)
                        }
                    }
                }, 200)
            }
        } else {
            adapter.setData(data)
            refreshLayout.isRefreshing = false
        }
    }

    private fun showSoftFail() {
        activity?.runOnUiThread {
            // The dialog is created once and reused. Its listener navigates to the soft AP set-up
            // screen.
            if (softFail == null) {
                softFail = context?.let { SoftApConnectFailDialog(it) }
                softFail?.setListener {
                    safeNavigate(R.id.action_softApConnect_to_softApSet)
                }
            }
            if (null != softFail && !softFail!!.isShowing) {
                // Removing the observer and posting false resets the unavailable flag, so the same
                // signal does not reopen the dialog.
                pairModel.unavailable.run {
                    if (hasActiveObservers()) {
                        removeObservers(viewLifecycleOwner)
                        postValue(false)
                    }
                }
                softFail?.show()
            }
        }
    }

    private fun pairSuccess() {
        activity?.runOnUiThread {
            if (isAdded && !isDetached) {
                // Navigation happens only while softApConnect is the current destination, so a
                // repeated success reply does not navigate twice. release runs first to close the
                // socket and the Wi-Fi link.
                findNavController().currentDestination?.let {
                    if (it.id == R.id.softApConnect) {
                        release()
                        safeNavigate(R.id.action_softApConnect_to_pairWait)
                    }
                }
            }
        }
    }

    private fun receiveText() {
        var data = receiveData
        // Replies from types other than 310 arrive encoded and are decoded with PayloadCodec
        // before parsing. Type 310 replies are parsed as received. JSONObject throws on text that
        // is not JSON.
        if (pairModel.deviceType != 310) data = String(PayloadCodec.decodeBytes(data))
        progressDialogManager.dismiss()
        val result = JSONObject(data)
        // A wifi-list reply with code "0" carries the network array as a string under
        // result.wifilist. Any other code shows a generic error.
        if (result.getString("response") == resWifiList) {
            if (result.getString("code") == "0") {
                val wifiList = result.getJSONObject("result").getString("wifilist")
                analyzeJson(wifiList)
            } else {
                ToastUtils.showToast(getString(R.string.common_error))
            }
        } else if (result.getString("response") == resWifiConfig) {
            val code = result.getString("code")
            // For wifi-config, "0" moves on to pairing and "-2" reports a wrong key. "-1" or any
            // other code shows a generic error.
            when (code) {
                "0" -> {
                    pairSuccess()
                }
                "-1" -> {
                    ToastUtils.showToast(getString(R.string.common_error))
                }
                "-2" -> {
                    ToastUtils.showToast(getString(R.string.add_psw_error))
                }
                else -> {
                    ToastUtils.showToast(getString(R.string.common_error))
                }
            }
        }
    }

    /**
     * Shared teardown used by onDetach and pairSuccess. Clearing the handler first stops a queued
     * retry from reopening the socket that is being closed.
     */
    private fun release() {
        handler.removeCallbacksAndMessages(null)
        socketClient?.close()
        pairModel.wifiHelper?.disconnect()
        popupWindow?.dismiss()
        progressDialogManager.dismiss()
        if (pairModel.unavailable.hasObservers()) {
            pairModel.unavailable.removeObservers(viewLifecycleOwner)
        }
    }

    private fun savePassword() {
        // The remember flag is always saved. The key is saved under WIFI_INFO_<name> only when
        // remembering is on and a name is shown. Any exception is only printed.
        try {
            val isRemember = binding.cbRememberWifi.isChecked
            SharedPrefs.open(context, "APP").putValue("IS_REMEMBER_WIFI", isRemember)
            if (isRemember) {
                val wifiName = binding.tvWifiName.text.toString()
                val wifiPwd = binding.metWifiKey.text!!.toString()
                if (!TextUtils.isEmpty(wifiName)) {
                    SharedPrefs.open(context, "APP").putValue(
                        String.format(
                            "WIFI_INFO_%1\$s",
                            wifiName
                        ), wifiPwd
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendGetWifiList() {
        receiveData = ""
        if (null == socketClient) {
            return
        }
        if (pairModel.deviceType == 310) {
            // Type 310 frames are the text JALVINEX, then the body length padded to nine digits,
            // then the JSON body. The wifi-list body is 23 characters, so the header reads
            // JALVINEX000000023.
            val s = "JALVINEX" + DecimalFormat("000000000").format(23.toLong()) + "{\"request\":\"wifi-list\"}"
            socketClient?.send(s)
            return
        }
        // Other device types get the JSON bytes encoded with PayloadCodec, with no length header.
        socketClient?.send(PayloadCodec.encodeBytes("{\"request\":\"wifi-list\"}".toByteArray()))
    }

    private fun sendWifiConfig() {
        // The key is saved before any hex conversion, so the stored value is what the user typed.
        savePassword()
        receiveData = ""
        var wifiPwd = binding.metWifiKey.text.toString()
        if (!TextUtils.isEmpty(wifiPwd)) {
            // Only for type 310 is a non-empty key hex-encoded. An empty key is sent as empty.
            if (pairModel.deviceType == 310) {
                wifiPwd = HexCodec.stringToHex(wifiPwd)
            }
        }
        if (socketClient != null) {
            progressDialogManager.show(TAG, context)
            val wifiConfigCmd = getWifiConfigCmd(wifiNameHex, wifiPwd)
            DebugLog.infoTagged(TAG, "send wifi-config")
            // Uses the same framing as sendGetWifiList, with the length taken from the JSON
            // string. If the socket was never created, nothing is sent and no progress dialog is
            // shown.
            socketClient!!.send(if (pairModel.deviceType == 310) "JALVINEX" + DecimalFormat("000000000").format(wifiConfigCmd.length.toLong()) + wifiConfigCmd else PayloadCodec.encodeBytes(wifiConfigCmd.toByteArray()))
        }
    }

    private fun showPasswordHasSpace() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.dialog_password_has_space_title))
                .setMessage(getString(R.string.dialog_password_has_space_tips))
                .setNegativeButton(
                    getString(R.string.common_cancel)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(
                    getString(R.string.common_next)
                ) { dialog, _ ->
                    dialog.dismiss()
                    // Confirming sends the key with its spaces unchanged.
                    sendWifiConfig()
                }
                .show()
        }
    }
}
