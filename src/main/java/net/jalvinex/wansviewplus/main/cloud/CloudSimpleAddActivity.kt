/*
 * Lists the user's cloud storage orders for one camera and binds the camera to the order the user
 * taps. initData looks up the camera from the device cache by the "deviceId" extra and loads the
 * list, and pull-to-refresh reloads it with refresh forced. A tap runs doJoin, which binds the
 * device, then getDeviceInfo, which refreshes device data and orders, then checkCloudSet, which
 * switches on motion detection or cloud recording when none is active. The flow ends in a tip
 * dialog that finishes the activity and may open the storage settings. The progress dialog under
 * TAG is shown before each network step and dismissed in every callback.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudSimpleAddAdapter
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.CloudDisableTipDialog
import unnamed.CloudPlanRefreshEvent
import unnamed.CloudStorageOrderHelper
import unnamed.ToastUtils
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class CloudSimpleAddActivity: BaseTittleActivity() {

    private lateinit var webContent: FrameLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CloudSimpleAddAdapter

    internal lateinit var camera: Camera
    private lateinit var storeService: IStoreService

    /**
     * Set only when a bind succeeds in doJoin; startCloudSet reads it to find the matching order
     * among the cached orders.
     */
    private var addOrderId: String = ""

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_simple_add
    }

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        // The first load passes false, so the order manager is not asked to force a refresh.
        setData(false)
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.cloud_plan_for_device)
        webContent = findViewById(R.id.web_content)!!
        swipeRefreshLayout = findViewById(R.id.srl_refresh)!!
        recyclerView = findViewById(R.id.rv_recycler)!!
        adapter = CloudSimpleAddAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener {
            // Swipe refreshes call setData(true), so the order query is made with refresh forced.
            swipeRefreshLayout.isRefreshing = true
            setData(true)
        }
        adapter.setOnItemClickCallback(object : CloudSimpleAddAdapter.OnItemClickCallback {
            override fun onItemClick(orderId: String, level: String) {
                doJoin(orderId, level)
            }

        })
        storeService = AjcServiceLoader.load(IStoreService::class.java)
    }

    /**
     * Runs when a list item is tapped. A null level is treated as "1" for the bird plan check.
     * Bird plans also need a bird feeder camera. Either failed check shows the same toast and
     * stops before any request is made.
     */
    fun doJoin(orderId: String, level: String? = "") {
        if (!SharedMethod.instance.isNotCellularIpcCamera(camera)) {
            ToastUtils.showToast(R.string.cloud_add_not_support_capability)
            return
        }
        if (SharedMethod.instance.isBirdPlan(level?:"1")) {
            if (!camera.isBirdFeeder()) {
                ToastUtils.showToast(R.string.cloud_add_not_support_capability)
                return
            }
        }
        // Every failure callback in the chain dismisses this dialog, and the success callbacks
        // pass it on to the next step.
        progressDialogManager.showDialog(TAG, this)
        val cloudStorageApiUnit = CloudStorageApiUnit(this)
        // Binds only this one camera to the chosen order. On failure the activity stays open so
        // the user can pick again.
        cloudStorageApiUnit.bindDevicesToOrder(orderId, arrayListOf(camera.deviceId), object : ApiCallback<Any> {
            override fun onFail(errorCode: Int, msg: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
            }

            override fun onSuccess(resp: Any?) {
                // The order id is stored before the follow-up calls, so the settings screen can
                // find this order later.
                addOrderId = orderId
                getDeviceInfo()
            }
        })
    }

    /**
     * Refreshes this camera's device info after a bind. If the fetch fails, the activity posts the
     * refresh signals and closes without changing detection or recording. If it succeeds, the
     * order list is reloaded, and both outcomes of that reload go on to checkCloudSet.
     */
    private fun getDeviceInfo() {
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.fetchDeviceInfos(camera.gatewayUrl, listOf(camera.deviceId), object: ApiCallback<DevicesInfosBean> {
            override fun onFail(errorCode: Int, msg: String) {
                progressDialogManager.dismissDialog(TAG, 1)
                EventBus.getDefault().post(CloudPlanRefreshEvent())
                FunctionDataHelper.getInstance().getBusLiveData("KEY_REFRESH_CLOUD", java.lang.Boolean.TYPE).postValue(true)

                finish()
            }

            override fun onSuccess(resp: DevicesInfosBean?) {
                FunctionDataHelper.getInstance().getBusLiveData("KEY_REFRESH_CLOUD", java.lang.Boolean.TYPE).postValue(true)
                //ipc 直接开启云录像；cam直接开启检测设置
                MainApplication.getApplication().cloudDataManage.loadOrders(object : CloudStorageOrderHelper.OrderListCallback {
                    override fun onFail(errorCode: Int, msg: String?) {
                        // The dialog is dismissed here, but checkCloudSet may show it again for
                        // its own request.
                        progressDialogManager.dismissDialog(TAG, 1)
                        EventBus.getDefault().post(ValueHolder(camera.deviceId))
                        EventBus.getDefault().post(CloudPlanRefreshEvent(false))
                        checkCloudSet()
                    }

                    override fun onOrderList(resp: CloudStorageOrderBean?) {
                        EventBus.getDefault().post(ValueHolder(camera.deviceId))
                        EventBus.getDefault().post(CloudPlanRefreshEvent(false))
                        progressDialogManager.dismissDialog(TAG, 1)
                        checkCloudSet()
                    }
                })
            }

        })
    }

    /**
     * The same test, isIPC or isSupportNewStorage, picks the mode, so at most one of these two
     * flags can be true. Example: an IPC camera with a null cloudStorConfig gives a null any()
     * result, which becomes false, so openCloudRecord is true. A camera where neither holds, with
     * any motion policy whose enable is "1", gives openMotion false, and the activity simply
     * finishes.
     */
    internal fun checkCloudSet() {
        val openMotion = !(camera.isIPC() || camera.capability.isSupportNewStorage()) && !(camera.actionDetectConfig?.policies?.any {
                it != null && TextUtils.equals(it.enable, "1")
        } ?: false)
        val openCloudRecord = (camera.isIPC() || camera.capability.isSupportNewStorage()) && !(camera.cloudStorConfig?.policies?.any {
            it != null && it.enable == 1
        } ?: false)
        if (openMotion || openCloudRecord) {
            progressDialogManager.showDialog(TAG, this)
            if (!(camera.isIPC()|| camera.capability.isSupportNewStorage())) {
                // If the camera has a config, this is the same object, so the edits below change
                // the cached config even before the request. If it has none, a new bean is built
                // and attached only on success.
                val actionDetection = camera.actionDetectConfig ?: ActionDetectBean()
                actionDetection.initPolicies()
                // Only the policy whose no is "1" is enabled, for weekdays 1 through 7. If no such
                // policy exists, only the top-level enable and respondMode are set.
                actionDetection.policies.find {
                    TextUtils.equals(it.no, "1")
                }?.apply {
                    enable = "1"
                    weekDays = arrayListOf(1,2,3,4,5,6,7)
                }
                actionDetection.enable = "1"
                actionDetection.respondMode = 2

                val deviceApiUnit = DeviceApiUnit(this)
                deviceApiUnit.setActionDetectConfig(camera.gatewayUrl, camera.deviceId, actionDetection, object : ApiCallback<Any> {
                    // On failure only the dialog is dismissed, and the activity stays open.
                    override fun onFail(errorCode: Int, msg: String?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                    }

                    override fun onSuccess(resp: Any?) {
                        camera.actionDetectConfig = actionDetection
                        progressDialogManager.dismissDialog(TAG, 1)
                        showDisableTisDialog()
                    }

                })
            } else {
                // In cloud recording beans the policy enable is an Int while the top-level enable
                // is a String, which differs from the motion detection bean above.
                val cloudStorage = camera.cloudStorConfig ?: CloudStorBean()
                cloudStorage.initPolicies()
                cloudStorage.policies.find {
                    TextUtils.equals(it.no, "1")
                }?.apply {
                    enable = 1
                    weekDays = arrayListOf(1,2,3,4,5,6,7)
                }
                cloudStorage.enable = "1"
                val deviceApiUnit = DeviceApiUnit(this)
                deviceApiUnit.setCloudStorConfig(camera.gatewayUrl, camera.deviceId, cloudStorage, object : ApiCallback<Any> {
                    override fun onFail(errorCode: Int, msg: String?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                    }

                    override fun onSuccess(resp: Any?) {
                        camera.cloudStorConfig = cloudStorage
                        progressDialogManager.dismissDialog(TAG, 1)
                        showDisableTisDialog()
                    }

                })
            }
        } else {
            finish()
        }
    }


    private fun setData(isRefresh: Boolean) {
        // The order query asks for types 1 and 2.
        MainApplication.getApplication().cloudDataManage.queryOrders(ArrayList<Int>().apply {
            add(1)
            add(2)
        }, isRefresh, object : CloudStorageOrderHelper.OrderListCallback {
            override fun onFail(errorCode: Int, msg: String?) {
                swipeRefreshLayout.isRefreshing = false
            }

            override fun onOrderList(resp: CloudStorageOrderBean?) {
                swipeRefreshLayout.isRefreshing = false
                // A null response or a null orders list leaves the adapter's current data as it
                // is.
                resp?.orders?.let {
                    adapter.data = it
                }
            }
        })
    }

    /**
     * Any dismissal of this dialog finishes the activity, so confirming, going to settings and
     * cancelling all close this screen.
     */
    private fun showDisableTisDialog() {
        val dialog = CloudDisableTipDialog(this)
        dialog.setOnDismissListener {
            finish()
        }
        dialog.setListener(object : CloudDisableTipDialog.DialogActionListener {
            override fun onConfirm() {
                dialog.dismiss()
                finish()
            }

            override fun onGoSetting() {
                // Settings are launched before dismiss and finish, so the new screen starts while
                // this activity still exists.
                startCloudSet()
                dialog.dismiss()
                finish()
            }

        })
        dialog.show()
    }

    private fun startCloudSet() {
        // Battery cameras without new storage support get the battery-specific settings screen.
        // All other cameras get the general one.
        val intent = if (camera?.isBatteryCamera() == true && camera?.capability?.isSupportNewStorage() == false) {
            Intent(this, CloudStorageBatteryActivity::class.java)
        } else  {
            Intent(this, CloudStorageActivity::class.java)
        }
        // Searches the cached order list for the last order whose _id equals addOrderId. If none
        // matches, nothing is launched, and the dialog's dismissal still finishes the activity.
        val orderBean = MainApplication.getApplication().cloudDataManage.orders.orders.findLast {
            TextUtils.equals(it._id, addOrderId)
        }?: return
        intent.putExtra("CloudStorageOrder", orderBean)
        intent.putExtra("deviceId", camera?.deviceId)
        startActivity(intent)
    }
}
