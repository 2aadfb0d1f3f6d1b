/*
 * Shows one camera's cloud-storage settings and lets the user change them: a plan card,
 * cloud-storage, alert, AI-type and sharing items, and actions to renew, manage or remove the
 * plan. initData reads the device id from the intent, finds the camera in the application's device
 * cache, picks the order from the intent or the cached order list, opens a link to the device and
 * draws everything through refreshUi; onDestroy closes that link and unregisters from EventBus.
 * Every handler shares the camera, deviceId and order fields, and refreshUi reads them again after
 * each change, including when a CloudPlanRefreshEvent reloads the order. When the screen opens
 * after a plan was added, checkCloudSet turns on all-week recording if no policy is enabled yet.
 * The removal paths return result code 10 to the caller and back navigation returns 11.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import java.util.Calendar

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityGuardianProjectSetBinding
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.CloudPlanSettingActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.TextViewItem
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.ToastUtils
import unnamed.SpanUtils
import unnamed.CloudAddEvent
import unnamed.CloudDisableTipDialog
import unnamed.CloudPlanRefreshEvent
import unnamed.CloudStorageOrderHelper
import unnamed.CloudStorageOrderHolder
import unnamed.DebugLog
import org.greenrobot.eventbus.EventBus
import unnamed.LinkManager
import unnamed.LowDataDialog
import unnamed.ValueHolder
import unnamed.gone
import unnamed.visible

class GuardianProjectSetActivity : BaseTittleActivity() {
    /**
     * Null when the device cache has no entry for deviceId; most click handlers then show an
     * invalid-device toast and stop.
     */
    private var camera: Camera? = null
    private lateinit var binding: ActivityGuardianProjectSetBinding
    var deviceId: String? = null//设备Id
    /**
     * Set from the "isAdd" intent extra or by a sticky CloudAddEvent; while true, initData calls
     * checkCloudSet.
     */
    private var isAdd = false
    /**
     * The plan whose details fill the card; it is re-chosen on every CloudPlanRefreshEvent and may
     * stay null when no cached order lists this device.
     */
    var order: CloudStorageOrder? = null

    companion object {

        /**
         * Only the device id is passed, so initData resolves the order from the cached order list,
         * and isAdd starts false unless a sticky CloudAddEvent arrives.
         */
        fun start(context: Context, deviceID: String?) {
            val intent = Intent(context, GuardianProjectSetActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            context.startActivity(intent)
        }

    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * The event is sticky, so one posted before this screen existed is delivered on register;
     * removing it stops later screens from receiving it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun addEvent(cloudAddEvent: CloudAddEvent) {
        isAdd = true
        EventBus.getDefault().removeStickyEvent(cloudAddEvent)
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        isAdd = intent.getBooleanExtra("isAdd", false)
        // A serialized order in the intent wins; otherwise cached orders that have devices and
        // whose _id equals the camera's protection-plan order id are sorted by status, and the
        // first that lists this device is kept. If camera is null, only an order whose _id is also
        // null can match.
        order = if (null == intent.getSerializableExtra("CloudStorageOrder")) {
            val ordersBean = MainApplication.getApplication().cloudDataManage.orders.orders
            val list = mutableListOf<CloudStorageOrder>()
            for (o in ordersBean) {
                if (o.devices.isNotEmpty() && TextUtils.equals(camera?.protectionPlan?.orderId, o._id))
                    list.add(o)
            }
            list.sortedWith(OrderStatusComparator())
                .firstOrNull { it.devices.any { deviceBean -> deviceBean.did == deviceId } }

        } else {
            intent.getSerializableExtra("CloudStorageOrder") as CloudStorageOrder
        }
        // Paired with LinkManager.disconnect in onDestroy.
        camera?.let { LinkManager.connect(it) }
        refreshUi()
        if (isAdd) {
            checkCloudSet()
        }
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        toolbar.setTittle(R.string.cloud_storage_setting_nav)
        toolbar.setLeftImg(R.drawable.ic_back)
        // With the plan feature on, the plan card replaces the remove item; with it off, only the
        // card is hidden and the remove item keeps its layout visibility.
        if (AppEnvironment.isCloudPlanEnabled()) {
            binding.cvPlan.visible()
            binding.itemRemove.gone()
        } else {
            binding.cvPlan.gone()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.itemCloudStorage.setItemClick { onCloudStorageClick(it) }
        binding.itemShareDevice.setItemClick { onShareDeviceClick(it) }
        binding.itemAlert.setItemClick {
            onAlertClick(it)
        }
        binding.itemRemove.setOnClickListener { onRemoveClick(it) }
        binding.itemAiType.setItemClick { onAiTypeClick(it) }
        binding.ivRight.setOnClickListener { onPlanSettingClick(it) }
        //续费
        binding.tvRenew.setOnClickListener { onRenewClick(it) }
    }

    /**
     * IPC cameras and cameras with new storage keep their schedules in cloudStorConfig, whose
     * enable is compared as text after toString; all others keep them in actionDetectConfig. If no
     * policy is enabled, policy "1" is switched on for all seven weekdays and sent to the device;
     * if one already is, only the tip dialog is shown.
     */
    private fun checkCloudSet() {
        val hasSupportCloudStorage =
            camera!!.isIPC() || camera!!.capability.isSupportNewStorage()
        var isSetAlarm = if (hasSupportCloudStorage) {
            camera?.cloudStorConfig?.policies?.any { policy ->
                TextUtils.equals(policy?.enable.toString(), "1")
            } ?: false
        } else {
            camera?.actionDetectConfig?.policies?.any { policy ->
                TextUtils.equals(policy?.enable, "1")
            } ?: false
        }

        if (!isSetAlarm) {
            //默认开启全部时间录制
            progressDialogManager.showDialog(this.TAG, this)
            if (camera!!.isIPC() || camera!!.capability.isSupportNewStorage()) {
                val cloudStor = camera!!.cloudStorConfig ?: CloudStorBean()
                cloudStor.initPolicies()
                for (policy in cloudStor.policies) {
                    // Only the first policy numbered "1" is changed; the others keep their current
                    // settings.
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = 1
                        policy.weekDays =
                            arrayListOf(1, 2, 3, 4, 5, 6, 7)
                        break
                    }
                }
                // The whole config is enabled as well as the policy, so the item status in
                // refreshUi reads it as active once the call succeeds.
                cloudStor.enable = "1"
                val cmdProcessor = DeviceApiUnit(this)
                cmdProcessor.setCloudStorConfig(
                    camera!!.gatewayUrl,
                    deviceId,
                    cloudStor,
                    object : ApiCallback<Any> {
                        override fun onSuccess(data: Any?) {
                            // The camera's cached config is replaced only after the device accepts
                            // it; on failure the dialog closes without a message and the old
                            // config stays.
                            camera!!.cloudStorConfig = cloudStor
                            refreshUi()
                            progressDialogManager.dismissDialog(TAG, 1)
                            showDisableTisDialog()
                        }

                        override fun onFail(code: Int, message: String) {
                            progressDialogManager.dismissDialog(TAG, 1)
                        }
                    })
            } else {
                val actionDetect = camera!!.actionDetectConfig ?: ActionDetectBean()
                actionDetect.initPolicies()
                for (policy in actionDetect.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1"
                        policy.weekDays =
                            arrayListOf(1, 2, 3, 4, 5, 6, 7)
                        break
                    }
                }
                actionDetect.enable = "1"
                actionDetect.respondMode = 2
                val cmdProcessor = DeviceApiUnit(this)
                cmdProcessor.setActionDetectConfig(camera!!.gatewayUrl, deviceId, actionDetect, object :
                    ApiCallback<Any> {
                    override fun onSuccess(data: Any?) {
                        // Same flow as the cloud-storage branch: cache the config, redraw, close
                        // the progress dialog, then show the tip dialog.
                        camera!!.actionDetectConfig = actionDetect
                        refreshUi()
                        progressDialogManager.dismissDialog(TAG, 1)
                        showDisableTisDialog()
                    }

                    override fun onFail(code: Int, message: String) {
                        progressDialogManager.dismissDialog(TAG, 1)
                    }

                })
            }
        } else {
            if(isAdd){
                showDisableTisDialog()
            }
        }
    }

    /**
     * Removal takes two calls: setCloudStoragePlan on the device, then bindOrderToDevice through
     * RemoveOrderCallback, which updates the caches and ends in getDeviceInfo. The progress dialog
     * stays up across both calls and is closed only in their callbacks. Nothing happens when the
     * order or its id is missing.
     */
    private fun doRemove() {
        if (order == null || (order?._id?.length == 0)) return
        progressDialogManager.showDialog(TAG, this)
        val cmdProcessor = DeviceApiUnit(this)
        cmdProcessor.setCloudStoragePlan(
            deviceId, order!!, 2,
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    val bean = data as UpdateBean
                    var cloudUnit = CloudStorageApiUnit(this@GuardianProjectSetActivity)
                    cloudUnit.bindOrderToDevice(
                        order!!._id,
                        deviceId,
                        RemoveOrderCallback(this@GuardianProjectSetActivity)
                    )
                }

                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    ToastUtils.showOnView(rootView, message)
                }

            })
    }

    /**
     * Used when the device cache is valid but holds no camera for this id, so the device-side call
     * is skipped; only the order binding call is made, then result 10 carries both ids back and
     * the screen closes.
     */
    private fun doRemoveForce() {
        if (order == null) return

        progressDialogManager.showDialog(TAG, this)
        var cloudUnit = CloudStorageApiUnit(this@GuardianProjectSetActivity)
        cloudUnit.bindOrderToDevice(
            order!!._id,
            deviceId,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    ToastUtils.showOnView(rootView, message)
                }

                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    val intent = Intent()
                    intent.putExtra("deviceId", deviceId)
                    intent.putExtra("orderId", order!!._id)
                    setResult(10, intent)
                    finish()
                }

            }
        )
    }

    /**
     * Called last in removal. Success and failure both close the dialog and post ValueHolder(did)
     * for other subscribers, but only success finishes the screen.
     */
    internal fun getDeviceInfo(did: String) {
        val cmdProcessor = DeviceApiUnit(this)
        cmdProcessor.fetchDeviceInfos(
            camera?.gatewayUrl, listOf(did),
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    onDeviceInfo(data as DevicesInfosBean)
                }

                private fun onDeviceInfo(bean: DevicesInfosBean) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    val valueHolder = ValueHolder(did)
                    EventBus.getDefault().post(valueHolder)
                    finish()
                }

                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    val valueHolder = ValueHolder(did)
                    EventBus.getDefault().post(valueHolder)
                }
            })
    }

    /**
     * Confirm only closes the dialog; the settings choice opens the cloud-storage page.
     */
    private fun showDisableTisDialog() {
        val disableTipDialog = CloudDisableTipDialog(this@GuardianProjectSetActivity)
        disableTipDialog.setListener(object : CloudDisableTipDialog.DialogActionListener {
            override fun onConfirm() {

            }

            override fun onGoSetting() {
                startCloudSet()
            }

        })
        disableTipDialog.show()
    }

    /**
     * A missing camera gives empty id and ICCID strings.
     */
    private fun showLowDataDialog() {
        LowDataDialog(
            this@GuardianProjectSetActivity,
            camera?.deviceId ?: "",
            camera?.iccid ?: ""
        ).show()
    }

    /**
     * Battery cameras without new-storage support get the battery page and all others the standard
     * one, which is also used when camera is null. The order and device id go with it under
     * request code 10.
     */
    private fun startCloudSet() {
        var intent: Intent? = null
        if (camera != null) {
            camera?.apply {
                val capability = camera?.capability
                if (isBatteryCamera() && camera != null && capability != null && !capability.isSupportNewStorage()) {
                    intent = Intent(
                        this@GuardianProjectSetActivity,
                        CloudStorageBatteryActivity::class.java
                    )
                } else {
                    intent = Intent(
                        this@GuardianProjectSetActivity,
                        CloudStorageActivity::class.java
                    )
                }
            }
        } else {
            intent = Intent(
                this@GuardianProjectSetActivity,
                CloudStorageActivity::class.java
            )
        }

        intent?.apply {
            putExtra("CloudStorageOrder", order)
            putExtra("deviceId", deviceId)
            startActivityForResult(this, 10)
        }
    }

    /**
     * 云存储
     */
    private fun onCloudStorageClick(v: View) {
        // Click handlers check in a fixed order: a missing camera, then offline, then low SIM
        // data. This one needs only the first check, because the page it opens does not talk to
        // the device here.
        if (camera == null) {
            ToastUtils.show(getString(R.string.home_invalid))
            return
        }
        startCloudSet()

    }

    /**
     * 共享设备
     */
    private fun onShareDeviceClick(v: View) {
        if (camera == null) {
            ToastUtils.show(getString(R.string.home_invalid))
            return
        }
        if (camera!!.isOffline()) {
            ToastUtils.show(getString(R.string.play_msg_offline))
            return
        }

        // Low SIM data shows a dialog instead of opening the invite list.
        if (camera != null && camera!!.isSimsLowData()) {
            showLowDataDialog()
            return
        }

        InviteListActivity.start(this, deviceId)
    }

    /**
     * 续费
     */
    private fun onRenewClick(v: View) {
        // Does nothing when there is no order or its status is "2".
        if (order == null || order?.status == "2") return
        val info = CloudStorageOrderInfo.getTittle(
            order,
            MainApplication.getApplication().cloudDataManage.orders.relDids
        )
        // The sticky post lets the store page read the order info after it starts, even though it
        // subscribes later.
        EventBus.getDefault().postSticky(CloudStorageOrderHolder(info)) //设置当前的订单信息
        val service = AjcServiceLoader.load(IStoreService::class.java)
        service.startStoreActivity(
            this,
            WebUrls.urlSubscribeActivityInfoShow + "?recharge=1",
            "",
            false,
            false,
            false
        )
    }

    /**
     * 闹钟
     */
    private fun onAlertClick(v: View) {
        if (camera == null) {
            ToastUtils.show(getString(R.string.home_invalid))
            return
        }
        if (camera!!.isOffline()) {
            ToastUtils.show(getString(R.string.play_msg_offline))
            return
        }

        if (camera != null && camera!!.isSimsLowData()) {
            showLowDataDialog()
            return
        }

        var intent: Intent? = null
        if (camera != null) {
            var capability = camera?.capability
            // Uses the same battery-page rule as startCloudSet, so battery cameras without new
            // storage get the battery alert page.
            intent = if (camera!!.isBatteryCamera() && camera != null && capability != null && !capability!!.isSupportNewStorage()) {
                Intent(this, BatterySettingAlertActivity::class.java)
            } else {
                Intent(this, DeviceSettingAlertActivity::class.java)
            }
        }

        intent?.apply {
            putExtra("deviceId", deviceId)
            startActivity(this)
        }
    }

    /**
     * 云存储管理
     */
    private fun onPlanSettingClick(v: View) {
        // The plan settings page is opened under request code 12 with the order info built from
        // the cached relDids.
        if (order == null) return
        val info = CloudStorageOrderInfo.getTittle(
            order,
            MainApplication.getApplication().cloudDataManage.orders.relDids
        )
        var intent = Intent(this, CloudPlanSettingActivity::class.java)
        intent.putExtra("CloudStorageOrderInfo", info)
        startActivityForResult(intent, 12)
    }

    /**
     * 移除云存储
     */
    private fun onRemoveClick(v: View) {
        // Forced removal is chosen only when the cache is valid and the camera is absent; if the
        // cache is not valid, doRemove runs even with no camera.
        if (MainApplication.getApplication().deviceCache.isValid && camera == null) {
            doRemoveForce()
            return
        }
        doRemove()
    }

    private fun onAiTypeClick(v: View) {
        if (camera == null) {
            ToastUtils.show(getString(R.string.home_invalid))
            return
        }
        if (camera!!.isOffline()) {
            ToastUtils.show(getString(R.string.play_msg_offline))
            return
        }

        if (camera != null && camera!!.isSimsLowData()) {
            showLowDataDialog()
            return
        }

        // Opens the same alert page that non-battery cameras get from onAlertClick.
        if (!TextUtils.isEmpty(deviceId)) {
            val intent =
                Intent(this@GuardianProjectSetActivity, DeviceSettingAlertActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceId?.let { LinkManager.disconnect(it) }
        EventBus.getDefault().unregister(this)
    }

    /**
     * RemoveOrderCallback posts this event, and so can other screens. Orders of statuses 1, 2 and
     * 3 are queried again, then the order is chosen with the same filter as initData but with
     * OrderStatusComparatorAlt and the camera's own deviceId. A null result leaves the current
     * order unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: CloudPlanRefreshEvent) {
        DebugLog.error(TAG,"==============================> PlanRefreshEvent")
        progressDialogManager.showDialog(TAG, this)
        MainApplication.getApplication().cloudDataManage.queryOrders(
            arrayListOf(
                1,
                2,
                3
            ), false, object : CloudStorageOrderHelper.OrderListCallback {
                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                }

                override fun onOrderList(bean: CloudStorageOrderBean?) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    if (bean == null) {
                        return
                    }
                    val ordersBean = MainApplication.getApplication().cloudDataManage.orders.orders
                    val list = mutableListOf<CloudStorageOrder>()
                    for (o in ordersBean) {
                        if (o.devices.isNotEmpty() && TextUtils.equals(camera?.protectionPlan?.orderId, o._id))
                            list.add(o)
                    }
                    order = list.sortedWith(OrderStatusComparatorAlt())
                        .firstOrNull { it.devices.any { deviceBean -> deviceBean.did == camera?.deviceId } }

                    refreshUi()
                }
            })
    }

    /**
     * 进入，刷新inviteds item
     */
    override fun onRestart() {
        super.onRestart()
        refreshUi()
    }

    /**
     * Uses order, camera and the device cache in turn to fill the plan card (only when the feature
     * is enabled), the cloud-storage status, the alert and AI status, the share count and which
     * items show, then hides the divider under the last visible item.
     */
    fun refreshUi() {
        if (AppEnvironment.isCloudPlanEnabled()) {
            var cloudPlanName = getString(R.string.cloud_plan_basic)
            var cloudPlanRollingDays = ""
            var cloudPlanContinuousRollingDaysMatch = ""
            val iconCloud = if (order != null) {
                cloudPlanRollingDays =
                    String.format(resources.getString(R.string.cloud_storage_rolling_days), order!!.cycleDays)
                cloudPlanContinuousRollingDaysMatch =
                    String.format(getString(R.string.cloud_storage_continuous_rolling_days_match), order!!.cycleDays)
                cloudPlanName = getString(
                    SharedMethod.getCloudPlanName(
                        order!!.level,
                        order!!.limitDevices,
                        AccountManager.isChinaAccount()
                    )
                )
                var iconCloud =
                    SharedMethod.getCloudPlanIcon(order!!.level)
                order?.run {
                    // Whole days left: millisecond timestamps are divided by 86,400,000 and
                    // truncated, so 36 hours left gives 1, and an end already past gives zero or a
                    // negative number.
                    var period = (validTsEnd - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
                    var isFreeTrial = trialPeriod.equals("1")
                    var isPrepay =
                        TextUtils.equals(this.product.buyMode, "prepay")
                    binding.tvRenew.gone()
                    // A free trial that is not prepaid counts from validTsStart plus trialDays
                    // instead of validTsEnd. For example, a start 10 days ago with trialDays "30"
                    // gives 20; a trialDays of zero or less gives 0, and an empty value keeps the
                    // end-based count.
                    val tips = if (isFreeTrial && !isPrepay) {
                        if (!TextUtils.isEmpty(trialDays)) {
                            var trialDay = trialDays.toInt()
                            if (trialDay > 0) {
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = this.validTsStart
                                calendar.add(Calendar.DATE, trialDay)
                                period =
                                    (calendar.timeInMillis - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
                            } else {
                                period = 0
                            }
                        }
                        String.format(
                            getString(R.string.cloud_free_trial_tips),
                            period.toString()
                        )

                    } else if (TextUtils.equals(this.status, "3")) {
                        binding.tvExpired.visible()
                        binding.tvRenew.visible()
                        getString(R.string.cloud_plan_subscrib_fail)
                    } else if (TextUtils.equals(this.status, "2")) {
                        binding.tvRenew.visible()
                        binding.tvExpired.gone()
                        // For status "2" the renew button shows the unsubscribed text instead.
                        binding.tvRenew.text = getString(R.string.cloud_plan_unsubscribed)
                        String.format(
                            getString(R.string.cloud_plan_days_left),
                            period.toString()
                        )
                    } else if (TextUtils.equals(order?.status, "1")) {
                        // In status "1", the renew button shows only for sale region "6". Prepaid
                        // plans show plain days left and others show the renewal wording.
                        if (order?.saleRegion == "6") {
                            binding.tvRenew.visible()
                        } else {
                            binding.tvRenew.gone()
                        }
                        if (isPrepay) {
                            String.format(
                                getString(R.string.cloud_plan_days_left),
                                period.toString()
                            )
                        } else {
                            String.format(
                                getString(R.string.cloud_plan_days_left_renew),
                                period.toString()
                            )
                        }
                    } else {
                        String.format(
                            getString(R.string.cloud_plan_days_left_renew),
                            period.toString()
                        )
                    }

                    // The day count inside the tip text is highlighted with the day_white color.
                    binding.tvPlanExpired.text =
                        SpanUtils.highlight(
                            tips,
                            period.toString(),
                            ContextCompat.getColor(this@GuardianProjectSetActivity, R.color.day_white)
                        )
                }
                // This value of the if becomes the card background.
                iconCloud
            } else {
                // With no order, the card shows the basic plan name and background, and the
                // rolling-days text is empty.
                R.drawable.ic_cloud_storage_plan_manage_basic
            }
            binding.tvPlanTitle.text = cloudPlanName
            binding.llBackground.setBackgroundResource(iconCloud)
            binding.tvRollingTime.text = SpanUtils.highlight(
                cloudPlanRollingDays,
                cloudPlanContinuousRollingDaysMatch,
                ContextCompat.getColor(this, R.color.day_white)
            )
            // Status "3" disables the four device items; no branch here enables them again.
            if (order?.status == "3") {
                binding.itemCloudStorage.setEnable(false)
                binding.itemShareDevice.setEnable(false)
                binding.itemAiType.setEnable(false)
                binding.itemAlert.setEnable(false)
            }
        }

        //设置status
        if (camera?.cloudStorConfig == null) {
            binding.itemCloudStorage.setStatus("")
        } else if (camera!!.isBatteryCamera()) {
            if (camera?.capability?.isSupportNewStorage() == true) {
                val isSetCloudStorage = camera?.cloudStorConfig?.enable == "1"
                if (isSetCloudStorage) {
                    binding.itemCloudStorage.setStatus(getString(R.string.cloud_activate))
                } else {
                    binding.itemCloudStorage.setStatus(getString(R.string.cloud_storage_inactive))
                }
            } else {
                val isSetActionDetect = camera?.actionDetectConfig?.enable == "1"
                if (isSetActionDetect) {
                    binding.itemCloudStorage.setStatus(getString(R.string.cloud_activate))
                } else {
                    binding.itemCloudStorage.setStatus(getString(R.string.cloud_storage_inactive))
                }
            }
        } else {
            val isSetCloudStorage = camera?.cloudStorConfig?.enable == "1"
            if (isSetCloudStorage) {
                binding.itemCloudStorage.setStatus(getString(R.string.cloud_activate))
            } else {
                binding.itemCloudStorage.setStatus(getString(R.string.cloud_storage_inactive))
            }
        }

        // If the device makes alarm thumbnails, an enabled motion monitor shows the set_rich
        // status when its genAlarmThumb is 1 and the active status otherwise. A disabled or
        // missing monitor shows inactive.
        val hasAlertType = TextUtils.equals(camera?.capability?.genAlarmThumb, "1")
        if (hasAlertType) {
            if (camera?.moveMonitorConfig != null && camera?.moveMonitorConfig?.enable == 1) {
                if (camera?.moveMonitorConfig?.genAlarmThumb == 1) {
                    binding.itemAiType.setStatus(getString(R.string.set_rich))
                    binding.itemAlert.setStatus(getString(R.string.set_rich))
                } else {
                    binding.itemAiType.setStatus(getString(R.string.cloud_storage_active))
                    binding.itemAlert.setStatus(getString(R.string.cloud_storage_active))
                }
            } else {
                binding.itemAiType.setStatus(getString(R.string.cloud_storage_inactive))
                binding.itemAlert.setStatus(getString(R.string.cloud_storage_inactive))
            }
        } else {
            if (camera?.moveMonitorConfig != null && camera?.moveMonitorConfig?.enable == 1) {
                binding.itemAiType.setStatus(getString(R.string.cloud_storage_active))
                binding.itemAlert.setStatus(getString(R.string.cloud_storage_active))
            } else {
                binding.itemAiType.setStatus(getString(R.string.cloud_storage_inactive))
                binding.itemAlert.setStatus(getString(R.string.cloud_storage_inactive))
            }
        }

        // Shown as used/allowed, e.g. 2 invites on a plan with devShareCount 5 shows "2/5".
        if (order != null) {//设置分享的个数
            val inviteds =
                MainApplication.getApplication().deviceCache.getInvitesNum(camera?.deviceId)
            var total = order!!.devShareCount
            binding.itemShareDevice.setStatus("$inviteds/${total}")
        } else {
            binding.itemShareDevice.setStatus("")
        }
        // Sharing is hidden for battery cameras without new storage.
        if (camera?.isBatteryCamera() == true &&
            camera?.capability?.isSupportNewStorage() == false
        ) {
            binding.itemShareDevice.visibility = View.GONE
        }

        // When alarmRek is "true" the AI item shows. On non-battery or new-storage cameras exactly
        // one of the AI and alert items is visible. Battery cameras without new storage keep the
        // alert item as it is. With no camera, none of this runs.
        if (camera != null) {
            if (camera!!.isBatteryCamera() && camera != null &&
                camera?.capability != null && !camera?.capability!!.isSupportNewStorage()
            ) {
                if (TextUtils.equals(order?.alarmRek, "true")) {
                    binding.itemAiType.visibility = View.VISIBLE
                } else {
                    binding.itemAiType.visibility = View.GONE
                }
            } else {
                if (TextUtils.equals(order?.alarmRek, "true")) {
                    binding.itemAiType.visibility = View.VISIBLE
                    binding.itemAlert.visibility = View.GONE
                } else {
                    binding.itemAiType.visibility = View.GONE
                    binding.itemAlert.visibility = View.VISIBLE
                }
            }
        }

        //设置最后一个的横线gone
        val llRoot = findViewById<LinearLayout>(R.id.ll_root)!!
        val childsVisible = mutableListOf<View>()
        for (i in 0 until llRoot.childCount) {
            val child = llRoot.getChildAt(i)
            if (child.visibility == View.VISIBLE && child is TextViewItem) {
                childsVisible.add(child)
            }
        }
        (childsVisible.last() as? TextViewItem)?.setLineVisible(false)
    }

    /**
     * Finishes a removal. onSuccess sets result 10 when the order has an id, then drops the device
     * from the cached relDids and from the cached order's device list. It posts
     * CloudPlanRefreshEvent(false), which this activity also receives, and calls getDeviceInfo,
     * which closes the screen on success.
     */
    class RemoveOrderCallback(activity: GuardianProjectSetActivity) : ApiCallback<Any> {
        val activity: GuardianProjectSetActivity = activity
        override fun onSuccess(data: Any?) {
            if (activity.order != null && activity.order!!._id != null) {
                val intent = Intent()
                intent.putExtra("deviceId", activity.deviceId)
                intent.putExtra("orderId", activity.order!!._id)
                activity.setResult(10, intent)
            }
            var orderBean =
                MainApplication.getApplication().cloudDataManage.orders.orders
            var bean = orderBean.firstOrNull { it._id == activity.order!!._id }
            if (bean != null) {
                MainApplication.getApplication().cloudDataManage.orders.relDids.remove(activity.deviceId)
                val deviceBean = bean.devices.firstOrNull { it.did == activity.deviceId }
                if (deviceBean != null) {
                    bean.devices.remove(deviceBean)
                }
            }
            EventBus.getDefault().post(
                CloudPlanRefreshEvent(
                    false
                )
            )
            activity.getDeviceInfo(activity.deviceId!!)
        }

        /**
         * Ends the removal: closes the dialog left open by doRemove and shows the server message.
         */
        override fun onFail(code: Int, message: String) {
            activity.progressDialogManager.dismissDialog(activity.TAG, 0)
            ToastUtils.showOnView(activity.rootView, message)
        }
    }

    /**
     * Result 11 carries the order id, which is null when no order was chosen.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("orderId", order?._id)
        setResult(11, intent)
        super.onBackPressed()
    }

    /**
     * binding is lateinit and assigned only here, so this must run before any other method reads
     * it.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityGuardianProjectSetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }
}
