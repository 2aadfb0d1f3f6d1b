/*
 * Lets the user edit a cached camera's auto-hibernate (privacy mode) settings and toggle its
 * microphone. initData deep-clones the camera's autoHibernateConfig into autoHibernateCloneBean,
 * and the switch and schedule editing change only that copy. Schedules go out as MoveMonitorBean
 * policies to DetectionTimeActivity and are copied back by index when it returns. Pressing back is
 * the only point where privacy changes are saved: setAutoHibernate connects battery cameras first,
 * doSet sends the copy, and every path then finishes the screen. The microphone switch is
 * different: it saves at once and rolls back if the request fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.jalvinex.network2.model.bean.AutoHibernateBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.MoveMonitorBean
import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.support.customview.TextViewItem

import unnamed.ApiCallback
import unnamed.CommonBottomDialog
import unnamed.DevicePrivacyModeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.LinkManager
import unnamed.ToastUtils
import unnamed.ValueHolder
import unnamed.hide
import unnamed.show

class PrivacyModeActivity : BaseTittleActivity(){
    /**
     * All view fields are lateinit, so initView must assign them before initData's refreshUI or
     * initListener touches any of them.
     */
    private lateinit var timeLayout: LinearLayout
    private lateinit var mPrivacyModeItem: TextViewItem
    private lateinit var mItemTime: TextViewItem
    private lateinit var mPrivacyMode: LinearLayout
    private lateinit var mPrivacySwitch: SwitchViewItem
    private lateinit var mPrivacyTips: TextView

    private lateinit var mItemMicrophone: RelativeLayout
    private lateinit var mMicrophoneSwitch: SwitchCompat

    private lateinit var deviceId:String

    private lateinit var camera: Camera
    /**
     * Reused across schedule edits; it only carries policies to and from DetectionTimeActivity and
     * is never sent to the device itself.
     */
    private var monitorBean: MoveMonitorBean?=null
    /**
     * Working copy of the camera's config. It stays null when the camera has none, and then
     * refreshUI just unchecks the switch and back leaves without saving.
     */
    private var autoHibernateCloneBean: AutoHibernateBean?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_mode
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId").toString()
        // The deep clone keeps unsaved edits out of the cached camera until doSet succeeds and
        // assigns the copy back.
        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!
        if(camera.autoHibernateConfig!=null){
            autoHibernateCloneBean = camera.autoHibernateConfig.deepClone() as AutoHibernateBean
        }
        refreshUI()
    }

    override fun initListener() {
        super.initListener()
        mItemTime.setItemClick(View.OnClickListener {

            cloneToMonitorBean()
        })
        mPrivacyModeItem.setItemClick(View.OnClickListener {
            openPrivacyActivity()
        })
        mPrivacySwitch.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (buttonView?.isPressed==true){
                    autoHibernateCloneBean?.enable = if (isChecked) "1" else "0"
                    if (camera.isSupportPrivateTime == true){
                        if (TextUtils.equals(autoHibernateCloneBean!!.enable,"1")){
                            mItemTime.show()
                        } else {
                            mItemTime.hide()
                        }
                    } else {
                        mItemTime.hide()
                    }
                }
            }
        )
        mMicrophoneSwitch.setOnCheckedChangeListener{button: CompoundButton?, isChecked: Boolean ->
            if (isChecked != TextUtils.equals(camera.audioConfig.micEnable, "1")) {
                setAudioConfig(isChecked)
            }
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_privacy_mode))
        timeLayout = findViewById(R.id.ll_time)!!
        mPrivacyMode = findViewById(R.id.ll_privacy_mode_area)!!
        mPrivacyModeItem = findViewById(R.id.tvi_privacy_mode_area)!!
        mPrivacySwitch = findViewById(R.id.item_privacy_mode)!!
        mItemTime = findViewById(R.id.item_privacy_mode_time)!!
        mPrivacyTips = findViewById(R.id.tv_privacy_tips)!!
        mItemMicrophone = findViewById(R.id.item_microphone)!!
        mMicrophoneSwitch = findViewById(R.id.sc_microphone_switch)!!
    }

    private fun openPrivacyActivity(){
        val intent = Intent(this,PrivacyAreaActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        startActivity(intent)
    }

    /**
     * Copies enable ("1" becomes 1) and each time policy into fresh Policy objects in the same
     * index order. The editor then works on this list and not on the working copy.
     */
    private fun cloneToMonitorBean(){
        if (monitorBean==null) {
            monitorBean = MoveMonitorBean()
        }
        monitorBean?.enable =  autoHibernateCloneBean!!.enable.toInt()
        monitorBean?.policies =  arrayListOf<Policy>()
        for (i in autoHibernateCloneBean!!.timePolicies.indices){
            val policy = Policy()
            policy.enable =  autoHibernateCloneBean!!.timePolicies[i].enable
            policy.endTime =  autoHibernateCloneBean!!.timePolicies[i].endTime
            policy.no =  autoHibernateCloneBean!!.timePolicies[i].no
            policy.startTime =  autoHibernateCloneBean!!.timePolicies[i].startTime
            policy.weekDays =  autoHibernateCloneBean!!.timePolicies[i].weekDays
            monitorBean?.policies?.add(i,policy)
        }
        DetectionTimeActivity.start(getString(R.string.set_privacy_mode_time),this,monitorBean?.policies)
    }

    private fun cloneToAutoHibernate(){
        autoHibernateCloneBean!!.enable = monitorBean!!.enable.toString()
        // Writes back by position, so the returned list must not be longer than timePolicies. Any
        // extra entries in timePolicies keep their old values.
        for (i in monitorBean!!.policies.indices){
            autoHibernateCloneBean!!.timePolicies[i].enable =  monitorBean!!.policies[i].enable
            autoHibernateCloneBean!!.timePolicies[i].endTime =  monitorBean!!.policies[i].endTime
            autoHibernateCloneBean!!.timePolicies[i].no =  monitorBean!!.policies[i].no
            autoHibernateCloneBean!!.timePolicies[i].startTime =  monitorBean!!.policies[i].startTime
            autoHibernateCloneBean!!.timePolicies[i].weekDays =  monitorBean!!.policies[i].weekDays
        }
        refreshUI()
    }

    /**
     * Derives all visibility, titles and checked states from the camera's capabilities and the
     * working copy. It runs at startup and after each schedule edit.
     */
    private fun refreshUI(){
        // 是否支持隐私模式
        if (camera.supportAutoHibernate()) mPrivacySwitch.show() else mPrivacySwitch.hide()
        // 是否支持隐私模式设置时间
        if (camera.isSupportPrivateTime
            && TextUtils.equals(autoHibernateCloneBean?.enable,"1")){
            mItemTime.show()
        } else {
            mItemTime.hide()
        }
        if (camera.isSupportPrivateTime == true){
            mPrivacySwitch.setTitle(getString(R.string.set_privacy_mode_active))
            mPrivacyTips.setText(getString(R.string.set_privacy_mode_time_tips))
        } else {
            mPrivacySwitch.setTitle(getString(R.string.set_privacy_camera_off))
            mPrivacyTips.setText(getString(R.string.set_privacy_camera_off_tips))
        }
        // 是否支持自定义隐私区域
        if (camera.supportPrivateRegion() == true) {
            mPrivacyMode.show()
        } else {
            mPrivacyMode.hide()
        }
        // Policy no "1" decides the time status. If it is enabled the text is "all day". Otherwise
        // enabled policies "2" and "3" each add a space plus their period label; for example, only
        // "2" enabled gives " " followed by the first period's text, and neither enabled gives an
        // empty status. If there is no policy "1", the status is left as it was.
        autoHibernateCloneBean?.let {
            mPrivacySwitch.setCheck (TextUtils.equals(it.enable,"1"))
            for (policy in it.timePolicies){
                if (TextUtils.equals(policy.no,"1")){
                    if (policy.enable==1){
                        mItemTime.setStatus(getString(R.string.set_all_day))
                    } else {
                        var status = StringBuilder()
                        for (i in it.timePolicies){
                            if (TextUtils.equals(i.no,"2")){
                                if (i.enable==1){
                                    status.append(" "+getString(R.string.set_time_period_1))
                                }
                            }else if(TextUtils.equals(i.no,"3")){
                                if (i.enable==1){
                                    status.append(" "+getString(R.string.set_time_period_2))
                                }
                            }
                        }
                        mItemTime.setStatus(status.toString())
                    }
                }
            }
        } ?: mPrivacySwitch.setCheck(false)
        // This only hides the item. When the mic capability is nonzero, visibility is left as the
        // layout set it.
        if (camera.capability.mic == 0) {
            mItemMicrophone.visibility = View.GONE
        }
        // Setting isChecked here fires the mic listener, but the value already matches micEnable,
        // so nothing is sent.
        mMicrophoneSwitch.isChecked = TextUtils.equals(camera.audioConfig.micEnable, "1")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 0 and RESULT_OK is taken as the edited schedule list from
        // DetectionTimeActivity.
        if (requestCode==0 && resultCode== Activity.RESULT_OK){
            monitorBean?.policies = data?.getSerializableExtra("policies") as List<Policy>
            cloneToAutoHibernate()
        }
    }

    private var commonBottomDialog: CommonBottomDialog? = null
    override fun onBackPressed() {
        // Back decides whether and how to save. A null copy leaves directly. A copy equal to the
        // camera's config under AutoHibernateBean's equals also leaves directly, so whether an
        // untouched copy skips saving depends on that equality.
        if (autoHibernateCloneBean==null){
            super.onBackPressed()
        } else if (autoHibernateCloneBean==camera.autoHibernateConfig){
            super.onBackPressed()
        } else if (TextUtils.equals(autoHibernateCloneBean?.enable,"0")) {
            if (autoHibernateCloneBean?.timePolicies!=null){
                for (policy in autoHibernateCloneBean!!.timePolicies){
                    policy.enable =  0
                }
            }
            setAutoHibernate()
            // 隐私模式关闭，不管支不支持隐私时间，都不发起询问
        } else {
            // With time schedules supported, saving goes ahead only if policy "1", "2" or "3" is
            // enabled; otherwise the dialog asks first. If timePolicies is null, neither happens
            // and the screen stays open.
            if (camera.isSupportPrivateTime){
                if (autoHibernateCloneBean?.timePolicies!=null){
                    for (policy in autoHibernateCloneBean!!.timePolicies){
                        if (TextUtils.equals(policy.no,"1") && policy.enable==1
                            ||TextUtils.equals(policy.no,"2") && policy.enable==1
                            ||TextUtils.equals(policy.no,"3") && policy.enable==1){
                            setAutoHibernate()
                            return
                        }
                    }
                    showBottomDialog()
                }
            } else if (camera.isBatteryCamera()){
                // Battery cameras without schedule support have policy "1" forced on for days 1 to
                // 7 before saving. apply returns the policy, so the elvis branch only saves
                // unchanged when no policy "1" exists.
                autoHibernateCloneBean?.timePolicies?.firstOrNull() {TextUtils.equals(it.no, "1") }?.apply {
                    enable = 1
                    weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                    setAutoHibernate()
                } ?: setAutoHibernate()
            } else {
                setAutoHibernate()
            }
        }
    }
    /**
     * The dialog is built once and reused. Confirming applies the same every-day policy "1" as the
     * battery case, then saves.
     */
    private fun showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = CommonBottomDialog(this)
            commonBottomDialog?.run {
                setMessage(resources.getString(R.string.set_no_detection_time))
                setConfirmBackground(R.drawable.shape_blue_fill)
                setCancelBackground(R.drawable.shape_blue_stroke)
                setOnConfirmListener {
                    autoHibernateCloneBean!!.timePolicies.firstOrNull {
                        TextUtils.equals(it.no, "1")
                    }?.apply {
                        enable = 1
                        weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                    }
                    setAutoHibernate()
                }
            }
        }
        commonBottomDialog?.show()
    }
    override fun hasTittle(): Boolean {
        return true
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    /**
     * The progress dialog shown here is dismissed by whichever callback ends the flow. A failed
     * link on a battery camera shows a toast and finishes without sending anything.
     */
    private fun setAutoHibernate(){
        progressDialogManager.show(TAG,this)
        if (camera.isBatteryCamera()){
            LinkManager.connect(
                deviceId, object : LinkInfo.MessageCallback {
                    override fun onConnectFail(deviceId: String?, failType: Int) {
                        ToastUtils.showToast(getString(R.string.add_configuration_fail))
                        progressDialogManager.dismiss(TAG,1)
                        finish()
                    }
                    override fun onConnectSuccess(linkInfo: LinkInfo?) {
                        doSet()
                    }
                },true)
        } else {
            doSet()
        }
    }

    private fun doSet(){
        // A failed request dismisses the progress dialog and finishes silently. The cached camera
        // keeps its old config.
        DeviceApiUnit(this).setAutoHibernateConfig(camera.gatewayUrl,deviceId,autoHibernateCloneBean,object : ApiCallback<Any>{
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss(TAG,1)
                finish()
            }
            override fun onSuccess(data: Any?) {
                // The cache now holds the working copy object itself, so later changes to it would
                // also show in the cache.
                camera.autoHibernateConfig = autoHibernateCloneBean
                for (policy in autoHibernateCloneBean!!.timePolicies){
                    // If policy "1" is enabled, the code sets onlineStatus to 8, closes a battery
                    // camera's link, posts both events and finishes without refetching. In every
                    // other case it waits 2000 ms and then refreshes device info.
                    if (TextUtils.equals(policy.no,"1") && policy.enable==1){
                        camera.onlineStatus = 8
                        if (camera.isBatteryCamera){
                            MainApplication.getApplication().cameraChannelHelper.closeLinkOnly(deviceId, true, true)
                        }
                        EventBus.getDefault().post(ValueHolder(deviceId))
                        EventBus.getDefault().post(DevicePrivacyModeEvent(camera.deviceId))
                        progressDialogManager.dismiss(TAG,1)
                        finish()
                        return
                    }
                }
                MainScope().launch {
                    delay(2000)
                    refreshInfo()
                }
            }
        })

    }

    private fun setAudioConfig(isOpen: Boolean){
        progressDialogManager.show(TAG,this)
        // micEnable is changed in the shared audioConfig before the request, so the old value is
        // kept for rollback. onFail restores it before resetting the switch, which keeps the
        // listener from sending again.
        val originOpen = camera.audioConfig.micEnable
        camera.audioConfig.micEnable = if(isOpen) "1" else "0"
        DeviceApiUnit(this).setAudioConfig(camera.gatewayUrl, deviceId,camera.audioConfig,object : ApiCallback<Any>{
            override fun onFail(code: Int, message: String) {
                ToastUtils.showToast(message)
                camera.audioConfig.micEnable = originOpen
                mMicrophoneSwitch.isChecked = TextUtils.equals(originOpen, "1")
                progressDialogManager.dismiss(TAG, 0)
            }
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss(TAG, 0)
            }
        })
    }

    /**
     * Both outcomes dismiss the progress dialog and finish. Only success posts the same two events
     * that doSet posts on its early exit.
     */
    suspend fun refreshInfo() {
        DeviceApiUnit(this).fetchDeviceInfos(camera.gatewayUrl,arrayListOf(deviceId),object : ApiCallback<DevicesInfosBean>{
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismiss(TAG,1)
                finish()
            }
            override fun onSuccess(data: DevicesInfosBean?) {
                progressDialogManager.dismiss(TAG,1)
                EventBus.getDefault().post(ValueHolder(deviceId))
                EventBus.getDefault().post(DevicePrivacyModeEvent(camera.deviceId))
                finish()
            }
        })
    }
}
