/*
 * Shows the soothing sound settings for one device. It needs a non-empty device id extra, loads
 * that device's file list through the shared view model, and gives the model an editable copy of
 * the device's tone config. A navigation host inside the layout switches between pages, and the
 * toolbar title follows the current page.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel
import unnamed.ObjectCopier

class SoothingSoundActivity : BaseTittleActivity() {

    companion object {
        /**
         * Returns without launching when the id is null or empty, so the screen never opens
         * without a device.
         */
        fun start(context: Context, deviceId: String) {
            if (TextUtils.isEmpty(deviceId)) {
                return
            }
            Intent(context, SoothingSoundActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private val soothingModel: SoothingSoundModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_soothing_sound
    }

    override fun hasTittle(): Boolean = true

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        // Covers both a missing extra and an empty string. Either one closes the screen before the
        // model is touched.
        if (TextUtils.isEmpty(deviceId)) {
            finish()
            return
        }
        soothingModel.deviceId = deviceId!!
        soothingModel.deviceId?.let { soothingModel.getFileList(it) }

        // A missing config is created on the cached device entry itself. The model then edits a
        // copy, so the cache keeps the last saved config for the back check to compare with.
        MainApplication.getApplication().deviceCache.get(deviceId).run {
            if (soothingToneConfig == null) {
                soothingToneConfig = FeedToneConfig("customs", "", 1, arrayListOf())
            }
            soothingModel.soothingSound = soothingToneConfig
            // Runs while the model still points at the cached object. A null customs list is
            // therefore replaced in the cache too, and the copy made next gets the non-null list.
            checkData()
            soothingModel.soothingSound = ObjectCopier.deepCopy(soothingToneConfig) as FeedToneConfig
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_soothing_sound))
        val fMain = supportFragmentManager.findFragmentById(R.id.fcv_fragment) as NavHostFragment
        // Only the cryDetection destination shows the soothing sound title. Every other
        // destination in the graph shows the recording title.
        fMain.navController.addOnDestinationChangedListener { _, destination, _ ->  
            if (destination.id == R.id.cryDetection) {
                toolbar.setTittle(getString(R.string.set_soothing_sound))
            } else {
                toolbar.setTittle(getString(R.string.set_recording))
            }
        }
    }

    private fun checkData() {
        if (soothingModel.soothingSound?.customs == null) {
            soothingModel.soothingSound?.customs = arrayListOf()
        }
    }

}
