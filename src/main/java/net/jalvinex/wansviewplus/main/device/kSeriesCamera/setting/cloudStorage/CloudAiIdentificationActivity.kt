/*
 * Lets the user switch four kinds of AI detection (human, pet, vehicle, package) for one camera
 * and saves the choice to the device. The screen edits a deep copy of the camera's cached
 * AlarmRekConfig, and leaving the screen compares that copy with the cache to decide whether a
 * save is needed. A save may first open a link to the device, then sends the config; on success
 * the copy is written back to the cache. Non-battery cameras are then offered a restart, followed
 * by a device info fetch and an EventBus post. Every successful exit goes through checkFinish,
 * which either closes the screen or opens the alert settings.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityCloudAiIdentificationBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.deepClone
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.ConfigurableDialog
import org.greenrobot.eventbus.EventBus
import unnamed.LinkManager
import unnamed.ToastUtils
import unnamed.ValueHolder

class CloudAiIdentificationActivity : BaseTittleActivity() {

    /**
     * Built on the first call to showRestartDialog and reused by later calls.
     */
    var dialog: ConfigurableDialog? = null
    private lateinit var deviceId: String
    private lateinit var camera: Camera
    /**
     * Edit buffer for the switches; camera.alarmRekConfig stays unchanged until the device accepts
     * a save.
     */
    private lateinit var cloneConfig: AlarmRekConfig
    /**
     * Set only by onAlertEnableClick, so that checkFinish can open the alert settings instead of
     * just closing.
     */
    private var isToAlert = false
    /**
     * Starts true, so checkFinish only finishes until onAlertEnableClick finds no open
     * DeviceSettingAlertActivity.
     */
    private var backDestroy = true

    /**
     * lateinit, so any access before setContentView inflates it throws.
     */
    private lateinit var cloudAiIdentificationBinding: ActivityCloudAiIdentificationBinding
    fun onHumanSwitchClick(view: View?) {
        // Reads the switch's state after the click, so the clone holds "1" for on and "0" for off.
        cloneConfig.rekHumanoid =
            if (cloudAiIdentificationBinding.itemHuman.isChecked) "1" else "0"
    }

    fun onPetSwitchClick(view: View?) {
        cloneConfig.rekPet = if (cloudAiIdentificationBinding.itemPet.isChecked) "1" else "0"
    }

    fun onVehicleSwitchClick(view: View?) {
        cloneConfig.rekVehicle =
            if (cloudAiIdentificationBinding.itemVehicle.isChecked) "1" else "0"
    }


    fun onPackageSwitchClick(view: View?) {
        cloneConfig.rekPackage =
            if (cloudAiIdentificationBinding.itemPackage.isChecked) "1" else "0"
    }

    /**
     * Example: with isToAlert true and backDestroy false, it launches DeviceSettingAlertActivity
     * and returns without finishing this screen; in any other case it finishes.
     */
    private fun checkFinish(){
        if(!backDestroy&&isToAlert){
            DeviceSettingAlertActivity.launch(this@CloudAiIdentificationActivity,deviceId)
            return
        }
        finish()
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // toString turns a missing extra into the text "null" rather than failing here.
        deviceId = intent.getStringExtra("deviceId").toString()
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        // With no cached config, a default is stored in the cache, with every flag "1" except the
        // last one, "0".
        if (camera.alarmRekConfig == null) {
            camera.alarmRekConfig = AlarmRekConfig("1","1","1","1","1","1","1","1","1","1","1","1","1","1","0")
        }
        // A deep copy, so switch edits never reach the cached config before the device accepts
        // them.
        cloneConfig = camera.alarmRekConfig.deepClone()
        if (camera.alarmRekConfig != null) {
            cloudAiIdentificationBinding.itemHuman.setCheck(cloneConfig.rekHumanoid == "1")
            cloudAiIdentificationBinding.itemVehicle.setCheck(cloneConfig.rekVehicle == "1")
            cloudAiIdentificationBinding.itemPet.setCheck(cloneConfig.rekPet == "1")
            cloudAiIdentificationBinding.itemPackage.setCheck(cloneConfig.rekPackage == "1")
        } else {
            cloudAiIdentificationBinding.itemHuman.setCheck(false)
            cloudAiIdentificationBinding.itemVehicle.setCheck(false)
            cloudAiIdentificationBinding.itemPet.setCheck(false)
            cloudAiIdentificationBinding.itemPackage.setCheck(false)
        }
    }

    override fun initListener() {
        super.initListener()
        cloudAiIdentificationBinding.itemHuman.setSwitchOnClick(View.OnClickListener {
            onHumanSwitchClick(
                it
            )
        })
        cloudAiIdentificationBinding.itemVehicle.setSwitchOnClick(View.OnClickListener {
            onVehicleSwitchClick(
                it
            )
        })
        cloudAiIdentificationBinding.itemPet.setSwitchOnClick(View.OnClickListener {
            onPetSwitchClick(
                it
            )
        })
        cloudAiIdentificationBinding.itemPackage.setSwitchOnClick(View.OnClickListener {
            onPackageSwitchClick(
                it
            )
        })
        cloudAiIdentificationBinding.llAlertEnable.setOnClickListener(View.OnClickListener {
            onAlertEnableClick(it)
        })
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.cloud_ai_identification)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    override fun onBackPressed() {
        // Compares with equals: an unchanged config leaves at once, and any difference is saved
        // before leaving.
        if (cloneConfig == camera.alarmRekConfig) {
            super.onBackPressed()
            return
        }
        doSet()
    }

    private fun doRestart() {
        progressDialogManager.showDialog(TAG, this)
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.restartDevice(
            camera.gatewayUrl, deviceId, camera.deviceType,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    ToastUtils.showInView(
                        contentView,
                        message
                    )
                }

                override fun onSuccess(o: Any?) {
                    getCameraInfo()
                }
            }
        )
    }

    private fun doSet() {
        // Devices that need a link get a 15000 ms dialog whose timeout ends the save. Other
        // devices get a plain progress dialog and are written straight away.
        val isLinkRequired = LinkManager.isLinkRequired(camera)
        if (isLinkRequired) {
            progressDialogManager.createDialog(
                TAG,
                this,
                null,
                { _, which: Int ->
                    // -1 means the link could not be set up in time
                    if (which == -1) {
                        ToastUtils.showError(R.string.me_security_set_gesture_fail)
                        LinkManager.closeLink(deviceId)
                        // On timeout or link failure, the screen still leaves through checkFinish
                        // without saving.
                        checkFinish()
                    }
                },
                15000
            )
            LinkManager.openLink(
                deviceId,
                object : LinkInfo.MessageCallback {
                    override fun onConnectFail(did: String?, resultCode: Int) {
                        // A failed link ends the save at once, as the dialog's timeout would.
                        progressDialogManager.dismissDialog(TAG, -1)
                    }

                    override fun onConnectSuccess(info: LinkInfo?) {
                        // The config is only sent once the link is up.
                        setAlarmRekConfig()
                    }

                }
            )
            return
        }
        progressDialogManager.showDialog(TAG, this)
        setAlarmRekConfig()
    }

    /**
     * Both outcomes post ValueHolder(deviceId) and leave, so listeners for that device hear about
     * the restart even if the fetch fails. The fetched info is only cast and is not stored here.
     */
    private fun getCameraInfo() {
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.fetchDeviceInfos(camera.gatewayUrl, listOf(deviceId), object : ApiCallback<Any>{
            override fun onSuccess(result: Any?) {
                onDeviceInfoLoaded(result as DevicesInfosBean?)
            }
            fun onDeviceInfoLoaded(devicesInfosBean: DevicesInfosBean?) {
                progressDialogManager.dismissDialog(TAG, 0)
                ToastUtils.showToast(R.string.set_restarting_camera)
                val valueHolder = ValueHolder(deviceId)
                EventBus.getDefault().post(valueHolder)
                checkFinish()
            }

            override fun onFail(code: Int, message: String) {
                progressDialogManager.dismissDialog(TAG, 0)
                ToastUtils.showInView(contentView, message)
                val valueHolder = ValueHolder(deviceId)
                EventBus.getDefault().post(valueHolder)
                checkFinish()
            }
        })
    }

    /**
     * Sends the clone and not the cache, so the device gets exactly what the switches show.
     */
    private fun setAlarmRekConfig() {
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.setAlarmRekConfig(camera.gatewayUrl, deviceId, cloneConfig,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    // On failure the screen stays open with the edits kept, so leaving again
                    // retries the save.
                    ToastUtils.showMessage(message)
                }

                override fun onSuccess(o: Any?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    // Copies again, so later switch changes cannot alter the cached config through
                    // shared objects.
                    camera.alarmRekConfig = cloneConfig.deepClone()
                    // Battery cameras leave straight away; other cameras are offered a restart
                    // first.
                    if (camera.isBatteryCamera) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        checkFinish()
                    } else {
                        showRestartDialog()
                    }
                }
            }
        )
    }

    private fun showRestartDialog() {
        if (dialog == null) {
            val builder = ConfigurableDialog.Builder(this)
            builder.setContentView3(R.layout.dialog_ai_activate_restart)
            // The close, later and restart buttons all go to onRestartDialogClick, which tells
            // them apart by view id.
            dialog = builder
                .setWidth(327)
                .setClickListener(R.id.dialog_close) { v: View ->
                    onRestartDialogClick(
                        v
                    )
                }
                .setClickListener(R.id.btn_later) { v: View ->
                    onRestartDialogClick(
                        v
                    )
                }
                .setClickListener(R.id.btn_restart) { v: View ->
                    onRestartDialogClick(
                        v
                    )
                }
                .create()
        }
        if (dialog != null) {
            dialog!!.show()
        }
    }

    fun onRestartDialogClick(view: View) {
        // Close and later both keep the saved config without restarting the camera.
        if (R.id.dialog_close == view.id || R.id.btn_later == view.id) {
            dialog?.dismiss()
            checkFinish()
        } else if (R.id.btn_restart == view.id) {
            dialog?.dismiss()
            // Restarting leads to getCameraInfo, and only then to checkFinish; a failed restart
            // shows the message and stays.
            doRestart()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the alert settings refreshes the row. The
        // row is hidden when moveMonitorConfig.enable is 1.
        cloudAiIdentificationBinding.rlAlertItem.visibility =
            if (camera.moveMonitorConfig.enable == 1) View.GONE else View.VISIBLE
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun setContentView(inflater: LayoutInflater): View {
        cloudAiIdentificationBinding = ActivityCloudAiIdentificationBinding.inflate(layoutInflater)

        return cloudAiIdentificationBinding.root
    }
    fun onAlertEnableClick(view: View?) {
        // backDestroy stays true only if DeviceSettingAlertActivity is already open
        for (activity in MainApplication.getApplication().allActivities) {
            val currentName = activity.localClassName
            // Only the last dot-separated part of localClassName is compared. With an empty
            // activity list the loop does not run, and backDestroy keeps its last value.
            if(TextUtils.equals(currentName.split(".").last(),"DeviceSettingAlertActivity")){
                backDestroy=true
                break
            }else{
                backDestroy=false
            }
        }
        isToAlert=true
        // Nothing to save, so it goes straight to checkFinish; otherwise doSet saves first and its
        // success path calls checkFinish.
        if(cloneConfig == camera.alarmRekConfig){
            checkFinish()
            return
        }
        doSet()
    }
    companion object {
        fun launch(context: Context, deviceId: String) {
            val intent = Intent(context, CloudAiIdentificationActivity::class.java)
            // initData reads the id back under this same "deviceId" key.
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
