/*
 * Scans a QR code from the camera preview during soft-AP pairing and turns the decoded text into a
 * device ID stored on pairModel. onResume builds a fresh CameraManager and either opens the camera
 * at once, when the preview surface exists, or registers for surfaceCreated to do it. The open
 * runs on a background thread under a lock on the camera manager, and onPause takes the same lock
 * to stop the handler and close the driver. Through the ICaptureActivity members the fragment
 * exposes its handler, camera manager and crop rectangle, and handleDecode receives decoded
 * results. A valid ID moves on to the connect step; an invalid one shows a toast and restarts the
 * preview after two seconds.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.zxing.Result
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSoftApCaptureBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager
import net.jalvinex.wansviewplus.support.tools.zxing.utils.CaptureActivityHandler
import net.jalvinex.wansviewplus.support.tools.zxing.utils.InactivityTimer
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.ErrorReporter
import unnamed.MainThreadRunner
import unnamed.ToastUtils

class SoftApCaptureFragment: NavBaseFragment(), SurfaceHolder.Callback,
    ICaptureActivity {
    private lateinit var binding: FragmentSoftApCaptureBinding
    private lateinit var inactivityTimer: InactivityTimer
    private lateinit var beepManager: BeepManager
    private lateinit var cameraManager: CameraManager
    private lateinit var camera: Camera
    /**
     * Null until openCameraDriver creates it. startWork and onPause set it back to null, so each
     * resume gets a new handler for its new camera manager.
     */
    private var handler: CaptureActivityHandler? = null

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. startWork uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private var isHasSurface = false
    /**
     * Torch state as switched by toggleFlashlight; it starts off.
     */
    private var isOpen = false
    /**
     * Set true in onViewCreated. onResume, onPause and surfaceCreated skip all camera work while
     * it is false.
     */
    private var hasCameraPermission = false

    /**
     * Filled by initCrop only after the camera opens; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCropRect: Rect

    //******************************************fragment life
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoftApCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        hasCameraPermission = true

        // Runs after init, so the spoken scan note already has the device-type wording filled in.
        pairModel.speak(listOf(binding.tvNoteScan.text.toString(), binding.textTips.text.toString()))
    }

    override fun onResume() {
        super.onResume()
        if (!isHasSurface) {
            //Re-set the callback, wait SurfaceCallback method to start the camera
            binding.capturePreview.holder.addCallback(this)
        }
        // Runs on every resume, so each resume replaces cameraManager with a new instance.
        if (hasCameraPermission) {
            startWork()
        }
    }

    override fun onPause() {
        if (hasCameraPermission) {
            // The decode handler is stopped before the camera driver closes, so no frame request
            // reaches a released camera. The camera thread opens under the same lock, so it either
            // opened before this and is closed here, or sees the pause and leaves the camera shut.
            synchronized(cameraManager) {
                if (handler != null) {
                    handler!!.quitSynchronously()
                    handler = null
                }
                inactivityTimer.onPause()
                beepManager.close()
                cameraManager.closeDriver() //close the camera after exit the screen
            }

            //Without a surface, drop the callback; it is added again on resume
            if (!isHasSurface) {
                binding.capturePreview.holder.removeCallback(this)
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause only pauses the timer; it is shut down here, once, when the fragment is
        // destroyed.
        inactivityTimer.shutdown()
    }

    //**************************************surface view callback
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Repeated surfaceCreated calls are ignored, so one surface triggers at most one open from
        // this path.
        if (!isHasSurface) {
            isHasSurface = true
            if (hasCameraPermission) {
                initCamera(holder) //First camera initialization
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing the flag makes the next onResume register the callback again and makes
        // startWork wait for the new surface.
        isHasSurface = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    //******************************************capture activity hanlder
    override fun getHandler():Handler {
        // The !! throws NullPointerException if this is called before the camera opens or after
        // onPause cleared the handler.
        return handler!!
    }

    //******************************************others

    private fun init() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 310 is the gateway device type
        if (pairModel.deviceType == 310) {
            // The chosen device-name string fills the placeholder in add_scanning_tips.
            binding.tvNoteScan.text = String.format(getString(R.string.add_scanning_tips), getString(R.string.add_device_gateway))
        } else {
            binding.tvNoteScan.text = String.format(getString(R.string.add_scanning_tips), getString(R.string.Common_camera))
        }

        binding.btnInputDeviceId.setOnClickListener { navigateUp(it) }
        binding.llLight.setOnClickListener { toggleFlashlight(it) }
        inactivityTimer = InactivityTimer(activity)
        beepManager = BeepManager(activity)

        // The scan line moves from the parent's top to 90% of its height over 4.5 s, repeating
        // without end (-1) and jumping back to the top each cycle.
        val animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.9f
        )
        animation.duration = 4500
        animation.repeatCount = -1
        animation.repeatMode = Animation.RESTART
        binding.captureScanLine.startAnimation(animation)
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        Thread { //Open the camera off the main thread
            // Every call starts a new thread; a duplicate call is stopped by the isOpen check
            // inside openCameraDriver.
            openCameraDriver(surfaceHolder)
        }.start()
    }

    private fun openCameraDriver(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            ErrorReporter.report("No SurfaceHolder provided")
            return
        }
        // If the camera is already open, an earlier call has handled it, and this one returns
        // without opening it a second time.
        if (cameraManager.isOpen()) {
            DebugLog.warn(
                TAG,
                "initCamera() while already open -- late SurfaceView callback?"
            )
            return
        }
        try {
            synchronized(cameraManager) {
                // Paused meanwhile: onPause closed the driver already, and the next resume opens it
                if (!isResumed) return
                cameraManager.openDriver(surfaceHolder) //Open the camera
                if (handler == null) {
                    handler = CaptureActivityHandler(
                        Looper.getMainLooper(),
                        this@SoftApCaptureFragment,
                        cameraManager,
                        768
                    )
                }
            }
            // Runs after openDriver because it needs the camera resolution. Any exception from it
            // is caught below as well.
            initCrop() //Initialize the crop area
        } catch (ioe: Exception) {
            // This code runs on the opener thread, so the dialog is posted to the main thread. Any
            // exception lands here, not only I/O errors.
            MainThreadRunner.post { displayFrameworkBugMessageAndExit() }
        }
    }

    private fun displayFrameworkBugMessageAndExit() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.ajc_app_name))
        builder.setMessage("Camera error")
        builder.setPositiveButton(
            "OK"
        ) { dialog, which -> onDialogConfirm(dialog, which) }
        // Dismissing the dialog with back or a tap outside takes the same path as OK.
        builder.setOnCancelListener { dialog -> onCancelDialog(dialog) }
        builder.show()
    }

    private fun navigateUp(v: View) {
        v.findNavController().navigateUp()
    }

    private fun onDialogConfirm(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onCancelDialog(dialog: DialogInterface) {
        finish()
    }

    /**
     * Maps the crop view's position and size from screen pixels into camera-resolution units.
     */
    private fun initCrop() {

        val cameraResolution = cameraManager.getCameraResolution()

        val locations = IntArray(2)
        binding.captureCropView.getLocationInWindow(locations)
        val cropLeft = locations[0]
        // Subtracts the status bar height, so the top is measured from below the status bar rather
        // than from the window top.
        val cropTop = locations[1] - getStatusBarHeight()

        val cropWidth = binding.captureCropView.width
        val cropHeight = binding.captureCropView.height

        val containerWidth = binding.captureContainer.width
        val containerHeight = binding.captureContainer.height

        // Swapped axes: the resolution's y scales horizontal values and its x scales vertical
        // ones. Example: container 720x1280, resolution x=1920 y=1080, crop at (180,300) sized
        // 360x360 gives x=270, y=450, width=540, height=540. Multiplying before dividing keeps
        // precision until the final truncation. A container of width or height 0 throws
        // ArithmeticException, which openCameraDriver turns into the error dialog.
        val x = cropLeft * cameraResolution.y / containerWidth
        val y = cropTop * cameraResolution.x / containerHeight

        val width = cropWidth * cameraResolution.y / containerWidth
        val height = cropHeight * cameraResolution.x / containerHeight
        mCropRect = Rect(x, y, width + x, height + y)
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        try {
            // Reads the internal dimen id by reflection and resolves it to pixels; any failure
            // leaves the result 0.
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val height = clazz.getField("status_bar_height")[`object`].toString().toInt()
            statusBarHeight = resources.getDimensionPixelSize(height)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    //Turn on or off the flash
    private fun toggleFlashlight(view: View) {
        // Fetches the camera from the current manager on every toggle, because startWork replaces
        // the manager on each resume.
        camera = cameraManager.getCamera()
        val parameter = camera.parameters
        if (isOpen) {
            //off
            parameter.flashMode = Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = parameter
            isOpen = false
        } else {
            parameter.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera.parameters = parameter
            isOpen = true
        }
    }
    private fun startWork() {
        // A new manager per resume; handler is cleared so openCameraDriver builds one for this
        // manager.
        cameraManager =
            CameraManager(context) //Initialize the camera manager
        handler = null
        if (isHasSurface) {
            // The surface already exists, initialize the camera directly
            initCamera(binding.capturePreview.holder)
        } else {
            //Re -set the callback, wait SurfaceCallback method to start the camera
            binding.capturePreview.holder.addCallback(this@SoftApCaptureFragment)
        }
        inactivityTimer.onResume()
    }

    override fun getCameraManager(): CameraManager {
        return cameraManager
    }

    private fun restartPreview() {
        // Does nothing if onPause cleared the handler during the delay.
        handler?.restartPreviewAndDecode()
    }

    //****************************** activity interpretatory

    override fun finish() {

    }

    override fun setResult(resultCode: Int, data: Intent?) {

    }

    override fun getCropRect(): Rect {
        return mCropRect;
    }

    override fun handleDecode(rawResult: Result, bundle: Bundle?) {
        inactivityTimer.onActivity()
        beepManager!!.playBeepSoundAndVibrate()
        //获取解析的二维码数据

        var deviceId:String? = ""
        var vendor:String? = ""

        // Example: "did=ABC12345 M1" has no newline, so it is split on spaces into two parts. That
        // gives deviceId "ABC12345" and vendor "ABC".
        rawResult.text?.let { deviceIdResult ->
                if (deviceIdResult.startsWith("did=")) {
                    deviceId = handleDeviceIdResult(deviceIdResult)

                    if (deviceId != null) {
                        vendor = if (!TextUtils.isEmpty(deviceId)) {
                            deviceId?.substring(0, 3)
                        } else {
                            ""
                        }
                        if (TextUtils.isEmpty(vendor)) {
                            vendor = "WVC"
                        }
                    } else {
                        // A did= code without a second part ends up as "", which the check below
                        // rejects.
                        deviceId = ""
                    }

                }
            DebugLog.error(TAG, "$vendor----$deviceId")
        }


        // On rejection the code shows a toast and falls through to the delayed preview restart, so
        // scanning continues.
        if (TextUtils.isEmpty(deviceId) || !AppEnvironment.isDeviceIdForVendor(deviceId, "")) {
            ToastUtils.show(getString(R.string.add_correct_code_tip))
        } else {
            pairModel.deviceId = deviceId!!
            // If the phone is already on a Wi-Fi network whose SSID equals the device ID, it
            // navigates straight on. Otherwise it waits for that Wi-Fi connection before taking
            // the same action.
            if (TextUtils.equals(pairModel.deviceId, pairModel?.wifiHelper?.getCurrentSsid())) {
                //into next page
                findNavController().navigate(R.id.action_softApCapture_to_softApConnect)
            } else {
                // setting wifi and go to next page
                startObserveWifiConnect(R.id.action_softApCapture_to_softApConnect)
            }
            // On success this returns early, so the preview is not restarted.
            return
        }

        if (handler != null) {
            // Waits 2000 ms so the toast can be read before decoding resumes.
            Handler(Looper.getMainLooper()).postDelayed({ restartPreview() }, 2000)
        }
    }


    // Returns null when the scanned text has no separate parts
    private fun handleDeviceIdResult(deviceIdResult: String): String? {
        var deviceIdResult = deviceIdResult
        var did: String? = null

        // Turns literal backslash-n sequences in the text into real newlines, so both forms split
        // the same way.
        deviceIdResult = deviceIdResult.replace("\\n", "\n")
        // dropLastWhile discards trailing empty parts, so "did=X\n" counts as a single part.
        var arrayDid = deviceIdResult.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        // Falls back to splitting on spaces when there is no newline.
        if (arrayDid.size == 1) {
            arrayDid = deviceIdResult.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        }

        if (arrayDid.size > 1) {
            //用说明书上的二维码，包括型号，本地名称和DID
            did = arrayDid[0].substring(4)
        }
        return did
    }
}
