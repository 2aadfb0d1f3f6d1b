/*
 * Lets the user mark a motion-detection rectangle over a camera picture, for one lens or for two,
 * and saves it to the device. initData reads the cached camera, shows its snapshots, posts the
 * area setup until the image views are measured, and starts live video once the link connects.
 * When the first frame loads, the snapshots are cleared so the video shows instead. Areas are held
 * as four comma-separated numbers in units of 1/10000 of the view's width and height. The
 * companion functions turn these into pixels for display, and save turns pixels back into those
 * units, sends them, and on success updates the cached config and closes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.graphics.RectF
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import net.jalvinex.network2.model.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem

import unnamed.ApiCallback
import unnamed.LinkManager
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * initData uses the views assigned in initView, so initView must have run before it.
 */
class DetectionAreaActivity : BaseTittleActivity() {
    private lateinit var deviceId: String
    private lateinit var camera: Camera
    private lateinit var player: PrivateMedia
    private lateinit var asImageView: AreaSelectionImageView
    private lateinit var mAreaActive: SwitchViewItem
    /**
     * Second-lens player. It draws from the first player's minorRender rather than opening its own
     * stream.
     */
    private lateinit var player2: SecondaryPrivateMedia
    private lateinit var asImageView2: AreaSelectionImageView
    private lateinit var mAreaActive2: SwitchViewItem
    private lateinit var mReset: AppCompatButton
    companion object {
        /**
         * Sets the first view's rectangle from the lens entry named "sensor0". If that entry is
         * missing or its fullViewport is "1", the whole view is used. Example: areas[0] =
         * "2500,2500,7500,7500" on an 800x600 view gives left 200, top 150, right 600, bottom 450.
         * The first area string must hold four numbers, or parsing throws.
         */
        fun applySensor0AreaToView(activity: DetectionAreaActivity) {
            // Measured size is zero before layout, which is why callers run this through post.
            val w = activity.asImageView.measuredWidth
            val h = activity.asImageView.measuredHeight
            var left = 0f
            var top = 0f
            var right = w.toFloat()
            var bottom = h.toFloat()
            val lensArray = activity.camera.detectionsConfig?.lens
            lensArray?.firstOrNull { it?.name == "sensor0" }?.let {
                if (!TextUtils.equals(it.fullViewport, "1")) {
                    val areaArray = it.areas[0].split(",")
                    left = areaArray[0].toFloat() * w / 10000
                    top = areaArray[1].toFloat() * h / 10000
                    right = areaArray[2].toFloat() * w / 10000
                    bottom = areaArray[3].toFloat() * h / 10000
                }
            }
            activity.asImageView.setArea(RectF(left, top, right, bottom))
        }

        /**
         * Same conversion as for sensor0, but reads the entry named "sensor1" and fills the second
         * view.
         */
        fun applySensor1AreaToView(activity: DetectionAreaActivity) {
            val w = activity.asImageView2.measuredWidth
            val h = activity.asImageView2.measuredHeight
            var left = 0f
            var top = 0f
            var right = w.toFloat()
            var bottom = h.toFloat()
            val lensArray = activity.camera.detectionsConfig?.lens
            lensArray?.firstOrNull { it?.name == "sensor1" }?.let {
                if (!TextUtils.equals(it.fullViewport, "1")) {
                    val areaArray = it.areas[0].split(",")
                    left = areaArray[0].toFloat() * w / 10000
                    top = areaArray[1].toFloat() * h / 10000
                    right = areaArray[2].toFloat() * w / 10000
                    bottom = areaArray[3].toFloat() * h / 10000
                }
            }
            activity.asImageView2.setArea(RectF(left, top, right, bottom))
        }

        /**
         * Single-lens form: reads the share config instead of a named lens and fills the first
         * view.
         */
        fun applyShareAreaToView(activity: DetectionAreaActivity) {
            val w = activity.asImageView.measuredWidth
            val h = activity.asImageView.measuredHeight
            var left = 0f
            var top = 0f
            var right = w.toFloat()
            var bottom = h.toFloat()
            activity.camera.detectionsConfig?.share?.let {
                if (!TextUtils.equals(it.fullViewport, "1")) {
                    val areaArray = it.areas[0].split(",")
                    left = areaArray[0].toFloat() * w / 10000
                    top = areaArray[1].toFloat() * h / 10000
                    right = areaArray[2].toFloat() * w / 10000
                    bottom = areaArray[3].toFloat() * h / 10000
                }
            }
            activity.asImageView.setArea(RectF(left, top, right, bottom))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detection_area
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        // A missing extra becomes the string "null", because Kotlin's toString on a null String?
        // returns that.
        deviceId = intent.getStringExtra("deviceId").toString()
        // The camera must already be in the application's device cache under this id.
        camera = MainApplication.getApplication().deviceCache[deviceId]

        // The snapshot stands in for the picture until live video's first frame arrives.
        Glide.with(this)
                .load(camera.snapshotUrl)
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(asImageView)

        initAsImage()

        player.init(0, 0, deviceId, null, 0, 0)
        player.setOnVideoChangeListener(object : VideoChangeLitener {
            override fun onFirstBufferChanged(progress: Float) {
            }

            override fun onBufferChanged(progress: Float) {
            }

            override fun onTimeChange(ms: Long) {
            }

            override fun onVideoStop() {
            }

            override fun onError() {
            }

            // The first frame has loaded, so both snapshots are removed to let the video show. The
            // isDestroyed check stops this from touching Glide after the screen is gone. Clearing
            // through Glide before nulling the bitmap also cancels any pending load, so it can't
            // refill the view afterwards.
            override fun onLoadComplet() {
                if (isDestroyed) {
                    return
                }
                Glide.with(this@DetectionAreaActivity)
                        .clear(asImageView)
                asImageView.setImageBitmap(null)
                asImageView.refreshDrawableState()
                Glide.with(this@DetectionAreaActivity)
                        .clear(asImageView2)
                asImageView2.setImageBitmap(null)
                asImageView2.refreshDrawableState()
            }

            override fun onSurfaceChange() {
            }

            override fun onEnd() {
            }
        })

        // Dual-lens devices show the second player, image and switch. Other devices use only the
        // first set, driven by the share config.
        if (camera.isSupportLvs1DetectArea) {
            player2.visibility = View.VISIBLE
            asImageView2.visibility = View.VISIBLE

            // The area-show switches appear only when the capability allows it. Each starts
            // checked when its lens entry's areaShowStyle is "1".
            if (camera.capability?.isSupportDetectionAreaShow == true) {
                ViewUtils.show(mAreaActive)
                ViewUtils.show(mAreaActive2)
                val lensArray = camera.detectionsConfig.lens
                mAreaActive.setCheck(TextUtils.equals(lensArray?.firstOrNull { it?.name == "sensor0" }?.areaShowStyle, "1"))
                mAreaActive2.setCheck(TextUtils.equals(lensArray?.firstOrNull { it?.name == "sensor1" }?.areaShowStyle, "1"))
            } else {
                ViewUtils.hide(mAreaActive)
                ViewUtils.hide(mAreaActive2)
            }

            //加载镜头1的截图
            Glide.with(this)
                    .load(camera.snapshotUrl2)
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(asImageView2)

            // The second view renders the minor stream of the first player's connection, so only
            // one play call is needed.
            player2.setMyRender(player.minorRender)
        } else {
            // For a single lens, the second view and its switch are removed from layout. The first
            // switch then reflects the share config's areaShowStyle.
            player2.visibility = View.GONE
            asImageView2.visibility = View.GONE
            mAreaActive2.visibility = View.GONE

            if (camera.capability?.isSupportDetectionAreaShow == true) {
                ViewUtils.show(mAreaActive)
                mAreaActive.setCheck(TextUtils.equals(camera.detectionsConfig.share?.areaShowStyle, "1"))
            } else {
                ViewUtils.hide(mAreaActive)
            }
        }

        // Playback starts only after the device link connects. The guard skips play if the screen
        // is already closing when the callback arrives.
        LinkManager.connect(deviceId, object : LinkInfo.MessageCallback {
            override fun onConnectSuccess(linkInfo: LinkInfo) {
                if (isFinishing || isDestroyed) {
                    return
                }
                player.play(camera.biggestQuality, true)
            }

            override fun onConnectFail(did: String, resultCode: Int) {
            }
        })
    }

    /**
     * The posted work runs after layout, when measuredWidth and measuredHeight are set. The
     * companion functions divide the stored units across those sizes.
     */
    private fun initAsImage() {
        if (camera.isSupportLvs1DetectArea) {
            asImageView.post { applySensor0AreaToView(this) }
            asImageView2.post { applySensor1AreaToView(this) }
        } else {
            asImageView.post { applyShareAreaToView(this) }
        }
    }

    /**
     * Fills the toolbar and assigns every lateinit view; the !! makes a layout without these ids
     * fail here.
     */
    override fun initView() {
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_detection_area))
        toolbar.setRightText(getString(R.string.set_save))
        player = findViewById(R.id.view_player)!!
        asImageView = findViewById(R.id.asImageView)!!
        mAreaActive = findViewById(R.id.svi_area_active)!!
        player2 = findViewById(R.id.view_player2)!!
        asImageView2 = findViewById(R.id.asImageView2)!!
        mAreaActive2 = findViewById(R.id.svi_area_active2)!!
        mReset = findViewById(R.id.btn_reset)!!
        mReset.setOnClickListener(this)
    }

    /**
     * The reset button restores both views' areas. The toolbar's right item, matched by the id
     * ll_right, starts the save.
     */
    override fun onClickView(view: View?) {
        super.onClickView(view)
        if (view == mReset) {
            asImageView.resetArea()
            asImageView2.resetArea()
        } else if (view?.id == R.id.ll_right) {
            save()
        }
    }

    // Area coordinates are sent in units of 1/10000 of the view's width and height
    private fun save() {
        // Dual-lens save builds one bean per lens, named "sensor0" and "sensor1", and sends both
        // in a single request.
        if (camera.isSupportLvs1DetectArea) {
            val w = asImageView.measuredWidth
            val h = asImageView.measuredHeight
            // Pixel to units, truncated by toInt. Example: left 200 on an 800-wide view is
            // 200*10000/800 = 2500.
            val area1Left = (asImageView.getTargetRect().left * 10000 / w).toInt()
            val area1Top = (asImageView.getTargetRect().top * 10000 / h).toInt()
            val area1Right = (asImageView.getTargetRect().right * 10000 / w).toInt()
            val area1Bottom = (asImageView.getTargetRect().bottom * 10000 / h).toInt()

            val w2 = asImageView2.measuredWidth
            val h2 = asImageView2.measuredHeight
            val area2Left = (asImageView2.getTargetRect().left * 10000 / w2).toInt()
            val area2Top = (asImageView2.getTargetRect().top * 10000 / h2).toInt()
            val area2Right = (asImageView2.getTargetRect().right * 10000 / w2).toInt()
            val area2Bottom = (asImageView2.getTargetRect().bottom * 10000 / h2).toInt()

            val detectionConfigBean1 = DetectionsConfigShareBean()
            detectionConfigBean1.name = "sensor0"
            // Battery cameras take sensitivity from the motion-detect config. Others keep the
            // lens's current value. Both fall back to "3" when it is absent.
            detectionConfigBean1.susceptiveness = if (camera.isBatteryCamera) {
                camera.motionDetectConfig.susceptiveness ?: "3"
            } else {
                camera.detectionsConfig.lens?.firstOrNull { it?.name == "sensor0" }?.susceptiveness ?: "3"
            }
            detectionConfigBean1.areaShowStyle = if (mAreaActive.isChecked()) "1" else "0"
            detectionConfigBean1.areas = arrayListOf("$area1Left,$area1Top,$area1Right,$area1Bottom")
            // Parses back the string just built. fullViewport is "1" only for exactly
            // 0,0,10000,10000, which an edge-to-edge rectangle gives, since 800*10000/800 is
            // exactly 10000.
            val areaArray = detectionConfigBean1.areas[0].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            detectionConfigBean1.fullViewport = if (TextUtils.equals(areaArray[0], "0")
                    && TextUtils.equals(areaArray[1], "0")
                    && TextUtils.equals(areaArray[2], "10000")
                    && TextUtils.equals(areaArray[3], "10000")) {
                "1"
            } else {
                "0"
            }

            val detectionConfigBean2 = DetectionsConfigShareBean()
            detectionConfigBean2.name = "sensor1"
            // Same sensitivity rule as the first lens, looking up the "sensor1" entry.
            detectionConfigBean2.susceptiveness = if (camera.isBatteryCamera) {
                camera.motionDetectConfig.susceptiveness ?: "3"
            } else {
                camera.detectionsConfig.lens?.firstOrNull { it?.name == "sensor1" }?.susceptiveness ?: "3"
            }
            detectionConfigBean2.areaShowStyle = if (mAreaActive2.isChecked()) "1" else "0"
            detectionConfigBean2.areas = arrayListOf("$area2Left,$area2Top,$area2Right,$area2Bottom")
            val areaArray2 = detectionConfigBean2.areas[0].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            detectionConfigBean2.fullViewport = if (TextUtils.equals(areaArray2[0], "0")
                    && TextUtils.equals(areaArray2[1], "0")
                    && TextUtils.equals(areaArray2[2], "10000")
                    && TextUtils.equals(areaArray2[3], "10000")) {
                "1"
            } else {
                "0"
            }

            // The dialog stays up until either callback dismisses it.
            progressDialogManager.showDialog(TAG, this)
            DeviceApiUnit(MainApplication.getApplication()).setDetectionsConfig(deviceId, listOf(detectionConfigBean1, detectionConfigBean2), object : ApiCallback<Any> {
                override fun onSuccess(bean: Any) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    // Writes the sent values into the cached lens entries, so the next visit shows
                    // them without a refetch. Entries with other names are left alone.
                    val lensArray = camera.detectionsConfig.lens
                    lensArray?.forEach {
                        if (it?.name == "sensor0") {
                            it.areas = arrayListOf("$area1Left,$area1Top,$area1Right,$area1Bottom")
                            it.fullViewport = if (area1Left == 0 && area1Top == 0 && area1Right == 10000 && area1Bottom == 10000) "1" else "0"
                            it.areaShowStyle = if (mAreaActive.isChecked()) "1" else "0"
                        } else if (it?.name == "sensor1") {
                            it.areas = arrayListOf("$area2Left,$area2Top,$area2Right,$area2Bottom")
                            it.fullViewport = if (area2Left == 0 && area2Top == 0 && area2Right == 10000 && area2Bottom == 10000) "1" else "0"
                            it.areaShowStyle = if (mAreaActive2.isChecked()) "1" else "0"
                        }
                    }
                    // Closing the screen leads to onStop with isFinishing true, which releases the
                    // player.
                    finish()
                }

                // On failure the screen stays open with the error shown, and the cached config is
                // left as it was.
                override fun onFail(code: Int, error: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    ToastUtils.show(error)
                }
            })
        } else {
            // Single-lens save sends one area together with the device type, sensitivity and show
            // style as separate arguments.
            val w = asImageView.measuredWidth
            val h = asImageView.measuredHeight
            val areaLeft = (asImageView.getTargetRect().left * 10000 / w).toInt()
            val areaTop = (asImageView.getTargetRect().top * 10000 / h).toInt()
            val areaRight = (asImageView.getTargetRect().right * 10000 / w).toInt()
            val areaBottom = (asImageView.getTargetRect().bottom * 10000 / h).toInt()
            progressDialogManager.showDialog(TAG, this)
            DeviceApiUnit(MainApplication.getApplication()).setDetectionsConfig(deviceId, camera.deviceType, if (camera.isBatteryCamera) {
                camera.motionDetectConfig.susceptiveness
            } else {
                // Non-battery cameras keep the share config's sensitivity, with "3" when it is
                // absent.
                camera.detectionsConfig.share?.susceptiveness ?: "3"
            }, if (mAreaActive.isChecked()) "1" else "0", listOf("$areaLeft,$areaTop,$areaRight,$areaBottom"), object : ApiCallback<Any> {
                override fun onSuccess(bean: Any) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    // If share is null these updates do nothing, but the screen still closes.
                    camera.detectionsConfig.share?.areas = arrayListOf("$areaLeft,$areaTop,$areaRight,$areaBottom")
                    camera.detectionsConfig.share?.fullViewport = if (areaLeft == 0 && areaTop == 0 && areaRight == 10000 && areaBottom == 10000) "1" else "0"
                    camera.detectionsConfig.share?.areaShowStyle = if (mAreaActive.isChecked()) "1" else "0"
                    finish()
                }

                // Same failure handling as the dual-lens branch: the dialog closes, the error is
                // shown, and the cache is left unchanged.
                override fun onFail(code: Int, error: String) {
                    progressDialogManager.dismissDialog(TAG, 0)
                    ToastUtils.show(error)
                }
            })
        }
    }

    /**
     * Background colour supplied to the base screen.
     */
    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    /**
     * The player is released when the screen stops while it is playing, or when the screen is
     * finishing.
     */
    override fun onStop() {
        super.onStop()
        // A player that is not playing is kept across a plain stop, so it is only destroyed here
        // once the screen is finishing.
        if (player.isPlaying || isFinishing) {
            player.destroy()
        }
    }
}
