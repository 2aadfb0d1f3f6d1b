package net.jalvinex.wansviewplus.main.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceBinding
import net.jalvinex.wansviewplus.main.alert.AlertContainerActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity
import net.jalvinex.wansviewplus.main.device.widget.DeviceWidgetAdapter
import net.jalvinex.wansviewplus.main.device.widget.drag.DeviceSortActivity
import net.jalvinex.wansviewplus.main.home.model.HomeViewModel
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.AppViewModelHolder
import unnamed.BatteryUpdateEvent
import unnamed.CameraUpdateEvent
import unnamed.CloudStateEvent
import unnamed.DeviceBindEvent
import unnamed.DeviceChangeEvent
import unnamed.DeviceCloudStateEvent
import unnamed.DevicePrivacyModeEvent
import unnamed.DeviceStatusManager
import unnamed.DeviceUnbindEvent
import unnamed.LinkManager
import unnamed.RefreshEvent
import unnamed.SharedPrefs
import unnamed.TextValue
import unnamed.ValueHolder

/**
 * The devices tab: the account's cameras from the cached list first, then from the cloud, with
 * pull to refresh, sorting, the quad screen and the add-device entry. Rows are drawn by
 * DeviceWidgetAdapter; a camera without a snapshot gets one taken once it is listed online.
 */
class DeviceFragment : WVFragment() {

    companion object {
        /** Polls one device's status through its gateway; obj is the device id. */
        const val MSG_POLL_STATUS = 112
        private const val POLL_DELAY = 5000L
        /** The view type of the cloud upgrade row (DelegateAdapter). */
        private const val ROW_CLOUD_AD = 4
        /** The view type of the free-trial row (DelegateAdapter). */
        private const val ROW_FREE_CLOUD = 6
    }

    private var binding: FragmentDeviceBinding? = null
    private var adapter: DeviceWidgetAdapter? = null
    private var cloudAdClosed = false
    private val snapshotLinks = mutableSetOf<String>()

    lateinit var deviceApiUnit: DeviceApiUnit

    val homeModel: HomeViewModel by activityViewModels()

