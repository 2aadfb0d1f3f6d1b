/*
 * Runs the cloud-storage tab: it loads the account's cloud orders and then shows either an order
 * list or a store web page. onViewCreated binds the views and list, then calls getPlanList, which
 * shows the refresh spinner and calls getOrderList; the order callback stores the response in
 * orderBean, updates account preferences and coupon state, and calls displayUi. Results from the
 * add-device, per-device setting and plan-setting screens come back through onActivityResult,
 * which patches the adapter and orderBean.relDids and usually reloads. The bus is registered in
 * onCreate and unregistered in onDestroy, and the order list can show a one-time guide overlay
 * once its footer has been laid out.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.Package
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.CloudGuideView
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CloudBuyStatusEvent
import unnamed.CloudPlanAddEvent
import unnamed.CloudPlanRefreshEvent
import unnamed.CloudStorageOrderHelper
import unnamed.CloudStorageOrderHolder
import unnamed.CouponDeadlineEvent
import unnamed.DateUtils
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ModeRoutingDownloader
import unnamed.AnalyticsTracker
import unnamed.AppEnvironment
import unnamed.SharedPrefs
import unnamed.ToastUtils
import unnamed.ValueHolder

/**
 * Cloud tab. After each order load it shows the order list when removeInvalidateOrder reports a
 * subscription, and the store web page in web_content when it does not.
 */
class CloudWebFragment : WVFragment(), View.OnClickListener {
    /**
     * Loaded in onViewCreated through AjcServiceLoader and then used with !!, so every store call
     * assumes that load returned a service.
     */
    private var storeService: IStoreService? = null
    /**
     * Created lazily in displayUi. It is reused across non-subscribed loads and replaced only on
     * the first creation or on a refresh.
     */
    private lateinit var webFragment: Fragment
    private var childFm: FragmentManager? = null
    /**
     * When it equals 2 at the time the order callback runs, startAddDevice runs, which resets it
     * to 0; otherwise the callback resets it to 0. onPlanRefresh sets it to 1 on a refresh.
     */
    private var planStatus = 0
    private var cloudStoragePlanBean: CloudStoragePlanBean? = null
    /**
     * True only when the last order response carried an activity policy whose subject is
     * "PrimeDay". It selects the activity store page in displayUi.
     */
    private var isShowActive = false
    /**
     * Copied from that policy. It keeps its previous value when the policy is absent or has
     * another subject.
     */
    private var discountPercentage = 0
    private var guideView: CloudGuideView? = null
    /**
     * Passed as the "orderId" extra to CloudAddActivity in startAddDevice.
     */
    private var orderId = ""
    /**
     * Last order response. onActivityResult and the adapter callbacks dereference it with !!, so
     * they rely on at least one successful load.
     */
    private var orderBean: CloudStorageOrderBean?=null

    private var tv_tittle: TextView? = null
    private var iv_buy: ImageView? = null
    private var mCloudAbout: ImageView? = null
    private lateinit var layout_refresh:SwipeRefreshLayout
    private var web_content: FrameLayout? = null
    private var ll_buy_new_play: LinearLayout? = null
    private lateinit var rv_message_list:RecyclerView

    private var orderAdapter: CloudStorageOrderAdapter? = null

