/*
 * Full-screen activity without a title that hosts a store fragment pointed at the assistant web
 * URL. The fragment comes from a service loader. The top background drawable and whether it is
 * shown both depend on the brand check.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.ActivityUtils
import unnamed.AppEnvironment

class IntelligentAssistantActivity : BaseTittleActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IntelligentAssistantActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intelligent_assistant
    }

    override fun getTopBg(): Int {
        // Returning 0 means no background drawable for the alternate brand, which matches
        // showBgAtTop returning false there.
        return if (AppEnvironment.isAlternateBrand()) 0 else R.drawable.customer_service_bg
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        ActivityUtils.setUp(this)
        // After recreation the fragment manager restores the earlier fragment, so adding it only
        // when the container is empty prevents a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.root) == null) {
            val storeFragment: Fragment = AjcServiceLoader.load(IStoreService::class.java)
                    .getStoreFragment(WebUrls.aiAssistantUrl, false)
            // The commit is allowed after state is saved, but then the add can be lost if the
            // activity is restored.
            getSupportFragmentManager().beginTransaction().add(R.id.root, storeFragment).commitAllowingStateLoss()
        }
        // The analytics event fires each time initView runs.
        PostHogManager.supportAssistantClickEvent()
    }

    override fun showBgAtTop(): Boolean {
        return !AppEnvironment.isAlternateBrand()
    }

    override fun showFullScreen(): Boolean {
        return true
    }
}
