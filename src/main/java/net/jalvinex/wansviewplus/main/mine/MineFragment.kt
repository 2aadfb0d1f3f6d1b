/*
 * Builds the account page: the signed-in account and its portrait, the camera count, shortcut
 * tiles and menu rows, with each row shown or hidden by brand flags from AppEnvironment, the
 * account region and state held in SharedMethod and SharedPrefs. onViewCreated binds every view,
 * sets the visibility of each row, creates the logout dialog, wires the listeners and then calls
 * initData. initData creates the two API units, so it has to run before anything that uses
 * userApiUnit or alertApiUnit, such as logout or the message-status query. Three red dots are
 * driven separately: the message dot by getSysmsgStatus, the security dot by getBindEmailStatus on
 * every resume, and the coupon dot by a sticky EventBus event compared with a saved deadline. Taps
 * arrive at one onClick, which is gated by timeLock, and logout runs only after the dialog is
 * confirmed.
 */
package net.jalvinex.wansviewplus.main.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.SystemMsgStatusBean
import net.jalvinex.store.storeprocess.BaseWebView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.cloud.CloudPlanHistoryActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity
import net.jalvinex.wansviewplus.main.mine.help.SupportCenterActivity
import net.jalvinex.wansviewplus.main.mine.local.LocalHistoryActivity
import net.jalvinex.wansviewplus.main.mine.permission.PermissionManagerActivity
import net.jalvinex.wansviewplus.main.mine.security.SecurityActivity
import net.jalvinex.wansviewplus.main.mine.setting.GeneralSettingActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.main.test.TestActivity
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.TextViewItem
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.CloudFragmentFactory
import unnamed.CouponDeadlineEvent
import unnamed.DebugLog
import unnamed.DialogRegistry
import org.greenrobot.eventbus.EventBus
import unnamed.LogoutDialog
import unnamed.SharedPrefs
import unnamed.SystemMsgEvent
import unnamed.TimeLock
import unnamed.ToastUtils
import unnamed.WebViewCallback

/**
 * Acts as the click listener for most rows, which onClick tells apart by view id. The fragment is
 * registered on EventBus from onCreate to onDestroy, which is longer than its view exists, so
 * subscriber methods can be called before onViewCreated has bound the lateinit views.
 */
class MineFragment : WVFragment(), View.OnClickListener {
    private lateinit var ll_account: LinearLayout
    private lateinit var iv_portrait: ImageView
    private lateinit var viewDot: View
    private lateinit var securityDot: View
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var accountTextView: TextView
    private lateinit var countTextView: TextView
    private lateinit var videoLayout: LinearLayout
    private lateinit var photoLayout: LinearLayout
    private lateinit var couponLayout: LinearLayout
    private lateinit var couponDot: View
    private lateinit var textPhoto: TextView
    private lateinit var birdLayout: LinearLayout
    private lateinit var contactUs: RelativeLayout
    private lateinit var msgLayout: LinearLayout
    private lateinit var securityLayout: RelativeLayout
    private lateinit var helpCenterLayout: RelativeLayout
    private lateinit var diagnosisLayout: RelativeLayout
    private lateinit var permissionsLayout: RelativeLayout
    private lateinit var aboutLayout: RelativeLayout
    private lateinit var logoutLayout: RelativeLayout
    private lateinit var testLayout: RelativeLayout
    private lateinit var settingLayout: RelativeLayout
    private lateinit var rechargeLayout: TextViewItem
    private lateinit var orderHistory: TextViewItem
    private lateinit var thirdPartyService: TextViewItem
    private lateinit var logoutDialog: LogoutDialog
    private lateinit var userApiUnit: UserApiUnit
    private lateinit var alertApiUnit: AlertApiUnit
    /**
     * onClick handles a tap only while this is unlocked, and every tap it handles locks it; when
     * it unlocks again is decided inside TimeLock.
     */
    private val timeLock = TimeLock()
    /**
     * Holds the deadline from the latest CouponDeadlineEvent and is null until one arrives.
     * showCouponDot compares it with the stored deadline, and tapping the coupon tile saves it.
     */
    private var couponsDeadline: String? = null
    private lateinit var view_support_red: View

