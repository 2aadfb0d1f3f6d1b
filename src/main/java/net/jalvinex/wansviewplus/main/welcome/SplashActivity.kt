/*
 * Drives the launch screen. It plays an intro while a background thread asks the server for
 * start-up data, then routes to an update prompt, the guide, a cached ad page or sign-in.
 * Depending on the brand, the intro is a zoom-and-fade animation, a splash ad, or nothing. Every
 * route posts a message to the main-thread handler, which acts only once isAnimFinished is true
 * and re-posts otherwise. Each route first clears the handler's queue, so only the latest
 * destination stays pending. onMyCreate sets up the views and the intro, then starts the
 * background check; the update dialog's listener can re-enter startAdvOrGuide.
 */
package net.jalvinex.wansviewplus.main.welcome

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.PropertyValuesHolder
import java.io.File
import java.util.Calendar
import net.jalvinex.network2.model.bean.advertise.AdvertisementBean
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.service.MainService
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ActivityStyler
import unnamed.AdvertisementFactory
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DpUtils
import unnamed.ImageLoader
import unnamed.MarketLauncher
import unnamed.SharedPrefs
import unnamed.SplashImages
import unnamed.UpdateDialog
import unnamed.ViewUtils

/***
@class SplashActivity
@label 应用入口
@description
***/
class SplashActivity : BaseAppActivity() {
    /**
     * Message codes: the first three are routes read by the main-thread handler; CHECK only wakes
     * the background handler, which ignores the code.
     */
    companion object {
        private const val LOGIN_ADV = 10

        private const val LOGIN_GUIDE = 11

        private const val LOGIN_SIGNIN = 12

        private const val CHECK = 13
    }

    private lateinit var tv_power_tips: TextView

    private lateinit var tv_ad_power_tips: TextView

    private lateinit var iv_bg: ImageView

    private lateinit var iv_logo: ImageView

    /**
     * Gate for routing; it is set by the animation's end, by the splash ad's close callback, by a
     * server refusal of the ad, or at once for brands that skip the animation.
     */
    private var isAnimFinished: Boolean = false

    //API接口
    private lateinit var userApiUnit: UserApiUnit

    /**广告相关**/
    private var advertisementBeanList: List<AdvertisementBean>? = null

    private var advertisementManage: AdvertisementBase? = null

    /** handler **/
    private val handler = @SuppressLint("HandlerLeak")
    /**
     * A route that arrives before the intro ends is retried every 300 ms until isAnimFinished is
     * set; with the 500 ms delay plus the 2500 ms animation, a quick server reply waits about 3
     * seconds.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            //动画或开屏广告结束后才执行跳转
            if (isAnimFinished) {
                when (msg.what) {
                    LOGIN_ADV -> {
                        AdvActivity.start(
                            this@SplashActivity,
                            msg.obj as AdvertisementBean
                        )
                        // The splash finishes after each outgoing navigation, so it is not left
                        // under the next screen.
                        finish()
                    }

                    LOGIN_GUIDE -> {
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                GuideActivity::class.java
                            )
                        )
                        finish()
                    }

                    LOGIN_SIGNIN -> {
                        signin()
                    }

                    else -> {
                    }
                }
            } else { //动画还没结束，300MS后重新检测
                // A fresh Message is built because the looper recycles the one being handled once
                // handleMessage returns, so that one cannot be sent again.
                val message = Message()
                message.what = msg.what
                message.obj = msg.obj
                //挤压式刷新，取消原先的，继续执行新的
                this.removeCallbacksAndMessages(null)
                this.sendMessageDelayed(message, 300)

            }

        }
    }

    private lateinit var mCheckMsgHandler: Handler

    private var mCheckMsgThread: HandlerThread? = null

    /**初始化后台处理线程**/
    private fun initBackThread() {
        // This looper thread exists only to run start() off the main thread; onDestroy quits it.
        mCheckMsgThread = HandlerThread("check_update")
        mCheckMsgThread!!.start()
        mCheckMsgHandler = object : Handler(mCheckMsgThread!!.looper) {
            // The message code is ignored: any message starts the start-up request.
            override fun handleMessage(msg: Message) {
                start()
            }
        }
    }


    /** 登录 */
    private fun signin() {
        SharedMethod.instance.routeAfterLaunch(this)
    }

