/*
 * Shows one of three agreement documents in a WebView inside a fixed-size, non-cancellable dialog.
 * It keeps the confirm button from being enabled until a six-second countdown has finished and the
 * agree box is checked. Confirming reads the document URL's "v" query parameter, sends it to the
 * server in the slot for that document type, stores it locally on success, and dismisses the
 * dialog. Closing instead finishes all activities. onCreate casts the stored context to Activity,
 * so the dialog has to be built through the secondary constructor with an Activity.
 */
package net.jalvinex.wansviewplus.support.customview.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.webkit.WebSettings
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogOverseasPrivacyBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.DensityUtil
import unnamed.DpUtils
import unnamed.ErrorReporter

class PrivacyOverseasDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    lateinit var binding: DialogOverseasPrivacyBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from startCountdown until onFinish; while it is true, checking the box does not enable
     * confirm.
     */
    private var countingDown: Boolean = false
    private var urlType = UrlType.UserPrivacy
    /**
     * Set only by the secondary constructor and read by onCreate, the countdown labels and the API
     * call.
     */
    private var context: Context? = null

    /**
     * Applies the FullscreenDialog style and records which document to show.
     */
    constructor(context: Context, urlType: UrlType) : this(context, R.style.FullscreenDialog) {
        this.context = context
        this.urlType = urlType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOverseasPrivacyBinding.inflate(layoutInflater)!!
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.BottomInOutAnim)
            // 获得windows窗口的属性
            val attributes = window.attributes
            // 获取屏幕宽度
            val wm = (context as Activity).windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // 控制dialog的宽高
            attributes.height = (DpUtils.getScreenHeight(context) * 0.83).toInt()
            attributes.width = DensityUtil.dpToPx(context, 327)
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
            // The back key and touches outside the dialog cannot dismiss it, so the user has to
            // confirm or close.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(null)

            // JavaScript, cache-first loading, mixed content and zoom without the on-screen
            // controls are set before the page loads.
            binding.wvPrivacy.settings.javaScriptEnabled = true
            binding.wvPrivacy.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding.wvPrivacy.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            binding.wvPrivacy.settings.useWideViewPort = true
            binding.wvPrivacy.settings.loadWithOverviewMode = true

            binding.wvPrivacy.settings.setSupportZoom(true)
            binding.wvPrivacy.settings.builtInZoomControls = true
            binding.wvPrivacy.settings.displayZoomControls = false
            val currentActive = context as Activity
            if (context != null) {
                // CloudAgreement falls through to the else branch; each branch fills the title,
                // the tips and the checkbox text from the same document name.
                when (urlType) {
                    UrlType.UserPrivacy -> {
                        binding.tvTitle.setText(currentActive.getString(R.string.me_about_privacy_policy))
                        binding.tvTips.setText(String.format(currentActive.getString(R.string.dialog_read_doc), currentActive.getString(R.string.me_about_privacy_policy)))
                        binding.tvTerms.setText(String.format(currentActive.getString(R.string.dialog_read_agree_doc), currentActive.getString(R.string.me_about_privacy_policy)))
                    }
                    UrlType.UserAgreement -> {
                        binding.tvTitle.setText(currentActive.getString(R.string.login_agreement_tap_string))
                        binding.tvTips.setText(String.format(currentActive.getString(R.string.dialog_read_doc), currentActive.getString(R.string.login_agreement_tap_string)))
                        binding.tvTerms.setText(String.format(currentActive.getString(R.string.dialog_read_agree_doc), currentActive.getString(R.string.login_agreement_tap_string)))
                    }
                    else -> {
                        binding.tvTitle.setText(currentActive.getString(R.string.cloud_agreement_nav))
                        binding.tvTips.setText(String.format(currentActive.getString(R.string.dialog_read_doc), currentActive.getString(R.string.cloud_agreement_nav)))
                        binding.tvTerms.setText(String.format(currentActive.getString(R.string.dialog_read_agree_doc), currentActive.getString(R.string.cloud_agreement_nav)))
                    }
                }
            }
            // The URL is chosen by the same mapping that reportAgreedVersion uses, so the version
            // reported matches the page shown; a null URL is loaded as an empty string.
            val unitedUrl = when (urlType) {
                UrlType.UserPrivacy -> {
                    WebUrls.privacyUrl
                }
                UrlType.UserAgreement -> {
                    WebUrls.agreementUrl
                }
                else -> {
                    WebUrls.cloudAgreementUrl
                }
            }
            binding.wvPrivacy.loadUrl(unitedUrl ?: "")
            // Changes that were not made by a press are ignored, and so are changes during the
            // countdown. After the countdown, the button follows the box, so unchecking disables
            // it again.
            binding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                if (countingDown) {
                    return@setOnCheckedChangeListener
                }
                binding.btnConfirm.isEnabled = isChecked
            }
            // Started after the listener is installed; onFinish enables confirm if the box was
            // checked while the countdown ran.
            startCountdown()
            // Declining the document closes the dialog and finishes every activity through the
            // application.
            binding.ivClose.setOnClickListener {
                dismiss()
                MainApplication.getApplication().finishAllActivities()
            }
            // The dialog is dismissed right away, without waiting for the server reply.
            binding.btnConfirm.setOnClickListener {
                reportAgreedVersion()
                dismiss()
            }

        } else {
            ErrorReporter.report("Required value was null.")
        }
    }

    private fun reportAgreedVersion() {
        val unitedUrl = when (urlType) {
            UrlType.UserPrivacy -> {
                WebUrls.privacyUrl
            }
            UrlType.UserAgreement -> {
                WebUrls.agreementUrl
            }
            else -> {
                WebUrls.cloudAgreementUrl
            }
        }
        // For a URL ending "?v=3", version becomes "3"; with no "v" parameter it becomes an empty
        // string.
        val parse = Uri.parse(unitedUrl)
        val version = parse.getQueryParameter("v") ?: ""
        val userProtocolVersion: String
        val cloudServerVersion: String
        val privacyVersion: String
        // Only the slot for this document type carries the version; the other two are sent as
        // empty strings.
        when (urlType) {
            UrlType.UserPrivacy -> {
                userProtocolVersion = ""
                cloudServerVersion = ""
                privacyVersion = version
            }
            UrlType.UserAgreement -> {
                userProtocolVersion = version
                cloudServerVersion = ""
                privacyVersion = ""
            }
            else -> {
                userProtocolVersion = ""
                cloudServerVersion = version
                privacyVersion = ""
            }
        }
        // The local version is updated only after the server accepts it.
        UserApiUnit(context).updateAgreementVersion(privacyVersion, userProtocolVersion, cloudServerVersion, object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                when (urlType) {
                    UrlType.UserPrivacy -> {
                        AccountManager.updatePrivacyVersion(version)
                    }
                    UrlType.UserAgreement -> {
                        AccountManager.updateUserAgreementVersion(version)
                    }
                    else -> {
                        AccountManager.updateCloudAgreementVersion(version)
                    }
                }
            }

            // Failures are ignored, so the stored version stays as it was even though the dialog
            // has already closed.
            override fun onFail(code: Int, info: String?) {

            }

        })
    }

    private fun startCountdown() {
        // Runs for 6000 ms and ticks about once per second.
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisecondsUntilDone: Long) {
                // Integer division truncates, so 5999 ms left shows "(5s)".
                binding.btnConfirm.text = (context?.getString(R.string.common_confirm)) + " (" + millisecondsUntilDone / 1000 + "s)"
            }

            // Clears the countdown flag and restores the plain label; confirm is enabled only if
            // the box is already checked.
            override fun onFinish() {
                countingDown = false
                binding.btnConfirm.text = context?.getString(R.string.common_confirm)
                if (binding.cbAgree.isChecked) {
                    binding.btnConfirm.isEnabled = true
                }
            }
        }
        countingDown = true
        countDownTimer?.start()
    }

    /**
     * Selects the title, the URL, and the version slot that is reported and stored.
     */
    enum class UrlType {
        UserPrivacy,
        UserAgreement,
        CloudAgreement,
    }
}