    /**
     * Because the subscription is sticky, an event posted before registration is delivered inside
     * register() in onCreate, before onViewCreated has bound couponLayout and couponDot. For that
     * reason the view changes are posted to the main looper with a 500 ms delay instead of running
     * inline.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCoupon(couponDeadlineEvent: CouponDeadlineEvent) {
        couponsDeadline = couponDeadlineEvent.deadline
        // A null or empty deadline hides the tile. Only the non-empty branch removes the sticky
        // event, so an empty one stays and is delivered again to the next instance that registers.
        if (TextUtils.isEmpty(couponsDeadline)) {
            Handler(Looper.getMainLooper()).postDelayed({ hideCouponDot() }, 500)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { showCouponDot() },
                500
            )
            // The sticky copy is cleared after use, so a later MineFragment instance does not
            // receive the same deadline again when it registers in onCreate.
            val stickyEvent = EventBus.getDefault().getStickyEvent(
                CouponDeadlineEvent::class.java
            )
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent)
            }
        }
    }

    /**
     * The tile is always shown here, but the dot only when the stored deadline differs from the
     * current one. For example, if "A" was saved by an earlier tap and "A" arrives again, the dot
     * is left unchanged; if "B" arrives, it becomes visible. This method never hides the dot.
     */
    private fun showCouponDot() {
        couponLayout.visibility = View.VISIBLE
        val couponsDeadline1 = SharedPrefs.readCouponDeadline(activity as Context?)
        if (couponsDeadline1 != couponsDeadline) {
            couponDot.visibility = View.VISIBLE
        }
    }

    private fun hideCouponDot() {
        couponLayout.visibility = View.GONE
        couponDot.visibility = View.GONE
    }

    companion object Companion {
        /**
         * Key passed to DialogRegistry, so that the progress dialog shown in doLogout is the one
         * dismissed in both logout callbacks.
         */
        private const val LOGOUT = "LOGOUT"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        // A clickable root consumes taps on its empty areas, so they do not reach views behind the
        // fragment.
        view.isClickable = true
        return view
    }

    override fun onDestroy() {
        // Pairs with the register() in onCreate, so the subscription lasts exactly as long as the
        // fragment instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        // Both lines run on every resume, so the account text and the security dot are recomputed
        // whenever the page comes back into view, for example after returning from
        // SecurityActivity.
        super.onResume()
        accountTextView.text = AccountManager.getCurrentDisplayAccount()
        getBindEmailStatus()
    }

    fun openCloudPlanHistory(view: View?) {
        startActivity(Intent(mActivity, CloudPlanHistoryActivity::class.java))
    }

    /**
     * Depends on initData having created userApiUnit and alertApiUnit. The steps run in this
     * order: write the ISLOGIN flag, show the LOGOUT dialog, send one push-removal request per
     * cached device, start the logout request, and then start the push-sync removal. These
     * requests are not chained, so their replies can arrive in any order.
     */
    private fun doLogout() {
        SharedPrefs.getPrefs(requireContext(), "ACCOUNT")
            .put("ISLOGIN", true)
        DialogRegistry.getInstance().showDialog(LOGOUT, mActivity)
        doPushSetting()
        userApiUnit.logout(object : ApiCallback<Any> {
            // The dialog is dismissed on both success and failure. Success signs out locally and
            // opens sign-in; failure shows the error text.
            override fun onSuccess(data: Any?) {
                DialogRegistry.getInstance().dismissDialog(LOGOUT, 0)
                MainApplication.getApplication().logout(false, "")
            }

            override fun onFail(errorCode: Int, desc: String) {
                DialogRegistry.getInstance().dismissDialog(LOGOUT, 0)
                ToastUtils.showMessage(refreshLayout, desc)
            }
        })
        alertApiUnit.syncPushSetting("remove", RemoveCallback())
    }

    /**
     * Skips null entries in the device cache and sends one removePushSetting per device; nothing
     * here checks the results.
     */
    private fun doPushSetting() {
        for (camera in MainApplication.getApplication().deviceCache.allDevices) {
            if (null != camera) {
                userApiUnit.removePushSetting(camera.deviceId)
            }
        }
    }