    private fun start() {
        // The callback is registered before requestAppStartUp below, so the reply always has a
        // handler.
        userApiUnit.setAppStartUpCallback(object : ApiCallback<AppStartUpBean?> {
            override fun onSuccess(bean: AppStartUpBean?) {
                val version = bean?.appVersion
                MainApplication.getApplication().setAppVersion(version)

                val list = bean?.appActivity
                version?.let {
                    // type and versionBean come from comparing the server's version with the
                    // installed app.
                    val (type, versionBean) = MarketLauncher.checkUpdateType(
                        this@SplashActivity,
                        version
                    )

                    // Per-version flag, so a type 4 prompt appears only once for each versionName.
                    val mark: Boolean = SharedPrefs.getInstance(
                        this@SplashActivity,
                        "APP"
                    ).get(
                        "APP_VERSION_" + versionBean?.versionName,
                        false
                    )
                    //类型为9，或类型为4且该版本还未提示过时，弹出升级弹框
                    // A type of 9 or 4 always comes with the version it was found for.
                    if (versionBean != null && (type == 9 || (type == 4 && !mark))) {
                        // The flag is written before the dialog shows, so type 4 prompts once even
                        // if the app is closed with the dialog open; type 9 ignores the flag and
                        // prompts on every launch.
                        SharedPrefs.getInstance(
                            this@SplashActivity,
                            "APP"
                        ).put(
                            "APP_VERSION_" + versionBean.versionName,
                            true
                        )
                        val updateDialog =
                            UpdateDialog(
                                this@SplashActivity,
                                versionBean.url,
                                versionBean.urlType,
                                type == 9
                            )
                        updateDialog.setListener(
                            UpdateDialogListener(
                                this@SplashActivity, updateDialog, list, versionBean
                            )
                        )
                        // Routing now waits on the dialog: only its cancel path calls
                        // startAdvOrGuide again, while confirm opens the store.
                        updateDialog.show()
                    } else {
                        advertisementBeanList = list
                        startAdvOrGuide(list)
                    }
                } ?: run {
                    // A reply without a version behaves like one with no update.
                    advertisementBeanList = list
                    startAdvOrGuide(list)
                }
            }

            // Any start-up failure goes straight to sign-in, skipping the guide and ads.
            override fun onFail(errorCode: Int, errorInfo: String) {
                val msg = Message()
                msg.what = LOGIN_SIGNIN
                handler.removeCallbacksAndMessages(null)
                handler.sendMessage(msg)
            }

        })
        userApiUnit.requestAppStartUp()
    }

    /**
     * Called from the start-up reply or the update dialog's cancel. The guide wins first, then an
     * ad that is both cached and inside its time window; otherwise it falls back to sign-in.
     */
    fun startAdvOrGuide(advertisementBean: List<AdvertisementBean>?) {
        val versionCode = MarketLauncher.getVersionCode(this@SplashActivity)
        val oldVersion: Int = SharedPrefs.getInstance(
            this@SplashActivity,
            "APP"
        ).get(
            "APP_VERSION",
            0
        )
        //首次启动或者更新之后，打开引导页
        if (AppEnvironment.showsGuideOnUpdate() && versionCode > oldVersion
        ) {
            SharedPrefs.getInstance(this@SplashActivity, "APP")
                .put("APP_VERSION", versionCode)
            val msg = Message()
            msg.what = LOGIN_GUIDE
            handler.removeCallbacksAndMessages(null)
            handler.sendMessage(msg)
            return
        }
        // Only the first advertisement in the list is considered.
        if (advertisementBean != null && advertisementBean.isNotEmpty() && advertisementBean[0].androidAdvUrls != null) {
            val advertisementInfo = advertisementBean[0]
            val imageUrl = advertisementInfo.androidAdvUrls
            // Only what Glide already holds on disk: nothing is fetched here.
            val file: File? = try {
                // Any exception, a cache miss included, yields null and is treated as not cached.
                Glide.with(this@SplashActivity).downloadOnly().load(imageUrl.large)
                    .onlyRetrieveFromCache(true).submit().get()
            } catch (e: Exception) {
                null
            }
            // A missing or zero-length file counts as no usable image.
            if (file != null && file.exists() && file.length() > 0) {
                //在设定的时间区间内展示广告
                val startTime = advertisementInfo.startTimestamp
                val endTime = advertisementInfo.endTimestamp
                val currentTime: Long = System.currentTimeMillis()
                // Both ends are inclusive: with start 1000, end 2000 and current time 2000 the ad
                // is shown; a cached ad outside the window falls through to sign-in.
                if (startTime <= currentTime && currentTime <= endTime) {
                    val msg = Message()
                    msg.what = LOGIN_ADV
                    msg.obj = advertisementInfo
                    handler.removeCallbacksAndMessages(null)
                    handler.sendMessage(msg)
                    return
                }
            } else {
                // The uncached image is preloaded so a later launch can find it, while this launch
                // continues to sign-in.
                ImageLoader.getInstance()
                    .preloadUrl(MainApplication.getApplication(), imageUrl.large)
            }
        }
        // Reached when neither the guide nor an ad returned early.
        val msg = Message()
        msg.what = LOGIN_SIGNIN
        handler.removeCallbacksAndMessages(null)
        handler.sendMessage(msg)
    }


