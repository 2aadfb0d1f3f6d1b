package net.jalvinex.wansviewplus.main.welcome

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySplashAdBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import unnamed.ActivityStyler
import unnamed.AdvertisementFactory
import unnamed.AppEnvironment
import unnamed.SplashImages

class SplashAdActivity : BaseAppActivity() {
    private lateinit var binding: ActivitySplashAdBinding
    /**
     * Null when the factory returns no manager. The non-null assertion in initAd holds because
     * initAd only runs after isShowAd returned true, and that needs a non-null manager.
     */
    private var advertisementManage: AdvertisementBase? = null

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityStyler.enableEdgeToEdge(this)

        advertisementManage = AdvertisementFactory.create()
        // 初始化广告
        advertisementManage?.initAd(this, MainApplication.getApplication())

        val splashImages = SplashImages()
        binding.ivImageTop.setImageResource(splashImages.top)
        binding.ivImageBottom.setImageResource(splashImages.bottom())
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // A fixed year in the about-us text is replaced with the current year, and partner brands
        // get their own line instead.
        var adPowerTips = getString(R.string.me_about_us_tips)
            .replace("2024", year)
        if (AppEnvironment.isPartnerBrand()) {
            adPowerTips = "@$year Example Devices Inc."
        }
        binding.tvAdPowerTips.text = adPowerTips

        if (isShowAd()) {
            initAd()
        } else {
            lifecycleScope.launch {
                // lifecycleScope cancels this wait if the activity is destroyed first, so finish
                // is then not called.
                delay(2000)
                finish()
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 拦截返回键，不做处理
            }
        })
    }

    private fun initAd() {
        advertisementManage?.splashCallback = object : AdvertisementBase.SplashCloseCallback {
            override fun onClose() {
                finish()
            }
        }
        advertisementManage!!.loadSplash(this, "", binding.flAd, lifecycle)
    }

    private fun isShowAd(): Boolean = advertisementManage?.isShowSplash(this) ?: false
}