    /**
     * Callback with no behaviour, so the result of syncPushSetting("remove") is discarded.
     */
    internal class RemoveCallback : ApiCallback<Any> {
        override fun onSuccess(data: Any?) {}
        override fun onFail(errorCode: Int, desc: String) {}
    }

    /**
     * Pull-to-refresh reruns all of initData. The spinner the gesture starts is stopped by the
     * getSysmsgStatus callbacks at the end of initData.
     */
    private fun refreshData() {
        initData()
    }

    fun confirmLogout() {
        //退出登陆
        doLogout()
    }

    fun openVoiceAssistantHelp(view: View) {
        // Falls back to an empty string when the URL is null. onViewCreated shows this row only
        // when the URL is non-empty.
        val url = WebUrls.voiceAssistantsHelpUrl ?: ""
        CloudFragmentFactory.openWebPage(requireContext(), url, "")
    }

    /**
     * Decides the security dot. If no email is bound, the dot is shown. If an email is bound and
     * the account needs no completion, it is hidden. Otherwise the dot is shown when the last
     * recorded bind-email tap is more than 604800000 ms (7 × 24 × 3600 × 1000) in the past. For
     * example, a tap 3 days ago gives 259200000 ms, so the dot is hidden.
     */
    private fun getBindEmailStatus() {
        val emailBound = SharedPrefs.isEmailBound(requireContext())
        if (!emailBound) {
            securityDot.visibility = View.VISIBLE
            return
        }

        if (!SharedMethod.instance.needsCompleteAccount()) {
            securityDot.visibility = View.GONE
            return
        }

        val prefs = SharedPrefs.getPrefs(
            requireActivity(),
            "ACCOUNT"
        )
        // The key includes the current account, so each account has its own timestamp. The default
        // 0L makes a never-recorded tap look very old, which shows the dot. The cast relies on the
        // stored value being a Long.
        val lastTime = prefs.get(
            String.format(
                "ON_CLICK_BIND_EMAIL_TIME_%1\$s",
                AccountManager.currentAccount
            ),
            0L
        ) as Long
        val currentTime = System.currentTimeMillis()

        // 一周内不显示红点
        if (currentTime - lastTime > 604800000L) {
            securityDot.visibility = View.VISIBLE
            return
        }

        securityDot.visibility = View.GONE
    }

    /**
     * The spinner is turned on here and turned off in both callbacks. A status of exactly 1 shows
     * the message dot, and any other value hides it.
     */
    private fun getSysmsgStatus() {
        refreshLayout.setRefreshing(true)
        alertApiUnit.getSystemMsgStatus(object : ApiCallback<Any> {
            override fun onSuccess(data: Any) {
                refreshLayout.setRefreshing(false)
                val systemMsgStatusBean = data as SystemMsgStatusBean
                viewDot.visibility =
                    if (systemMsgStatusBean.status == 1) View.VISIBLE else View.GONE
            }

            override fun onFail(errorCode: Int, desc: String) {
                refreshLayout.setRefreshing(false)
            }
        })
    }

    fun openRecharge(view: View?) {
        startActivity(Intent(mActivity, RechargeActivity::class.java))
    }