    override fun edgeToEdgePolicy(): EdgeToEdgePolicy? {
        return EdgeToEdgePolicy.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val mainApplication = MainApplication.getApplication()
        // If the application object is missing, the app relaunches its own entry activity in a
        // fresh task and this instance quits.
        if (mainApplication == null) {
            //MainApplication 未创建，重启应用，避免出现异常状态
            val launchIntent =
                packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            }
            finish()
            return
        }
        // initData runs before super.onCreate, so the application's data is ready before the base
        // class's creation work.
        mainApplication.initData()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops pending route and retry messages so none navigate after destruction; quitting the
        // looper ends the check thread.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mCheckMsgThread?.quit()
    }

    //屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is swallowed so the user cannot leave while routing is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetTextI18n")
    override fun onMyCreate(savedInstanceState: Bundle?) {
        userApiUnit = UserApiUnit(this)
        val allActivities = MainApplication.getApplication().allActivities
        var hasHomeActivity = false
        // Looks for a live HomeActivity by simple class name; only the first match is checked, and
        // a finishing or destroyed one counts as absent.
        cLoop@ for (activity in allActivities) {
            if (TextUtils.equals(activity.javaClass.simpleName, HomeActivity::class.java.simpleName)) {
                hasHomeActivity = true
                if (activity.isDestroyed || activity.isFinishing) {
                    hasHomeActivity = false
                }
                break@cLoop
            }
        }
        // With home already running, the splash shows nothing: the launch intent goes to
        // MainService and the splash finishes.
        if (hasHomeActivity) {
            val intent = intent
            if (intent != null) {
                MainService.handleBackgroundMessage(this, intent)
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            finish()
            return
        }
        val layout = LayoutInflater.from(this).inflate(R.layout.activity_splash, null)
        setContentView(layout)
        ActivityStyler.enableEdgeToEdge(this)
        iv_bg = findViewById(R.id.iv_bg)!!
        iv_logo = findViewById(R.id.iv_logo)!!

        if (AppEnvironment.isCustomCopyrightBrand()) {
            val params = iv_logo.layoutParams as ConstraintLayout.LayoutParams
            // The bias places the logo 26% of the way down its vertical constraints.
            params.verticalBias = 0.26f
            params.width = DpUtils.dp2px(this, 105f).toInt()
            params.height = DpUtils.dp2px(this, 123f).toInt()
            iv_logo.layoutParams = params
        }

        // There are three intro modes, and each ends by setting isAnimFinished: on ad close, at
        // once, or at the animation's end.
        if (AppEnvironment.isCloudFeatureEnabled()) {
            ViewUtils.show(iv_bg)
            startSplashAd()
        } else if (AppEnvironment.skipsSplashAnimation()) {
            ViewUtils.show(iv_bg)
            isAnimFinished = true
        } else { //其他品牌就播放动画
            startAnim()
        }

        tv_power_tips = findViewById(R.id.tv_power_tips)!!
        tv_ad_power_tips = findViewById(R.id.tv_ad_power_tips)!!
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // The literal year in the string resource is swapped for the current year.
        val power =
            getString(R.string.me_about_us_tips).replace("2024", year)
        var powerTips = power
        if (AppEnvironment.isCustomCopyrightBrand()) {
            powerTips = "@$year Bluefield Imaging Inc."
        }
        tv_power_tips.text = powerTips
        tv_ad_power_tips.text = powerTips

        // Started after the intro is set up; a fast reply still waits on isAnimFinished before
        // navigating.
        initBackThread()
        mCheckMsgHandler.sendEmptyMessage(CHECK)

        // Two-image brands show a top and a bottom image in a separate root instead of resizing
        // the logo.
        if (AppEnvironment.isTopBottomSplashBrand() || AppEnvironment.isTwoImageSplashBrand() || AppEnvironment.isPairedImageSplashBrand() || AppEnvironment.isLayeredSplashBrand()) {
            val ll_ajc_root = findViewById<ConstraintLayout>(R.id.ll_ajc_root)!!
            ll_ajc_root.visibility = View.VISIBLE
            val iv_image_top = findViewById<ImageView>(R.id.iv_image_top)!!
            val iv_image_bottom = findViewById<ImageView>(R.id.iv_image_bottom)!!

            val splashImages = SplashImages()
            iv_image_top.setImageResource(splashImages.top)
            iv_image_bottom.setImageResource(splashImages.bottom())
        } else if (AppEnvironment.isScaledLogoBrand()) {
            val layoutParams = iv_logo.layoutParams
            // The width is the screen width less 48 dp, for example 1080 px minus 144 px at
            // density 3 gives 936 px; the height is the full screen height.
            layoutParams.width = (DpUtils.getScreenWidth(this) - DpUtils.dp2px(this, 48f)).toInt()
            layoutParams.height = DpUtils.getScreenHeight(this)
            DebugLog.debug("","当前宽高：${layoutParams.width}:${layoutParams.height}")
            iv_logo.layoutParams = layoutParams
        } else if (AppEnvironment.isWideLogoBrand()) {
            val layoutParams = iv_logo.layoutParams
            layoutParams.width = (DpUtils.getScreenWidth(this) - DpUtils.dp2px(this, 48f)).toInt()
            iv_logo.layoutParams = layoutParams
        } else if (AppEnvironment.isFullWidthLogoBrand()) {
            val layoutParams = iv_logo.layoutParams
            layoutParams.width = (DpUtils.getScreenWidth(this) - DpUtils.dp2px(this, 48f)).toInt()
            iv_logo.layoutParams = layoutParams
        }

        checkFireBaseToken()
    }

    fun checkFireBaseToken() {

        // A token is fetched only when FCM is enabled and none is stored. With no failure
        // listener, a failed fetch leaves it empty and the next launch tries again.
        if (AppEnvironment.useFcm) {
            val pushToken: String = SharedPrefs.getInstance(
                this@SplashActivity,
                "ACCOUNT"
            ).get(
                "PUSH_TOKEN",
                ""
            )
            if (TextUtils.isEmpty(pushToken)) {
                //通过Firebase获取Token并保存
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { token ->
                        if (!TextUtils.isEmpty(token)) {
                            SharedPrefs.getInstance(
                                this,
                                "ACCOUNT"
                            ).put("PUSH_TOKEN", token)
                        }
                    }
            }
        }
    }

    private fun startSplashAd() {
        //先设置监听
        advertisementManage = AdvertisementFactory.create()
        // The close callback is set before the ad decision and loading, so a close from the loaded
        // ad reaches isAnimFinished.
        advertisementManage?.splashCallback = object :
            AdvertisementBase.SplashCloseCallback {
            override fun onClose() {
                DebugLog.error("Ads", "setSplashCallback  广告结束了")
                isAnimFinished = true
            }
        }
        //根据服务端返回信息决定是否加载广告，不支持则直接跳到下个页面
        val isShowSplash = advertisementManage?.isShowSplash(this)
        // A null answer, when there is no manager, is not a refusal; only an explicit false ends
        // the intro here.
        if (isShowSplash != null && !isShowSplash) {
            DebugLog.error("Ads", "isShowSplash 服务端不支持广告")
            isAnimFinished = true
            return
        }
        advertisementManage?.let {
            it.loadSplash(
                this,
                "",
                null,
                lifecycle
            )
        }
    }


    /**
     * @label 加载动画
     */
    private fun startAnim() {
        //用属性动画实现，从大到小的过程中，显得整体简洁
        val propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f)
        // Together these zoom the background from 110% to 100% while fading it in.
        val propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f)
        val propertyValuesHolder3 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        //计算缩放比时，获取屏幕的宽高
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        //修正动画中心点
        iv_bg.pivotX = (metrics.widthPixels / 2).toFloat()
        iv_bg.pivotY = (metrics.heightPixels / 2).toFloat()
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            iv_bg,
            propertyValuesHolder1,
            propertyValuesHolder2,
            propertyValuesHolder3
        )
        //设置动画时间
        animator.setDuration(2500).startDelay = 500 //动画延迟500毫秒开始
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The view becomes visible startDelay (500 ms) after this callback, matching the
                // delayed start.
                super.onAnimationStart(animation)
                //设置iv_bg从动画开始延迟之后显示，实现遮盖展示
                iv_bg!!.postDelayed(
                    { iv_bg!!.visibility = View.VISIBLE }, animator.startDelay)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Releases any route held by the handler at its next 300 ms retry.
                isAnimFinished = true
            }
        })
        animator.start()
    }
}
