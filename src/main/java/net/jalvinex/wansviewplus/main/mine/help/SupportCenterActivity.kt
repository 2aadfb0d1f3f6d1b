/*
 * Builds the help and support screen, where each section is shown or hidden from the brand and
 * region flags in AppEnvironment and from whether WebUrls holds a non-empty URL. Each button's
 * click handler opens a web view, another activity or the AI assistant, and some handlers also log
 * a PostHog event. For manual-support brands only, getList fetches support tips into the adapter
 * and shows a progress dialog until the fetch succeeds or fails.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySupportCenterBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.adapter.SupportCenterAdapter
import net.jalvinex.wansviewplus.support.core.api.SupportApiUnit
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.CloudFragmentFactory
import unnamed.DensityUtil
import unnamed.LanguageManager
import unnamed.MarketLauncher

class SupportCenterActivity : BaseTittleActivity() {
    /**
     * Set in setContentView, and every later access relies on that having happened first.
     */
    private lateinit var mBinding: ActivitySupportCenterBinding
    private lateinit var adapter: SupportCenterAdapter
    override fun setContentView(inflater: LayoutInflater): View {
        mBinding = ActivitySupportCenterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun hasTittle(): Boolean = true
    override fun initView() {
        super.initView()
        toolbar.setTittle(getString(R.string.me_help_center))
        toolbar.setLeftImg(R.drawable.ic_back)

        // Manual-support brands also gate the tip fetch in getList and the fallback contact URL in
        // onContactUsClick.
        mBinding.layoutUserManual.visibility =
            if (AppEnvironment.isManualSupportBrand()) ViewGroup.VISIBLE else ViewGroup.GONE
        // Both conditions must hold: the brand must not hide the section, and the contact URL must
        // be non-empty. A null or empty URL hides the section.
        val contactVisibility =
            !AppEnvironment.isContactUsHiddenBrand() && !TextUtils.isEmpty(WebUrls.contactUsUrl)
        mBinding.layoutContactUs.visibility =
            if (contactVisibility) ViewGroup.VISIBLE else ViewGroup.GONE
        mBinding.layoutSocialMedia.visibility =
            if (AppEnvironment.isSocialMediaBrand() && !AppEnvironment.isChinaRegion()) ViewGroup.VISIBLE else ViewGroup.GONE
        // The AI entry is hidden on Huawei market builds, for assistant brands (their contact
        // button already opens the assistant) and when no AI URL is configured.
        val hasAIAssistant = !MarketLauncher.isHuawei() &&
                !AppEnvironment.isAssistantBrand() && !TextUtils.isEmpty(WebUrls.aiAssistantUrl)
        mBinding.layoutAi.visibility =
            if (hasAIAssistant) ViewGroup.VISIBLE else ViewGroup.GONE
        // Assistant brands reuse the contact section as the assistant entry, so only its tip text
        // changes here.
        if (AppEnvironment.isAssistantBrand()) {
            mBinding.tvContactUsTip.text = getString(R.string.me_intelligent_assistant_tip)
        }
        adapter = SupportCenterAdapter()
        mBinding.rvRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.rvRecycler.adapter = adapter
        // First item gets top and bottom spacing, the rest only bottom spacing
        mBinding.rvRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // If the view has no adapter position (NO_POSITION, -1), for example during an
                // animation, it falls into the else branch and gets bottom spacing only.
                if (mBinding.rvRecycler.getChildAdapterPosition(view) == 0) {
                    outRect.set(
                        0,
                        DensityUtil.dpToPx(this@SupportCenterActivity, 24),
                        0,
                        DensityUtil.dpToPx(this@SupportCenterActivity, 24)
                    )
                } else {
                    outRect.set(
                        0,
                        0,
                        0,
                        DensityUtil.dpToPx(this@SupportCenterActivity, 24)
                    )
                }
            }
        })
        mBinding.btnGoUserManual.setOnClickListener { onUserManualClick(this, it) }
        mBinding.btnGoFaq.setOnClickListener { onFaqClick(this, it) }
        mBinding.btnGoContactUs.setOnClickListener { onContactUsClick(this, it) }
        mBinding.btnGoSocialMedia.setOnClickListener { onSocialMediaClick(this, it) }
        mBinding.btnGoAi.setOnClickListener { onAiAssistantClick(this, it) }
        // Called after the adapter is created, because the success callback writes adapter.mData.
        getList()
    }

    private fun onFaqClick(activity: SupportCenterActivity, view: View) {
        val url = WebUrls.helpFaqUrl
        CloudFragmentFactory.openWebView(activity, url, activity.getString(R.string.me_faq), true)
        PostHogManager.supportFaqClickEvent()
    }

    private fun onUserManualClick(activity: SupportCenterActivity, view: View) {
        val url = "https://www.youtube.com/playlist?list=PLAYLIST_ID_PLACEHOLDER"
        CloudFragmentFactory.openWebView(activity, url, activity.getString(R.string.me_user_manual), true)
    }

    /**
     * The checks run in this order. Assistant brands return early, with no event logged. Otherwise
     * the configured contact URL is opened, and if there is none, manual-support brands get a URL
     * carrying the current language. If no case applies, nothing opens but the event is still
     * logged.
     */
    private fun onContactUsClick(activity: SupportCenterActivity, view: View) {
        if (AppEnvironment.isAssistantBrand()) {
            IntelligentAssistantActivity.start(activity)
            return
        }
        if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
            // The elvis operator only satisfies the nullable type, since the isEmpty check above
            // already rules out null.
            val url = WebUrls.contactUsUrl ?: ""
            CloudFragmentFactory.openWebView(
                activity,
                url,
                activity.getString(R.string.me_contact_us),
                false
            )
        } else if (AppEnvironment.isManualSupportBrand()) {
            val url =
                "https://shop.vendor.example/contactus/#/?language=${LanguageManager.getCurrentLanguage()}"
            CloudFragmentFactory.openWebView(
                activity,
                url,
                activity.getString(R.string.me_contact_us),
                false
            )
        }
        PostHogManager.supportContactClickEvent()
    }

    private fun onAiAssistantClick(activity: SupportCenterActivity, view: View) {
        IntelligentAssistantActivity.start(activity)
    }

    private fun onSocialMediaClick(activity: SupportCenterActivity, view: View) {
        activity.startActivity(Intent(activity, SocialMediaActivity::class.java))
    }

    /**
     * Other brands skip the fetch, so the list stays empty and no dialog appears.
     */
    private fun getList() {
        if (!AppEnvironment.isManualSupportBrand()) {
            return
        }
        // The dialog is keyed by TAG, and both callbacks dismiss with that same key, so it closes
        // on success and on failure.
        progressDialogManager.showDialog(TAG, this)
        val supportApiUnit = SupportApiUnit(this)
        supportApiUnit.fetchTips(object : ApiCallback<List<UserSupportTipBean>> {
            override fun onSuccess(data: List<UserSupportTipBean>?) {
                progressDialogManager.dismissDialog(TAG, 1)
                // Replaces the adapter's data with the fetched tips, and null data is passed
                // through as null.
                adapter.mData = data as ArrayList<UserSupportTipBean>?
            }

            override fun onFail(code: Int, message: String?) {
                // On failure the list keeps its current contents, which are empty on a first load.
                progressDialogManager.dismissDialog(TAG, 1)
            }

        })
    }
}
