/*
 * Shows one switch for the camera's tamper alert and edits a copy of the cached TamperGuardConfig
 * rather than the cached object. initData makes sure the cache holds a config, using
 * TamperGuardConfig(0) when there is none. It then copies that config and sets the switch from
 * enable == 1, and onAlertToggled writes 0 or 1 into the copy. Nothing is sent until back is
 * pressed: onBackPressed compares the copy with the cached config, and only when they differ does
 * doSet call setTamperGuard, which replaces the cached config on success and closes the screen
 * either way.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.TamperGuardConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import unnamed.ApiCallback
import unnamed.ToastUtils
/**
 * Switches the camera's tamper alert on or off; the change is sent when leaving the screen.
 */
class TamperSetActivity : BaseTittleActivity() {
        companion object {
            /**
             * Starts the screen for one device; initData reads the id back under the same
             * "deviceId" key.
             */
            fun launch(context: Context, deviceId: String) {
                val intent = Intent(context, TamperSetActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                context.startActivity(intent)
            }
        }

        private lateinit var deviceId: String
        private lateinit var camera: Camera
        private lateinit var tamperAlert: SwitchViewItem
        private lateinit var tamperClone: TamperGuardConfig

        override fun getLayoutId(): Int {
            return R.layout.activity_tamper_set
        }

        override fun hasTittle(): Boolean {
            return true
        }

        override fun initData() {
            super.initData()
            deviceId = intent.getStringExtra("deviceId").toString()
            camera = MainApplication.getApplication().deviceCache.get(deviceId)
            if (camera.tamperGuardConfig == null) {
                camera.tamperGuardConfig = TamperGuardConfig(0)
            }
            // Edits go to this copy, so the cached config keeps the last known device state until
            // a set succeeds; the two are compared on back press.
            tamperClone = camera.tamperGuardConfig.deepClone() as TamperGuardConfig
            tamperAlert.setCheck(camera.tamperGuardConfig.enable == 1)
        }

    override fun initView() {
            super.initView()
            getToolbar().setTittle(getString(R.string.set_tamper_alert))
            getToolbar().setLeftImg(R.drawable.ic_back)
        tamperAlert = findViewById(R.id.svi_tamper_alert)!!
            tamperAlert.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlertToggled(buttonView, isChecked)
            }
        }

        override fun onBackPressed() {
            // Only send the setting when it was changed
            if (tamperClone == camera.tamperGuardConfig) {
                super.onBackPressed()
            } else {
                // doSet finishes the activity in both callbacks, so super.onBackPressed is not
                // called on this path.
                doSet()
            }
        }

        private fun doSet() {
            progressDialogManager.show(TAG, this)
            val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.setTamperGuard(
                camera.gatewayUrl, deviceId,
                tamperClone.enable,
                object : ApiCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        progressDialogManager.dismiss(TAG, 0)
                    // Only a successful set swaps the copy into the cache; on failure the cached
                    // value stays as it was and the message is shown as a toast.
                    camera.tamperGuardConfig = tamperClone
                        finish()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismiss(TAG, 0)
                        ToastUtils.show(msg)
                        finish()
                    }
                }
            )
        }

        override fun setBackgroundColor(): Int {
            return ContextCompat.getColor(this, R.color.blue_light)
    }

    private fun onAlertToggled(button: CompoundButton, check: Boolean) {
        // Ignore changes that were not made by the user
        if (button.isPressed) {
            // Example: enable is 0 and the user turns the switch on, so the copy becomes 1, no
            // longer equals the cached config, and back press sends 1.
            tamperClone.enable = if (check) 1 else 0
        }
    }
}