    /**
     * Registering here and unregistering in onDestroy keeps the subscribers attached for the whole
     * fragment lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        val view = inflater.inflate(R.layout.fragment_cloud_web, null)
        // A clickable root consumes touches, so taps on empty areas do not reach views stacked
        // beneath the fragment.
        view.isClickable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_tittle=view.findViewById(R.id.tv_tittle)
        iv_buy=view.findViewById(R.id.iv_right)
        mCloudAbout=view.findViewById(R.id.iv_cloud_about)
        // The !! makes a missing id fail here, not at the first use of the lateinit field.
        layout_refresh=view.findViewById(R.id.layout_refresh)!!
        layout_refresh.setColorSchemeResources(R.color.colorPrimary)

        web_content=view.findViewById(R.id.web_content)
        ll_buy_new_play=view.findViewById(R.id.ll_buy_new_play)
        rv_message_list=view.findViewById(R.id.rv_message_list)!!

        childFm= childFragmentManager
        // Outside both brand checks the bottom buy bar starts hidden. Otherwise its visibility is
        // left until the order callback calls showBottomBuy.
        if (!AppEnvironment.isWansviewBrand() && !AppEnvironment.isJalvinexBrand()) {
            showBottomBuy(false)
        }
        rv_message_list.setLayoutManager(LinearLayoutManager(mActivity))
        // Adds an 8dp gap above every row whose data is a head row, except adapter position 0. For
        // example, with heads at positions 0 and 3, only position 3 gets the gap.
        rv_message_list.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val linearLayoutManager = parent.getLayoutManager() as LinearLayoutManager
                val childAdapterPosition = rv_message_list.getChildAdapterPosition(view)
                if (childAdapterPosition == 0) return
                if (orderAdapter != null && orderAdapter!!.getData(childAdapterPosition) != null && orderAdapter!!.getData(childAdapterPosition).isHead) {
                    // The indexed assignment compiles to Rect.set(0, 8dp, 0, 0), so only the top
                    // offset is set.
                    outRect[0, DensityUtil.dp2px(mActivity, 8), 0] = 0
                    return
                }
            }
        })
        orderAdapter = CloudStorageOrderAdapter(mActivity, CloudStorageOrderAdapter.TYPE_IPC)
        rv_message_list.adapter=orderAdapter
        (rv_message_list!!.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.duration = 200
        // Each child fades in over 200 ms, and each one starts half a duration (100 ms) after the
        // previous child.
        val lac = LayoutAnimationController(animation, 0.5f)
        lac.order = LayoutAnimationController.ORDER_NORMAL
        rv_message_list!!.layoutAnimation = lac
        storeService = AjcServiceLoader.load(IStoreService::class.java)
        // The first load passes false, so displayUi builds the web fragment only if none exists
        // yet.
        getPlanList(false)
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from GuardianProjectSetActivity. Result 10 means a device left an order: the row
        // and its id in relDids are dropped, the list is reloaded with refresh, and an empty
        // ValueHolder is posted.
        if (requestCode === REQUEST_ITEM_SETTING) {
            if (resultCode === 10) {
                val did: String? = data?.getStringExtra("deviceId")
                val orderId: String? = data?.getStringExtra("orderId")
                orderAdapter!!.removeItem(orderId, did)
                orderBean!!.relDids.remove(did)
                getPlanList(true)
                EventBus.getDefault().post(ValueHolder(null))
            } else if (resultCode === 11) {
                val did: String? = data?.getStringExtra("deviceId")
                val orderId: String? = data?.getStringExtra("orderId")
                orderAdapter!!.updateItem(orderId,did)
            }
        } else if (requestCode === REQUEST_ADD && resultCode === Activity.RESULT_OK) {
            val orderId: String? = data?.getStringExtra("orderId")
            val didList: ArrayList<String>? = data?.getStringArrayListExtra("devices")
            orderBean!!.relDids.addAll(didList!!)
            orderAdapter!!.addItem(orderId,didList)
            // 设备list更新
            getPlanList(true)
            // 直接进入设置界面
            val camera: Camera? = MainApplication.getApplication().deviceCache[didList[0]]
            // The settings screen opens only for a cached camera whose refreshStatus is 2.
            // Otherwise a toast is shown and the method returns.
            if (camera == null) {
                ToastUtils.showToast(R.string.device_unknow)
                return
            }
            if (camera.refreshStatus != 2) {
                ToastUtils.showToast(R.string.home_connecting)
                return
            }
            val intent = Intent(mActivity, GuardianProjectSetActivity::class.java)
            intent.putExtra("deviceId", didList[0])
            intent.putExtra("isAdd", true)
            // Attaches the order whose id matches. If several match, the last one wins; if none
            // matches, no order extra is sent.
            for (order in orderBean!!.orders) {
                if (TextUtils.equals(order._id, orderId)) {
                    intent.putExtra("CloudStorageOrder", order)
                }
            }
            // Using REQUEST_ITEM_SETTING routes this screen's result back into the first branch
            // above.
            startActivityForResult(intent, REQUEST_ITEM_SETTING)
        } else if (requestCode === REQUEST_SETTING && resultCode === Activity.RESULT_OK) {
            // The plan-setting screen returns the edited order info, which updates the row title
            // in place.
            var orderInfo: CloudStorageOrderInfo? =
                data?.getSerializableExtra("CloudStorageOrderInfo") as CloudStorageOrderInfo?
            orderAdapter!!.updateTittle(orderInfo)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanAdd(event: CloudPlanAddEvent?) {
        throw NullPointerException()
    }

    /**
     * Delivered on the main thread. A refresh event sets planStatus to 1 and forces the web
     * fragment to be rebuilt; any event triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: CloudPlanRefreshEvent) {
        if (event.isRefresh()) {
            planStatus = 1
        }
        getPlanList(event.isRefresh())
    }

    /**
     * Switches between the two views. Subscribers see the list plus the guide check. Others see
     * the web container, whose fragment is rebuilt on first use or on a refresh.
     */
    private fun displayUi(subscribe: Boolean, refresh: Boolean, orderBean: CloudStorageOrderBean) {
        if (subscribe) {
            web_content!!.visibility = View.GONE
            rv_message_list!!.visibility = View.VISIBLE
            orderAdapter!!.setData(orderBean)
            showCloudGuideView()
        } else {
            web_content!!.visibility = View.VISIBLE
            rv_message_list!!.visibility = View.GONE

            if (!::webFragment.isInitialized || refresh) {
                // getOrderList writes this flag just before calling displayUi, so it reflects the
                // same response.
                val isNewUser = SharedPrefs
                    .getInstance(getActivity(), "ACCOUNT").getValue("IS_CLOUD_NEW_USER" + "_" + AccountManager.getCurrentAccount(), false) as Boolean
                // Page priority: the activity page when isShowActive is set, then the new-user
                // page, then the default subscribe page.
                if (isShowActive) {
                    webFragment = storeService!!.getStoreFragment(WebUrls.urlSubscribeActivity, false)!!
                } else {
                    webFragment =
                    if (isNewUser) {
                        storeService!!.getStoreFragment(WebUrls.urlSubscribeNew, false)!!
                    } else {
                        storeService!!.getStoreFragment(WebUrls.urlSubscribe, false)!!
                    }
                }
                // commitAllowingStateLoss lets the replace go through even if the async order
                // callback arrives after the state has been saved.
                childFm!!.beginTransaction().replace(R.id.web_content, webFragment).commitAllowingStateLoss()
            }
        }
    }

