/*
 * Shows a QR code for pairing a device and moves on to the next screen when pairing progresses.
 * The QR text holds Wi-Fi credentials or a master device id, then a bind token, language and
 * region; it is drawn once in onViewCreated with the token pairModel already holds. It is redrawn
 * whenever preBind gets a new token, either from onFinish or from the refresh frame. onViewCreated
 * also starts a ten-minute countdown, plays a voice prompt in the current language, and calls
 * pairModel.startPairRequest after ten seconds. It then watches pairModel.requestStep to go to the
 * success screen. The PNG bytes in imageData are shared by the double-tap and enlarge actions.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.PreBindBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceScanQrBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQRcodeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DensityUtil
import unnamed.ScanQR
import unnamed.ImageLoader
import unnamed.LanguageManager
import unnamed.ToastUtils
import java.io.ByteArrayOutputStream

class DeviceScanQRFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceScanQrBinding
    /**
     * PNG bytes of the last drawn QR code. The double tap and the enlarge button both pass them to
     * AddDeviceQRcodeActivity, and both do nothing while this is still null.
     */
    private var imageData: ByteArray? = null
    /**
     * Set in onViewCreated before the touch listener that uses it is attached.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * Created at most once by iniMediaPlayer, then released and cleared in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The null guard stops a second call from creating another player. Languages are tested in the
     * listed order, and the first match picks its clip; anything else falls back to qr_scan.
     */
    private fun iniMediaPlayer() {
        if (null == mediaPlayer) {
            try {
                when {
                    LanguageManager.isFrench() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_fr)
                    }
                    LanguageManager.isGerman() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_de)
                    }
                    LanguageManager.isItalian() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_it)
                    }
                    LanguageManager.isJapanese() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_ja)
                    }
                    LanguageManager.isSpanish() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_es)
                    }
                    LanguageManager.isChinese() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_zh)
                    }
                    LanguageManager.isTurkish() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_tr)
                    }
                    LanguageManager.isRussian() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_ru)
                    }
                    LanguageManager.isPortuguese() -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan_pt)
                    }
                    else -> {
                        mediaPlayer = MediaPlayer.create(context, R.raw.qr_scan)
                    }
                }
                // MediaPlayer.create returns null when it cannot prepare the clip, so the safe
                // call skips playback in that case.
                mediaPlayer?.start()
            } catch (e: Exception) {
                // Any failure is printed and swallowed, so the screen still works without the
                // spoken prompt.
                e.printStackTrace()
            }

        }
    }

    /**
     * Opens the progress dialog under TAG, then asks for a token for the product name mapped from
     * deviceType. Success goes to onBindSuccess; failure is handled inline below.
     */
    private fun preBind() {
        progressDialogManager.show(TAG, context)

        // 获取二维码的token
        DeviceApiUnit(context).preBindProduct(
            DeviceInfoDictionary.getProdNameByAddType(pairModel.deviceType),
            object : ApiCallback<PreBindBean> {
                override fun onSuccess(response: PreBindBean?) {
                    onBindSuccess(response)
                }

                override fun onFail(code: Int, msg: String?) {
                    // The reply can arrive after the fragment has left its host; UI work is
                    // skipped then.
                    if (!isAdded || isDetached) {
                        return
                    }
                    // Closes the dialog opened in preBind. This code passes -1 on failure and 1 on
                    // success.
                    progressDialogManager.setResult(
                        TAG,
                        -1
                    )
                    Snackbar.make(
                        binding.root,
                        msg ?: resources.getString(R.string.common_error),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // Swaps the QR image for the fail frame, whose flRefresh click calls preBind
                    // again.
                    binding.ivQrCode.visibility = View.GONE
                    binding.flQrFail.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Applies a fetched token, using the same attachment guard as onFail.
     */
    private fun onBindSuccess(bean: PreBindBean?) {
        if (!isAdded || isDetached) {
            return
        }
        // A null bean or an empty token counts as a failure. Unlike onFail, it leaves the current
        // QR view in place and only shows a toast.
        if (null == bean || TextUtils.isEmpty(bean.token)) {
            progressDialogManager.setResult(
                TAG,
                -1
            )
            ToastUtils.showToast(resources.getString(R.string.common_error))
            return
        }
        // Stored before showQRImage runs, because that method reads bindToken.value for the c=
        // line.
        pairModel.bindToken.value = bean.token
        progressDialogManager.setResult(
            TAG,
            1
        )
        binding.ivQrCode.visibility = View.VISIBLE
        binding.flQrFail.visibility = View.GONE
        showQRImage()
        // Starts the base-class timer again for the new token.
        timeCount?.start()
    }

    /**
     * Builds newline-separated key=value lines. For example, a non-child pair with ssid A,
     * password B, token T, language L and country R gives "s=A\np=B\nc=T\nl=L\nr=R\n". A child
     * pair starts with "k=<masterDeviceId>\n" instead. deviceType 101 leaves out the first line or
     * lines.
     */
    private fun showQRImage() {
        binding.ivQrCode.visibility = View.VISIBLE
        binding.flQrFail.visibility = View.GONE
        // A 300 dp square, converted to pixels for the encoder.
        val width = DensityUtil.dpToPx(context, 300)
        val height = DensityUtil.dpToPx(context, 300)
        val tsStr = StringBuffer()

        // 二维码内容：WiFi信息或主设备id，之后是token、语言和地区
        if (pairModel.deviceType != 101) {
            if (pairModel.isChildPair) {
                tsStr.append("k=").append(pairModel.masterDeviceId).append("\n")
            } else {
                tsStr.append("s=").append(pairModel.ssid).append("\np=")
                    .append(pairModel.pwd).append(
                        "\n"
                    )
            }
        }
        tsStr.append("c=").append(pairModel.bindToken.value)
            .append("\nl=").append(LanguageManager.getCurrentLanguage()).append("\n")
            .append(
                "r="
            ).append(
                if (pairModel.isChildPair && !TextUtils.isEmpty(pairModel.masterDeviceId)) {
                    // For a child pair with a master id, the region is the cached master camera's
                    // sdcName when it is non-empty. Otherwise it is the app's deviceCountry.
                    val camera: Camera = MainApplication.getApplication().deviceCache.get(
                        pairModel.masterDeviceId
                    )
                    if (!TextUtils.isEmpty(camera.sdcName)) {
                        camera.sdcName
                    } else {
                        MainApplication.getApplication().deviceCountry
                    }
                } else {
                    MainApplication.getApplication().deviceCountry
                }
            ).append("\n")
        val mBitmap = EncodingUtils.createQRCode(
            tsStr.toString(),
            width,
            height,
            null
        )
        // If createQRCode returns null, nothing is compressed and imageData becomes an empty
        // array.
        val outputStream = ByteArrayOutputStream()
        mBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        imageData = outputStream.toByteArray()
        ImageLoader.getInstance().loadBytes(context, imageData, binding.ivQrCode)
        ToastUtils.showLong(R.string.add_enlarge_qr_code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of binding depends on this inflation.
        binding = FragmentDeviceScanQrBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Fetches a fresh token, which then redraws the QR code.
     */
    override fun onFinish() {
        super.onFinish()
        preBind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppEnvironment.isBrandVariant() && LanguageManager.isChinese()) {
            // For the brand variant in Chinese, every "10" in the hint text becomes "15".
            val tsStr: String = binding.tvHint.text.toString().replace("10", "15")
            binding.tvHint.text = tsStr
        }

        gestureDetector = GestureDetector(context, object :
            GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown keeps the detector receiving the rest of the gesture;
            // otherwise onDoubleTap would never fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                imageData?.let { data -> context?.let { AddDeviceQRcodeActivity.start(it, data) } }
                return true
            }
        })
        binding.ivQrCode.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        binding.btnEnlargeQr.setOnClickListener {
            imageData?.let { data -> context?.let { AddDeviceQRcodeActivity.start(it, data) } }
        }

        // Changes only the button's look. The click handler checks the box again on its own.
        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.btnSure.background = if (isChecked) {
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_blue_fill) }
            } else {
                context?.let { ContextCompat.getDrawable(it, R.drawable.shape_day_gray_fill) }
            }
        }

        binding.btnSure.setOnClickListener {
            // Cancels coroutines in lifecycleScope, including the delayed startPairRequest if its
            // ten seconds have not passed yet.
            lifecycleScope.coroutineContext.cancelChildren()
            if (!binding.cbCheck.isChecked) {
                ToastUtils.showToast(R.string.add_need_choose)
            } else {
                // Soft pairing is switched to "wifi" before going to the wait screen.
                if (pairModel.isPairWaySoft()) {
                    pairModel.pairWay = "wifi"
                }
                safeNavigate(R.id.action_scanQr_to_pairWait)
            }
        }
        binding.tvSound.setOnClickListener {
            lifecycleScope.coroutineContext.cancelChildren()
            // Pairing is reset before leaving for the not-heard screen.
            pairModel.pairRequest?.resetPairing()
            safeNavigate(R.id.action_scanQr_to_notHeard)
        }
        // Stops the running countdown before asking for a new token.
        binding.flRefresh.setOnClickListener {
            timeCount?.cancel()
            preBind()
        }
        // 600000 ms is ten minutes.
        startTimeCount(600000L)

        // The first draw uses whatever token pairModel already holds.
        showQRImage()

        // 添加不同产品的情况下，提示的文案和图片可能不同
        binding.tvHear.gravity = Gravity.CENTER
        // This local shadows the fragment's resources property, so for the rest of onViewCreated
        // resources means the ScanQR entry.
        val resources: ScanQR = pairModel.addResources.scanQR

        // The WVC path always loads apng/<fileName>.png from assets. The AJC path uses imageResId
        // when fileName is empty and the asset otherwise. Any other path uses imageResId. Only WVC
        // and AJC hide tvSound when hasNotHeard is false.
        if (pairModel.isEqualsWvcPair()) {
            val inputStream =
                context?.assets?.open("apng/" + resources.fileName + ".png")
            val byteArray = inputStream?.readBytes()
            ImageLoader.getInstance().loadBytesForFragment(this, byteArray, binding.ivHint)
            inputStream?.close()

            // deviceType 306 on the WVC path, and deviceType 4 on the other path, switch the texts
            // to the green-indicator wording.
            if (pairModel.deviceType == 306) {
                binding.tvHear.text = getString(R.string.add_see_indicator_green_tips)
                binding.tvSound.text = getString(R.string.add_not_seen)
            }
            if (!pairModel.addResources.hasNotHeard()) {
                binding.tvSound.visibility = View.GONE
            }
        } else {
            if (pairModel.isEqualsAjcPair()) {

                if (TextUtils.isEmpty(resources.fileName)) {
                    binding.ivHint.setImageResource(resources.imageResId)
                } else {
                    val inputStream = context?.assets?.open(
                        "apng/" + resources.fileName + ".png"
                    )
                    val byteArray = inputStream?.readBytes()
                    ImageLoader.getInstance().loadBytesForFragment(this, byteArray, binding.ivHint)
                    inputStream?.close()
                }
                if (!pairModel.addResources.hasNotHeard()) {
                    binding.tvSound.visibility = View.GONE
                }
            } else {
                if (pairModel.deviceType == 4) {
                    binding.tvHear.text = getString(R.string.add_see_indicator_green_tips)
                    binding.tvSound.setText(R.string.add_not_seen)
                }
                binding.ivHint.setImageResource(resources.imageResId)
            }
        }

        // The button starts gray, matching the unchecked box.
        binding.btnSure.background =
            context?.let { ContextCompat.getDrawable(it, R.drawable.shape_day_gray_fill) }
        binding.tvHear.gravity = Gravity.START
        pairModel.requestStep.observe(viewLifecycleOwner, { requestStep ->
            if (!isAdded || isDetached) {
                return@observe
            }
            // Only reacts while scanQr is the current destination, so a step that arrives after
            // navigating away triggers no second navigation.
            if (findNavController().currentDestination?.id != R.id.scanQr) {
                return@observe
            }
            // The two conditions are complementary. A non-WVC pair that is already bound advances
            // on DeviceUrl; a WVC pair or an unbound pair advances on DeviceInfo. Each case resets
            // pairing before showing success.
            when (requestStep) {
                PairStep.DeviceUrl -> {
                    if (!pairModel.isEqualsWvcPair() && pairModel.isBind) {
                        pairModel.pairRequest?.resetPairing()
                        safeNavigate(R.id.action_scanQr_to_pairSuccess)
                    }
                }
                PairStep.DeviceInfo -> {
                    if (pairModel.isEqualsWvcPair() || !pairModel.isBind) {
                        pairModel.pairRequest?.resetPairing()
                        safeNavigate(R.id.action_scanQr_to_pairSuccess)
                    }
                }
                else -> {}
            }
        })

        // Runs on the IO dispatcher after ten seconds. The sure and sound buttons cancel this job
        // if it is still waiting.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(10000L)
            pairModel.startPairRequest()
        }
        // The voice prompt starts last, after the view is fully set up.
        iniMediaPlayer()
    }
}
