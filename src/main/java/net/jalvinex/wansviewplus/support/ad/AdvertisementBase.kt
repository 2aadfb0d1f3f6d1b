/*
 * Base class for the ad managers. The show checks defer to an AdDisplayPolicy built from the
 * application, and the init and load hooks do nothing here so that subclasses can override them.
 * The first getNativeExpressView call registers the instance on the default EventBus. After that,
 * each CloudPlanRefreshEvent reaches onCloudRefresh on the main thread, which calls adClose to
 * unregister once any cloud order has status "1" or "2".
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import java.util.Objects

import net.jalvinex.wansviewplus.main.application.MainApplication

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CloudPlanRefreshEvent
import unnamed.DebugLog
import org.greenrobot.eventbus.EventBus
open class AdvertisementBase {

    /**
     * Built on first access rather than at construction, so requireNonNull throws only if the
     * application is null when the first policy check runs.
     */
    val displayPolicy: AdDisplayPolicy by lazy {
        AdDisplayPolicy(Objects.requireNonNull(MainApplication.getApplication()))
    }

    /**
     * The context argument is not used; the answer comes from the policy alone.
     */
    fun isCanShowBanner(context: Context?): Boolean {
        return displayPolicy.canShowBanner()
    }

    open var isShowBanner: Boolean = false

    open var splashCallback: SplashCloseCallback? = null

    /**
     * The type argument is ignored here, so every type reads the single isNativeFeedClosed flag.
     */
    open fun isNativeFeedClosed(type: Int): Boolean {
        return isNativeFeedClosed
    }

    open var isNativeFeedClosed: Boolean = false

    open var onNativeExpressClose: (() -> Unit)? = null

    open val usesInterstitialOnHotStart: Boolean = false

    open fun isCanShowInterstitialAD(context: Context): Boolean {
        return displayPolicy.canShowInterstitial()
    }

    open fun preloadOverseasInterstitialAd(context: Context) {}

    open fun isShowNativeExpressAD(context: Context): Boolean {
        return displayPolicy.canShowNativeFeed()
    }

    open fun isShowPrivate(context: Context?): Boolean {
        return false
    }

    open fun initAd(activity: Activity, application: Application) {}

    open fun initAd(context: Context) {}

    open fun loadBannerAd(context: Context, parent: ViewGroup, bannerId: String) {}

    open fun loadOverseasInterstitialAd(context: Context) {}

    open fun loadInterstitial(context: Context, lifecycle: Lifecycle) {}

    open fun loadSplash(context: Context, adUnitId: String, parent: ViewGroup?, lifecycle: Lifecycle) {}

    fun isShowSplash(context: Context?): Boolean {
        return displayPolicy.canShowSplash()
    }

    open fun showPrivateSettings(context: Context?) {}

    open fun getNativeExpressView(
        context: Context,
        type: Int = 0,
        onClose: () -> Unit,
        onBack: (View?) -> Unit
    ) {
        // The isRegistered guard keeps repeated calls from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun destroy() {}

    open fun adClose() {
        // Ends onCloudRefresh delivery; this pairs with the registration made in
        // getNativeExpressView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Example: 1080 px wide at density 3 gives 1080 / 3 + 0.5 = 360.5. A zero or negative density
     * falls back to 1 so the division stays defined.
     */
    fun getScreenWidthDp(context: Context): Float {
        val scale: Float = context.resources.displayMetrics.density

        // dp = (px / density) + 0.5
        return (context.resources.displayMetrics.widthPixels / (if (scale <= 0) 1f else scale)) + 0.5f
    }

    /**
     * 接收云存储变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudRefresh(event: CloudPlanRefreshEvent) {
        DebugLog.error("ads", "收到 ===onCloudRefresh")
        val cloudData = MainApplication.getApplication().cloudDataManage.orders
        // Keeps only the orders whose status string is "1" or "2"; a single match is enough to
        // close ads.
        val cloudOrders = cloudData.orders.filter {
            it.status == "1" || it.status == "2"
        }
        if (cloudOrders.isNotEmpty()) {
            adClose()
        }
    }

    /**
     * 开屏广告关闭的回调接口
     */
    interface SplashCloseCallback {
        /**
         * Called when the splash finishes; NoOpAdvertisementManage calls it straight from
         * loadSplash.
         */
        fun onClose()
    }
}
