/*
 * Opens the custom feed tone screen for one device and prepares the shared view model before any
 * fragment uses it. initData reads the device id from the intent, tells the model to load the file
 * list, and gives the model the camera's cached feed tone config. If the cache holds no config, it
 * first creates an empty "customs" one. initView sets up the toolbar, and a listener on the nav
 * host switches the title while the recording destination is shown.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.viewmodel.FeedToneModel
import net.jalvinex.wansviewplus.support.core.device.Camera

class FeedToneActivity :BaseTittleActivity(){

    companion object {
        /**
         * An empty id returns without launching anything, and the "deviceId" extra key must match
         * the key initData reads.
         */
        fun start(context: Context, deviceId: String) {
            if (TextUtils.isEmpty(deviceId)) return
            val intent = Intent(context, FeedToneActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * viewModels() scopes the model to this activity, so the same instance survives configuration
     * changes.
     */
    private val feedToneModel: FeedToneModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_tone
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        val uid = intent.getStringExtra("deviceId")
        // A missing or empty id closes the screen before the model or the device cache is touched.
        if (uid.isNullOrEmpty()) {
            finish()
            return
        }
        feedToneModel.deviceId = uid
        feedToneModel.deviceId?.let {
            feedToneModel.getFileList(it)
        }
        val camera = MainApplication.getApplication().deviceCache[uid]
        // The default config is stored back on the cached camera, so the next visit finds it there
        // instead of creating a new one.
        if (camera.feedTonesConfig == null) {
            camera.feedTonesConfig = FeedToneConfig("customs", "", 0, ArrayList())
        }
        feedToneModel.feedToneConfig = camera.feedTonesConfig
        checkData(camera)

    }
    private fun checkData(camera: Camera) {
        // Ensures customs is a non-null list, so code that reads the config's custom tones does
        // not hit null, even when the cached config came with none.
        if (feedToneModel.feedToneConfig?.customs == null) {
            feedToneModel.feedToneConfig?.customs = ArrayList()
        }
    }


    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_custom_feed_tone))
        // The !! throws if fcv_fragment is missing or is not a NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.fcv_fragment)!! as NavHostFragment).navController
        // Runs on every destination change: the recording destination shows the recording title,
        // and every other destination restores the default title.
        navController.addOnDestinationChangedListener { controller, destination, arguments -> 
            if (destination.id == R.id.feedToneRecord) {
                toolbar.setTittle(getString(R.string.set_recording))
            } else {
                toolbar.setTittle(getString(R.string.set_custom_feed_tone))
            }
        }
    }
}
