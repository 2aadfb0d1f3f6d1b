/*
 * Lets the user pick one eligible camera and bind it to a cloud storage order, then makes sure
 * that camera's recording policy is switched on before returning a result. onMyCreate reads the
 * order, limit and already-bound device IDs from the intent, turns each cached camera into a
 * CloudDeviceInfo with a status code, sorts the list by status and renders it with Compose. The
 * button starts a callback chain: doSelected binds the device, getDeviceList refreshes the device
 * list, getDeviceInfo fetches that camera's details, and checkCloudSet writes a recording config
 * if none is enabled. The chain ends by setting RESULT_OK and finishing. A bind that keeps failing
 * goes through doRemove instead. The order, the selection and the retry counter are shared fields
 * that every step of the chain reads.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import net.jalvinex.network2.model.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudDeviceInfo
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudDeviceListAdapter
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.AppScaffold
import unnamed.CameraUpdateEvent
import unnamed.CloudAddEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ToastUtils

class CloudAddDeviceActivity : BaseAppActivity() {
    /**
     * View references used only by initData, which dereferences them with !!; the Compose screen
     * built in onMyCreate does not read them.
     */
    private var rl_button: RelativeLayout? = null

    private var tv_no_add_tips: TextView? = null
    private var ll_device_none: LinearLayout? = null
    private var rv_device_list: RecyclerView? = null

    /**
     * List adapter that only initData feeds; the Compose list reads deviceInfos instead.
     */
    private var deviceListAdapter: CloudDeviceListAdapter? = null
    /**
     * Read once when the activity is constructed and passed to getCloudPlanName to choose the plan
     * title.
     */
    private var isChinaAccount = AccountManager.isChinaAccount()
    /**
     * Snapshot state list that the LazyColumn indexes into; onMyCreate replaces it with the sorted
     * list before setContent runs.
     */
    private var deviceInfos = mutableStateListOf<CloudDeviceInfo>()

    /**
     * Taken from the "limitDevices" extra, defaulting to 0 when the extra is absent.
     */
    private var limitNum = 0
    /**
     * IDs from the "devices" extra; any cached camera whose ID appears here is marked with status
     * 3 (already added).
     */
    private var devices: MutableList<String>? = null
    /**
     * Holds at most one ID, because the row click handler clears the list before adding. It is
     * copied into the result intent's "devices" extra.
     */
    private var selectedDevices: MutableList<String> = ArrayList()
    /**
     * Set from the "CloudStorageOrder" extra. doSelected, doRemove and getDeviceInfo dereference
     * it with !!, so the bind flow needs that extra to be present.
     */
    private var order:CloudStorageOrderBean.CloudStorageOrder? = null
    /**
     * Counts failed bind attempts. doSelected retries while it is below 2, which allows three
     * attempts in total.
     */
    private var retryTime:Int = 0

    companion object {
        const val CAMERA_BATTERY = 1
        const val CAMERA_IPC = 0
        private const val LOADING = "LOADING"
    }

    fun initView() {

    }

    /**
     * Builds the adapter-based list. Status starts at 1, and later checks overwrite earlier ones,
     * so the effective priority is 3 (bound) over 2 (shared) over 4 (not supported) over 1
     * (addable).
     */
    fun initData() {
        if (intent != null) {
            order = intent.getSerializableExtra("CloudStorageOrder") as CloudStorageOrderBean.CloudStorageOrder?
            limitNum = intent.getIntExtra("limitDevices", 0)
            devices = intent.getStringArrayListExtra("devices")
        }
        // Dereferenced with !!, so this method can only run once these views have been assigned.
        tv_no_add_tips!!.setText(R.string.cloud_no_cameras_can_added)
        val list = ArrayList<CloudDeviceInfo>()
        for (item in application.deviceCache.getAllDevices()) {
            if (!item.isVaild)
                continue

            val info = CloudDeviceInfo()
            info.deviceId = item.deviceId
            info.isSelected = false
            info.status = 1
            // A camera for which isNotCellularIpcCamera returns false gets status 4.
            if (!SharedMethod.isNotCellularIpcCamera(item)) {
                info.status = 4
            }
            if (item.isShare) {
                info.status = 2
            }
            // Removes from devices every ID that belongs to an order whose status string is "3",
            // so those cameras are not marked as already added below. This mutates the list taken
            // from the intent and repeats for every cached camera.
            if (devices != null && devices!!.isNotEmpty()) {
                val orders = MainApplication.getApplication().cloudDataManage.orders.orders
                val deviceUids = HashSet<String>()
                for (temp in orders) {
                    if (TextUtils.equals(temp.status, "3")) {
                        for (device in temp.devices) {
                            deviceUids.add(device.did)
                        }
                    }
                }
                if (deviceUids.isNotEmpty()) {
                    for (didTmp in deviceUids) {
                        devices!!.remove(didTmp)
                    }
                }
            }
            if (devices != null) {
                for (did in devices!!) {
                    if (TextUtils.equals(item.deviceId, did)) {
                        info.status = 3
                        break
                    }
                }
            }
            // Addable cameras are inserted at the front and all others are appended. For example,
            // A(1), B(2), C(1) becomes [A], then [A,B], then [C,A,B], so addable cameras appear in
            // reverse cache order.
            if (info.status == 1) {
                list.add(0, info)
            } else {
                list.add(info)
            }
        }
        deviceListAdapter!!.setInfo(list)
        val listSize = list.size
        // An empty list shows the placeholder layout in place of the RecyclerView.
        if (listSize == 0) {
            ll_device_none!!.setVisibility(View.VISIBLE)
            rv_device_list!!.setVisibility(View.GONE)
        } else {
            ll_device_none!!.setVisibility(View.GONE)
            rv_device_list!!.setVisibility(View.VISIBLE)
        }
    }

    fun initListener() {

    }

    /**
     * Entry point for the Compose screen. It re-reads the same intent extras as initData, builds
     * one CloudDeviceInfo per valid non-gateway camera, sorts them and sets the content.
     */
    override fun onMyCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            order = intent.getSerializableExtra("CloudStorageOrder") as CloudStorageOrderBean.CloudStorageOrder?
            limitNum = intent.getIntExtra("limitDevices", 0)
            devices = intent.getStringArrayListExtra("devices")
        }
        val allDevices = ArrayList<Camera>()
        for (item in application.deviceCache.getAllDevices()) {
            // Invalid cameras and gateways never reach the list.
            if (item.isVaild && !item.isGW)
                allDevices.add(item)
        }
        // 遍历设备信息，生成设备信息 list
        val list = ArrayList<CloudDeviceInfo>(allDevices.size)
        for (item in allDevices) {
            val info = CloudDeviceInfo()
            info.deviceId = item.deviceId
            info.isSelected = false
            info.status = 1
            // Icon, type and name come from DeviceInfoDictionary and are displayed by
            // CloudAddItem.
            info.orderImage = DeviceInfoDictionary.getIconByCapability(item)
            info.deviceType = DeviceInfoDictionary.getOriginNameResByDevice(item)
            info.deviceName = DeviceInfoDictionary.getNameByDevice(item)
            val sharedMethod = SharedMethod
            if (!sharedMethod.isNotCellularIpcCamera(item)) {
                info.status = 4
            }
            // Without an order the level defaults to "1", which is then used to decide whether the
            // bird plan rule applies.
            val level = order?.level ?: "1"
            // On a bird plan, any camera that is not a bird feeder is marked 4. The shared and
            // already-added checks below can still overwrite this.
            if(sharedMethod.isBirdPlan(level) && !item.isBirdFeeder){
                info.status = 4
            }
            if (item.isShare) {
                info.status = 2
            }
            // A match against the intent's device IDs gives status 3, which is the
            // highest-priority state.
            if (devices != null) {
                for (did in devices!!) {
                    if (TextUtils.equals(did, item.deviceId)) {
                        info.status = 3
                        break
                    }
                }
            }
            list.add(info)
        }
        // Kotlin's sortedWith is stable, so statuses [3,1,4,1] become [1,1,3,4], with cameras of
        // equal status keeping their cache order. Addable cameras therefore come first.
        deviceInfos = list.sortedWith(DeviceStatusComparator()).toMutableStateList()
        setContent {
            AppScaffold(
                title = R.string.cloud_add_to_plan_nav,
                onBack = { finish() }
            ) { snackbarHostState, modifier ->
                CloudAddDevice()
            }
        }
    }

    /**
     * Orders CloudDeviceInfo items by ascending status. It casts both arguments, so passing any
     * other type throws ClassCastException.
     */
    class DeviceStatusComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            return compareValues((o1 as CloudDeviceInfo).status, (o2 as CloudDeviceInfo).status)
        }
    }

    /**
     * On success, stores the sent config on the camera so that a later checkCloudSet sees the
     * enabled policy. On both success and failure it calls the continuation, so the add flow still
     * finishes when the config write fails.
     */
    class ActionDetectConfigCallback(private val camera: Camera, private val bean:ActionDetectBean, private val callback: Function0<Unit>): ApiCallback<Any>{
        override fun onSuccess(data: Any?) {
            camera.actionDetectConfig = bean
            callback.invoke()
        }

        override fun onFail(code: Int, msg: String?) {
            callback.invoke()
        }
    }

    /**
     * Same pattern as ActionDetectConfigCallback, but it caches the cloud storage config on the
     * camera.
     */
    class CloudStorConfigCallback(private val camera: Camera, private val bean: CloudStorBean, private val callback: Function0<Unit>): ApiCallback<Any>{
        override fun onSuccess(data: Any?) {
            camera.cloudStorConfig = bean
            callback.invoke()
        }

        override fun onFail(code: Int, msg: String?) {
            callback.invoke()
        }
    }

    /**
     * Picks the action-detect config for non-IPC cameras that lack new-storage support, and the
     * cloud storage config otherwise. A write is needed unless at least one policy is enabled. For
     * example, policies [off, on] give shouldUpdate false and the continuation runs at once.
     */
    private fun checkCloudSet(camera: Camera, onCloudSetCallback: Function0<Unit>){
        var shouldUpdate = true
        // A null capability is treated the same as one without new-storage support.
        if (!camera.isIPC && (camera.capability == null || !camera.capability.isSupportNewStorage())) {
            if(camera.actionDetectConfig?.policies == null)
                shouldUpdate = true
            else {
                shouldUpdate = true
                for(policy in camera.actionDetectConfig.policies){
                    // Action-detect policies store enable as the string "1", while cloud storage
                    // policies compare against the integer 1.
                    if(policy != null && TextUtils.equals(policy.enable, "1")) {
                        shouldUpdate = false
                    }
                }
            }
        }else {
            if(camera.cloudStorConfig?.policies == null)
                shouldUpdate = true
            else {
                shouldUpdate = true
                for(policy in camera.cloudStorConfig.policies){
                    if(policy != null && policy.enable == 1) {
                        shouldUpdate = false
                    }
                }
            }
        }

        if(shouldUpdate) {
            // This dialog stays up until the getDeviceInfo continuation calls dismissAll.
            progressDialogManager.showDialog(TAG, this)
            if (!camera.isIPC && (camera.capability == null || !camera.capability.isSupportNewStorage())) {
                // Starts from the camera's cached config when there is one, otherwise from a new
                // bean.
                val detectConfig = camera.actionDetectConfig ?: ActionDetectBean()
                detectConfig.initPolicies()
                for (policy in detectConfig.policies) {
                    // Enables only the first policy numbered "1", for weekdays 1 through 7. If no
                    // policy has that number, the config is still sent with enable "1" at the top
                    // level.
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1"

                        val weekDays: MutableList<Int> = ArrayList()
                        weekDays.add(1)
                        weekDays.add(2)
                        weekDays.add(3)
                        weekDays.add(4)
                        weekDays.add(5)
                        weekDays.add(6)
                        weekDays.add(7)
                        policy.weekDays = weekDays
                        break
                    }
                }
                detectConfig.enable = "1"
                detectConfig.respondMode = 2

                // The request goes through the camera's gateway URL. The callback writes the bean
                // back to the camera before continuing.
                DeviceApiUnit(this).setActionDetectConfig(
                    camera.getGatewayUrl(),
                    camera.deviceId,
                    detectConfig,
                    ActionDetectConfigCallback(camera, detectConfig, onCloudSetCallback)
                )
            } else {
                val storConfig = camera.cloudStorConfig ?: CloudStorBean()
                storConfig.initPolicies()
                // Same policy-numbered-"1" rule as the action-detect branch, but enable is an
                // integer here.
                for (policy in storConfig.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = 1

                        val weekDays: MutableList<Int> = ArrayList()
                        weekDays.add(1)
                        weekDays.add(2)
                        weekDays.add(3)
                        weekDays.add(4)
                        weekDays.add(5)
                        weekDays.add(6)
                        weekDays.add(7)

                        policy.weekDays = weekDays
                        break
                    }
                }
                storConfig.enable = "1"
                DeviceApiUnit(this).setCloudStorConfig(
                    camera.getGatewayUrl(),
                    camera.deviceId,
                    storConfig,
                    CloudStorConfigCallback(camera, storConfig, onCloudSetCallback)
                )
            }
        } else {
            // Nothing to write, so control moves straight on to the finishing step.
            onCloudSetCallback.invoke()
        }
    }

    /**
     * Ignores the fetched list and calls the continuation on both success and failure, so the
     * camera info fetch always follows the refresh.
     */
    class DeviceListCallback(private val callback: Function0<Unit>): ApiCallback<Any>{
        override fun onSuccess(data: Any?) {
            onDeviceListLoaded(data as List<*>?)
        }

        override fun onFail(code: Int, msg: String?) {
            callback.invoke()
        }

        fun onDeviceListLoaded(list: List<*>?) {
            callback.invoke()
        }
    }
    /**
     * Refreshes the device list and then runs onDeviceListCallback, whatever the outcome.
     */
    private fun getDeviceList(onDeviceListCallback: Function0<Unit>){
        DeviceApiUnit(this).fetchDeviceList(DeviceListCallback(onDeviceListCallback))
    }

    /**
     * Binds the given IDs to the order and then drives the refresh and config chain. With an empty
     * list no request is sent.
     */
    private fun doSelected(deviceIds: List<String>){
        progressDialogManager.showForeverDialog(this)
        if (deviceIds.isNotEmpty()) {
            CloudStorageApiUnit(this).bindDevicesToOrder(
                order!!._id,
                deviceIds,
                object :
                    ApiCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        // Only deviceIds[0] is refreshed. The button always passes a one-element
                        // list, so this covers the whole selection.
                        getDeviceList { getDeviceInfo(deviceIds[0]) }
                        // Updates the local order so the header count reflects the new binding,
                        // creating the devices list if it is null.
                        if(order?.devices == null){
                            order?.devices = ArrayList()
                        }
                        deviceIds.forEach { did ->
                            order?.devices?.add(CloudStorageDeviceBean().also { it.did = did })
                        }
                        // Copies the updated device list into the matching order held by
                        // cloudDataManage, so other screens that read that cache see the binding.
                        val ret = MainApplication.getApplication().cloudDataManage.orders
                        if(ret != null){
                            val first = ret?.orders?.firstOrNull { it._id == order?._id }
                            first?.devices = order?.devices
                        }
                    }

                    override fun onFail(errorCode: Int, errorMsg: String?) {
                        // Recursive retry: the first and second failures each call doSelected
                        // again, and the third goes to doRemove and shows the server message.
                        if(retryTime < 2) {
                            ++retryTime
                            doSelected(deviceIds)
                        } else {
                            doRemove(deviceIds[0])
                            ToastUtils.showText(errorMsg)
                        }
                    }
                })
        }
    }

    /**
     * Sends bindOrderToDevice for the order and device. Both outcomes show the
     * add_configuration_fail toast and dismiss every progress dialog, and the activity stays open.
     */
    private fun doRemove(deviceId: String) {
        CloudStorageApiUnit(this).bindOrderToDevice(
            order!!._id,
            deviceId,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    ToastUtils.showToast(R.string.add_configuration_fail)
                    progressDialogManager.dismissAll()
                }

                override fun onFail(code: Int, errorMsg: String) {
                    ToastUtils.showToast(R.string.add_configuration_fail)
                    progressDialogManager.dismissAll()
                }
            })
    }

    /**
     * Looks the camera up in the device cache by ID and fetches its details through the camera's
     * gateway.
     */
    private fun getDeviceInfo(deviceId: String){
        val camera = MainApplication.getApplication().deviceCache[deviceId]
        DeviceApiUnit(this).fetchDeviceInfos(
            camera.getGatewayUrl(),
            listOf(deviceId),
            object : ApiCallback<Any> {
                // Runs checkCloudSet first, so the success result is only set after the recording
                // config is enabled or the write has failed.
                fun onDeviceInfoLoaded(result: DevicesInfosBean?) {
                    checkCloudSet(camera) {
                        progressDialogManager.dismissAll()
                        EventBus.getDefault().post(CameraUpdateEvent(deviceId))
                        // Posted as a sticky event, so subscribers that register after this
                        // activity finishes still receive it.
                        EventBus.getDefault().postSticky(CloudAddEvent())

                        var isToSet = true
                        val helper = MainApplication.getApplication().cloudDataManage
                        // For the plan levels that isPlanLevel accepts, it opens the tips screen
                        // and reports isToSet false, telling the caller not to open its own setup.
                        if(helper.isPlanLevel(order?.level)){
                            AddCloudTipsActivity.start(this@CloudAddDeviceActivity, deviceId)
                            isToSet = false
                        }
                        val intent = Intent()
                        intent.putExtra("orderId", order!!._id)
                        intent.putExtra("isToSet", isToSet)
                        // Passes a copy of the single selected ID back to the caller together with
                        // the order ID.
                        intent.putStringArrayListExtra("devices", ArrayList<String>(selectedDevices))
                        setResult(Activity.RESULT_OK, intent)
                        this@CloudAddDeviceActivity.finish()
                    }
                }

                override fun onSuccess(result: Any?) {
                    onDeviceInfoLoaded(result as DevicesInfosBean?)
                }

                // On failure the dialog is closed and a camera update is posted, but no result is
                // set and the activity stays open.
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    progressDialogManager.dismissAll()
                    EventBus.getDefault().post(CameraUpdateEvent(deviceId))
                }
            })
    }

    private fun getOrderInfoText() {
        Objects.toString(order?.devices)
    }

    /**
     * Draws the plan card, the selectable camera list and the confirm button from the order and
     * deviceInfos fields.
     */
    @Composable
    fun CloudAddDevice() {
        // Builds a "used/limit" string. For example, 1 bound device with limitDevices "4" gives
        // "1/4", which fills the format slot of the count template.
        val countNumber = "${order?.devices?.size}/${order?.limitDevices}"
        val countTemplate = stringResource(R.string.cloud_number_of_devices)
        val countText = java.lang.String.format(countTemplate, countNumber)
        // Holds the chosen row index, or -1 when nothing is chosen. It survives recomposition
        // through remember.
        val selected = remember { mutableIntStateOf(-1)}
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.blue_light))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Surface(
                    modifier = Modifier
                        .height(72.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.white),
                            RoundedCornerShape(2.dp)
                        ),
                    shadowElevation = 2.dp,
                    color = colorResource(id = R.color.card_bg),
                    contentColor = colorResource(id = R.color.card_bg),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Uses level "1" for the icon and title when there is no order.
                        Image(
                            painter = painterResource(SharedMethod.getCloudPlanIconRes(order?.level ?: "1")),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(
                            modifier = Modifier.width(0.dp).weight(1f),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(SharedMethod.getCloudPlanName(order?.level ?: "1", order?.limitDevices ?: "1", isChinaAccount)),
                                color = colorResource(id = R.color.gray_first),
                                fontSize = 18.sp
                            )
                            Text(
                                text = buildAnnotatedString {
                                    append(countText)
                                    // highlight the "used/limit" part inside the formatted text
                                    val start = countText.indexOf(countNumber)
                                    if (start != -1) {
                                        addStyle(
                                            SpanStyle(color = colorResource(id = R.color.gray_second)),
                                            start,
                                            start + countNumber.length
                                        )
                                    }
                                },
                                color = colorResource(id = R.color.gray_second_80),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(id = R.string.cloud_select_device_order),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 12.sp
                )
                LazyColumn(
                    modifier = Modifier.height(0.dp).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    contentPadding = PaddingValues(vertical = 12.dp)
                ) {
                    // Keys must be unique within a LazyColumn. Each key is the camera's deviceId
                    // taken from the device cache.
                    items(deviceInfos.size, key = { deviceInfos[it].deviceId }) { i ->
                        val item = deviceInfos[i]
                        // Records the row's index during composition. CloudAddItem compares it
                        // with selected to show the check and reports it back on click.
                        item.selectPosition = i
                        CloudAddItem(info = item, selected.intValue, {
                            // Stores the clicked index and replaces the selection with that row's
                            // ID, so only one camera is ever selected.
                            selected.intValue = it
                            selectedDevices.clear()
                            selectedDevices.add(deviceInfos.get(i).deviceId)
                        })
                    }
                }
                // Sends a one-element list with the selected camera's ID. The enabled flag keeps
                // the -1 index from being used.
                Button(onClick = { doSelected(mutableListOf(deviceInfos.get(selected.intValue).deviceId)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonColors(
                        disabledContentColor = colorResource(id = R.color.gray_third),
                        disabledContainerColor = colorResource(id = R.color.gray_third),
                        containerColor = colorResource(id = R.color.colorPrimary),
                        contentColor = colorResource(id = R.color.colorPrimary),),
                    enabled = selected.intValue != -1
                ) { Text(text = "") }

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }

    /**
     * Renders one camera card. Rows with any status other than 1 are drawn at half opacity with a
     * disabled radio button, so only addable cameras can be chosen.
     */
    @Composable
    fun CloudAddItem(info:CloudDeviceInfo, selected: Int, function: (Int) -> Unit) {
        Surface(
            modifier = Modifier
                .height(96.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.white), RoundedCornerShape(2.dp)),
            shadowElevation = 2.dp,
            color = colorResource(id = R.color.card_bg),
            contentColor = colorResource(id = R.color.card_bg),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .alpha(if (info.status == 1) 1.0F else 0.5F),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selected == info.selectPosition,
                    onClick = { function(info.selectPosition) },
                    modifier = Modifier.size(24.dp),
                    enabled = info.status == 1,
                    colors = RadioButtonColors(
                        selectedColor = colorResource(id = R.color.colorPrimary),
                        unselectedColor = colorResource(id = R.color.gray_second),
                        disabledSelectedColor = colorResource(id = R.color.gray_third),
                        disabledUnselectedColor = colorResource(id = R.color.gray_third)
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(info.orderImage),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier.width(0.dp).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = info.deviceName,
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = info.deviceType,
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 12.sp
                    )
                    Text(
                        text = info.deviceId,
                        color = colorResource(id = R.color.gray_second),
                        fontSize = 12.sp
                    )
                    // Maps each status to its label: 2 is shared, 3 is already added, 4 is not
                    // supported, and 1 or any other value is addable.
                    val text = when (info.status) {
                        2 -> stringResource(id = R.string.cloud_shared_device)
                        3 -> stringResource(id = R.string.cloud_storage_has_been_added)
                        4 -> stringResource(id = R.string.cloud_add_not_support_capability)
                        else -> stringResource(id = R.string.cloud_can_be_added)
                    }
                    // Shared and unsupported rows use the same yellow text, already-added rows use
                    // a lighter gray, and addable rows use the default gray.
                    val colorRes = when (info.status) {
                        2, 4 -> R.color.yellow_first
                        3 -> R.color.gray_third
                        else -> R.color.gray_second
                    }
                    Text(
                        text = text,
                        color = colorResource(id = colorRes),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

}
