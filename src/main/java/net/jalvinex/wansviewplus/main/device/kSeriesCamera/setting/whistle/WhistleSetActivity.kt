/*
 * Opens the whistle-sound settings screen for one device. start puts the device id into the
 * Intent, and initData reads it back, closing the screen when the id is empty. With an id,
 * initData asks WhistleSetModel for the file list, copies the camera's sirenSoundsConfig from the
 * application device cache into the model, then normalizes it in checkData. The model must get
 * deviceId and the config, in that order, before checkData runs.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.LanguageManager

class WhistleSetActivity : BaseTittleActivity() {

    private val whistleSetModel by viewModels<WhistleSetModel>()

    override fun getLayoutId(): Int = R.layout.activity_whistle_set

    override fun hasTittle(): Boolean = true


    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        if(TextUtils.isEmpty(deviceId)){
            finish()
            return
        }
        whistleSetModel.deviceId = deviceId
        whistleSetModel.deviceId?.let { whistleSetModel.getFileList(it) }
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)
        whistleSetModel.sirenSoundsConfig = camera.sirenSoundsConfig
        checkData(camera)
    }

    /**
     * Replaces a null customs or builtins with an empty list so their sizes can be read without
     * null checks. When the language is not Chinese, builtins is cut down to the entries named
     * "default", so [default, builtin01, builtin02] becomes [default]. Nothing changes if
     * sirenSoundsConfig itself is null.
     */
    private fun checkData(camera: Camera) {
        if(whistleSetModel.sirenSoundsConfig?.customs == null){
            whistleSetModel.sirenSoundsConfig?.customs = arrayListOf()
        }
        if(whistleSetModel.sirenSoundsConfig?.builtins == null){
            whistleSetModel.sirenSoundsConfig?.builtins = arrayListOf()
        } else {
            if(!LanguageManager.isChinese()){
                whistleSetModel.sirenSoundsConfig?.builtins =
                    ArrayList(whistleSetModel.sirenSoundsConfig!!.builtins.filter {
                        TextUtils.equals(
                            it.name,
                            "default"
                        )
                    })
            }
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_custom_whistle))
    }


    companion object{
        /**
         * An empty id opens nothing; the "deviceId" key must match the one initData reads.
         */
        fun start(context: Context, cameraId: String) {
            if (android.text.TextUtils.isEmpty(cameraId)) {
                return
            }
            val intent = Intent(context, WhistleSetActivity::class.java)
            intent.putExtra("deviceId", cameraId)
            context.startActivity(intent)
        }
    }
}
