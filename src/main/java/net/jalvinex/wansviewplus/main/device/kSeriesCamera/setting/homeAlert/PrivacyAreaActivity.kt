/*
 * Lets the user place one privacy rectangle over a camera's live view, switch it on or off, and
 * save both to the device when leaving with back. initData loads the camera from the application's
 * device cache, shows its snapshot as a still until the stream has loaded, and places the
 * rectangle once the view has been laid out. onResume links and starts playback after a short
 * delay, and onPause tears the player down. On back, the rectangle is turned into 0..10000
 * coordinates and sent, linking first when needed; the screen closes afterwards, or at once when
 * nothing changed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView
import unnamed.ApiCallback
import unnamed.LinkManager
import unnamed.ToastUtils

class PrivacyAreaActivity : BaseTittleActivity() {

    private lateinit var deviceId: String
    private lateinit var player: PrivateMedia
    lateinit var camera: Camera
    private lateinit var asImageView: AreaSelectionImageView
    private lateinit var mReset: ImageView
    private lateinit var mSwitchArea: SwitchCompat
    private lateinit var mBottom: ConstraintLayout

    override fun initData() {
        super.initData()
        // A missing extra turns into the text "null" here rather than failing at this line.
        deviceId = intent.getStringExtra("deviceId").toString()
        camera = MainApplication.getApplication().deviceCache[deviceId]
        // Must come after camera is set, because the posted setAreaState reads its stored region
        // config.
        initAsImage()

        // The snapshot is drawn into the selection view itself, so it covers the player until
        // onLoadComplet clears it.
        val builder = Glide.with(this@PrivacyAreaActivity)
                .load(camera.snapshotUrl)
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
        builder.into(asImageView)

        player.setOnVideoChangeListener(object : VideoChangeLitener {
            override fun onSurfaceChange() {

            }

            override fun onEnd() {

            }

            override fun onVideoStop() {

            }

            override fun onTimeChange(time: Long) {

            }

            override fun onBufferChanged(progress: Float) {

            }

            override fun onError() {
            }

            override fun onLoadComplet() {
                // Glide refuses a destroyed activity, so a callback that arrives after teardown
                // must stop here.
                if (isDestroyed) {
                    return
                }
                Glide.with(this@PrivacyAreaActivity).clear(asImageView)
                asImageView.setImageBitmap(null)
                asImageView.refreshDrawableState()
            }

            override fun onFirstBufferChanged(progress: Float) {
            }
        })
    }

    private fun initAsImage() {
        // Posting defers the work until after layout, so measuredWidth and measuredHeight are no
        // longer 0 and the rectangle does not collapse to a point.
        asImageView.post {
            setAreaState()
        }
    }

    private fun setAreaState() {
        val width = asImageView.measuredWidth
        val height = asImageView.measuredHeight
        // Default area covers the middle half of the view
        var l = width / 4f
        var t = height / 4f
        // For an 800x600 view the default is (200, 150, 600, 450).
        var r = l * 3
        var b = t * 3

        val regionConfig = camera.privateRegionConfig
        if (regionConfig != null) {
            if (regionConfig.areas.size > 0) {
                // Stored coordinates are scaled to 0..10000 of the view size
                val area = regionConfig.areas[0]
                // Only the first stored area is used, and it must have four numeric parts. For
                // example, "2500,2500,7500,7500" on 800x600 gives (200, 150, 600, 450).
                val arr = area.split(",").toTypedArray()
                l = (width * arr[0].toFloat() / 10000)
                t = (height * arr[1].toFloat() / 10000)
                r = (width * arr[2].toFloat() / 10000)
                b = (height * arr[3].toFloat() / 10000)
            }
            // Visibility is also set directly below, so the bottom panel matches the stored flag
            // even if the switch listener does not fire.
            mSwitchArea.isChecked = TextUtils.equals(regionConfig.enable, "1")

            if (mSwitchArea.isChecked) {
                mBottom.visibility = View.VISIBLE
            } else {
                mBottom.visibility = View.GONE
            }
        }
        asImageView.setArea(RectF(l, t, r, b))
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_privacy_area))

        player = findViewById(R.id.view_player)!!
        asImageView = findViewById(R.id.asImageView)!!
        mReset = findViewById(R.id.iv_reset)!!
        mReset.setOnClickListener(this)
        mSwitchArea = findViewById(R.id.sc_privacy_area_switch)!!
        mBottom = findViewById(R.id.cl_bottom)!!
        // The bottom panel is shown only while the privacy area is enabled.
        mSwitchArea.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBottom.visibility = View.VISIBLE
            } else {
                mBottom.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_area
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        if (v == mReset) {
            asImageView.resetAreaCenter()
        }
    }

    /**
     * super is not called, so the screen closes only through the finish() calls in setPrivacyArea
     * and doSet.
     */
    override fun onBackPressed() {
        setPrivacyArea()
    }

    private fun setPrivacyArea() {
        val w = asImageView.measuredWidth
        val h = asImageView.measuredHeight

        // Area is sent as "left,top,right,bottom" scaled to 0..10000
        val l = (asImageView.getTargetRect().left * 10000 / w).toInt()
        val t = (asImageView.getTargetRect().top * 10000 / h).toInt()
        val r = (asImageView.getTargetRect().right * 10000 / w).toInt()
        val b = (asImageView.getTargetRect().bottom * 10000 / h).toInt()
        // With w = 800, a left edge of 200 gives 2500; toInt drops any fraction.
        val area = arrayListOf<String>()
        area.add("$l,$t,$r,$b")

        val regionConfig = camera.privateRegionConfig
        // List equality compares the single "l,t,r,b" string. If it and the enable flag match the
        // cache, the screen closes without a request. A camera with no cached config always sends.
        if (regionConfig != null && regionConfig.areas == area && TextUtils.equals(regionConfig.enable,
                        if (mSwitchArea.isChecked) "1" else "0")) {
            finish()
            return
        }

        if (LinkManager.needsLink(camera)) {
            // The 15-second dialog's callback handles code -1 by showing the failure toast,
            // closing the link and finishing. Success dismisses with 1, which this callback
            // ignores.
            progressDialogManager.createDialog(TAG, this, null, { vz, code ->
                if (code == -1) {
                    ToastUtils.show(R.string.me_security_set_gesture_fail)
                    LinkManager.closeLink(deviceId)
                    finish()
                }
            }, 15000)
            LinkManager.connect(deviceId, object: LinkInfo.MessageCallback {
                override fun onConnectSuccess(info: LinkInfo?) {
                    // The dialog stays up until doSet's callback dismisses it.
                    doSet(area)
                }

                override fun onConnectFail(did: String?, resultCode: Int) {
                    // A failed link ends the save at once, as the dialog's timeout would.
                    progressDialogManager.dismissDialog(TAG, -1)
                }
            }, true)
        } else {
            progressDialogManager.showDialog(TAG, this)
            doSet(area)
        }
    }

    /**
     * Sends the current switch state and area together, and finishes the screen on both success
     * and failure.
     */
    private fun doSet(area: ArrayList<String>) {
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.updatePrivateRegion(
                deviceId,
                if (mSwitchArea.isChecked) "1" else "0",
                area,
                object : ApiCallback<Any> {
                    override fun onSuccess(o: Any?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        // The cache is updated in place so the next opening of this screen starts
                        // from the saved values. With no cached config, nothing is stored.
                        camera.privateRegionConfig?.areas = area
                        camera.privateRegionConfig?.enable = if (mSwitchArea.isChecked) "1" else "0"
                        finish()
                    }

                    // On failure the cache is left as it was; the error is shown and the screen
                    // still closes.
                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        ToastUtils.show(msg)
                        finish()
                    }
                }
        )
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The link attempt waits 500 ms, and the destroyed check covers an activity closed
            // during that wait.
            delay(500)
            if (isDestroyed) return@launch
            LinkManager.connect(deviceId, object : LinkInfo.MessageCallback {
                override fun onConnectSuccess(info: LinkInfo?) {
                    // The link can complete after the screen has paused, so playback starts only
                    // while it is still resumed.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                    player.init(0, 0, deviceId, null, 0, 0)
                    player.play(camera.biggestQuality, true)
                }

                override fun onConnectFail(did: String?, resultCode: Int) {
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is destroyed here and re-initialised in onResume on every return to the
        // screen.
        if (player.isPlaying) {
            player.destroy()
        }
    }
}