    val handler: Handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }

    /** DeviceSortActivity answers with the new order; the cloud list then comes in that order. */
    private val sortLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadDevices()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentDeviceBinding.inflate(inflater, container, false)
        binding = b
        deviceApiUnit = DeviceApiUnit(requireContext())
        initView(b)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    private fun initView(b: FragmentDeviceBinding) {
        // One of two title bars shows, as in HomeActivity: the brand without an alert tab has
        // the alert bell in its title.
        val wcn = AppEnvironment.isWansviewcnBrand()
        b.rlTitle.visibility = if (wcn) View.GONE else View.VISIBLE
        b.llWcnTitle.visibility = if (wcn) View.VISIBLE else View.GONE
        b.tvTittle.setText(R.string.home_devices)
        b.tvLeftTittle.setText(R.string.home_devices)
        b.viewAlertRed.visibility = View.GONE
        b.flAd.visibility = View.GONE
        b.llNetworkError.visibility = View.GONE
        b.llDeviceNone.visibility = View.GONE

        val activity = requireActivity()
        val deviceAdapter = DeviceWidgetAdapter(activity)
        adapter = deviceAdapter
        b.rvDeviceList.layoutManager = LinearLayoutManager(activity)
        b.rvDeviceList.adapter = deviceAdapter

        b.refreshLayout.setOnRefreshListener { loadDevices() }
        b.ivAdd.setOnClickListener { openAddDevice() }
        b.ivRight.setOnClickListener { openAddDevice() }
        b.btnAddDevice.setOnClickListener { openAddDevice() }
        b.ivSort.setOnClickListener { openSort() }
        b.ivSortWcn.setOnClickListener { openSort() }
        b.ivQuadScreen.setOnClickListener { DeviceQuadActivity.start(activity, "") }
        b.ivAlert.setOnClickListener { startActivity(Intent(activity, AlertContainerActivity::class.java)) }
        b.layoutGuideVideo.setOnClickListener { startActivity(Intent(activity, GuideVideoActivity::class.java)) }
        b.llNetworkRefresh.setOnClickListener { loadDevices() }
        b.tvRefresh.setOnClickListener { loadDevices() }
    }

    /**
     * Shows the list saved for this account at once, then asks the cloud for the current one.
     */
    private fun initData() {
        val cache = MainApplication.getApplication().deviceCache
        if (!cache.isValid) {
            val json = SharedPrefs.getDeviceListJson(requireContext(), AccountManager.currentAccount)
            if (!json.isNullOrEmpty()) {
                val bean: DeviceListBean? = Gson().fromJson(json, DeviceFragmentInitDataDeviceListBean().type)
                if (bean != null) {
                    cache.upDate(bean.conDevices, bean.devGenerals)
                    MainApplication.getApplication().setGroupInfoDataList(bean.devGroups)
                }
            }
        }
        showDevices(cache.devices)
        loadDevices()
    }

    fun loadDevices() {
        val b = binding ?: return
        b.refreshLayout.isRefreshing = true
        deviceApiUnit.loadDeviceList(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                val view = binding ?: return
                view.refreshLayout.isRefreshing = false
                view.llNetworkError.visibility = View.GONE
                showDevices((data as? List<*>)?.filterIsInstance<Camera>() ?: emptyList())
            }

            override fun onFail(code: Int, message: String?) {
                val view = binding ?: return
                view.refreshLayout.isRefreshing = false
                // A failed load keeps what is shown; the error row only replaces an empty list.
                if ((adapter?.getData()?.size ?: 0) == 0) {
                    view.llNetworkError.visibility = View.VISIBLE
                }
            }
        })
    }

    /** Child cameras are reached through their gateway, so the tab lists the others. */
    private fun showDevices(cameras: List<Camera>) {
        val b = binding ?: return
        val list = cameras.filter { !it.isChildCamera() }.toMutableList()
        b.llDeviceNone.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        b.rvDeviceList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        adapter?.setData(list)
        showFreeClaim()
        homeModel.isExistYUBDevices().value = list.any { it.vendorCode == "YUB" }
        for (camera in list) {
            takeSnapshot(camera)
        }
    }

    private fun showFreeClaim() {
        val appModel = AppViewModelHolder.viewModel
        val claim = appModel.freeClaim ?: return
        val deviceId = claim.deviceId ?: return
        if (appModel.hasFreeClaim(deviceId)) {
            adapter?.isShowFreeCloud(true, deviceId, claim._id ?: "")
        }
    }

    /**
     * A camera listed online without a snapshot gets one: a camera reached on its own link is
     * woken over P2P and told to take it (DeviceFragmentLinkCallback), the others through their
     * gateway. Both mark the camera so it is asked once.
     */
    private fun takeSnapshot(camera: Camera) {
        if (camera.hasSnapShot || !camera.isOnline || camera.isShare && !camera.isVaild) {
            return
        }
        val deviceId = camera.deviceId ?: return
        if (LinkManager.isSeparateLink(camera)) {
            snapshotLinks.add(deviceId)
            LinkManager.connect(deviceId, DeviceFragmentLinkCallback(camera, deviceId, false, this))
        } else {
            // The answer is the camera's base info, whose new snapshot address the cache already
            // holds: the row is drawn again with it.
            deviceApiUnit.requestSnapshot(camera.gatewayUrl, deviceId, object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) = EventBus.getDefault().post(ValueHolder(deviceId))
                override fun onFail(code: Int, msg: String?) {}
            })
        }
    }

    private fun openAddDevice() {
        startActivity(Intent(requireActivity(), AddDeviceSelectActivity::class.java))
    }

    private fun openSort() {
        val ids = adapter?.getData()?.mapNotNull { it?.deviceId } ?: emptyList()
        if (ids.isEmpty()) {
            return
        }
        val intent = Intent(requireActivity(), DeviceSortActivity::class.java)
        intent.putExtra("sort", ids.joinToString(","))
        sortLauncher.launch(intent)
    }

    private fun handleMessage(msg: Message): Boolean {
        if (msg.what != MSG_POLL_STATUS) {
            return false
        }
        val deviceId = msg.obj as? String ?: return true
        pollStatus(deviceId)
        return true
    }

    /**
     * Asks the device's gateway for its state; DeviceFragmentHandleMessageCallback asks again
     * every 5 s until the device reports online or hibernating.
     */
    private fun pollStatus(deviceId: String) {
        if (binding == null) {
            return
        }
        val camera = MainApplication.getApplication().deviceCache[deviceId]
        if (camera == null || camera.gatewayUrl.isNullOrEmpty()) {
            handler.sendMessageDelayed(Message.obtain(handler, MSG_POLL_STATUS, deviceId), POLL_DELAY)
            return
        }
        val device = JSONObject()
        device.put("did", deviceId)
        device.put("deviceType", camera.deviceType)
        device.put("scopes", JSONArray())
        device.put("isShare", camera.isShare)
        val params = JSONObject()
        params.put("devices", JSONArray().put(device))
        RepoHttp.newPostRequest(camera.gatewayUrl + "/v1/fetch-infos")
            .tag(this)
            .body(AppEnvironment.buildRequestBody(params, null))
            .execute(DeviceFragmentHandleMessageCallback(deviceId, this))
    }

    /** Shows or hides the point on the alert bell (the brand whose alerts are not a tab). */
    fun showAlertPoint(show: Boolean) {
        binding?.viewAlertRed?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The cloud orders were loaded: the rows redraw their cloud state, and the upgrade row shows
     * while no device has a plan, unless it was closed.
     */
    fun showDeviceListCloud(show: Boolean) {
        val deviceAdapter = adapter ?: return
        deviceAdapter.isShowCloudAd(false)
        if (show && !cloudAdClosed && deviceAdapter.getData().none { it?.isCloudInService == true }) {
            deviceAdapter.isShowCloudAd(true)
        }
        deviceAdapter.notifyDataSetChanged()
    }

    /** Leaving the tab closes the links opened for snapshots. */
    fun stopVideo() {
        for (deviceId in snapshotLinks) {
            LinkManager.disconnect(deviceId)
        }
        snapshotLinks.clear()
    }

    /**
     * A removed device leaves the list, the cache and the list saved for the account.
     */
    private fun onDeviceDelete(deviceId: String) {
        val context = context ?: return
        val account = AccountManager.currentAccount
        val json = SharedPrefs.getDeviceListJson(context, account)
        if (!json.isNullOrEmpty()) {
            val gson = Gson()
            val bean: DeviceListBean? = gson.fromJson(json, DeviceFragmentOnDeviceDeleteDeviceListBean().type)
            if (bean != null) {
                bean.conDevices?.removeAll { it?.deviceId == deviceId }
                bean.devGenerals?.removeAll { it?.deviceId == deviceId }
                SharedPrefs.putDeviceListJson(context, account, gson.toJson(bean))
            }
        }
        MainApplication.getApplication().cameraChannelHelper.closeLinkOnly(deviceId, true, true)
        MainApplication.getApplication().deviceCache.remove(deviceId)
        adapter?.remove(deviceId)
        val empty = (adapter?.getData()?.size ?: 0) == 0
        binding?.llDeviceNone?.visibility = if (empty) View.VISIBLE else View.GONE
        binding?.rvDeviceList?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun updateRow(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            return
        }
        adapter?.update(MainApplication.getApplication().deviceCache[deviceId])
    }

    /**
     * A device's state was read again. flag true, or no device named, asks for the list again (a
     * device was paired, a shared one taken, the app came back after long in the background).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceRefresh(event: ValueHolder) {
        val deviceId = event.name
        if (event.flag || deviceId.isNullOrEmpty()) {
            loadDevices()
            return
        }
        val camera = MainApplication.getApplication().deviceCache[deviceId] ?: return
        if (!camera.isChildCamera()) {
            adapter?.addWithIndex(camera)
            binding?.llDeviceNone?.visibility = View.GONE
            binding?.rvDeviceList?.visibility = View.VISIBLE
        }
    }

    /**
     * A device's settings were read again (the device list posts its id): a camera kept linked is
     * linked, which takes its row out of "connecting", and one now known online gets its snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceInfos(event: TextValue) {
        val camera = MainApplication.getApplication().deviceCache[event.value ?: return] ?: return
        DeviceStatusManager.refreshStatus(camera)
        if (!camera.isChildCamera()) takeSnapshot(camera)
    }

    /** A new device was bound: the list is loaded again and the device polled until it is up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceBind(event: DeviceBindEvent) {
        loadDevices()
        val deviceId = event.deviceId ?: return
        handler.sendMessageDelayed(Message.obtain(handler, MSG_POLL_STATUS, deviceId), POLL_DELAY)
    }

    /**
     * With a device id, that device was removed; with a kind, the row of that view type was
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudState(event: CloudStateEvent) {
        val deviceId = event.deviceId
        if (!deviceId.isNullOrEmpty()) {
            onDeviceDelete(deviceId)
            return
        }
        if (event.kind == ROW_FREE_CLOUD && !event.state) {
            adapter?.isShowFreeCloud(false, "", "")
        } else if (event.kind == ROW_CLOUD_AD && !event.state) {
            cloudAdClosed = true
            adapter?.isShowCloudAd(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceUnbind(event: DeviceUnbindEvent) {
        val deviceId = event.deviceId ?: return
        onDeviceDelete(deviceId)
    }

    /** The account's data changed (a share was accepted): the list is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) {
        loadDevices()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraUpdate(event: CameraUpdateEvent) {
        updateRow(event.deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryUpdate(event: BatteryUpdateEvent) {
        updateRow(event.deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceChange(event: DeviceChangeEvent) {
        updateRow(event.deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivacyMode(event: DevicePrivacyModeEvent) {
        updateRow(event.deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceCloudState(event: DeviceCloudStateEvent) {
        updateRow(event.deviceId)
    }
}