    private fun getOrderList(isRefresh: Boolean) {
        // Asks for orders in statuses 1, 2 and 3, passing the refresh flag on to the data manager.
        val orderStatus: ArrayList<Int?> = arrayListOf(1, 2, 3)
        MainApplication.getApplication().cloudDataManage.queryOrders(orderStatus, isRefresh, object : CloudStorageOrderHelper.OrderListCallback {
            override fun onOrderList(bean: CloudStorageOrderBean) {
                // Both callbacks clear the spinner that getPlanList turned on.
                layout_refresh!!.isRefreshing = false
                if (planStatus == 2) {
                    startAddDevice()
                } else {
                    planStatus = 0
                }
                // The policy is honoured only for subject "PrimeDay". For example, a policy with
                // discount 20 sets isShowActive true and discountPercentage to 20; any other
                // subject sets isShowActive back to false.
                isShowActive = bean.activityPolicy != null;
                if (isShowActive) {
                    if (TextUtils.equals(bean.activityPolicy.subject, "PrimeDay")) {
                        discountPercentage = bean.activityPolicy.discountPercentage
                    } else {
                        isShowActive = false
                    }
                }
                val state = SharedPrefs
                    .getInstance(getActivity(), "ACCOUNT")
                // Compared as a string: usedTrials "0" stores true (new user), and any other
                // value, including null, stores false.
                state.putValue("IS_CLOUD_NEW_USER" + "_" + AccountManager.getCurrentAccount(), bean.usedTrials == "0")
                orderBean = bean
                // Whether any order survives removeInvalidateOrder decides the mode: app order
                // status 1 with the list and buy bar, or 2 with the web page and no buy bar.
                val subscribe = CloudStorageOrderHelper.removeInvalidateOrder(bean)
                if (subscribe) {
                    MainApplication.getApplication().setOrderStatus(1)
                    displayUi(true, isRefresh, bean)
                    showBottomBuy(true)
                } else {
                    MainApplication.getApplication().setOrderStatus(2)
                    displayUi(false, isRefresh, bean)
                    showBottomBuy(false)
                }
                // Dates are compared as strings, so the ordering is the lexical order of
                // DateUtils.formatCompactDate output against couponsDeadline.
                if (!TextUtils.isEmpty(bean.couponsDeadline)) {
                    val currentTime = DateUtils.formatCompactDate(System.currentTimeMillis())
                    if (currentTime <= bean.couponsDeadline) {
                        // While the deadline has not passed, a sticky event carries it. The red
                        // point is turned on only when the saved deadline differs from this one.
                        EventBus.getDefault().postSticky(CouponDeadlineEvent(bean.couponsDeadline))
                        if (!TextUtils.equals(SharedPrefs.getCouponsDeadline(activity), bean.couponsDeadline)) {
                            if (activity != null) {
                                (activity as HomeActivity?)!!.hideMineRedPoint(true)
                            }
                        }
                    } else {
                        if (activity != null) {
                            (activity as HomeActivity?)!!.hideMineRedPoint(false)
                        }
                    }
                } else {
                    // With no deadline the red point is cleared and an empty sticky event replaces
                    // any earlier deadline.
                    if (activity != null) {
                        (activity as HomeActivity?)!!.hideMineRedPoint(false)
                    }
                    EventBus.getDefault().postSticky(CouponDeadlineEvent(""))
                }
            }

            // A failed load only stops the spinner and shows the message; the displayed state
            // stays as it was.
            override fun onFail(errorCode: Int, errorMessage: String) {
                layout_refresh!!.isRefreshing = false
                ToastUtils.showSnackbarText(view, errorMessage)
            }
        })
    }

