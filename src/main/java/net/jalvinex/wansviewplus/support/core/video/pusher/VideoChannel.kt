/*
 * Captures camera frames with CameraX, turns each analysis frame into a byte array, queues it in a
 * FIFO, and a background thread encodes queued frames and passes the output to sendData. start()
 * fetches the camera provider once and binds preview, still-capture and analysis use cases; later
 * calls only call startPreview on the lifecycle object. stop() clears the encoder's run flag
 * without waiting, and the next encoder thread joins the stopped one before initializing the
 * codec, so the codec is released before it is initialized again. flip() rebinds with the other
 * lens, and getPreviewImage takes one still and decodes it to a Bitmap.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.util.Range

import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import java.util.concurrent.Executors

import net.jalvinex.imageprocessing.ImageProcessing
import net.jalvinex.wansviewplus.support.core.video.FIFO

import unnamed.DebugLog

class VideoChannel(
    private val context: Context,
    private var lifecycleOwner: CameraLifecycle,
    private var previewView: PreviewView,
    private val width: Int = 240,
    private val height: Int = 320,
    private val fps: Int = 15,
    private var sendData: (ByteArray, Int, Int) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Remembers the last handled stream state so repeated emissions of the same state do not set
     * the foreground again.
     */
    private var lastStreamState: PreviewView.StreamState? = null
    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    private var cameraProvider: ProcessCameraProvider? = null
    private val videoFifo = FIFO()

    /**
     * The running encoder; it is null after stop() so the next start() creates a fresh thread.
     */
    private var encodeThread: ThreadEncode? = null
    /**
     * Holds the most recently stopped encoder so the next encoder can join it before touching the
     * codec.
     */
    private var stoppedEncodeThread: ThreadEncode? = null

    private val analysisExecutor = Executors.newFixedThreadPool(5)
    private val captureExecutor = Executors.newSingleThreadExecutor()

    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null

    fun getLens() = lensFacing

    private fun bindPreview(
        cameraProvider: ProcessCameraProvider,
        lens: Int = CameraSelector.LENS_FACING_FRONT
    ) {
        // Stored so that flip() and getLens() see the lens that is actually bound.
        lensFacing = lens

        // Old observers are removed first, so each rebind (for example from flip) leaves exactly
        // one observer instead of stacking them.
        previewView.previewStreamState.removeObservers(lifecycleOwner)
        // STREAMING clears the overlay and IDLE covers the view with a dark color; any other state
        // leaves the foreground unchanged.
        previewView.previewStreamState.observe(lifecycleOwner) { streamState ->
            if (streamState == PreviewView.StreamState.STREAMING) {
                if (lastStreamState != streamState) {
                    lastStreamState = streamState
                    previewView.foreground = null
                }
            } else if (streamState == PreviewView.StreamState.IDLE) {
                if (lastStreamState != streamState) {
                    lastStreamState = streamState
                    previewView.foreground =
                        ContextCompat.getDrawable(context, android.R.color.background_dark)
                }
            }
        }
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        preview = Preview.Builder()
            .setTargetFrameRate(Range(15, 15))
            .build()
        preview?.setSurfaceProvider(previewView.surfaceProvider)

        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // setJpegQuality accepts 1 to 100, so 1 requests the smallest stills.
        imageCapture = ImageCapture.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .setJpegQuality(1)
            .build()

        val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .also {
                // Camera2Interop pins the auto-exposure frame rate of the analysis stream to 15 to
                // 15, matching the preview's target frame rate.
                val ext = Camera2Interop.Extender(it)
                ext.setCaptureRequestOption(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    Range(15, 15)
                )
            }
            .build()
        imageAnalysis.setAnalyzer(analysisExecutor, this)

        // Binding fails if use cases are still bound to another camera, which is why flip() calls
        // unbindAll() first.
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            imageAnalysis,
            imageCapture,
            preview
        )
    }


    /**
     * With STRATEGY_KEEP_ONLY_LATEST the next frame is delivered only after this one is closed, so
     * close() must run even when getBytes returns null and the frame is dropped.
     */
    override fun analyze(image: ImageProxy) {
        val rotationDegrees = image.imageInfo.rotationDegrees
        val frameBytes = ImageUtils.getBytes(image, rotationDegrees, width, height)
        frameBytes?.let { videoFifo.addLast(it, it.size) }
        image.close()
    }

    fun flip() {
        // Does nothing until the listener in start() has stored the provider.
        val cameraProvider = cameraProvider ?: return
        // The local shadows the field; bindPreview writes the new value back to the field.
        val lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT)
            CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        cameraProvider.unbindAll()
        bindPreview(cameraProvider, lensFacing)
    }

    fun getPreviewImage(callback: (Bitmap?) -> Unit) {
        // If nothing is bound yet imageCapture is null, and neither then nor on a capture error is
        // the callback ever invoked.
        imageCapture?.takePicture(captureExecutor,
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The callback runs on captureExecutor, not on the main thread.
                    callback.invoke(image.image?.toBitmap())
                    image.close()
                }

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                }
            })
    }

    fun rotate(surfaceRotation: Int) {
        // Only the preview's rotation is updated; analysis and capture keep their own.
        preview?.targetRotation = surfaceRotation
    }

    fun start() {
        DebugLog.debug(TAG, "==start==")

        if (cameraProvider == null) {
            // The provider arrives asynchronously and binding happens on the main executor.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                cameraProvider = cameraProviderFuture.get()
                bindPreview(cameraProvider!!)
            }, ContextCompat.getMainExecutor(context))
        } else {
            lifecycleOwner.startPreview()
        }

        if (encodeThread == null) {
            encodeThread = ThreadEncode(videoFifo)
            encodeThread!!.start()
        }

    }

    fun stop() {
        DebugLog.debug(TAG, "==stop==")

        lifecycleOwner.stopPreview()

        // Only clears the flag; the thread finishes its current loop pass and releases the codec
        // on its own time.
        encodeThread?.stopHandle()
        stoppedEncodeThread = encodeThread
        encodeThread = null
    }

    inner class ThreadEncode(private val fifo: FIFO) : Thread() {
        @Volatile
        private var isRunning = true
        /**
         * Read when this thread is constructed, so it is the encoder stopped just before this one
         * was created.
         */
        private var previous: ThreadEncode? = stoppedEncodeThread
        private val time = System.currentTimeMillis()

        fun stopHandle() {
            isRunning = false
        }

        override fun run() {
            DebugLog.debug(TAG, "==ThreadEncode run==")
            // Waits for the previous encoder to exit and call releaseVideoCodec before this one
            // initializes the codec.
            previous?.join()
            previous = null
            ImageProcessing.initVideoCodec(width, height, fps, 360000)
            while (isRunning) {
                // Polls the FIFO every 15 ms while it is empty.
                if (fifo.isEmpty()) {
                    sleep(15)
                    continue
                }
                val data = fifo.removeHead()
                // The output buffer is the input frame's size; yuvEncode writes the encoded length
                // into outlen[0] and the keyframe flag into keyframe[0], and only a positive
                // return is sent.
                val out = ByteArray(data.size)
                val outlen = IntArray(1)
                val keyframe = IntArray(1)
                if (ImageProcessing.yuvEncode(data, out, outlen, keyframe) > 0)
                    sendData(out, outlen[0], keyframe[0])
            }

            DebugLog.debug(TAG, "==ThreadEncode stop==")
            ImageProcessing.releaseVideoCodec()
        }
    }

    /**
     * Reads the whole of plane 0 from position zero (hence the rewind) and decodes it as
     * compressed image data, as captured stills carry their data in the first plane.
     */
    fun Image.toBitmap(): Bitmap {
        val buffer = planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    companion object {
        private const val TAG = "VideoChannel"
    }
}
