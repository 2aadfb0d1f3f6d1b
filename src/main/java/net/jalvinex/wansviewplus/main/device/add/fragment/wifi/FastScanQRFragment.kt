/*
 * Runs the QR step of fast device pairing: it scans with the back camera and, when a code carries
 * a "did" entry, stores it on pairModel and moves to the pairing-wait screen. onResume gets the
 * CameraX provider asynchronously and binds a preview and an analysis use case. Each frame passes
 * through a single-thread executor to a QR-only ML Kit scanner, and the volatile isPaused flag
 * drops frames once a code has been taken. A code with no "did" shows a toast and re-enables
 * scanning 2 s later. onPause cancels that timer, clears the flag and unbinds the camera, so the
 * next onResume starts fresh.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentFastScanQRBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager
import unnamed.DebugLog
import unnamed.MainThreadRunner
import unnamed.ToastUtils
import unnamed.ViewUtils

class FastScanQRFragment : NavBaseFragment() {

    private lateinit var binding: FragmentFastScanQRBinding
    private lateinit var beepManager: BeepManager
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Holds the last torch state requested. releaseCamera resets it to false, so the first toggle
     * after a resume turns the torch on.
     */
    private var isTorchOpen = false
    /**
     * Holds the pending delayed re-enable, so it can be removed from reScanHandler before being
     * replaced or when the fragment pauses.
     */
    private var reScanRunnable: Runnable? = null

    /**
     * Written on the main thread by the success listener and read on the analysis thread in
     * processImageProxy, so the write must be visible across threads.
     */
    @Volatile
    private var isPaused = false

    /**
     * The executor outlives camera rebinds on pause and resume; it is shut down only in onDestroy.
     */
    private val analysisExecutor: ExecutorService by lazy { createAnalysisExecutor() }

    private val reScanHandler = Handler(Looper.getMainLooper())

    private val barcodeScanner by lazy { createBarcodeScanner() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFastScanQRBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // This must run after init, because init replaces tvNoteScan's text and that new text is
        // what gets spoken.
        pairModel.speak(listOf(binding.tvNoteScan.text.toString(), binding.textTips.text.toString()))
    }

    /**
     * The scanner and executor belong to the fragment, not to one camera binding, so they are
     * released here rather than in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        barcodeScanner.close()
        analysisExecutor.shutdown()
    }

    override fun onPause() {
        // The pending re-enable is cancelled and the flag reset, so the next onResume analyses
        // frames at once instead of waiting out an old 2 s timer.
        reScanRunnable?.let { reScanHandler.removeCallbacks(it) }
        reScanRunnable = null
        isPaused = false
        releaseCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    private fun init() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.tvNoteScan.text = getString(R.string.add_scanning_tips, getString(R.string.Common_camera))
        binding.btnReplace.setOnClickListener(this::onReplaceClick)
        binding.llLight.setOnClickListener(this::onTorchClick)
        beepManager = BeepManager(activity)
        // Slides the scan line from the top of its parent down to 90% of its height. Each pass
        // takes 4500 ms, repeats forever (-1) and restarts from the top.
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.9f
        )
        animation.duration = 4500
        animation.repeatCount = -1
        animation.repeatMode = Animation.RESTART
        binding.captureScanLine.startAnimation(animation)
        // In hunter pairing, the tips and the button that switches to the other pairing route are
        // hidden.
        if (pairModel.isHunterPair()) {
            ViewUtils.hide(binding.textTips)
            ViewUtils.hide(binding.btnReplace)
        }
    }

    private fun onTorchClick(view: View) {
        toggleTorch()
    }

    private fun onReplaceClick(view: View) {
        getToken()
    }

    private fun getToken() {
        // The observer is attached before the request, so the token produced by getToken reaches
        // onBindTokenChanged.
        pairModel.bindToken.observe(viewLifecycleOwner, ::onBindTokenChanged)
        pairModel.getToken(requireContext(), true)
    }

    /**
     * A null token is ignored. The first non-null token sets the wifi route and navigates, and the
     * observers are then removed so a later emission cannot navigate again.
     */
    private fun onBindTokenChanged(bindToken: String?) {
        bindToken?.let {
            pairModel.pairWay = "wifi"
            findNavController().navigate(R.id.action_fastScan_to_scanQr)
            pairModel.bindToken.removeObservers(viewLifecycleOwner)
        }
    }

    private fun startCamera() {
        // The listener runs on the main executor, so binding, which touches the preview view,
        // happens on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCameraProviderReady(
        futureProvider: ListenableFuture<ProcessCameraProvider>
    ) {
        // If the provider cannot be obtained, an error dialog is shown and it finishes the
        // activity.
        try {
            cameraProvider = futureProvider.get()
            bindCameraUseCases()
        } catch (e: Exception) {
            DebugLog.errorThrowable(TAG, "Camera provider init failed", e)
            MainThreadRunner.post { displayFrameworkBugMessageAndExit() }
        }
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun bindCameraUseCases() {
        val provider = cameraProvider ?: return
        val previewUseCase = Preview.Builder()
            .build()
        previewUseCase.setSurfaceProvider(binding.capturePreview.surfaceProvider)
        // With KEEP_ONLY_LATEST, frames that arrive while one is still open are dropped, and only
        // the newest is delivered once it closes.
        val analysisUseCase = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysisUseCase.setAnalyzer(analysisExecutor, ::analyzeFrame)
        imageAnalysis = analysisUseCase
        try {
            // Earlier use cases are unbound first, so binding again on each resume does not clash
            // with a previous binding. The binding then follows this fragment's lifecycle.
            provider.unbindAll()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            camera = provider.bindToLifecycle(
                this,
                cameraSelector,
                previewUseCase,
                analysisUseCase
            )
        } catch (e: Exception) {
            DebugLog.errorThrowable(TAG, "Bind camera use cases failed", e)
            MainThreadRunner.post { displayFrameworkBugMessageAndExit() }
        }
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun analyzeFrame(imageProxy: ImageProxy) {
        processImageProxy(imageProxy)
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun processImageProxy(imageProxy: ImageProxy) {
        // Every exit path must close the proxy, or CameraX stops delivering frames. Paused frames
        // are closed without being scanned.
        if (isPaused) {
            imageProxy.close()
            return
        }
        val mediaImage = imageProxy.image ?: run {
            imageProxy.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees
        )
        // The proxy is closed in the complete listener, which runs after either success or
        // failure, so the media image stays open while ML Kit reads it.
        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener(::onBarcodesDetected)
            .addOnFailureListener(::onBarcodeScanFailed)
            .addOnCompleteListener { closeImageProxy(imageProxy, it) }
    }

    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        if (barcodes.isEmpty()) return
        // The fragment may already have been removed, or a code may already have been accepted,
        // when this asynchronous result arrives.
        if (!isAdded || isPaused) return
        // Only the first barcode is used. A null or blank value leaves scanning running; otherwise
        // isPaused is set first so frames already queued are discarded.
        barcodes[0].rawValue?.takeIf { it.isNotBlank() }?.let { value ->
            isPaused = true
            handleQrResult(value)
        }
    }

    private fun onBarcodeScanFailed(e: Exception) {
        DebugLog.errorThrowable(TAG, "Barcode scan failed", e)
    }

    /**
     * For example, "did=A1\nkey=k" parses to {did=A1, key=k} and navigates. "key=k" alone has no
     * "did", so it shows the toast and scanning stays paused until reScan clears the flag.
     */
    private fun handleQrResult(rawText: String) {
        beepManager.playBeepSoundAndVibrate()
        val codeMap = parseQrString(rawText)
        if (codeMap == null) {
            ToastUtils.show(getString(R.string.add_correct_code_tip))
            reScan()
            return
        }
        codeMap["did"]?.let { deviceId ->
            pairModel.pairWay = "fast"
            pairModel.deviceId = deviceId
            findNavController().navigate(R.id.action_fastScan_to_pairWait)
        } ?: run {
            ToastUtils.show(getString(R.string.add_correct_code_tip))
            reScan()
        }
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun closeImageProxy(
        imageProxy: ImageProxy,
        task: Task<*>
    ) {
        imageProxy.close()
    }

    private fun toggleTorch() {
        // This does nothing until a camera is bound. The flag flips first and its new value is
        // then sent to the torch.
        camera?.cameraControl?.let {
            isTorchOpen = !isTorchOpen
            it.enableTorch(isTorchOpen)
        }
    }

    private fun releaseCamera() {
        // An unbind error is only logged, so the references below are still cleared.
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            DebugLog.errorThrowable(TAG, "Release camera failed", e)
        }
        camera = null
        imageAnalysis = null
        isTorchOpen = false
    }

    private fun reScan() {
        // Only one timer is ever pending. After 2000 ms scanning resumes, and only if the fragment
        // is still attached.
        reScanRunnable?.let { reScanHandler.removeCallbacks(it) }
        reScanRunnable = Runnable {
            if (isAdded && !isDetached) {
                isPaused = false
                reScanRunnable = null
            }
        }.also { reScanHandler.postDelayed(it, 2000) }
    }

    private fun displayFrameworkBugMessageAndExit() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.ajc_app_name))
        builder.setMessage("Camera error")
        // Both the OK button and cancelling the dialog finish the activity.
        builder.setPositiveButton("OK") { _, _ -> activity?.finish() }
        builder.setOnCancelListener { activity?.finish() }
        builder.show()
    }

    private fun parseQrString(qrText: String?): HashMap<String, String>? {
        if (qrText == null) {
            return null
        }
        val map = HashMap<String, String>()
        try {
            // A literal backslash followed by "n" in the scanned text becomes a real newline, so
            // both forms split the same way.
            val string = qrText.replace("\\n", "\n")
            val split =
                string.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            var spliltTwo = split
            // A single line is split on spaces instead, e.g. "did=A1 key=k" gives two pairs.
            if (split.size == 1) {
                spliltTwo = string.split(" ").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            }
            // Each piece is split on "=", and the first two parts become key and value, so "a=b=c"
            // maps a to b. A piece with no value, such as "a" or "a=", throws on value[1] and is
            // skipped. A repeated key keeps its last value.
            for (i in spliltTwo) {
                try {
                    val value = i.split("=").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    map[value[0]] = value[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return map
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private const val TAG = "FastScanQRFragment"

        /**
         * One thread analyses frames in order, one at a time.
         */
        private fun createAnalysisExecutor(): ExecutorService {
            return Executors.newSingleThreadExecutor()
        }

        /**
         * Restricting the scanner to the QR format keeps other barcode types out of
         * onBarcodesDetected.
         */
        private fun createBarcodeScanner(): BarcodeScanner {
            return BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build()
            )
        }
    }

}
