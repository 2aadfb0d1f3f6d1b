/*
 * Hosts the home screen: it builds an ordered list of tab fragments and shows one at a time,
 * hiding the previous fragment and adding new ones in FragmentManager transactions. The layout has
 * two bottom bars, a custom BottomNavigation and the library BottomNavigationBar, and only one is
 * made visible; list index i is tab i of that bar. Red dots go through controlRedPoint, which
 * records state in RedPointManager and recomputes each tab's dot from its related keys. Startup
 * fires the cloud order, share, tips and agreement checks, and EventBus subscribers react to
 * alarms, binds, visitor calls, push codes, language and theme changes. When cloud or discovery
 * visibility flips, the bar and list are rebuilt and saveLastPosition is recomputed from
 * lastFragmentType.
 */
package net.jalvinex.wansviewplus.main.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.WebRTCReportData
import kotlinx.coroutines.launch
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.CheckEmailBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.alert.AlertFragment
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.device.DeviceFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.discovery.DiscoveryFragment
import net.jalvinex.wansviewplus.main.home.model.HomeViewModel
import net.jalvinex.wansviewplus.main.mine.MineFragment
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantActivity
import net.jalvinex.wansviewplus.main.pet.PetFragment
import net.jalvinex.wansviewplus.main.store.StoreFragment
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.SupportApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton
import net.jalvinex.wansviewplus.support.customview.bottomNavigation.BottomNavigation
import net.jalvinex.wansviewplus.support.customview.dialog.PrivacyOverseasDialog
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.service.MainService
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountEmailDialog
import unnamed.AlarmListEvent
import unnamed.AlarmUnreadEvent
import unnamed.ApiCallback
import unnamed.ImageLoader
import org.greenrobot.eventbus.EventBus
import unnamed.IntHolder
import unnamed.AppViewModelHolder
import unnamed.BiometricUtils
import unnamed.CalendarUtils
import unnamed.CloudStorageOrderHelper
import unnamed.CloudFragmentFactory
import unnamed.CloudOfferDialog
import unnamed.CloudOrderLoadedEvent
import unnamed.CouponDeadlineEvent
import unnamed.CustomerMessageEvent
import unnamed.DarkModeChangeEvent
import unnamed.DeviceBindEvent
import unnamed.DeviceOfflineEvent
import unnamed.DeviceStatusManager
import unnamed.DensityUtil
import unnamed.ObjectCopier
import unnamed.ExceptionReporter
import unnamed.AppEnvironment
import unnamed.FreeCloudDialog
import unnamed.CloudEntranceEvent
import unnamed.HomeStartupManager
import unnamed.IoUtil
import unnamed.LanguageChangeEvent
import unnamed.LanguageManager
import unnamed.DebugLog
import unnamed.LowDataDialog
import unnamed.LowPowerDialog
import unnamed.MarketLauncher
import unnamed.OrderRefreshEvent
import unnamed.OverlayPermissionDialog
import unnamed.RedPointEvent
import unnamed.RedPointManager
import unnamed.ResumeChecker

import unnamed.ShareEvent
import unnamed.ShareInviteDialog
import unnamed.ShareReceiveDialog
import unnamed.SharedPrefs
import unnamed.SplashPushEvent
import unnamed.MapHolder
import unnamed.ToastUtils
import unnamed.TokenRefreshEvent
import unnamed.UniqueResources
import unnamed.VisitorCallEndEvent
import unnamed.VisitorCallEvent
import unnamed.WebRtcManager

class HomeActivity : BaseTittleActivity(), BottomNavigationBar.OnTabSelectedListener {

    /**
     * Each tab fragment is created once in initView and kept for this instance. Tab lookups use
     * indexOf and == against these fields, and Fragment equality is identity, so swapping an
     * instance without rebuilding fragments breaks every position lookup.
     */
    private var deviceFragment: DeviceFragment? = null
    private var alertFragment: AlertFragment? = null
    /**
     * Built by CloudFragmentFactory, so only its WVFragment type is known here; it joins the tab
     * list only while homeModel.isShowCloud() is true.
     */
    private var cloudFragment: WVFragment? = null
    private var discoveryFragment: DiscoveryFragment? = null
    private var storeFragment: StoreFragment? = null
    private var mineFragment: MineFragment? = null
    private var petFragment: PetFragment? = null
    /**
     * Ordered tabs currently shown, rebuilt by getFragments through initBottomItem. It is null
     * until the first build, and selectFragment and getFragmentPosition return early while it is
     * null.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Index in fragments of the tab on screen; selectFragment hides the fragment at this index
     * before showing another. It starts at 0 because setDefaultFragment puts the device fragment
     * up first; -1 skips the hide step.
     */
    private var saveLastPosition = 0
    private var uniqueResources: UniqueResources? = null
    private var bottomNav: BottomNavigation? = null
    private var bottomNavigationBar: BottomNavigationBar? = null
    private var imageAI: ImageView? = null
    private var floatAI: MyFloatActionButton? = null
    private var contentFloat: FrameLayout? = null
    /**
     * Dots for the library bar, made lazily in initBottomItem and reused across rebuilds so their
     * shown or hidden state carries over. They stay null while the custom bar is in use, and the
     * badge helpers then return early.
     */
    private var redAlertPoint: ShapeBadgeItem? = null
    private var redCloudPoint: ShapeBadgeItem? = null
    private var redMallPoint: ShapeBadgeItem? = null
    private var redMinePoint: ShapeBadgeItem? = null

    private var userApiUnit: UserApiUnit? = null
    private var dialog: AccountEmailDialog? = null
    /**
     * Plan and intro URLs for the device from the latest bind event, set only when the web cloud
     * store is active. openCloudStore and showFreeCloudDialog read them, so they stay empty until
     * such an event arrives.
     */
    private var deviceCloudUrl = ""
    private var cloudIntroductionUrl = ""
    /**
     * Service intent stored through setMIntent; onVisitorCallEndEvent stops that service and
     * clears the field.
     */
    private var mIntent: Intent? = null

    private val homeModel: HomeViewModel by viewModels()

    /**
     * Time of the back press that showed the exit toast; the next press is compared against it.
     */
    private var saveLastBackPressTime: Long = 0

    /**
     * Tab name taken from the latest intent in onNewIntent and mapped to a position by
     * getFragmentPosition.
     */
    private var fragmentType: String? = "device"
    /**
     * Set to true only in checkCloudStatus when usedTrials is "0"; the CHECK_EMAIL branch of
     * isShowAccountMerge needs it before it offers a merge.
     */
    private var ipcCloudNew = false // 判断是否是关联云，且新用户
    /**
     * Tag of the fragment last shown by selectFragment, such as device, cloud, mine or mall.
     * checkAIFloat reads it, and the rebuild paths map it back to an index. An empty value means
     * no switch has happened yet, and checkAIFloat treats that like the device tab.
     */
    private var lastFragmentType: String? = ""
    /**
     * Per instance, so recreate() starts a new instance with the flag true again and fetches once
     * more.
     */
    private var isAlarmList = true //首次进入报警列表请求一次数据库

    companion object {
        /**
         * Boolean extra read only in the fallback branch of onNewIntent; when true the activity
         * calls restartApp() and finishes instead of switching tabs.
         */
        const val INPUT_RESTART_FLAG = "Restart"
        /**
         * Milliseconds. Two back presses at most 1800 ms apart send the task to the background.
         */
        private const val BACK_PRESS_TIME_GAP = 1800L

        /**
         * Starts home with a fragmentType extra. If the intent reaches a running instance,
         * onNewIntent reads the extra in its fallback branch and selects that tab.
         */
        fun startHomeWithFragment(context: Context, fragmentType: String?) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("fragmentType", fragmentType)
            context.startActivity(intent)
        }

        /**
         * Same as startHomeWithFragment, except that isClearStack true adds
         * FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start the screen; no other
         * flag is set.
         */
        fun startHomeWithFragmentFlags(context: Context, fragmentType: String?, isClearStack: Boolean) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("fragmentType", fragmentType)
            if (isClearStack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }


        /**
         * Lives in the companion, so every instance shares it. setCallEvent sets it, and the next
         * onResume of any instance resets it and may ask for the overlay permission.
         */
        private var isCallEvent = false

        fun setCallEvent(callEvent: Boolean) {
            isCallEvent = callEvent
        }

        /**
         * Java-callable alias of startHomeWithFragment.
         */
        @JvmStatic
        fun start(context: Context, fragmentType: String?) {
            startHomeWithFragment(context, fragmentType)
        }

