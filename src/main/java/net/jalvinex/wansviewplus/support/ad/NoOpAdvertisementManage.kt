/*
 * Ad manager for brands without ads. Each override only logs under the "ads" tag and loads
 * nothing, while the show checks are still inherited from the display policy. loadSplash still
 * fires the splash close callback so callers waiting on the splash can continue.
 * getNativeExpressView does not call super, so this manager never registers on EventBus.
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import unnamed.DebugLog

/**
 * 无操作的广告实现（用于不支持广告的品牌）
 * 各广告方法只记录日志，不加载广告
 */
class NoOpAdvertisementManage : AdvertisementBase() {

    override fun initAd(activity: Activity, application: Application) {
        DebugLog.error("ads", "NoOpAdvertisementManage: 当前品牌不支持广告，跳过初始化")
    }

    override fun initAd(context: Context) {
        DebugLog.error("ads", "NoOpAdvertisementManage: 当前品牌不支持广告，跳过初始化")
    }

    override fun loadBannerAd(context: Context, parent: ViewGroup, bannerId: String) {
        DebugLog.error("ads", "NoOpAdvertisementManage: loadBannerAd 跳过")
    }

    override fun loadOverseasInterstitialAd(context: Context) {
        DebugLog.error("ads", "NoOpAdvertisementManage: loadOverseasInterstitialAd 跳过")
    }

    override fun preloadOverseasInterstitialAd(context: Context) {
        DebugLog.error("ads", "NoOpAdvertisementManage: preloadOverseasInterstitialAd 跳过")
    }

    override fun loadInterstitial(context: Context, lifecycle: Lifecycle) {
        DebugLog.error("ads", "NoOpAdvertisementManage: loadInterstitial 跳过")
    }

    override fun loadSplash(context: Context, adUnitId: String, parent: ViewGroup?, lifecycle: Lifecycle) {
        DebugLog.error("ads", "NoOpAdvertisementManage: loadSplash 跳过")
        // No splash ad will ever close, so without this call the caller would never get onClose;
        // if no callback is set, nothing happens.
        splashCallback?.onClose()
    }

    /**
     * Because super is skipped, no EventBus registration happens, so onCloudRefresh never reaches
     * this instance and onClose and onBack are never invoked.
     */
    override fun getNativeExpressView(
        context: Context,
        type: Int,
        onClose: () -> Unit,
        onBack: (View?) -> Unit
    ) {
        // 空实现，不显示广告
        DebugLog.error("ads", "NoOpAdvertisementManage: getNativeExpressView 跳过")
    }

    /**
     * Only logs; there are no ad resources to release.
     */
    override fun destroy() {
        DebugLog.error("ads", "NoOpAdvertisementManage: destroy")
    }
}