    private fun initData() {
        // New API units are created on every initData call, including each pull-to-refresh, and
        // they replace the earlier ones.
        userApiUnit = UserApiUnit(mActivity)
        alertApiUnit = AlertApiUnit(mActivity)
        val account = AccountManager.currentAccount
        val cameraCount = MainApplication.getApplication().deviceCache.counts

        when {
            // For other-login accounts, the portrait is chosen by the first letter of the account:
            // an account starting with "G" gets the google drawable, one starting with "L" gets
            // the line drawable, and any other account gets the wechat drawable. Phone logins and
            // every remaining case use the same default portrait.
            AccountManager.isOtherLogin() -> {
                when {
                    account.startsWith("G") -> {
                        iv_portrait.setImageResource(R.drawable.ic_me_portrait_google)
                    }
                    account.startsWith("L") -> {
                        iv_portrait.setImageResource(R.drawable.ic_me_portrait_line)
                    }
                    else -> {
                        iv_portrait.setImageResource(R.drawable.ic_me_portrait_wechat)
                    }
                }
            }
            AccountManager.isPhoneLogin() -> {
                iv_portrait.setImageResource(R.drawable.ic_me_portrait)
            }
            else -> {
                iv_portrait.setImageResource(R.drawable.ic_me_portrait)
            }
        }

        // The singular resource is used only for a count of exactly 1, so both 0 and 2 use the
        // plural one. The count is passed to String.format as a String.
        if (cameraCount == 1) {
            var format = resources.getString(R.string.me_device_camera)
            format = String.format(format, cameraCount.toString())
            countTextView.text = format
        } else {
            var format = resources.getString(R.string.me_device_cameras)
            format = String.format(format, cameraCount.toString())
            countTextView.text = format
        }

        //birdFeeder逻辑
        SharedMethod.instance.loadCloudPlans()
        // showBirdLibrary reads the bird-feeder and new-cloud-user flags from the same
        // SharedMethod instance that loadCloudPlans was just called on.
        showBirdLibrary()
        getSysmsgStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lookup is asserted non-null with !!, so a layout missing any of these ids fails
        // here, before any listener is wired.
        viewDot = view.findViewById(R.id.view_dot)!!
        securityDot = view.findViewById(R.id.view_red_shape)!!
        refreshLayout = view.findViewById(R.id.refresh_layout)!!
        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        accountTextView = view.findViewById(R.id.tv_account)!!
        ll_account = view.findViewById(R.id.ll_account)!!
        iv_portrait = view.findViewById(R.id.iv_portrait)!!
        countTextView = view.findViewById(R.id.tv_count)!!
        videoLayout = view.findViewById(R.id.ll_video)!!
        photoLayout = view.findViewById(R.id.ll_photo)!!
        couponLayout = view.findViewById(R.id.ll_coupon)!!
        birdLayout = view.findViewById(R.id.ll_bird)!!
        couponDot = view.findViewById(R.id.view_dot_coupon)!!
        textPhoto = view.findViewById(R.id.text_photo)!!
        contactUs = view.findViewById(R.id.rl_contact_us)!!
        msgLayout = view.findViewById(R.id.ll_msg)!!
        securityLayout = view.findViewById(R.id.rl_security)!!
        helpCenterLayout = view.findViewById(R.id.rl_help_center)!!
        diagnosisLayout = view.findViewById(R.id.item_diagnosis)!!
        permissionsLayout = view.findViewById(R.id.item_permissions)!!
        aboutLayout = view.findViewById(R.id.rl_about)!!
        logoutLayout = view.findViewById(R.id.rl_logout)!!
        testLayout = view.findViewById(R.id.rl_test)!!
        settingLayout = view.findViewById(R.id.rl_setting)!!
        rechargeLayout = view.findViewById(R.id.tvi_recharge)!!
        orderHistory = view.findViewById(R.id.tvi_sub_history)!!
        view_support_red = view.findViewById(R.id.view_support_red)!!
        val accountBean = AccountManager.getCurrentAccountInfo()
        val accountRegion = accountBean?.region
        // Recharge is shown for the China brand only when the account region is "CN", and for any
        // of the other four brand flags regardless of region. When there is no account info, the
        // region is null, so the first term is false.
        rechargeLayout.visibility = if (
            (AppEnvironment.isChinaBrand() && "CN" == accountRegion)
            || AppEnvironment.isCloudBrand()
            || AppEnvironment.isCameraBrand()
            || AppEnvironment.isHomeSecurityBrand()
            || AppEnvironment.isDefaultBrand()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        thirdPartyService = view.findViewById(R.id.tvi_third_party_service)!!
        val voiceWebUrl = WebUrls.voiceAssistantsHelpUrl
        // Shown when the URL is non-empty and either the region is not "CN" or there is no
        // extended portal. For example, region "CN" with an extended portal hides the row, while a
        // null region counts as not "CN".
        if (!TextUtils.isEmpty(voiceWebUrl) && ("CN" != accountRegion || !AppEnvironment.hasExtendedPortal())
        ) {
            thirdPartyService.visibility = View.VISIBLE
        } else {
            thirdPartyService.visibility = View.GONE
        }
        val releaseBuild = AppEnvironment.isReleaseBuild()
        if (releaseBuild) {
            testLayout.visibility = View.GONE
        } else {
            testLayout.visibility = View.VISIBLE
        }
        // The dialog has to exist before initListener, which attaches its confirm listener.
        logoutDialog = LogoutDialog(mActivity)

        val regionalBrand = AppEnvironment.isRegionalBrand()
        if (regionalBrand) {
            orderHistory.visibility = View.VISIBLE
        } else {
            orderHistory.visibility = View.GONE
        }
        val contactUsEnabled = AppEnvironment.hasContactUs()
        if (contactUsEnabled) {
            contactUs.visibility = View.VISIBLE
        } else {
            contactUs.visibility = View.GONE
        }
        // The embedded web view is loaded only for builds with a web support centre; otherwise
        // wv_webview is never looked up.
        if (AppEnvironment.hasWebSupportCenter()) {
            initWebview(view)
        }
        initListener()
        initData()
    }

    private fun initWebview(view: View) {
        val webView = view.findViewById<BaseWebView>(R.id.wv_webview)!!
        webView.registerWebViewCallBack(PortalWebViewCallback(webView))
        // Appends "/#/portal" to supportCentreUrl. PortalWebViewCallback is what makes the view
        // visible once the page finishes loading.
        val url = "${WebUrls.supportCentreUrl}/#/portal"
        DebugLog.d("", "=============url:$url")
        webView.loadUrl(url)
    }

    private fun initListener() {
        ll_account.setOnClickListener(this)
        videoLayout.setOnClickListener(this)
        photoLayout.setOnClickListener(this)
        birdLayout.setOnClickListener(this)
        msgLayout.setOnClickListener(this)
        couponLayout.setOnClickListener(this)
        securityLayout.setOnClickListener(this)
        helpCenterLayout.setOnClickListener(this)
        aboutLayout.setOnClickListener(this)
        logoutLayout.setOnClickListener(this)
        testLayout.setOnClickListener(this)
        settingLayout.setOnClickListener(this)
        diagnosisLayout.setOnClickListener(this)
        permissionsLayout.setOnClickListener(this)
        // Pull-to-refresh reruns initData, and confirming the dialog runs the logout. TextViewItem
        // rows use setItemClick, which passes the clicked view to the open* methods and does not
        // go through onClick or timeLock.
        refreshLayout.setOnRefreshListener { refreshData() }
        logoutDialog.setOnConfirmListener { confirmLogout() }
        rechargeLayout.setItemClick { openRecharge(it) }
        thirdPartyService.setItemClick { openVoiceAssistantHelp(it) }
        orderHistory.setItemClick { openCloudPlanHistory(it) }
        contactUs.setOnClickListener(this)
    }

    /**
     * When the account has a bird feeder and is not a new cloud user, the bird tile and its
     * CardView parent are shown, the video tile is hidden and the photo label reads as album.
     * Every other case reverses all four changes. The parent is checked before the cast because it
     * may not be a CardView.
     */
    private fun showBirdLibrary() {
        val sharedMethodInstance = SharedMethod.instance
        val hasBirdFeeder = sharedMethodInstance.getHasBirdFeeder()
        if (hasBirdFeeder && !sharedMethodInstance.isNewCloudUser()) {
            birdLayout.visibility = View.VISIBLE
            if (birdLayout.parent is CardView) {
                (birdLayout.parent as CardView).visibility = View.VISIBLE
            }
            videoLayout.visibility = View.GONE
            textPhoto.setText(R.string.me_album)
        } else {
            birdLayout.visibility = View.GONE
            if (birdLayout.parent is CardView) {
                (birdLayout.parent as CardView).visibility = View.GONE
            }
            videoLayout.visibility = View.VISIBLE
            textPhoto.setText(R.string.me_local_photo)
        }
    }

    private fun startCouponWeb() {
        // Opens nothing while the fragment is detached, because requireContext would throw in that
        // state.
        if (context != null) {
            CloudFragmentFactory.openWebPageExplicit(
                requireContext(),
                WebUrls.urlSubscribeCoupons,
                "",
                true
            )
        }
    }

    override fun onClick(v: View) {
        // All taps on registered rows are dropped while the lock is held, not only repeated taps
        // on the same row.
        if (!timeLock.isLocked) {
            timeLock.lock()
            if (v.id == R.id.ll_video) {
                LocalHistoryActivity.start(mActivity, 0)
            } else if (v.id == R.id.ll_photo) {
                LocalHistoryActivity.start(mActivity, 1)
            } else if (v.id == R.id.ll_bird) {
                BirdLibraryActivity.start(mActivity)
            } else if (v.id == R.id.ll_msg) {
                startActivity(Intent(mActivity, SystemMsgActivity::class.java))
            } else if (v.id == R.id.ll_coupon) {
                // Opening coupons also clears the red point in the host (the cast assumes the host
                // is HomeActivity), hides the local dot and saves the current deadline. Because of
                // that saved value, showCouponDot will not show the dot again until a different
                // deadline arrives.
                startCouponWeb()
                if (activity != null) {
                    (activity as HomeActivity?)!!.hideMineRedPoint(false)
                }
                couponDot.visibility = View.GONE
                SharedPrefs.saveCouponDeadline(activity as Context?, couponsDeadline)
            } else if (v.id == R.id.rl_security) {
                startActivity(Intent(mActivity, SecurityActivity::class.java))
            } else if (v.id == R.id.item_diagnosis) {
                DiagnosedActivity.start(mActivity, 3, "", "")
            } else if (v.id == R.id.item_permissions) {
                PermissionManagerActivity.start(mActivity)
            } else if (v.id == R.id.rl_about) {
                startActivity(Intent(mActivity, AboutActivity::class.java))
            } else if (v.id == R.id.rl_logout) {
                //退出账号
                if (!logoutDialog.isShowing) {
                    logoutDialog.show()
                }
            } else if (v.id == R.id.rl_test) {
                startActivity(Intent(mActivity, TestActivity::class.java))
            } else if (v.id == R.id.rl_help_center) {
                // The web support centre opens as a page, and opening it hides view_support_red.
                // Without the web support centre, the native SupportCenterActivity opens instead.
                if (AppEnvironment.hasWebSupportCenter()) {
                    CloudFragmentFactory.openWebPageExplicit(requireContext(),
                        WebUrls.supportCentreUrl, "", false)
                    view_support_red.visibility = View.GONE
                } else {
                    startActivity(Intent(mActivity, SupportCenterActivity::class.java))
                }
            } else if (v.id == R.id.rl_setting) {
                startActivity(Intent(mActivity, GeneralSettingActivity::class.java))
            } else if (v.id == R.id.ll_account) {
                // The toast appears before the copy. The copied text is the display account under
                // the clip label "username".
                ToastUtils.showToast(R.string.set_copy_success)
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("username", AccountManager.getCurrentDisplayAccount())
                clipboard.setPrimaryClip(clip)
            } else if (v.id == R.id.rl_contact_us) {
                // The row's visibility comes from hasContactUs and not from this URL, so a visible
                // row with a null or empty URL does nothing when tapped.
                if (!WebUrls.contactUsUrl.isNullOrEmpty()) {
                    CloudFragmentFactory.openWebPageExplicit(requireContext(),
                        WebUrls.contactUsUrl ?: "",
                        getString(R.string.me_contact_us),
                        false)
                }
            }
        }
    }

    /**
     * A non-sticky subscription: it re-queries the message status and then clears any sticky copy
     * of the event, so a sticky subscriber registering later does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSysMsg(event: SystemMsgEvent) {
        getSysmsgStatus()
        val stickyEvent = EventBus.getDefault().getStickyEvent(SystemMsgEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Only pageFinished has an effect, and it makes the web view visible. onError and the title
     * and colour callbacks do nothing, so a failed load leaves the visibility as it was.
     */
    class PortalWebViewCallback(private val webView: BaseWebView) : WebViewCallback {
        override fun updateTitle(title: String) {
        }

        override fun showTitle(visibility: Boolean, title: String) {
        }

        override fun updateStatusColor(color: Int) {
        }

        override fun onError() {
        }

        override fun pageFinished(url: String) {
            webView.visibility = View.VISIBLE
        }

        override fun pageStarted(url: String) {
            DebugLog.d("", "======pageStarted=======url:$url")
        }
    }

}