        /**
         * Java-callable alias of startHomeWithFragmentFlags.
         */
        @JvmStatic
        fun start(context: Context, fragmentType: String?, isClearStack: Boolean) {
            startHomeWithFragmentFlags(context, fragmentType, isClearStack)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * uniqueResources is created before super.onMyCreate because getTopBg and onBottomItemSelected
     * dereference it with !!, and this way it already exists during base setup. The launch intent
     * then goes to MainService.handleBackgroundMessage.
     */
    override fun onMyCreate(savedInstanceState: Bundle?) {
        application.startService()
        application.cameraChannelHelper.registerCallback()
        uniqueResources = UniqueResources()
        super.onMyCreate(savedInstanceState)
        // The callback is enabled, so back never finishes this activity. The first press shows a
        // toast, and a quick second press calls moveTaskToBack(true), which leaves the activity
        // alive.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // Example: presses at 10000 and 11500 differ by 1500, which is at most 1800, so
                // the task moves back. A press at 12000 instead differs by 2000, so the toast
                // shows again and 12000 is saved.
                if (currentTime - saveLastBackPressTime > BACK_PRESS_TIME_GAP) {
                    saveLastBackPressTime = currentTime
                    ToastUtils.show(contentView, R.string.app_exit_twice)
                } else {
                    moveTaskToBack(true)
                }
            }
        })
        MainService.handleBackgroundMessage(this, intent)
    }

    /**
     * Marks the account as logged in and registers for EventBus; pending sticky events (push code,
     * kept push, token refresh, customer message) are delivered during register. It then syncs
     * push topics and starts the network checks.
     */
    override fun initData() {
        SharedPrefs.getInstance(this, "ACCOUNT").put("ISLOGIN", true)

        EventBus.getDefault().register(this)

        AppEnvironment.unsubscribeStoreTopics()

        // Keys are per account, e.g. SYSTEM_MESSAGE_<account>. A missing key reads as true, so
        // both topics are subscribed until the user turns them off.
        val isOpenSystem = SharedPrefs.getInstance(this, "ACCOUNT")
            .get(String.format("SYSTEM_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), true) as Boolean
        val isOpenMarketing = SharedPrefs.getInstance(this, "ACCOUNT")
            .get(String.format("MARKETING_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), true) as Boolean
        if (isOpenSystem) {
            AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_SYSTEM_MESSAGE)
        } else {
            AppEnvironment.unsubscribeTopics(AppEnvironment.TOPIC_SYSTEM_MESSAGE)
        }
        if (isOpenMarketing) {
            AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_MARKETING_MESSAGE)
        } else {
            AppEnvironment.unsubscribeTopics(AppEnvironment.TOPIC_MARKETING_MESSAGE)
        }

        // Its callback sets ipcCloudNew and then calls isShowAccountMerge, so the merge prompt
        // waits for this order query to finish.
        checkCloudStatus()
        // 检测生物识别
        showBioMetricDialog()
        // 是否有共享
        getShareList()

        getSupportTips()

        showMimeSupportCenterRed()

        //显示我的里面的账户名红点
        showMimeAccountNameRed()
    }

    /**
     * Must run after initView, which finds the bar and float views used here with !!.
     */
    override fun initListener() {
        bottomNavigationBar!!.setTabSelectedListener(this)

        // When the brand check passes and no assistant URL is set, the tap opens contact-us
        // instead; updateAIFloatIcon shows the contact icon under the same condition.
        floatAI!!.setOnClickListener { v: View? ->
            // 未配置
            if (AppEnvironment.isWansviewBrand() && (WebUrls.aiAssistantUrl.isNullOrEmpty())) {
                SharedMethod.openContactUs(this)
                return@setOnClickListener
            }
            // 智能助手
            IntelligentAssistantActivity.start(this)
        }
        if (homeModel != null) {
            // A global listener on a shared object: WebRTC reports for any device go to
            // homeModel.webRtcReport. The lambda holds this activity until another assignment
            // replaces it.
            WebRtcManager.reportListener = { deviceId: String, data: WebRTCReportData ->
                reportWebRtc(
                    deviceId,
                    data
                )
            }
        }
    }

    /**
     * Creates all seven fragments up front, including those not in the tab list, then finds the
     * views. initBottomNavigation builds fragments before setDefaultFragment commits the device
     * tab. initDiscovery attaches LiveData observers that can rebuild the bar later.
     */
    override fun initView() {
        deviceFragment = DeviceFragment()
        alertFragment = AlertFragment()
        cloudFragment = CloudFragmentFactory.create()
        storeFragment = StoreFragment()
        discoveryFragment = DiscoveryFragment()
        mineFragment = MineFragment()
        petFragment = PetFragment()
        fragmentManager = supportFragmentManager
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar)
        bottomNav = findViewById(R.id.bottom_navigation)
        imageAI = findViewById(R.id.image_ai)
        floatAI = findViewById(R.id.float_ai)
        contentFloat = findViewById(R.id.content_float)
        initBottomNavigation()
        // Adds the device fragment directly with tag "device" rather than through selectFragment,
        // so saveLastPosition stays 0 and lastFragmentType stays empty until the first switch.
        setDefaultFragment()

        initDiscovery()

        HomeStartupManager.getInstance().start()
        // 隐私政策
        showPrivacyDialog()
        // 注册token
        setAppPushToken()

        // 是否显示客服
        updateAIFloatIcon()

    }

    /**
     * Makes exactly one bar visible and fills it from getFragments. The custom bar is reset to
     * item 0 and wired to onBottomItemSelected. The library bar is initialised at position 0 and
     * then returned to its earlier tab without firing the listener. Dots are then restored, 300 ms
     * later on the library bar.
     */
    private fun initBottomNavigation() {
        if (AppEnvironment.isWansviewcnBrand()) {
            bottomNav!!.visibility = View.VISIBLE
            bottomNavigationBar!!.visibility = View.GONE
            initBottomItem()
            bottomNav!!.setDefaultItemSelect(0)
            bottomNav!!.itemSelected = { position: Int -> onBottomItemSelected(position) }
        } else {
            bottomNavigationBar!!.visibility = View.VISIBLE
            bottomNav!!.visibility = View.GONE
            bottomNavigationBar!!.setMode(BottomNavigationBar.MODE_FIXED)
            bottomNavigationBar!!.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
            // Read before clearAll and initialise reset the selection. Example: with tab 3
            // selected, nSelect is 3 and selectTab(3, false) puts it back without calling
            // onTabSelected. The index is taken from the list as it was before the rebuild.
            val nSelect = bottomNavigationBar!!.currentSelectedPosition
            initBottomItem()
            bottomNavigationBar!!.setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.gray_second)
                .setFirstSelectedPosition(0)
                .initialise()
            if (nSelect > 0) {
                bottomNavigationBar!!.selectTab(nSelect, false)
            }
            // Walks the tab views that initialise() has just built, so it must come after that
            // call.
            setBottomBottomNavigationItem()
        }
        if (AppEnvironment.isWansviewcnBrand()) {
            restoreRedPoints()
        } else {
            bottomNavigationBar!!.postDelayed({ restoreRedPoints() }, 300L)
        }
    }

    /**
     * Tab views are new after each rebuild, so their dots are reapplied from RedPointManager. On
     * the custom bar the alert dot lives on the device fragment, not on a tab.
     */
    private fun restoreRedPoints() {
        if (AppEnvironment.isWansviewcnBrand()) {
            restoreWCNRedPoint("alert")

            restoreWCNRedPoint("mall")
            restoreWCNRedPoint("cloud")
            restoreWCNRedPoint("mine")
            return
        }
        // 未读报警
        restoreBadgeRedPoint("alert", redAlertPoint)
        // 云状态
        restoreBadgeRedPoint("cloud", redCloudPoint)
        // 商城
        restoreBadgeRedPoint("mall", redMallPoint)
        // 我的
        restoreBadgeRedPoint("mine", redMinePoint)
    }

    /**
     * A null badge means that tab is absent or the custom bar is in use. The false argument shows
     * or hides without animation.
     */
    private fun restoreBadgeRedPoint(nsType: String, badge: ShapeBadgeItem?) {
        if (badge == null) {
            return
        }

        val show = isRedPointRecorded(nsType)
        if (show) {
            badge.show(false)
        } else {
            badge.hide(false)
        }
    }

    /**
     * getNavPosition returns -1 for a tab not in the list, e.g. "mall" on the custom bar, where
     * getFragments never adds the store; that dot is then skipped.
     */
    private fun restoreWCNRedPoint(nsType: String) {
        val show = isRedPointRecorded(nsType)
        if (nsType == "alert") {
            deviceFragment?.showAlertPoint(show)
            return
        }
        val position = getNavPosition(nsType)
        if (position < 0) {
            return
        }

        if (show) {
            bottomNav!!.showRedPoint(position)
        } else {
            bottomNav!!.hideRedPoint(position)
        }
    }

    /**
     * True when any key grouped under the tab type is recorded. Example: if the keys for a type
     * are [a, b] and only b is recorded, the result is true; an empty key list gives false.
     */
    private fun isRedPointRecorded(bzName: String): Boolean {
        val keys = RedPointManager.getKeysByType(bzName)
        if (keys != null && keys.isEmpty()) {
            return false
        }

        for (key in keys!!) {
            if (RedPointManager.isRecorded(key)) {
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds fragments and adds one bar item per entry in the same order, so tab index equals
     * list index. The custom bar gets device, cloud and mine items. The library bar gets tinted
     * active and inactive icons, plus a reused dot for the alert, cloud, store and mine tabs.
     */
    private fun initBottomItem() {
        if (AppEnvironment.isWansviewcnBrand()) {
            fragments = getFragments()
            // The hidden library bar is cleared as well, so it keeps no stale items.
            bottomNavigationBar!!.clearAll()
            bottomNav!!.clearItems()
            for (fragment in fragments!!) {
                if (fragment == deviceFragment) {
                    bottomNav!!.addItem(
                        getString(R.string.home_devices),
                        R.drawable.ic_device
                    )
                } else if (fragment == cloudFragment) {
                    bottomNav!!.addItem(
                        getString(R.string.cloud_nav),
                        R.drawable.ic_cloud_nav
                    )
                } else if (fragment == mineFragment) {
                    bottomNav!!.addItem(
                        getString(R.string.me_nav),
                        R.drawable.ic_me
                    )
                    // For other-login accounts the bind-email dot is rechecked on every rebuild;
                    // isShowBindEmailPoint(true) shows it only when the last bind-email stamp is
                    // over seven days old.
                    if (AccountManager.isOtherLogin()) {
                        isShowBindEmailPoint(true)
                    }
                }
            }
        } else {
            if (bottomNavigationBar != null) {
                fragments = getFragments()
                bottomNavigationBar!!.clearAll()
                for (fragment in fragments!!) {
                    if (fragment == deviceFragment) {
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_device,
                                    R.color.colorPrimary
                                ), getString(R.string.home_devices)
                            )
                                .setInactiveIcon(
                                    ObjectCopier.getTintedDrawable(
                                        this,
                                        R.drawable.ic_device,
                                        R.color.gray_second
                                    )
                                )
                        )
                    } else if (fragment == alertFragment) {
                        // Built once and hidden at first; later rebuilds reuse the object, and
                        // restoreRedPoints resyncs it. setHideOnSelect(false) keeps the dot
                        // visible while its tab is selected.
                        if (redAlertPoint == null) {
                            redAlertPoint = ShapeBadgeItem()
                                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                                .setShapeColorResource(R.color.red_dot)
                                .setSizeInDp(this, 6, 6)
                                .setEdgeMarginInDp(this, 5)
                                .setHideOnSelect(false) as ShapeBadgeItem
                            redAlertPoint!!.hide(false)
                        }
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_inbox,
                                    R.color.colorPrimary
                                ), getString(R.string.alert_nav)
                            )
                                .setInactiveIcon(
                                    ObjectCopier.getTintedDrawable(
                                        this,
                                        R.drawable.ic_inbox,
                                        R.color.gray_second
                                    )
                                )
                                .setBadgeItem(redAlertPoint)
                        )
                    } else if (fragment == discoveryFragment) {
                        // Uses two fixed drawables instead of tinted copies, and has no dot.
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                R.drawable.ic_discovery_color, getString(
                                    R.string.home_discovery
                                )
                            ).setInactiveIconResource(R.drawable.ic_discovery_mid)
                        )
                    } else if (fragment == cloudFragment) {
                        if (redCloudPoint == null) {
                            redCloudPoint = ShapeBadgeItem()
                                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                                .setShapeColorResource(R.color.red_dot)
                                .setSizeInDp(this, 6, 6)
                                .setEdgeMarginInDp(this, 5)
                                .setHideOnSelect(false) as ShapeBadgeItem
                            redCloudPoint!!.hide(false)
                        }
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_cloud,
                                    R.color.colorPrimary
                                ), getString(R.string.cloud_nav)
                            ).setInactiveIcon(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_cloud,
                                    R.color.gray_second
                                )
                            ).setBadgeItem(
                                redCloudPoint
                            )
                        )
                    } else if (fragment == storeFragment) {
                        if (redMallPoint == null) {
                            redMallPoint = ShapeBadgeItem()
                                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                                .setShapeColorResource(R.color.red_dot)
                                .setSizeInDp(this, 6, 6)
                                .setEdgeMarginInDp(this, 5)
                                .setHideOnSelect(false) as ShapeBadgeItem
                            redMallPoint!!.hide(false)
                        }
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_shop,
                                    R.color.colorPrimary
                                ), getString(R.string.mall_nav)
                            )
                                .setInactiveIcon(
                                    ObjectCopier.getTintedDrawable(
                                        this,
                                        R.drawable.ic_shop,
                                        R.color.gray_second
                                    )
                                )
                                .setBadgeItem(
                                    redMallPoint
                                )
                        )
                        // Runs on every rebuild that adds the store item, so the mall URL is
                        // compared each time.
                        isShowMallPoint()
                    } else if (fragment == mineFragment) {
                        if (redMinePoint == null) {
                            redMinePoint = ShapeBadgeItem()
                                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                                .setShapeColorResource(R.color.red_dot)
                                .setSizeInDp(this, 6, 6)
                                .setEdgeMarginInDp(this, 5)
                                .setHideOnSelect(false) as ShapeBadgeItem
                            redMinePoint!!.hide(false)
                        }
                        bottomNavigationBar!!.addItem(
                            BottomNavigationItem(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_me,
                                    R.color.colorPrimary
                                ), getString(R.string.me_nav)
                            ).setInactiveIcon(
                                ObjectCopier.getTintedDrawable(
                                    this,
                                    R.drawable.ic_me,
                                    R.color.gray_second
                                )

                            ).setBadgeItem(redMinePoint)
                        )
                        if (AccountManager.isOtherLogin()) {
                            isShowBindEmailPoint(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the support-centre dot, 500 ms later, when the configured URL differs from
     * WEB_SUPPORT_CENTER_URL. That value is written only in selectFragment, when the mine tab is
     * first added while its dot is visible, so until then the dot returns on each start.
     */
    private fun showMimeSupportCenterRed() {
        if (AppEnvironment.isSupportCenterEnabled() && !WebUrls.supportCentreUrl
                .isNullOrEmpty()
            && WebUrls.supportCentreUrl != SharedPrefs.getInstance(this, "APP")
                .get("WEB_SUPPORT_CENTER_URL", "") as String
        ) {
            Handler(Looper.getMainLooper()).postDelayed({ controlRedPoint("mine_support_center", true) }, 500L) // 展示新红点
        }
    }

    /**
     * Key is SAVE_MALL_URL_<account>. Example: saved "" and current url x turns the dot on and
     * saves x; a later call with x again turns the dot off. The URL is saved even when no store
     * dot exists.
     */
    private fun isShowMallPoint() {
        val mallKey = String.format("SAVE_MALL_URL_%1\$s", AccountManager.getCurrentAccount())
        val saveUrl =
            SharedPrefs.getInstance(this, "ACCOUNT").get(mallKey, "") as String
        val url = homeModel.getMallUrl()
        if (redMallPoint != null) {
            controlRedPoint(
                "mall_url_change",
                url != saveUrl
            ) // 展示新红点
        }
        DebugLog.d("isShowSPTStore:", "是否显示:" + (url == saveUrl))
        SharedPrefs.getInstance(this, "ACCOUNT").put(mallKey, url)
    }

    /**
     * Uses the same condition as the float click handler: with the brand check passing and no
     * assistant URL, the contact icon shows; otherwise the animated chatbot image loads.
     */
    private fun updateAIFloatIcon() {
        if (AppEnvironment.isWansviewBrand() && WebUrls.aiAssistantUrl.isNullOrEmpty()) {
            imageAI?.setImageResource(R.drawable.ic_device_contact_us)
        } else {
            loadApng()
        }
    }

    /**
     * Reads the whole asset into memory and passes the bytes to ImageLoader. Any failure, such as
     * a missing asset, is reported and leaves the previous image in place.
     */
    private fun loadApng() {
        try {
            val inputStream = this.assets.open("apng/anime_chatbot.png")
            ImageLoader.getInstance()
                .loadBytes(this, IoUtil.readBytes(inputStream), imageAI)
            inputStream.close()
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
    }

    /**
     * Runs on every tab switch and on resume. The float shows only on the device tab, on the mine
     * tab, before any switch, or on the cloud tab when some cached order's status is not "3". Even
     * then it needs the per-account float setting, plus a URL or the contact fallback.
     */
    private fun checkAIFloat() {
        // On the market matched by MarketLauncher's check, the float is hidden whatever the tab.
        if (MarketLauncher.isHuawei()) {
            contentFloat!!.visibility = View.GONE
            return
        }
        // False when the cache, its bean or its order list is null. Example: statuses ["3", "2"]
        // give true, while ["3"] or an empty list give false.
        val isOrders = MainApplication.getApplication().cloudDataManage?.getOrders()?.orders?.any { order ->
            order.status != "3"
        } ?: false
        if (!lastFragmentType.isNullOrEmpty() && "device" != lastFragmentType && ("cloud" != lastFragmentType || !isOrders) && "mine" != lastFragmentType) {
            contentFloat!!.visibility = View.GONE
            return
        }
        val isFloatEnabled = SharedPrefs.isShowAiFloat(
            this,
            AccountManager.getCurrentAccount()
        )
        val isUrlEmpty = WebUrls.aiAssistantUrl.isNullOrEmpty()
        // 未配置助手地址时，Wansview 品牌显示联系客服
        val isShowContact = AppEnvironment.isWansviewBrand() && isUrlEmpty
        // Example: with the setting on and the URL empty, the float is hidden when the brand check
        // fails and shown with the contact icon when it passes.
        if (isFloatEnabled && (!isUrlEmpty || isShowContact)) {
            contentFloat!!.visibility = View.VISIBLE
            updateAIFloatIcon()
        } else {
            contentFloat!!.visibility = View.GONE
        }
    }

    /**
     * 是否显示其他账户绑定邮箱弹窗
     */
    private fun isShowAccountMerge() {
        // NONE clears the bind-email point. The other types prompt only when
        // SharedMethod.needsCompleteAccount allows it.
        val type = SharedMethod.getCompleteAccountType()
        if (type == SharedMethod.CompleteAccountType.NONE) {
            isShowBindEmailPoint(false)
            return
        }
        //是否需要弹框提示补全邮箱
        if (!SharedMethod.needsCompleteAccount()) {
            return
        }
        // Reached only when needsCompleteAccount() is true. COMPLETE_EMAIL and PHONE go straight
        // to the completion prompt, while CHECK_EMAIL first asks the server about the other-login
        // email.
        when (type) {
            SharedMethod.CompleteAccountType.COMPLETE_EMAIL -> {
                noteCompleteAccount()
            }
            SharedMethod.CompleteAccountType.CHECK_EMAIL -> {
                if (userApiUnit ==
                    null
                ) {
                    userApiUnit = UserApiUnit(this)
                }
                val otherEmail = AccountManager.getOtherEmail()
                if (otherEmail == null || otherEmail.isEmpty()) {
                    return
                }
                userApiUnit!!.checkEmail(otherEmail, object : ApiCallback<CheckEmailBean?> {
                    override fun onSuccess(bean: CheckEmailBean?) {
                        // A merge is offered only when the email already has an account, the
                        // current account has no devices, and checkCloudStatus marked a cloud new
                        // user. An email with no account gets the completion prompt and the
                        // bind-email dot. Any other reply, or a failure, shows nothing.
                        if ((bean != null && bean.emailAccount != null && bean.emailAccount.isAccount == 1
                                    && bean.curAccount != null && bean.curAccount.hasDevice == 0)
                            && ipcCloudNew
                        ) {
                            noteMergeAccount()
                        } else if ((bean != null) && (bean.emailAccount != null && bean.emailAccount.isAccount == 0)) {
                            noteCompleteAccount()
                            //绑定邮箱
                            isShowBindEmailPoint(true)
                        }
                    }

                    override fun onFail(errorCode: Int, errorMsg: String?) {}
                })
            }
            SharedMethod.CompleteAccountType.PHONE -> {
                noteCompleteAccount()
            }
            else -> {}
        }
    }

    /**
     * A cached profile for the current uid is resubmitted and no dot is shown. Otherwise the
     * account-name dot turns on only when both names are null and the user has not skipped. Any
     * non-null name returns without touching the dot.
     */
    private fun showMimeAccountNameRed() {
        // 仅 WansviewBrand 品牌支持
        if (!AppEnvironment.isWansviewBrand()) {
            return
        }
        val currentAccountUid = AccountManager.getCurrentAccountUid()
        if (currentAccountUid != null && currentAccountUid.isNotEmpty()) {
            // array[0] and array[1] are read as first and last name, so the cached value needs at
            // least two entries.
            val array = SharedPrefs.getCachedProfile(this, currentAccountUid)
            if (array != null) {
                // 不为空需要更新
                val firstName = array[0]
                val lastName = array[1]
                submitCachedProfile(currentAccountUid, firstName, lastName)
                return
            }
        }
        val firstName = AccountManager.getCurrentAccountInfo()?.firstName
        val lastName = AccountManager.getCurrentAccountInfo()?.lastName
        if (firstName != null) {
            return
        }
        if (lastName != null) {
            return
        }
        val skip = SharedPrefs.isAccountNameSkipped(this)
        if (skip) {
            return
        }
        controlRedPoint("mine_account_name", true)
    }

    /**
     * Launched in lifecycleScope, so the update is cancelled if the activity is destroyed first.
     */
    private fun submitCachedProfile(uid: String, firstName: String, lastName: String) {
        lifecycleScope.launch {
            updateProfile(firstName, lastName, this@HomeActivity, uid)
        }
    }

    /**
     * 是否显示绑定邮箱弹窗
     */
    private fun isShowCompleteDialog(): Boolean {
        // True once more than 604800000 ms, seven days, have passed since setCompleteTime last ran
        // for this account. A missing key reads as 0, so the first check is true.
        val ud = SharedPrefs.getInstance(this, "ACCOUNT")
        val time = ud.get(
            String.format(
                "ON_CLICK_COMPLETE_EMAIL_TIME_%1\$s",
                AccountManager.getCurrentAccount()
            ), 0L
        ) as Long
        return System.currentTimeMillis() - time > 604800000L
    }

    /**
     * Custom-bar click path: position 0 sets the main top image, 3 the alternate one, and any
     * other position clears it, before the fragment switch.
     */
    private fun onBottomItemSelected(position: Int) {
        when (position) {
            0 -> {
                setTopImageBg(uniqueResources!!.getTopBg())
            }

            3 -> {
                setTopImageBg(uniqueResources!!.getAlternateTopBg())
            }

            else -> {
                setTopImageBg(0)
            }
        }
        selectFragment(position)
    }

    /**
     * Shows the fragment at position, adds it with a tag on first use, and hides the previous one.
     * commitAllowingStateLoss lets the switch go through even after state is saved. A position at
     * or past the list size is ignored.
     */
    fun selectFragment(position: Int) {
        if (fragments == null) {
            return
        }
        if (position < fragments!!.size) {
            //开启事务
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            //取出Fragment
            val fragment = fragments!![position]
            if (fragment.isAdded) {
                // A fragment that is already added keeps the tag it was added with; the device
                // fragment from setDefaultFragment has "device".
                lastFragmentType = fragment.tag
                // 如果Fragment已经添加
                fragmentTransaction.show(fragment)
            } else {
                // Fragment没有添加
                // 往事务中添加Fragment
                var type: String =
                    fragment.javaClass.simpleName
                if (fragment == deviceFragment) {
                    type = "device"
                } else if (fragment == alertFragment) {
                    type = "alert"
                } else if (fragment == cloudFragment) {
                    // The first open of the cloud tab clears the cloud URL dot that showCloudRed
                    // set.
                    controlRedPoint(
                        "cloud_url_change",
                        false
                    )
                    type = "cloud"
                } else if (fragment == mineFragment) {
                    //更新webUrl
                    if (redMinePoint != null) {
                        // If the mine dot is up, the support-centre dot is cleared and the current
                        // URL saved, so showMimeSupportCenterRed stops raising it until the URL
                        // changes.
                        if (!redMinePoint!!.isHidden) {
                            hideMineRedSupportCenter()
                            SharedPrefs.getInstance(this, "APP").put(
                                "WEB_SUPPORT_CENTER_URL",
                                WebUrls.supportCentreUrl
                            )
                        }
                    }
                    type = "mine"
                } else if (fragment == storeFragment) {
                    if (redMallPoint != null) {
                        controlRedPoint(
                            "mall_url_change",
                            false
                        )
                    }
                    type = "mall"
                } else if (fragment == discoveryFragment) {
                    type = "discovery"
                } else if (fragment == petFragment) {
                    type = "pet"
                }
                lastFragmentType = type
                fragmentTransaction.add(
                    R.id.content,
                    fragment,
                    type
                )
            }
            // Example: moving from 0 to 2 hides fragments[0], stopping device video first, and
            // shows or adds fragments[2]. Choosing 0 again hides nothing.
            if (saveLastPosition != -1 && saveLastPosition != position) {
                //把之前的添加的Fragment隐藏
                val lastFragment = fragments!![saveLastPosition]
                if (lastFragment == deviceFragment) {
                    // Video stops only when leaving the device tab; the fragment stays added, just
                    // hidden.
                    deviceFragment!!.stopVideo()
                }
                fragmentTransaction.hide(lastFragment)
            }
            saveLastPosition = position
            //提交事务
            fragmentTransaction.commitAllowingStateLoss()
            updateAnalytics(position)
            checkAIFloat()
        }
    }

    /**
     * Sets a flag to 1 the first time each of positions 0 to 3 is opened; later positions record
     * nothing. The keys are by position, so the same key can stand for different tabs when the
     * list changes.
     */
    private fun updateAnalytics(position: Int) {
        when (position) {
            0 -> {
                SharedPrefs.getInstance(this)
                    .put(SharedPrefs.KEY_TAB_POSITION_0, 1)
            }
            1 -> {
                SharedPrefs.getInstance(this)
                    .put(SharedPrefs.KEY_TAB_POSITION_1, 1)
            }
            2 -> {
                SharedPrefs.getInstance(this)
                    .put(SharedPrefs.KEY_TAB_POSITION_2, 1)
            }
            3 -> {
                SharedPrefs.getInstance(this)
                    .put(SharedPrefs.KEY_TAB_POSITION_3, 1)
            }
            else -> {}
        }
    }

    /**
     * Checks the boolean extras in a fixed order and handles only the first that is true. Each
     * dialog extra except coupon also needs a non-empty did, or nothing happens. Only the final
     * branch reads fragmentType and the restart flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        //判断是否来自客服的跳转 启动H5页面
        if (intent.getBooleanExtra("isCustomerMessage", false)) {
            val message = intent.getStringExtra("url")
            EventBus.getDefault().post(CustomerMessageEvent(message))
        } else if (intent.getBooleanExtra("lowPower", false)) {
            val message = intent.getStringExtra("message")
            if (!message.isNullOrEmpty()) {
                showLowPowerDialog(message)
            }
        } else if (intent.getBooleanExtra("lowData", false)) {
            val did = intent.getStringExtra("did")
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("message")
            if (!did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, false)
            }
        } else if (intent.getBooleanExtra("orderData", false)) {
            val did = intent.getStringExtra("did")
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("message")
            if (!did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, true)
            }
        } else if (intent.getBooleanExtra("noData", false)) {
            val did = intent.getStringExtra("did")
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("message")
            if (!did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, false)
            }
        } else if (intent.getBooleanExtra("freeCloud", false)) {
            val did = intent.getStringExtra("did")
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("message")
            if (!did.isNullOrEmpty()) {
                showOfferCloudExpirationDialog(did, title, message)
            }
        } else if (intent.getBooleanExtra("coupon", false)) {
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("message")
            showCloudCouponDialog(title, message)
        } else {
            fragmentType = intent.getStringExtra("fragmentType")
            val isRestartFlag = intent.getBooleanExtra(INPUT_RESTART_FLAG, false)
            if (isRestartFlag) {
                restartApp()
                finish()
            } else {
                // An unknown or missing fragmentType maps to 0, the device tab. setSelected drives
                // the library bar, and its listener does the switch.
                setSelected(getFragmentPosition(fragmentType))
            }
        }
    }

    /**
     * Device comes first and mine last. The custom bar can add cloud between them. The library bar
     * adds alert, then discovery, cloud and store as homeModel allows. Example: with discovery
     * off, cloud on and store on, the list is [device, alert, cloud, store, mine], so cloud is 2.
     */
    private fun getFragments(): ArrayList<Fragment> {
        // The previous list object is cleared in place before a new list is returned.
        fragments?.clear()
        val temp = ArrayList<Fragment>()
        temp.add(deviceFragment!!)
        if (AppEnvironment.isWansviewcnBrand()) {
            if (homeModel.isShowCloud()) {
                temp.add(cloudFragment!!)
            }
        } else {
            temp.add(alertFragment!!)
            if (homeModel.isShowDiscovery()) {
                temp.add(discoveryFragment!!)
            }
            if (homeModel.isShowCloud()) {
                temp.add(cloudFragment!!)
            }
            if (homeModel.isShowSPTStore()) {
                temp.add(storeFragment!!)
            }
        }
        temp.add(mineFragment!!)
        return temp
    }

    private fun setDefaultFragment() {
        val transaction = fragmentManager!!.beginTransaction()
        // replace removes anything already in R.id.content, including fragments the
        // FragmentManager restored after recreate().
        transaction.replace(
            R.id.content,
            deviceFragment!!,
            "device"
        )
        transaction.commitAllowingStateLoss()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    /**
     * Needs uniqueResources, which onMyCreate creates before the base setup runs.
     */
    override fun getTopBg(): Int {
        return uniqueResources!!.getTopBg()
    }

    /**
     * Library-bar click path. After switching, the cloud tab may offer free cloud, but only with
     * the in-app store, only before the tab dialog flag is set, and only when cached orders report
     * usedTrials "0". The analytics event is sent inside the same guard.
     */
    override fun onTabSelected(position: Int) {
        selectFragment(position)
        val cloudIndex = getFragmentPosition("cloud")
        val alertIndex = getFragmentPosition("alert")
        if (cloudIndex == position) {
            if (!AppEnvironment.isWebCloudStore() && !SharedPrefs.isCloudTabDialogShown(this)) {
                val bean = MainApplication.getApplication().cloudDataManage.getOrders()
                // A null order result skips the dialog, but the tab flag stays unset, so a later
                // visit checks again.
                if (bean != null && bean.usedTrials == "0") {
                    showFreeCloudDialog(true, "", "")
                    SharedPrefs.setCloudTabDialogShown(this, true)
                }
                PostHogManager.cloudPlanPageEvent("HomeCloudTab")
            }
        } else if (alertIndex == position) {
            PostHogManager.alertPageViewEvent()
        }
    }

    override fun onTabReselected(position: Int) {}
    override fun onTabUnselected(position: Int) {}

    /**
     * 设置默认选中
     *
     * @param position
     */
    private fun setSelected(position: Int) {
        // Positions outside 0..4 are ignored; selectTab(position, true) fires onTabSelected, which
        // switches the fragment.
        if (position in 0..4) {
            bottomNavigationBar!!.selectTab(position, true)
        }
    }

    /**
     * Returns -1 for an unknown type or a tab not in the current list, and the red-dot code skips
     * the dot on -1. getFragmentPosition, by contrast, turns misses into 0 and also knows "pet".
     */
    private fun getNavPosition(nsType: String): Int {
        val fragment: Fragment? = when (nsType) {
            "device" -> deviceFragment
            "discovery" -> discoveryFragment
            "mall" -> storeFragment
            "mine" -> mineFragment
            "alert" -> alertFragment
            "cloud" -> cloudFragment
            else -> null
        }
        if (fragment == null) {
            return -1
        }
        return fragments?.indexOf(fragment) ?: -1
    }

    /**
     * Any miss maps to 0, the device tab. Example: "cloud" while cloud is hidden gives indexOf -1,
     * returned as 0; a null list also returns 0.
     */
    private fun getFragmentPosition(nsType: String?): Int {
        if (fragments == null) {
            return 0
        }
        val index = when (nsType) {
            "device" -> fragments!!.indexOf(deviceFragment!!)
            "discovery" -> fragments!!.indexOf(discoveryFragment!!)
            "pet" -> fragments!!.indexOf(petFragment!!)
            "mall" -> fragments!!.indexOf(storeFragment!!)
            "mine" -> fragments!!.indexOf(mineFragment!!)
            "alert" -> fragments!!.indexOf(alertFragment!!)
            "cloud" -> fragments!!.indexOf(cloudFragment!!)
            else -> 0
        }
        if (index == -1) {
            return 0
        }
        return index
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. The result is ignored, and onResume uses it to open the
     * overlay-permission settings.
     */
    private var launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    fun getLauncher(): ActivityResultLauncher<Intent> {
        return launcher
    }

    fun setLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.launcher = launcher
    }

    override fun showFullScreen(): Boolean {
        return true
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun enableSwipeBack(): Boolean {
        return false
    }

    /**
     * Single entry point for dots. It records the value, looks up the keys sharing this event's
     * tab and the tab type, and updates that tab. A tab type other than mall, mine, alert or cloud
     * is recorded but changes nothing on screen.
     */
    fun controlRedPoint(eventType: String, value: Boolean) {
        RedPointManager.record(eventType, value)
        // 所有关联的 key
        val keys = RedPointManager.getRelatedKeys(eventType)
        // 底部 tab key
        val bzName = RedPointManager.getBottomType(eventType)
        if (AppEnvironment.isWansviewcnBrand()) {
            when (bzName) {
                "mall" -> {
                    val position = getNavPosition(bzName)
                    setWCNRedPointStatus(position, eventType, value, keys)
                }
                "mine" -> {
                    val position = getNavPosition(bzName)
                    setWCNRedPointStatus(position, eventType, value, keys)
                }
                "alert" -> {
                    // -1 makes setWCNRedPointStatus return at once, so on the custom bar the alert
                    // dot is set only through restoreWCNRedPoint.
                    setWCNRedPointStatus(-1, eventType, value, keys)
                }
                "cloud" -> {
                    val position = getNavPosition(bzName)
                    setWCNRedPointStatus(position, eventType, value, keys)
                }
            }
        } else {
            when (bzName) {
                "mall" -> {
                    setRedPointStatus(eventType, value, redMallPoint, keys)
                }
                "mine" -> {
                    setRedPointStatus(eventType, value, redMinePoint, keys)
                }
                "alert" -> {
                    setRedPointStatus(eventType, value, redAlertPoint, keys)
                }
                "cloud" -> {
                    setRedPointStatus(eventType, value, redCloudPoint, keys)
                }
            }
        }

    }

    /**
     * Acts only while the custom bar is in use and position is valid. With one or no related key,
     * the dot follows isShow. With several keys, a show always shows, but a hide takes effect only
     * when no other related key is recorded.
     */
    private fun setWCNRedPointStatus(position: Int, eventType: String, isShow: Boolean, keys: List<String>) {
        if (!AppEnvironment.isWansviewcnBrand() || bottomNav == null || position < 0) {
            return
        }
        if (keys.size <= 1) {
            // 仅单个红点逻辑
            if (eventType == "alert") {
                deviceFragment!!.showAlertPoint(isShow)
                return
            }

            if (isShow) {
                bottomNav!!.showRedPoint(position)
            } else {
                bottomNav!!.hideRedPoint(position)
            }
            return
        }

        // 多关联红点
        var recordCount = 0
        // Example: keys [a, b] and a hide for a while b is recorded give recordCount 1, so the dot
        // stays. The current key is skipped because it was just recorded with the new value.
        for (key in keys) {
            if (key == eventType) {
                continue
            }
            if (RedPointManager.isRecorded(key)) { // 已经记录过有红点
                recordCount++
            }
        }

        if (isShow) {
            // 当前有红点
            if (eventType == "alert") {
                deviceFragment!!.showAlertPoint(true)
                return
            }
            bottomNav!!.showRedPoint(position)
            return
        }
        if (recordCount == 0) { // 其他都没有记录红点动作，取消显示
            if (eventType == "alert") {
                deviceFragment!!.showAlertPoint(false)
                return
            }
            bottomNav!!.hideRedPoint(position)
        }
    }

    /**
     * Same rule as setWCNRedPointStatus, applied to a library-bar badge; a null badge, meaning the
     * tab is absent, is skipped.
     */
    private fun setRedPointStatus(eventType: String, isShow: Boolean, shapeBadgeItem: ShapeBadgeItem?, keys: List<String>) {
        if (shapeBadgeItem == null) {
            return
        }
        if (keys.size <= 1) { // 仅单个红点逻辑
            if (isShow) {
                shapeBadgeItem.show(false)
            } else {
                shapeBadgeItem.hide(false)
            }
            return
        }
        // 多关联红点
        var recordCount = 0
        for (key in keys) {
            if (key == eventType) {
                continue
            }
            if (RedPointManager.isRecorded(key)) { // 已经记录过有红点
                recordCount++
            }
        }
        if (isShow) { // 当前有红点
            shapeBadgeItem.show(false)
        } else if (recordCount == 0) { // 其他都没有记录红点动作，取消显示
            shapeBadgeItem.hide(false)
        }
    }

    /**
     * Rechecks the AI float and runs ResumeChecker. If a call event was flagged and overlays are
     * not allowed, the dialog is offered. REQUEST_SYSTEM_ALERT_PERMISSION is cleared before it
     * shows, so it is offered at most once while that preference lasts, even if declined.
     */
    override fun onResume() {
        super.onResume()
        checkAIFloat()
        ResumeChecker.check(this)

        if (isCallEvent) {
            isCallEvent = false
            val request = SharedPrefs.getInstance(this, "APP")
                .get("REQUEST_SYSTEM_ALERT_PERMISSION", true) as Boolean
            if (!Settings.canDrawOverlays(this) && request) {
                SharedPrefs.getInstance(this, "APP")
                    .put("REQUEST_SYSTEM_ALERT_PERMISSION", false)
                val tips = OverlayPermissionDialog(this)
                tips.setOnConfirmListener(object : OverlayPermissionDialog.OnConfirmListener {
                    override fun onConfirm() {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        // A package:<name> URI makes the settings screen open on this app's
                        // overlay permission.
                        intent.data = Uri.parse("package:$packageName")
                        getLauncher().launch(intent)
                    }
                })
                tips.show()
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShare(event: ShareEvent?) {
        getShareList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmList(event: AlarmListEvent?) {
        //首次进入报警列表请求一次数据库
        if (isAlarmList) {
            getAlertList()
            isAlarmList = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmUnread(event: AlarmUnreadEvent) {
        if (event.hasNewAlarm) {
            controlRedPoint("alert_alert", true)
            return
        }
        var hasRedDot = false
        val deviceIds = ArrayList<String>()
        val ds = MainApplication.getApplication().deviceCache.allDevices
        for (device in ds) {
            if (DeviceInfoDictionary.isSupport(device.deviceMode)) {
                if (device.deviceType == 8) continue
                if (device.isShare && !device.isVaild()) continue

                // 无权限设备去除
                if (device.isUnauthorized()) continue

                deviceIds.add(device.deviceId)
            }
        }
        // The loop stops at the first device with unread alarms; with no devices, hasRedDot stays
        // false.
        for (deviceId in deviceIds) {
            hasRedDot = MainApplication.getApplication().alarmCountCache.hasUnread(deviceId)
            if (hasRedDot) {
                break
            }
        }
        controlRedPoint("alert_alert", hasRedDot)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomePositionEvent(event: CloudEntranceEvent?) {
        if (event != null) {
            val index = getFragmentPosition(event.fragmentType)
            setSelected(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceBindSuccess(event: DeviceBindEvent?) {

        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        if (AccountManager.isChinaAccount()) {
            return
        }
        if (event == null) {
            return
        }
        val appViewModel: AppViewmodel = AppViewModelHolder.viewModel
        //新设备是否参与领取免费云
        if (appViewModel.hasFreeClaim(event.deviceId ?: "") && MainApplication.getApplication().deviceCache.devices.size == 1
        ) {
            return
        }
        val device = MainApplication.getApplication().deviceCache[event.deviceId] ?: return

        if (device.deviceType == 8) {
            return
        }

        if (!SharedMethod.isCloudSupported(device)) {
            return
        }

        if (AppEnvironment.isWebCloudStore()) {
            deviceCloudUrl = SharedMethod
                .getSubscribePlanUrl(device.deviceId, device.vendorCode)
            cloudIntroductionUrl = SharedMethod
                .getSubscribeIntroUrl(device.deviceId, device.vendorCode)
        }

        //查询订单
        val orderStatus = arrayListOf<Int>()
        orderStatus.add(1)
        orderStatus.add(2)
        orderStatus.add(3)
        MainApplication.getApplication().cloudDataManage.queryOrders(orderStatus, false, object : CloudStorageOrderHelper.OrderListCallback {
            override fun onOrderList(orderBean: CloudStorageOrderBean?) {
                val active = MainApplication.getApplication().deviceCache.cloudAbleDevices.size
                // With usedTrials "0", the web store offers free cloud straight away; the in-app
                // store offers it only with exactly two cloud-capable devices and the trial flag
                // unset. With usedTrials "1", the expired text follows the same rules and also
                // needs removeInvalidateOrder to return false.
                if (orderBean!!.usedTrials == "0") {
                    if (AppEnvironment.isWebCloudStore()) {
                        showFreeCloudDialog(orderBean.activityPolicy == null, "", "")
                    } else {
                        if (active == 2 && !SharedPrefs.isCloudTrialDialogShown(this@HomeActivity)) {
                            showFreeCloudDialog(
                                orderBean.activityPolicy == null,
                                getString(R.string.cloud_storage_experience),
                                getString(R.string.dialog_cloud_trial_2_tips)
                            )
                            SharedPrefs.setCloudTrialDialogShown(this@HomeActivity, true)
                        }
                    }

                } else if (orderBean.usedTrials == "1"
                    && active == 2
                    && !CloudStorageOrderHelper.removeInvalidateOrder(orderBean)
                    && !SharedPrefs.isCloudTrialDialogShown(this@HomeActivity)
                ) {
                    showFreeCloudDialog(
                        false,
                        getString(R.string.dialog_cloud_expired_3_title),
                        getString(R.string.dialog_cloud_expired_3_tips)
                    )
                    SharedPrefs.setCloudTrialDialogShown(this@HomeActivity, true)
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {

            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChange(event: LanguageChangeEvent?) {
        AppViewModelHolder.viewModel.freeClaim = null
        recreate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWindowChange(event: IntHolder) {
        if (event.value == 1) {
            for (camera in MainApplication.getApplication().deviceCache.allDevices) {
                val activity = MainApplication.getApplication().latestActivity
                if (activity != null) {
                    if (activity.javaClass.simpleName == DeviceDetailNewActivity::class.java.simpleName ||
                        activity.javaClass.simpleName == AIReplayActivity::class.java.simpleName
                    ) {
                        continue
                    }
                }

                DeviceStatusManager.refreshStatus(camera)
            }

            getShareList()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisitorCallEndEvent(event: VisitorCallEndEvent) {
        DebugLog.i(TAG, "onVisitorCallEndEvent()")
        val did = event.deviceId

        val intent = mIntent
        if (intent != null) {
            stopService(intent)
            mIntent = null
        }
    }

    /**
     * Once set, isFreeCloudDialogShown blocks every caller; confirming opens the cloud store.
     */
    private fun showFreeCloudDialog(freeCloud: Boolean, title: String?, content: String?) {
        // sp 标记是否有弹过，如果有弹过，直接不弹窗
        if (SharedPrefs.isFreeCloudDialogShown(this)) {
            return
        }
        val dialog = FreeCloudDialog(this, freeCloud, title, content)
        if (AppEnvironment.isWebCloudStore()) {
            dialog.setIntroductionUrl(cloudIntroductionUrl)
        }
        dialog.setOnConfirmListener { openCloudStore() }
        dialog.show()
    }


    /**
     * Upserts push settings with the server; the result is ignored.
     */
    private fun setAppPushToken() {
        val apiUnit = AlertApiUnit(this)
        apiUnit.syncPushSetting("upsert", PushTokenCallback())
    }

    /**
     * Driven by the isShowCloud LiveData, and rebuilds only when the cloud tab must appear or go.
     * Removing cloud while it is shown first switches to tab 0. Afterwards saveLastPosition comes
     * from lastFragmentType, since indices shift: with store at 3 in [device, alert, cloud, store,
     * mine], removing cloud moves store to 2.
     */
    private fun updateCloudNavItem(state: Boolean) {
        val cloudFragment = this.cloudFragment ?: return
        val fragmentsUsed = fragments
        if (state) {
            // 勾选时，如果列表包含云模块则不处理
            if (fragmentsUsed != null && fragmentsUsed.contains(cloudFragment)) {
                return
            }
        } else {
            // 取关时，如果列表不包含云则不处理
            if (fragmentsUsed != null && !fragmentsUsed.contains(cloudFragment)) {
                return
            }
            // 取关时，如果当前显示的是云，则切换别的，默认设备模块
            if (lastFragmentType == "cloud") {
                selectFragment(0)
            }
        }

        initBottomNavigation()
        saveLastPosition = getFragmentPosition(lastFragmentType)
        if (AppEnvironment.isWansviewcnBrand()) {
            bottomNav!!.setDefaultItemSelect(saveLastPosition)
        } else {
            bottomNavigationBar!!.selectTab(saveLastPosition, false)
        }

        setBottomBottomNavigationItem()
        delayShowCouldLottie()
    }

    /**
     * Only when the cloud animation is already visible, it is redrawn 500 ms later at the cloud
     * tab's new position.
     */
    private fun delayShowCouldLottie() {
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lav_cloud)!!
        val isLottieShow = lottieAnimationView.visibility == View.VISIBLE
        if (isLottieShow) {
            Handler(Looper.getMainLooper()).postDelayed({ showCloudLottieNow() }, 500L)
        }
    }

    private fun showCloudLottieNow() {
        showCloudLottie(true)
    }

    private fun initDiscovery() {
        if (AppEnvironment.isSupportDiscovery()) {
            // observeForever keeps this observer attached beyond this activity's lifecycle, while
            // the cloud observer below is tied to it and stops with the activity.
            homeModel.isExistYUBDevices().observeForever { m: Boolean? ->
                if (m == true) {
                    updateDiscovery()
                } else {
                    closeDiscovery()
                }
            }
        }

        homeModel.isShowCloudLiveData().observe(
            this
        ) { show: Boolean? ->
            updateCloudNavItem(show == true)
        }
    }

    /**
     * Does nothing when discovery is already listed; otherwise it rebuilds and reselects the last
     * tab by type without firing the listener.
     */
    fun updateDiscovery() {
        val fragmentsUsed = fragments
        if (fragmentsUsed!!.contains(discoveryFragment!!)) {
            return
        }

        initBottomNavigation()

        saveLastPosition = getFragmentPosition(lastFragmentType)
        bottomNavigationBar!!.selectTab(saveLastPosition, false)
        setBottomBottomNavigationItem()
        delayShowCouldLottie()
    }

    /**
     * saveLastPosition is refreshed from the old list first, so that selectFragment(0), reached
     * through onTabSelected, hides the fragment that is actually on screen. The rebuild runs after
     * that.
     */
    fun closeDiscovery() {
        val fragmentsUsed = fragments
        if (!fragmentsUsed!!.contains(discoveryFragment!!)) {
            return
        }

        saveLastPosition = getFragmentPosition(lastFragmentType)
        bottomNavigationBar!!.selectTab(0, true)

        initBottomNavigation()

        delayShowCouldLottie()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSplashPushCode(event: SplashPushEvent) {
        if (event.code == "4025") {
            val message = event.message
            if (!message.isNullOrEmpty()) {
                showLowPowerDialog(message)
            }
            return
        } else {
            val lowData = (event.code == "9016")
            val haveOrder = (event.code == "9015")
            val noData = (event.code == "9017")
            val freeCloud = (event.code == "9021")
            val coupon = (event.code == "9022")
            val did = event.deviceId
            val title = event.title
            val message = event.message
            if (lowData && !did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, false)
            }

            if (haveOrder && !did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, true)
            }

            if (noData && !did.isNullOrEmpty()) {
                showLowDataDialog(did, title, message, false)
            }

            if (freeCloud && !did.isNullOrEmpty()) {
                showOfferCloudExpirationDialog(did, title, message)
            }

            if (coupon) {
                showCloudCouponDialog(title, message)
            }
        }
        // Every code except 4025 reaches this point and removes the sticky event.
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * A tapped push kept by AliPushPopupActivity while the app was closed. MainService routes it
     * as it does with the app open; when home has only just bound the service, the push stays
     * sticky and the service takes it as it starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onKeptPush(event: MapHolder) {
        val service = MainService.getInstance() ?: return
        // Removed before handling, so the same push is not handled a second time.
        EventBus.getDefault().removeStickyEvent(event)
        service.handlePushMessage(event.map)
    }

    private fun showLowDataDialog(did: String, title: String?, message: String?, showQuery: Boolean) {
        // Skipped for a device that is not cached or has no ICCID; the dialog gets that ICCID.
        val device = MainApplication.getApplication().deviceCache[did]
        if (device?.iccid.isNullOrEmpty()) {
            return
        }
        val dialog = LowDataDialog(
            this,
            did,
            device?.iccid!!,
            title,
            message,
            showQuery
        )
        dialog.show()
    }

    private fun showCloudCouponDialog(title: String?, message: String?) {
        // Uses an empty device id, then refreshes cloud status so the coupon dot and topics
        // follow.
        val dialog = CloudOfferDialog(this, "", title, message)
        dialog.show()

        checkCloudStatus()
    }

    private fun showOfferCloudExpirationDialog(did: String, title: String?, message: String?) {
        // 没有设备的时候
        MainApplication.getApplication().deviceCache.get(did) ?: kotlin.run {
            return
        }

        val dialog = CloudOfferDialog(this, did, title, message)
        dialog.show()
    }

    private fun showLowPowerDialog(message: String) {
        val dialog = LowPowerDialog(this, message)
        dialog.show()
    }

    fun getMIntent(): Intent? {
        return mIntent
    }

    fun setMIntent(mIntent: Intent?) {
        this.mIntent = mIntent
    }

    private fun showShareDialog(code: String, name: String?, type: String?) {
        // The bean is built only for display, from sender name and product type; accepting sends
        // the invite code.
        val device = ShareDeviceBean()
        device.senderName = name
        device.prodName = type
        val shareDialog = ShareInviteDialog(this, device)
        shareDialog.setCallback { acceptShareInvite(code) }
        shareDialog.show()
    }

    private fun acceptShareInvite(code: String) {
        // The LOADING dialog is dismissed by ShareResultCallback on either outcome.
        progressDialogManager.show("LOADING", this)

        UserApiUnit(this).acceptShare(code, ShareResultCallback(this))
    }

    private fun getShareList() {
        if (userApiUnit == null) {
            userApiUnit = UserApiUnit(this)
        }
        // Reuses the shared userApiUnit. Null entries are skipped, and only entries with rcvStatus
        // "0" reach showShareReceiveDialog, which filters again.
        userApiUnit!!.getShareList(object : ApiCallback<List<ShareDeviceBean?>?> {
            override fun onSuccess(shares: List<ShareDeviceBean?>?) {
                for (s in shares ?: emptyList()) {
                    if (s != null && "0" == s.rcvStatus) showShareReceiveDialog(s)
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * Groups eligible device ids by emcUrl so alarms are fetched per server. Example: A and B on
     * url1 and C on url2 give {url1: [A, B], url2: [C]}. Shared devices also need validity and the
     * alertPush permission. With no eligible device, no request is sent.
     */
    private fun getAlertList() {
        val devices = MainApplication.getApplication().deviceCache.allDevices
        val deviceIdMap: MutableMap<String?, MutableList<String?>> = HashMap()
        for (device in devices) {
            if (!DeviceInfoDictionary.isSupport(device.deviceMode)) continue
            if (device.deviceType == 8) continue
            if (device.isShare && !device.isVaild) continue
            if (device.emcUrl.isNullOrEmpty()) continue
            if (device.isShare && !device.sharePermission.alertPush) continue
            var deviceIds: MutableList<String?>? = deviceIdMap[device.emcUrl]
            if (deviceIds == null) {
                deviceIds = ArrayList()
                deviceIdMap[device.emcUrl] = deviceIds
            }
            deviceIds.add(device.deviceId)
        }
        if (deviceIdMap.isEmpty()) return

        val apiUnit = AlertApiUnit(this@HomeActivity)
        apiUnit.fetchAlarmsByServer(deviceIdMap, AlarmListCallback())
    }

    /**
     * Central cloud refresh. It queries orders with status 1, 2 and 3, then updates new-user
     * state, topics, coupon and mine dots, the cloud animation, the device list's cloud mark, the
     * cloud URL dot and the merge prompt. It runs at start, after a coupon dialog and on
     * OrderRefreshEvent.
     */
    private fun checkCloudStatus() {
        val orderStatus = arrayListOf<Int>()
        orderStatus.add(1)
        orderStatus.add(2)
        orderStatus.add(3)

        MainApplication.getApplication().cloudDataManage.queryOrders(orderStatus, true, object : CloudStorageOrderHelper.OrderListCallback {
            override fun onOrderList(orderBean: CloudStorageOrderBean?) {
                // With no order data, the account is stored as not new and the new-user dot is
                // cleared; topics, coupon state and the animation are left as they were.
                if (orderBean == null) {
                    val isNewUserKey = String.format(
                        "IS_CLOUD_NEW_USER_%1\$s",
                        AccountManager.getCurrentAccount()
                    )
                    // 修改是否是新用户值
                    SharedPrefs.getInstance(
                        this@HomeActivity, "ACCOUNT"
                    ).put(isNewUserKey, false)
                    ipcCloudNew = false
                    showOrHidePoint(false)
                } else {
                    if (orderBean.usedTrials == "0") {
                        // 显示新用户赠送后红点
                        ipcCloudNew = true
                        val isNewUserKey = String.format(
                            "IS_CLOUD_NEW_USER_%1\$s",
                            AccountManager.getCurrentAccount()
                        )
                        //新用户
                        SharedPrefs.getInstance(this@HomeActivity, "ACCOUNT")
                            .put(isNewUserKey, true)
                        AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_CLOUD_NEW_USER)
                        AppEnvironment.unsubscribeTopics(
                            AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                            AppEnvironment.TOPIC_EXPIRED_TRIAL,
                            AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                            AppEnvironment.TOPIC_CREATED_TRIAL
                        )
                        showOrHidePoint(true) //显示标题红点
                    } else {
                        ipcCloudNew = false
                        showOrHidePoint(false) //隐藏标题红点
                    }
                    bindCloudTopic(orderBean)
                    // 是否显示赠送云存储优惠券红点，未使用且有效期内
                    if (orderBean.couponsDeadline?.isNotEmpty() == true) {
                        val localTime = CalendarUtils.formatDate(System.currentTimeMillis())
                        if (localTime.compareTo(orderBean.couponsDeadline) <= 0) {
                            EventBus.getDefault().postSticky(CouponDeadlineEvent(orderBean.couponsDeadline))
                            val coupon = SharedPrefs.getSavedCouponDeadline(this@HomeActivity)
                            // A deadline equal to the saved one does not raise the dot again.
                            if (coupon != orderBean.couponsDeadline) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { hideMineRedPoint(true) }, 500
                                )
                            }
                        }
                    } else {
                        hideMineRedPoint(false)
                        EventBus.getDefault().postSticky(CouponDeadlineEvent(""))
                    }
                    // The animation shows when no order has status "1" or "2"; a null order list
                    // counts as none.
                    val isShowLottie = !(orderBean.orders?.any { it.status == "1" || it.status == "2" } ?: false)
                    showCloudLottie(isShowLottie)
                }
                if (deviceFragment != null) {
                    deviceFragment!!.showDeviceListCloud(true)
                }
                showCloudRed()
                // 是否显示关联账户
                isShowAccountMerge()
                PostHogManager.identifyUserInfo()
                // The app-open event fires 3 s after every order result, refreshes included.
                Handler(Looper.getMainLooper()).postDelayed({ PostHogManager.appOpenEvent() }, 3000)
                EventBus.getDefault().post(CloudOrderLoadedEvent())

                homeModel.isShowCloud()
            }

            // On failure every order topic is unsubscribed and nothing else changes.
            override fun onFail(errorCode: Int, errorMsg: String?) {
                AppEnvironment.unsubscribeTopics(
                    AppEnvironment.TOPIC_CLOUD_NEW_USER,
                    AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                    AppEnvironment.TOPIC_EXPIRED_TRIAL,
                    AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                    AppEnvironment.TOPIC_CREATED_TRIAL,
                    AppEnvironment.TOPIC_ACTIVE
                )
            }
        })
    }

    /**
     * Picks one order topic by precedence. A created order (status 1) wins, non-trial before
     * trial; then an active one (2); then an expired one (3), non-trial before trial. The pick is
     * subscribed and the other order topics are unsubscribed. Example: [expired trial, active]
     * gives TOPIC_ACTIVE.
     */
    private fun bindCloudTopic(orderBean: CloudStorageOrderBean) {
        var isCreated = false
        var isActive = false
        var isExpired = false
        var isCreatedNonTrial = false
        var isCreatedTrial = false
        var isExpiredNonTrial = false
        var isExpiredTrial = false

        val orders = orderBean.orders
        for (order in orders) {
            when (order.status) {
                "1" -> {
                    isCreated = true
                    if (order.trialPeriod == "1") {
                        isCreatedTrial = true
                    } else if (order.trialPeriod == "0") {
                        isCreatedNonTrial = true
                    }
                }

                "2" -> {
                    isActive = true
                }

                "3" -> {
                    isExpired = true
                    if (order.trialPeriod == "1") {
                        isExpiredTrial = true
                    } else if (order.trialPeriod == "0") {
                        isExpiredNonTrial = true
                    }
                }
            }
        }

        // 只订阅命中的主题，并取关其余订单主题
        if (isCreated) {
            // A created order whose trialPeriod is neither "0" nor "1" sets no flag, so no topic
            // changes.
            if (isCreatedNonTrial) {
                AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_CREATED_NON_TRIAL)
                AppEnvironment.unsubscribeTopics(
                    AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                    AppEnvironment.TOPIC_EXPIRED_TRIAL,
                    AppEnvironment.TOPIC_CLOUD_NEW_USER,
                    AppEnvironment.TOPIC_CREATED_TRIAL,
                    AppEnvironment.TOPIC_ACTIVE
                )
            } else if (isCreatedTrial) {
                AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_CREATED_TRIAL)
                AppEnvironment.unsubscribeTopics(
                    AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                    AppEnvironment.TOPIC_EXPIRED_TRIAL,
                    AppEnvironment.TOPIC_CLOUD_NEW_USER,
                    AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                    AppEnvironment.TOPIC_ACTIVE
                )
            }
        } else {
            if (isActive) {
                AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_ACTIVE)
                AppEnvironment.unsubscribeTopics(
                    AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                    AppEnvironment.TOPIC_EXPIRED_TRIAL,
                    AppEnvironment.TOPIC_CLOUD_NEW_USER,
                    AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                    AppEnvironment.TOPIC_CREATED_TRIAL
                )
            } else if (isExpired) {
                if (isExpiredNonTrial) {
                    AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_EXPIRED_NON_TRIAL)
                    AppEnvironment.unsubscribeTopics(
                        AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                        AppEnvironment.TOPIC_EXPIRED_TRIAL,
                        AppEnvironment.TOPIC_CLOUD_NEW_USER,
                        AppEnvironment.TOPIC_CREATED_TRIAL,
                        AppEnvironment.TOPIC_ACTIVE
                    )
                } else if (isExpiredTrial) {
                    AppEnvironment.subscribeTopics(AppEnvironment.TOPIC_EXPIRED_TRIAL)
                    AppEnvironment.unsubscribeTopics(
                        AppEnvironment.TOPIC_CREATED_NON_TRIAL,
                        AppEnvironment.TOPIC_EXPIRED_NON_TRIAL,
                        AppEnvironment.TOPIC_CLOUD_NEW_USER,
                        AppEnvironment.TOPIC_CREATED_TRIAL,
                        AppEnvironment.TOPIC_ACTIVE
                    )
                }
            }
        }
    }

    private fun showShareReceiveDialog(bean: ShareDeviceBean) {
        // homeModel keeps the ids of open dialogs, so repeated share fetches do not stack them; an
        // id is removed on accept or reject.
        val did = bean.deviceId
        if (homeModel.isShowShareDevice(did)) {
            return
        }
        homeModel.saveShareDevice(bean.deviceId)

        val shareReceiveDialog = ShareReceiveDialog(this, bean)
        shareReceiveDialog.setOnResultListener(object : ShareReceiveDialog.OnResultListener {
            override fun onAccept(id: String) {
                homeModel.removeShareDevice(id)
            }

            override fun onReject(id: String) {
                homeModel.removeShareDevice(id)
            }
        })

        shareReceiveDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisitorCallEvent(event: VisitorCallEvent) {
        DebugLog.i(TAG, "onEvVisitorCall()")

        val did = event.deviceId
        val time = event.time
        val confirm = event.confirm

        val device = MainApplication.getApplication().deviceCache[did]
        if (device == null) {
            return
        }

        if (!device.isOnline)
            EventBus.getDefault().post(DeviceOfflineEvent(did))

        if (device.isOffline) {
            return
        }

        if (did.isNullOrEmpty()) {
            return
        }

        if (0 == confirm) {
            synchronized(this) {
                val activity = MainApplication.getApplication().latestActivity

                if (activity != null &&
                    activity.javaClass.simpleName == DeviceDetailNewActivity::class.java.simpleName
                ) {
                    if ((activity as DeviceDetailNewActivity).getCurrentDeviceId() != did) {
                        activity.finish()
                        try {
                            DeviceDetailNewActivity.start(
                                this@HomeActivity,
                                did,
                                0,
                                true,
                                false,
                                true,
                                time
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        DeviceDetailNewActivity.start(
                            this@HomeActivity,
                            did,
                            0,
                            true,
                            false,
                            true,
                            time
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDarkModeChange(event: DarkModeChangeEvent?) {
        // Recreates the activity, so every field and fragment reference here starts over.
        recreate()
    }

    /**
     * 响应EventBus事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTokenRefresh(event: TokenRefreshEvent) {
        // A non-empty value logs out with it; an empty one refreshes the token and ignores the
        // result. The sticky event is removed afterwards so it is not acted on at the next
        // registration.
        if (!event.value.isNullOrEmpty()) {
            MainApplication.getApplication()
                .logout(true, event.value)
        } else {
            if (userApiUnit == null) {
                userApiUnit = UserApiUnit(this)
            }
            userApiUnit!!.refreshToken(NoOpCallback())
        }
        val stickyEvent = EventBus.getDefault().getStickyEvent(
            TokenRefreshEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    private fun reportWebRtc(id: String, data: WebRTCReportData) {
        homeModel.webRtcReport(id, data)
    }

    private fun checkPermission() {
        checkPermissions(
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), FileAccessPermissionCallback()
        )
    }

    private fun setBottomBottomNavigationItem() {
        // Reaches the library's private mTabContainer field by reflection. Each fixed-mode tab
        // container gets 2 dp padding on three sides and 2 px at the bottom, and its label
        // auto-sizes from 8 to 14 sp in 1 sp steps. This depends on the library's field name and
        // view ids.
        val mFields = bottomNavigationBar!!.javaClass.declaredFields
        for (f in mFields) {
            f.isAccessible = true
            if (f.name == "mTabContainer") {
                //拿到BottomNavigationBar中的mTabContainer属性
                try {
                    val o = f[bottomNavigationBar] //获取该属性对象
                    val tabContainer = if (o is LinearLayout) {
                        o
                    } else {
                        null
                    }
                    for (i in 0 until tabContainer!!.childCount) {
                        val layout = tabContainer.getChildAt(i)
                        val checkLayout = layout.findViewById<View>(
                            com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_container
                        )
                        val container = checkLayout as FrameLayout
                        container.setPadding(
                            DensityUtil.dp2px(this, 2),
                            DensityUtil.dp2px(this, 2),
                            DensityUtil.dp2px(this, 2),
                            2
                        )
                        // A label longer than its tab shrinks to fit on its one line.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            container.findViewById<TextView>(com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_title)!!,
                            8, 14, 1, TypedValue.COMPLEX_UNIT_SP
                        )
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefresh(event: OrderRefreshEvent?) {
        // Reruns the whole order refresh, including its delayed analytics event.
        checkCloudStatus()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * 处理客服跳转问题
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCustomerMessage(event: CustomerMessageEvent) {
        // Sticky, so a message posted before registration still opens the store page; the sticky
        // event is removed only after the page is started.
        val service = AjcServiceLoader.load(IStoreService::class.java) ?: return
        service.startStoreActivity(this, event.getUrl(), null, false, false, true)
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Runs only with the in-app store, cloud animation support and a China account. It finds the
     * cloud tab through the library bar's views (child 0, its child 1, then the cloud index) and
     * places the animation at that tab's right edge minus 100 px.
     */
    private fun showCloudLottie(isShow: Boolean) {
        if (AppEnvironment.isWebCloudStore()) {
            return
        }
        if (!AppEnvironment.isSupportCloudLottie() || !AccountManager.isChinaAccount()) {
            return
        }
        val index = getFragmentPosition("cloud")
        val container: ViewGroup = bottomNavigationBar!!
        val layout = container.getChildAt(0)
        val item: ViewGroup = layout as FrameLayout
        val lynLayout = item.getChildAt(1)
        val linearLayout = lynLayout as LinearLayout
        val mineView = linearLayout.getChildAt(index)
        DebugLog.d(TAG, "bottomNavigationBar================" + linearLayout.childCount)
        DebugLog.d(
            TAG,
            "bottomNavigationBar================width:" + mineView.width + "  ====height:" + mineView.height
        )
        DebugLog.d(
            TAG,
            "bottomNavigationBar================x:" + mineView.x + "  ====y:" + mineView.y
        )
        val lottie = findViewById<LottieAnimationView>(R.id.lav_cloud)!!
        lottie.visibility = if (isShow) View.VISIBLE else View.GONE
        if (LanguageManager.isChinese()) {
            lottie.setAnimation("inactive_zh.json")
        } else {
            lottie.setAnimation("inactive_en.json")
        }
        try {
            val params = lottie.layoutParams as FrameLayout.LayoutParams

            // 取不到位置时沿用上次保存的边距
            var x = (mineView.x + mineView.width).toInt()
            // When x reads 0, the tab is not measured yet, so the margin saved in homeModel is
            // reused. Example: a tab at x 432 with width 216 gives x 648, which is saved, and a
            // margin of 548.
            if (x == 0 && homeModel.adLeftMargin != 0) {
                x = homeModel.adLeftMargin
            } else {
                homeModel.adLeftMargin = x
            }

            DebugLog.d(TAG, "bottomNavigationBar================x:" + x + "   adLeftMargin: " + homeModel.adLeftMargin)

            params.leftMargin = x - 100
            lottie.layoutParams = params
            if (isShow) {
                lottie.playAnimation()
            } else {
                lottie.pauseAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCloudUrlChangeRed() {
        controlRedPoint("cloud_url_change", true)
    }

    /**
     * With the web store, opens the plan URL from the last bind event; otherwise selects the cloud
     * tab, or position 0 if cloud is hidden.
     */
    private fun openCloudStore() {
        if (AppEnvironment.isWebCloudStore()) {
            val storeService = AjcServiceLoader.load(IStoreService::class.java) ?: return
            storeService.startStoreActivity(this, deviceCloudUrl, "", false, false, true)
        } else {
            setSelected(getFragmentPosition("cloud"))
        }
    }

    /**
     * Saves the portal URL right after comparing it, so a change raises the dot once, 500 ms
     * later; the first open of the cloud tab clears it.
     */
    private fun showCloudRed() {
        val url = AppEnvironment.getStorPortalUrl()
        if (!url.isNullOrEmpty()) {
            val saveUrl =
                SharedPrefs.getInstance(this, "APP").get("CLOUD_STORE_URL", "") as String
            if (url != saveUrl) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { showCloudUrlChangeRed() }, 500L
                )
            }
            SharedPrefs.getInstance(this, "APP")
                .put("CLOUD_STORE_URL", url)
        }
    }


    /**
     * Needs all three document URLs, and each version is the URL's "v" query parameter. If any
     * local version is missing, the server versions are sent and stored on success, with no
     * dialog. Otherwise each changed document gets its own dialog, in order privacy, user
     * agreement, cloud agreement.
     */
    private fun showPrivacyDialog() {
        if (AppEnvironment.isSkipPrivacyDialog()) {
            return
        }
        if (WebUrls.privacyUrl.isNullOrEmpty()) {
            return
        }
        if (WebUrls.agreementUrl.isNullOrEmpty()) {
            return
        }
        if (WebUrls.cloudAgreementUrl.isNullOrEmpty()) {
            return
        }
        val url = Uri.parse(WebUrls.privacyUrl)
        val privacyVersion = url.getQueryParameter("v")
        val localPrivacyVersion = AccountManager.getPrivacyVersion()
        val url2 = Uri.parse(WebUrls.agreementUrl)
        val userAgreementVersion = url2.getQueryParameter("v")
        val localUserAgreementVersion = AccountManager.getUserAgreementVersion()
        val url3 = Uri.parse(WebUrls.cloudAgreementUrl)
        val cloudAgreementVersion = url3.getQueryParameter("v")
        val localCloudAgreementVersion = AccountManager.getCloudAgreementVersion()
        if (!localPrivacyVersion.isNullOrEmpty()
            && !localUserAgreementVersion.isNullOrEmpty()
            && !localCloudAgreementVersion.isNullOrEmpty()
        ) {
            DebugLog.d("PrivacyDialog", url.toString() + "----" + privacyVersion)
            if (privacyVersion == localPrivacyVersion
                && userAgreementVersion == localUserAgreementVersion
                && cloudAgreementVersion == localCloudAgreementVersion
            ) {
                return
            }
            // An empty server version for privacy or user agreement returns early and skips the
            // checks after it. Example: local (a, b, c) against server (a2, b, c) shows only the
            // privacy dialog.
            if (privacyVersion != localPrivacyVersion) {
                if (privacyVersion.isNullOrEmpty()) {
                    return
                } else {
                    val userPrivacyDialog =
                        PrivacyOverseasDialog(this, PrivacyOverseasDialog.UrlType.UserPrivacy)
                    userPrivacyDialog.show()
                }
            }
            if (userAgreementVersion != localUserAgreementVersion) {
                if (userAgreementVersion.isNullOrEmpty()) {
                    return
                } else {
                    val userPrivacyDialog =
                        PrivacyOverseasDialog(this, PrivacyOverseasDialog.UrlType.UserAgreement)
                    userPrivacyDialog.show()
                }
            }
            if (cloudAgreementVersion != localCloudAgreementVersion && !cloudAgreementVersion.isNullOrEmpty()) {
                val userPrivacyDialog =
                    PrivacyOverseasDialog(this, PrivacyOverseasDialog.UrlType.CloudAgreement)
                userPrivacyDialog.show()
            }
        } else {
            if (userApiUnit == null) {
                userApiUnit = UserApiUnit(this)
            }
            userApiUnit!!.updateAgreementVersion(
                privacyVersion, userAgreementVersion, cloudAgreementVersion,
                AgreementVersionSaveCallback(
                    privacyVersion, userAgreementVersion, cloudAgreementVersion
                )
            )
        }
    }

    /**
     * Needs a registration time and the tips feature; the result goes to the package-level
     * SupportTipCallback.
     */
    private fun getSupportTips() {
        val regTime = AccountManager.getCurrentRegTime()
        // 有注册才能取tips
        if (regTime.isNullOrEmpty() || !AppEnvironment.isSupportTipsEnabled()) {
            return
        }
        val apiUnit = SupportApiUnit(this)
        apiUnit.fetchNotifyTips(net.jalvinex.wansviewplus.main.home.SupportTipCallback())
    }

    /**
     * Limited to once per seven days, because setCompleteTime stamps as soon as the dialog shows.
     * The dialog attaches to the top activity when there is one. The dialog field lets
     * onDeviceBindSuccess close it. Confirm opens BoundEmailActivity in phone mode for the PHONE
     * type.
     */
    private fun noteCompleteAccount() {
        if (!isShowCompleteDialog()) { //是否需要弹框提示补全邮箱
            return
        }
        val activity = MainApplication.getApplication().latestActivity
        dialog = AccountEmailDialog(activity ?: this@HomeActivity, "")
        dialog?.setOnActionListener(object : AccountEmailDialog.OnActionListener {
            override fun onConfirm() {
                val isPhone = SharedMethod.getCompleteAccountType() ==
                        SharedMethod.CompleteAccountType.PHONE
                BoundEmailActivity.start(this@HomeActivity, isPhone)
            }

            override fun onCancel() {}
        })
        dialog?.show()
        setCompleteTime()
    }

    /**
     * Skipped when an email is already bound; it has no time limit. The dialog shows the
     * other-login email, and confirm binds it through mergeAccount.
     */
    private fun noteMergeAccount() {
        //已经绑定邮箱
        if (AccountManager.hasBindEmail()) {
            return
        }
        val activity = MainApplication.getApplication().latestActivity
        dialog = AccountEmailDialog(activity ?: this@HomeActivity,
            AccountManager.getOtherEmail()
        )
        dialog?.setOnActionListener(object : AccountEmailDialog.OnActionListener {
            override fun onConfirm() {
                mergeAccount()
            }

            override fun onCancel() {}
        })
        dialog?.show()
    }

    private fun setCompleteTime() {
        val ud = SharedPrefs.getInstance(this, "ACCOUNT")
        ud.put(
            String.format(
                "ON_CLICK_COMPLETE_EMAIL_TIME_%1\$s",
                AccountManager.getCurrentAccount()
            ), System.currentTimeMillis()
        )
    }

    /**
     * Binds the other-login email with an empty second argument. On success it sets
     * AccountFlowViewModel's account and fromSource to "bind" before starting
     * ActiveSuccessActivity; on failure it shows the server message.
     */
    private fun mergeAccount() {
        progressDialogManager.show("wait", this)
        val name = AccountManager.getOtherEmail()
        val apiUnit = UserApiUnit(this)
        apiUnit.bindEmail(
            name,
            "",
            object : ApiCallback<Any?> {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    progressDialogManager.dismiss(
                        "wait",
                        -1
                    )
                    ToastUtils.show(errorMsg)
                }

                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismiss(
                        "wait",
                        -1
                    )
                    val model = AccountFlowViewModel.getInstance()
                    model.account.setValue(name)
                    model.fromSource.setValue("bind")
                    ActiveSuccessActivity.start(this@HomeActivity)
                }
            })
    }

    /**
     * For accounts that are not other-login, the mine_account dot is cleared. Otherwise isShow
     * true shows it only when the bind-email stamp is over seven days old. isShow false clears it
     * and, past seven days, restamps the time, which starts a new seven-day quiet period.
     */
    private fun isShowBindEmailPoint(isShow: Boolean) {
        if (!AccountManager.isOtherLogin()) {
            controlRedPoint(
                "mine_account",
                false
            )
            return
        }
        val ud = SharedPrefs.getInstance(this, "ACCOUNT")
        val time = ud.get(
            String.format(
                "ON_CLICK_BIND_EMAIL_TIME_%1\$s",
                AccountManager.getCurrentAccount()
            ), 0L
        ) as Long
        val now = System.currentTimeMillis()
        if (isShow) {
            if (now - time > 604800000L) {
                controlRedPoint(
                    "mine_account",
                    true
                )
                return
            }
            controlRedPoint(
                "mine_account",
                false
            )
        } else {
            if (now - time > 604800000L) {
                val key = String.format(
                    "ON_CLICK_BIND_EMAIL_TIME_%1\$s",
                    AccountManager.getCurrentAccount()
                )
                SharedPrefs.getInstance(this, "ACCOUNT")
                    .put(key, System.currentTimeMillis())
            }
            controlRedPoint(
                "mine_account",
                false
            )
        }
    }

    /**
     * Only confirm stores a choice, and cancel changes nothing, so whether the prompt comes back
     * is decided by shouldAskToUseBiometric.
     */
    private fun showBioMetricDialog() {
        val bioMetricManager = BiometricUtils
        if ((bioMetricManager.canUseBiometric(this)
                    && bioMetricManager.shouldAskToUseBiometric(
                this,
                AccountManager.getCurrentAccount()
            ))
        ) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.touch_id_enable_title)
                .setPositiveButton(R.string.common_confirm) { _: DialogInterface?, _: Int ->
                    bioMetricManager.setUseBiometric(this, AccountManager.getCurrentAccount(), true)
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }

    /**
     * Passes isShow straight through: true shows the mine_coupons dot and false clears it.
     */
    fun hideMineRedPoint(isShow: Boolean) {
        controlRedPoint(
            "mine_coupons",
            isShow
        )
    }

    fun hideMineRedSupportCenter() {
        controlRedPoint(
            "mine_support_center",
            false
        )
    }

    fun hideMineRedAccountName() {
        controlRedPoint(
            "mine_account_name",
            false
        )
    }

    /**
     * 事件回调
     * @param event
     */
    @Subscribe
    fun onIsShowPoint(event: RedPointEvent?) {
        if (event != null) {
            if (event.getType() == 0) {
                showOrHidePoint(event.isShow)
            } else if (event.getType() == 1) {
                isShowBindEmailPoint(event.isShow)
            } else if (event.getType() == 2) {
                hideMineRedAccountName()
            }
        }
    }

    /**
     * Same seven-day pattern as isShowBindEmailPoint, but for cloud_new_user and keyed by
     * ON_CLICK_BUY_CLOUD_TIME. A show needs a stamp older than seven days and otherwise leaves the
     * dot as it is. A hide always clears it and restamps the time when the old stamp is over seven
     * days.
     */
    private fun showOrHidePoint(isShow: Boolean) {
        val lastTime = SharedPrefs.getInstance(this, "ACCOUNT")
            .get(
                String.format(
                    "ON_CLICK_BUY_CLOUD_TIME_%1\$s",
                    AccountManager.getCurrentAccount()
                ),
                0L
            ) as Long
        val now = System.currentTimeMillis()
        // 更新去云服务点击之后的时间存档
        if (isShow) {
            if (now - lastTime > 604800000L) {
                controlRedPoint(
                    "cloud_new_user",
                    true
                )
            }
        } else {
            if (now - lastTime > 604800000L) {
                SharedPrefs.getInstance(this, "ACCOUNT")
                    .put(
                        String.format(
                            "ON_CLICK_BUY_CLOUD_TIME_%1\$s",
                            AccountManager.getCurrentAccount()
                        ), System.currentTimeMillis()
                    )
            }
            controlRedPoint(
                "cloud_new_user",
                false
            )
        }
    }

    /**
     * Stores the three versions locally only after the server accepts them; on failure nothing is
     * stored, so the next showPrivacyDialog call sends them again.
     */
    private class AgreementVersionSaveCallback(
        private val privacyVersion: String?,
        private val userAgreementVersion: String?, private val cloudAgreementVersion: String?
    ) : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {
            AccountManager.updatePrivacyVersion(privacyVersion)
            AccountManager.updateUserAgreementVersion(userAgreementVersion)
            AccountManager.updateCloudAgreementVersion(cloudAgreementVersion)
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {}
    }

    /**
     * Closes the LOADING dialog from acceptShareInvite on either outcome; no message is shown.
     */
    private class ShareResultCallback(private val activity: HomeActivity) : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {
            activity.progressDialogManager.dismiss("LOADING", -1)
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {
            activity.progressDialogManager.dismiss("LOADING", -1)
        }
    }

    /**
     * Ignores both outcomes of the alarm fetch.
     */
    private class AlarmListCallback : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {}

        override fun onFail(errorCode: Int, errorMsg: String?) {}
    }

    private class PushTokenCallback : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {}

        override fun onFail(errorCode: Int, errorMsg: String?) {}
    }

    private class SupportTipCallback : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {}

        override fun onFail(errorCode: Int, errorMsg: String?) {}
    }

    /**
     * Ignores both outcomes; used for the token refresh in onTokenRefresh.
     */
    private class NoOpCallback : ApiCallback<Any?> {
        override fun onSuccess(data: Any?) {}

        override fun onFail(errorCode: Int, errorMsg: String?) {}
    }

}
