/*
 * Shows a floating camera preview for one device, with buttons for preview on and off, camera
 * flip, mute and minimize, all driving a Pusher. init must run first: it creates the Pusher and a
 * blurred placeholder cover, and before that every Pusher call is skipped. Starting a preview
 * first checks camera permission, then starts the Pusher and attaches cameraLifecycle to the host
 * lifecycle. Stopping detaches it, then either covers the view with the stored cover at once
 * (force) or grabs a frame, blurs it on an IO thread and shows it as the new cover.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCameraPreviewBinding
import net.jalvinex.wansviewplus.support.customview.FloatingLayout
import unnamed.BlurUtils
import unnamed.PermissionUtils
import unnamed.ToastUtils
import unnamed.setColorAndImageResource

class CameraPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingLayout(context, attrs) {

    private var lifecycle: Lifecycle? = null
    private var deviceId: String? = null
    private val mBinding: LayoutCameraPreviewBinding = LayoutCameraPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only once the Pusher has been started after permission, and cleared only where the
     * Pusher is stopped, so it guards against double starts and stops.
     */
    private var isPreview = false
    private var isMute = false
    /**
     * Starts as the blurred placeholder and is replaced by the blurred last frame after each
     * non-forced stop.
     */
    private var coverBitmap: Bitmap? = null
    private var pusher: Pusher? = null
    /**
     * Handed to the Pusher in init, and observes the host lifecycle only while a preview is
     * running.
     */
    private val cameraLifecycle = CameraLifecycle()
    private var onMute: ((isMute: Boolean) -> Unit)? = null
    private var onMinimize: (() -> Unit)? = null

    init {
        mBinding.imageFlip.setOnClickListener(::onFlipClick)
        mBinding.imageClose.setOnClickListener(::onMinimizeClick)
        mBinding.imagePreview.setOnClickListener(::onPreviewClick)
        mBinding.imageMic.setOnClickListener(::onMicClick)
    }

    fun deInit() {
        // Forcing skips the frame grab, so no coroutine that would touch the Pusher is started
        // after it is dropped.
        stopPreview(force = true)
        lifecycle?.removeObserver(cameraLifecycle)
        pusher = null
    }

    fun fullScreen(isFull: Boolean) {
        resetPosition()
        pusher?.fullScreen(isFull)
    }
    
    fun init(lifecycle: Lifecycle, deviceId: String, onMute: ((isMute: Boolean) -> Unit)? = null, onMinimize: (() -> Unit)? = null) {
        this.lifecycle = lifecycle
        this.deviceId = deviceId
        this.onMute = onMute
        this.onMinimize = onMinimize
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_device_no_data)
        // Goes through the same blur call as captured frames, so the placeholder and later covers
        // look alike.
        this.coverBitmap = BlurUtils.blur(context,bitmap, 0.1f, 5f)
        mBinding.imageCover.setImageBitmap(coverBitmap)

        val pusher = Pusher(deviceId)
        pusher.initVideo(context, cameraLifecycle, mBinding.preview)
        this.pusher = pusher
    }

    fun setMute(isMute: Boolean) {
        // Updates state and icon without calling onMute, unlike a mic button click.
        this.isMute = isMute
        mBinding.imageMic.setColorAndImageResource(R.color.day_white, if(isMute) R.drawable.ic_microphone_busy else R.drawable.ic_microphone2)
    }

    fun startPreview() {
        mBinding.imagePreview.setImageResource(R.drawable.ic_front_camera_on)
        // The cover is hidden before the permission result arrives; onPermissionDenied shows it
        // again.
        mBinding.imageCover.visibility = View.GONE
        checkCameraPermission({
            onCameraPermissionGranted()
        }, ::onPermissionDenied)
    }

    fun stopPreview(force: Boolean = false) {
        // Detached first in both branches, so host events stop reaching cameraLifecycle while the
        // preview winds down.
        lifecycle?.removeObserver(cameraLifecycle)
        mBinding.imagePreview.setImageResource(R.drawable.ic_front_camera_off)

        if (force) {
            mBinding.imageCover.setImageBitmap(coverBitmap)
            mBinding.imageCover.visibility = View.VISIBLE
            if (isPreview) {
                pusher?.stopPreview()
                isPreview = false
            }
        } else {
            // The preview keeps running until a frame arrives; onPreviewImage does the actual
            // stop.
            pusher?.getPreviewImage {
                onPreviewImage(it)
            }
        }
    }

    private fun checkCameraPermission(grant: (()->Unit)? = null, deny: (()->Unit)? = null) {
        // Any context that is not a FragmentActivity is treated as denied without asking.
        if (context is FragmentActivity) {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                PermissionUtils.forActivity(context as FragmentActivity).permission(Manifest.permission.CAMERA).request { granted, deniedForever, denied ->
                    onPermissionResult(grant, deny, granted, deniedForever, denied)
                }
                // The request answers asynchronously, so returning here keeps grant from running
                // before the user answers.
                return
            }
            grant?.invoke()
        } else {
            deny?.invoke()
        }
    }

    private fun onCameraPermissionGranted() {
        if (!isPreview) {
            pusher?.startPreview()
            isPreview = true
            // Added after the Pusher starts; the registry then replays host events up to the
            // host's current state.
            lifecycle?.addObserver(cameraLifecycle)
        }
    }

    private fun onPermissionDenied() {
        mBinding.imagePreview.setImageResource(R.drawable.ic_front_camera_off)
        mBinding.imageCover.visibility = View.VISIBLE
        ToastUtils.show(R.string.permission_denied)
    }

    private fun onPermissionResult(grant: (()->Unit)? = null, deny: (()->Unit)? = null, granted: Boolean, deniedForever: List<String>, denied: List<String>) {
        // Only the overall granted flag chooses the branch.
        if (granted) {
            grant?.invoke()
        } else {
            deny?.invoke()
        }
    }

    private fun onFlipClick(view: View) {
        if (isPreview) {
            pusher?.flip()
        }
    }

    private fun onPreviewImage(bitmap: Bitmap) {
        // Runs in the host lifecycle's scope, so it is cancelled when the host is destroyed; with
        // no lifecycle set, the frame is dropped.
        lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            // 关闭预览
            if (isPreview) {
                pusher?.stopPreview()
                isPreview = false
            }

            // 处理封面图
            coverBitmap = async(Dispatchers.IO) {
                BlurUtils.blur(context, bitmap, 0.1f, 5f)
            }.await()

            // 显示
            mBinding.imageCover.setImageBitmap(coverBitmap)
            mBinding.imageCover.visibility = View.VISIBLE
        }
    }

    private fun onMinimizeClick(view: View) {
        onMinimize?.invoke()
    }

    private fun onPreviewClick(view: View) {
        if (isPreview) {
            stopPreview()
        } else {
            startPreview()
        }
    }

    private fun onMicClick(view: View) {
        // Flips the local state and tells the listener, which setMute never does.
        isMute = !isMute
        mBinding.imageMic.setColorAndImageResource(R.color.day_white, if(isMute) R.drawable.ic_microphone_busy else R.drawable.ic_microphone2)
        onMute?.invoke(isMute)
    }

}
