/*
 * Shows the support center screen: a titled list of support tips fetched once when the view is set
 * up, plus two buttons. initView builds the list and its spacing, then starts the fetch through
 * SupportApiUnit, whose callback fills SupportCenterAdapter. The FAQ button opens FAQActivity, and
 * the user manual button hands a fixed playlist link and a title to CloudFragmentFactory.openUrl.
 */
package net.jalvinex.wansviewplus.main.mine

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtil
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.adapter.SupportCenterAdapter
import unnamed.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.SupportApiUnit
import net.jalvinex.network2.model.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.main.mine.help.FAQActivity
import unnamed.CloudFragmentFactory
/**
 * Support center
 */
class SupportCenterActivity: BaseTittleActivity() {
    /**
     * Assigned in initView before loadSupportTips runs, so the fetch callback has an adapter to
     * fill; because it is lateinit, reading it before that assignment throws.
     */
    private lateinit var adapter: SupportCenterAdapter

    override fun getLayoutId(): Int {
        return R.layout.mine_support_center_activity
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // --- Title ---
        toolbar.setTittle(getString(R.string.suppport_center))
        toolbar.setLeftImg(R.drawable.title_back)
        val recyclerView = findViewById<View>(R.id.sp_recyclerview) as RecyclerView
        adapter = SupportCenterAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 gets 24dp above and 24dp below, and every later row gets only 24dp
                // below. With rows A and B, that gives 24dp over A, 24dp between A and B, and 24dp
                // under B.
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    outRect[0, DensityUtil.dp2px(this@SupportCenterActivity, 24), 0] =
                        DensityUtil.dp2px(this@SupportCenterActivity, 24)
                } else {
                    outRect[0, 0, 0] = DensityUtil.dp2px(this@SupportCenterActivity, 24)
                }
            }
        })
        // Runs after the adapter is attached, so results land in an adapter the RecyclerView
        // already shows.
        loadSupportTips()
        val faqBtn = findViewById<View>(R.id.contact_faq) as AppCompatButton
        faqBtn.setOnClickListener { view -> onFaqClick(view) }
        val manualBtn = findViewById<View>(R.id.contact_user_manual) as AppCompatButton
        manualBtn.setOnClickListener { view -> onUserManualClick(view) }
    }

    private fun loadSupportTips() {
        // showLoading and both updateState calls use the same TAG. Success and failure each call
        // updateState(TAG, 1), so the loading state is handled the same way whichever callback
        // fires.
        progressDialogManager.showLoading(TAG, this)
        SupportApiUnit(this).fetchTips(object : ApiCallback<List<UserSupportTipBean>> {
            override fun onSuccess(result: List<UserSupportTipBean>?) {
                progressDialogManager.updateState(TAG, 1)
                // A null result passes this cast and goes to the adapter as null.
                adapter.mData = result as ArrayList<UserSupportTipBean>?
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // The error code and message are dropped here: no message is shown, and the
                // adapter's data is not touched.
                progressDialogManager.updateState(TAG, 1)
            }
        })
    }

    // --- Event Handlers ---
    private fun onFaqClick(view: View) {
        val intent = Intent(this, FAQActivity::class.java)
        startActivity(intent)
    }

    private fun onUserManualClick(view: View) {
        val title = getString(R.string.me_user_manual)
        val url =
            "https://www.youtube.com/playlist?list=PLexampleUserManualPlaylist"
        // Title, link and the flag true are passed straight to openUrl; what the flag does is
        // decided there.
        CloudFragmentFactory.openUrl(this, url, title, true)
    }
}