    /**
     * Shows the spinner before querying; both order callbacks clear it.
     */
    private fun getPlanList(isRefresh: Boolean) {
        layout_refresh!!.isRefreshing = true
        getOrderList(isRefresh)
    }

    private fun initListener() {
        ll_buy_new_play!!.setOnClickListener(this)
        iv_buy!!.setOnClickListener(this)
        mCloudAbout!!.setOnClickListener(this)
        // Pull-to-refresh always reloads with refresh true.
        layout_refresh!!.setOnRefreshListener { getPlanList(true) }
        orderAdapter!!.setListener(object: CloudStorageOrderAdapter.CloudStorageOrderListener {
            override fun onRenewClick(orderInfo: CloudStorageOrderInfo) {
                // The order is posted as a sticky event before the store page opens with
                // recharge=1.
                EventBus.getDefault().postSticky(CloudStorageOrderHolder(orderInfo))
                storeService!!.startStoreActivity(requireContext(),
                    WebUrls.urlSubscribeActivityInfoShow + "?recharge=1", "", false, false, false)
            }

            // Remaining slots are limitDevices minus the order's current device count. With limit
            // 4 and 3 devices, 1 is passed on; with limit 2 and 2 devices, the "at most 2" toast
            // shows and nothing opens.
            override fun onAddDeviceClick(orderId: String) {
                val intent = Intent(mActivity, CloudAddDeviceActivity::class.java)
                for (order in orderBean!!.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        val limitDevices = Integer.parseInt(order.limitDevices)
                        intent.putExtra("limitDevices", limitDevices - (order.devices?.size ?: 0))
                        intent.putExtra("CloudStorageOrder", order)
                        if (limitDevices - (order.devices?.size ?: 0) <= 0) {
                            val string = getString(R.string.cloud_most_devices_added)
                            ToastUtils.showToastText(String.format(string, limitDevices))
                            return
                        }
                    }
                }
                // If no order matches, the screen still opens without limit or order extras. All
                // related device ids go along as "devices".
                intent.putExtra("deviceType", 0)
                intent.putStringArrayListExtra("devices", ArrayList(orderBean!!.relDids))
                startActivityForResult(intent, REQUEST_ADD)
            }

            override fun onPlanSettingClick(orderInfo: CloudStorageOrderInfo) {
                val intent = Intent(mActivity, CloudPlanSettingActivity::class.java)
                intent.putExtra("CloudStorageOrderInfo", orderInfo)
                startActivityForResult(intent, REQUEST_SETTING)
            }

            override fun onDeviceClick(orderInfo: CloudStorageOrderInfo) {
                // Opens replay in primary mode only for a camera that is in the device cache.
                val camera = MainApplication.getApplication().deviceCache[orderInfo.device.did]
                if (camera == null) {
                    ToastUtils.showErrorToast(R.string.play_error_invalid)
                } else {
                    AIReplayActivity.start(mActivity, camera.deviceId, null, ModeRoutingDownloader.MODE_PRIMARY)
                }
            }

            override fun onSettingClick(orderInfo: CloudStorageOrderInfo) {
                val did = orderInfo.device.did
                val camera = MainApplication.getApplication().deviceCache[did]
                // An uncached device still opens its settings. A cached camera with refreshStatus
                // 0 only gets the connecting snackbar, and any other status opens the settings
                // screen.
                if (camera == null) {
                    val intent = Intent(mActivity, GuardianProjectSetActivity::class.java)
                    intent.putExtra("deviceId", orderInfo.device.did)
                    for (order in orderBean!!.orders) {
                        if (TextUtils.equals(order._id, orderInfo._id)) {
                            intent.putExtra("CloudStorageOrder", order)
                        }
                    }
                    startActivityForResult(intent, REQUEST_ITEM_SETTING)
                } else if (camera.refreshStatus == 0) {
                    ToastUtils.showSnackbar(layout_refresh, R.string.home_connecting)
                } else {
                    val intent = Intent(mActivity, GuardianProjectSetActivity::class.java)
                    intent.putExtra("deviceId", orderInfo.device.did)
                    for (order in orderBean!!.orders) {
                        if (TextUtils.equals(order._id, orderInfo._id)) {
                            intent.putExtra("CloudStorageOrder", order)
                        }
                    }
                    startActivityForResult(intent, REQUEST_ITEM_SETTING)
                }
            }
        })
    }

    /**
     * Fires on each layout of the list until a visible footer's screen top lies more than 48dp
     * below the title's top. For example, with the title at 100 px and 48dp at 144 px, a footer at
     * 300 px qualifies (300 > 244) and the guide is shown with offset 200.
     */
    var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val tittle = IntArray(2)
            tv_tittle!!.getLocationOnScreen(tittle)

            val count = orderAdapter!!.itemCount
            // Off-screen positions give a null holder, which fails the type check and is skipped.
            for (i in 0 until count) {
                val holder = rv_message_list!!.findViewHolderForAdapterPosition(i)
                if (holder is CloudStorageOrderAdapter.FootHolder) {
                    val buyFrameHolder: CloudStorageOrderAdapter.FootHolder = holder as CloudStorageOrderAdapter.FootHolder
                    if (buyFrameHolder.content!!.getVisibility() === View.VISIBLE) {
                        val site = IntArray(2)
                        holder.itemView.getLocationOnScreen(site)
                        if (site[1] > (tittle[1]+ DensityUtil.dp2px(this@CloudWebFragment.mActivity,48))) {
                            // 移除布局树moni监听器
                            rv_message_list!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            if (guideView == null) {
                                guideView = CloudGuideView(this@CloudWebFragment.mActivity!!)
                            }
                            // The per-account flag is checked and set before showing, so the guide
                            // appears at most once per account.
                            val isCloudGuideShow =
                                SharedPrefs.getInstance(getActivity(), "ACCOUNT").getValue(
                                    String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s",
                                            AccountManager.getCurrentAccount()), false
                                ) as Boolean
                            if (!isCloudGuideShow) {
                                SharedPrefs
                                    .getInstance(getActivity(), "ACCOUNT").putValue(
                                    String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s",
                                            AccountManager.getCurrentAccount()),
                                    true
                                )
                                // The guide is attached to the first child of the activity's
                                // content view.
                                val rootView: View =
                                    (this@CloudWebFragment.mActivity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(
                                        0
                                    )
                                guideView!!.show(
                                    rootView as ViewGroup, 0,(site[1]-tittle[1])
                                )
                            }
                            // Stops at the first qualifying footer.
                            break
                        }
                    }
                }
            }
        }
    }

    private fun showCloudGuideView() {
        val isCloudGuideShow: Boolean = SharedPrefs
            .getInstance(getActivity(), "ACCOUNT").getValue(
                String.format("ACCOUNT_CLOUD_GUIDE_SHOW_%1\$s",
                        AccountManager.getCurrentAccount()), false
            ) as Boolean
        if (!isCloudGuideShow) {
            // Removing before adding keeps repeated loads from registering the same listener
            // twice.
            rv_message_list!!.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener)
            rv_message_list!!.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Opens CloudAddActivity only when the device cache reports at least one camera that can still
     * be added.
     */
    private fun startAddDevice() {
        planStatus = 0
        val didList: MutableList<Camera> = java.util.ArrayList(
            MainApplication.getApplication().getDeviceCache().getCloudCanAddDevice()
        )
        if (!didList.isEmpty()) {
            // 有相机未添加云存储,跳转列表
            val addIntent = Intent(requireContext(), CloudAddActivity::class.java)
            addIntent.putExtra("orderId", orderId)
            startActivity(addIntent)
        }
    }

    /**
     * Routes clicks by view id: the buy bar opens the plan list, the right icon opens order
     * history, and the about icon opens the introduction page.
     */
    override fun onClick(v: View) {
        if (v.id === R.id.ll_buy_new_play) {
            storeService!!.startStoreActivity(activity, WebUrls.urlSubscribePlanList, null, false, false, false)
            // A buy tap also posts CloudBuyStatusEvent(false) and logs a click count of 1.
            EventBus.getDefault().post(CloudBuyStatusEvent(false))
            AnalyticsTracker.getInstance(activity).logEvent(AnalyticsTracker.CLOUD_BUY_CLICK, 1)
        } else if (v.id === R.id.iv_right) {
            val intent = Intent(activity, CloudPlanHistoryActivity::class.java)
            startActivity(intent)
        } else if (v.id === R.id.iv_cloud_about) {
            storeService!!.startStoreActivity(activity, WebUrls.urlSubscribeIntroduction, null, false, false, false)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the layout gives the space back.
     */
    fun showBottomBuy(show: Boolean) {
        ll_buy_new_play!!.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Matches the order to a plan of the same level (the last match wins), then to the package
     * whose original amount equals the order's, checking quarterly, yearly and monthly in that
     * order. For example, a level whose yearly amount equals the order's opens
     * CloudExpiredActivity with the yearly package. With no match, nothing opens.
     */
    private fun into(orderInfo: CloudStorageOrderInfo) {
        var cloudStoragePlan: CloudStoragePlanBean.CloudStoragePlan? = null
        var packagePlan: Package? = null
        if (cloudStoragePlanBean != null) {
            for (plan in cloudStoragePlanBean!!.plans) {
                if (orderInfo.level == plan.level) {
                    cloudStoragePlan = plan
                }
            }
        }
        if (cloudStoragePlan != null) {
            if (cloudStoragePlan.quarterly != null && cloudStoragePlan.quarterly.price.oriAmount == orderInfo.product.price.oriAmount) {
                packagePlan = cloudStoragePlan.quarterly
            } else if (cloudStoragePlan.yearly != null && cloudStoragePlan.yearly.price.oriAmount == orderInfo.product.price.oriAmount) {
                packagePlan = cloudStoragePlan.yearly
            } else if (cloudStoragePlan.monthly != null && cloudStoragePlan.monthly.price.oriAmount == orderInfo.product.price.oriAmount) {
                packagePlan = cloudStoragePlan.monthly
            }
        }
        if (packagePlan != null) {
            CloudExpiredActivity.start(activity, cloudStoragePlan, packagePlan, cloudStoragePlanBean!!.pricePolicy, true)
        }
    }

    /**
     * Distinct request codes let onActivityResult route each child screen's result.
     */
    companion object {
        const val REQUEST_ITEM_SETTING = 10
        const val REQUEST_ADD = 11
        const val REQUEST_SETTING = 12
    }
}
