/*
 * Edits a cached camera's Pelco protocol and baud rate, and sends them when the user presses back.
 * Edits go straight into camera.pelcoConfig: the baud rate on every text change, and the protocol
 * when ProtocolSettingActivity returns under REQUEST_CODE. onBackPressed then sends both values
 * through DeviceApiUnit and closes on success or failure, with no check for changes. initData and
 * initListener use the views that initView looks up, so they rely on it having run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.ToastUtils

class PelcoSettingActivity : BaseTittleActivity() {
    var deviceId: String? = null
    var deviceApiUnit: DeviceApiUnit? = null
    var camera: Camera? = null
    private lateinit var item_protocol: RelativeLayout
    private lateinit var tv_protocol: TextView
    private lateinit var et_baudRate: EditText

    override fun getLayoutId(): Int = R.layout.activity_pelco_setting
    companion object Launcher {
        const val REQUEST_CODE = 1
        const val LOADING = "LOADING"

        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, PelcoSettingActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun hasTittle(): Boolean = true

    override fun initData() {
        deviceApiUnit = DeviceApiUnit(this@PelcoSettingActivity)
        // If the extra is missing or the device is not cached, camera stays null. The ?. chains
        // then leave the fields blank and drop edits.
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId")
            camera = MainApplication.getApplication().deviceCache[deviceId]
        }
        tv_protocol.text = camera?.pelcoConfig?.protocol
        et_baudRate.setText(camera?.pelcoConfig?.baudRate)
    }

    override fun initListener() {
        item_protocol.setOnClickListener(this)
        et_baudRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // Writes into the cached config directly. The setText calls in initData and
            // onActivityResult also fire this, writing the same value back.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                camera?.pelcoConfig?.baudRate = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun initView() {
        getToolbar().setTittle(R.string.set_pelco_config)
        getToolbar().setLeftImg(R.drawable.ic_back)
        tv_protocol = findViewById(R.id.tv_protocol)!!
        et_baudRate = findViewById(R.id.et_baudRate)!!
        item_protocol = findViewById(R.id.item_protocol)!!
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Only a non-null protocol extra replaces the current one. The baud rate is simply
            // redisplayed from the config.
            data?.getStringExtra("protocol")?.let { camera?.pelcoConfig?.protocol = it }
            tv_protocol.text = camera?.pelcoConfig?.protocol
            et_baudRate.setText(camera?.pelcoConfig?.baudRate)
        }
    }

    /**
     * super is not called, so the screen closes only through finish() in the callbacks, after the
     * device answers.
     */
    override fun onBackPressed() {
        progressDialogManager.showDialog(LOADING, this@PelcoSettingActivity)
        deviceApiUnit?.setPelcoConfig(
            deviceId,
            camera?.pelcoConfig?.protocol,
            camera?.pelcoConfig?.baudRate,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    // On failure the cached config keeps the edited values, even though the device
                    // did not accept them.
                    ToastUtils.showError(message)
                    finish()
                }

                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    finish()
                }
            })

    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            // Passes the current protocol to the chooser; its answer arrives in onActivityResult.
            R.id.item_protocol -> startActivityForResult(
                Intent(this, ProtocolSettingActivity::class.java).putExtra("protocol", camera?.pelcoConfig?.protocol),
                REQUEST_CODE
            )
        }
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }
}
