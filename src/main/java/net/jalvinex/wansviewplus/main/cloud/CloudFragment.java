/*
 * Shows the signed-in account's cloud storage orders in a pull-to-refresh list, or an empty panel
 * with buy prompts when no order is left. After onViewCreated binds the views and builds the
 * adapter, initData goes through getPlanList to getOrderList, which queries orders with statuses
 * 1, 2 and 3. Its callback stores the promotion state, a per-account new-user flag and the loaded
 * orderBean, then picks the list or the empty panel and posts a CloudBottomBuyEvent. Row callbacks
 * and onActivityResult read and change that shared orderBean, patch the adapter in place, then
 * reload. EventBus subscriptions, held from onCreate to onDestroy, trigger reloads and show or
 * hide the bottom buy bar.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity;
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CloudBottomBuyEvent;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.CloudPlanRefreshEvent;
import unnamed.CloudBuyStatusEvent;
import unnamed.ValueHolder;
import unnamed.ModeRoutingDownloader;
import org.greenrobot.eventbus.EventBus;
import unnamed.CloudStorageOrderHelper;
import unnamed.AppEnvironment;
import unnamed.SharedPrefs;
import unnamed.AnalyticsTracker;
import unnamed.ToastUtils;

public class CloudFragment extends WVFragment implements View.OnClickListener  {

    /**
     * Request codes handed to startActivityForResult; onActivityResult branches on them, and for
     * REQUEST_ITEM_SETTING it also checks the literal result codes 10 and 11.
     */
    public final static int REQUEST_ITEM_SETTING = 10;
    public final static int REQUEST_ADD = 11;
    public final static int REQUEST_SETTING = 12;


    private AppCompatButton btn_cloud_buy;
    private AppCompatButton btn_cloud_buy_direct;
    private ImageView iv_buy;
    private ImageView mCloudAbout;
    private LinearLayout ll_buy_new_play;
    private LinearLayout ll_cloud_none;
    private ImageView iv_image;
    private TextView tv_cloud_introduction;
    private TextView tv_cloud_note_title;
    private TextView tv_cloud_note_content;

    /**
     * Set by the order callback only when the response carries an activity policy whose subject is
     * "PrimeDay"; upViewForNoCloudPlan reads both fields to choose the promotional texts.
     */
    private boolean isShowActive = false;
    private int discountPercentage;
    private boolean isSuccessEvent = false;

    private SwipeRefreshLayout layout_refresh;
    private RecyclerView rv_message_list;
    private CloudStorageOrderAdapter orderAdapter;

    /**
     * Last order set from a successful query; the row handlers and onActivityResult dereference
     * its orders and relDids, so they rely on at least one load having succeeded.
     */
    private CloudStorageOrderBean orderBean;
    /**
     * Reloaded from preferences on every upViewForNoCloudPlan call rather than kept from the
     * callback.
     */
    private boolean isNewCloudUser;

    /**
     * Plan catalogue used for the Prime Day dates and for package matching in into; when it is
     * null both paths change nothing.
     */
    private CloudStoragePlanBean cloudStoragePlanBean;

    /**
     * Both callbacks stop the refresh spinner; toUp is passed to queryOrders unchanged.
     */
    private void getOrderList(boolean toUp) {
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        status.add(3);

        MainApplication.getApplication().getCloudDataManage().queryOrders(status, toUp, new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean orderBean) {
                layout_refresh.setRefreshing(false);

                // Any subject other than "PrimeDay" turns the promotion off again, while
                // discountPercentage keeps whatever value an earlier response set.
                isShowActive = orderBean.activityPolicy != null;
                if (isShowActive) {
                    if (TextUtils.equals(orderBean.activityPolicy.subject, "PrimeDay")) {
                        discountPercentage = orderBean.activityPolicy.discountPercentage;
                    } else {
                        isShowActive = false;
                    }
                }

                // The key embeds the current account, e.g. account abc gives
                // "IS_CLOUD_NEW_USER_abc"; the flag is true only when usedTrials is exactly the
                // string "0". It is written before upViewForNoCloudPlan reads it below, so the
                // empty-panel text reflects this response.
                SharedPrefs.getPrefs(getActivity(), "ACCOUNT").putBoolean(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), TextUtils.equals(orderBean.usedTrials, "0"));
                CloudFragment.this.orderBean = orderBean;
                // The helper's boolean decides the layout. This fragment receives its own
                // CloudBottomBuyEvent through onCloudBottomBuy, so the bottom buy bar is shown
                // with the list and hidden with the empty panel.
                boolean result = CloudStorageOrderHelper.removeInvalidateOrder(orderBean);
                if (result) {
                    rv_message_list.setVisibility(View.VISIBLE);
                    ll_cloud_none.setVisibility(View.GONE);
                    EventBus.getDefault().post(new CloudBottomBuyEvent(1, true));
                    orderAdapter.setData(orderBean);
                } else {
                    // The empty-panel texts are rewritten before the panel is made visible.
                    upViewForNoCloudPlan();
                    rv_message_list.setVisibility(View.GONE);
                    ll_cloud_none.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CloudBottomBuyEvent(1, false));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                layout_refresh.setRefreshing(false);
                rv_message_list.setVisibility(View.GONE);
                ll_cloud_none.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns the spinner on before the asynchronous query; the first load passes false, while
     * swipe, event and result reloads pass true.
     */
    private void getPlanList(boolean upView) {
        layout_refresh.setRefreshing(true);
        getOrderList(upView);
    }

    private void initData() {
        getPlanList(false);
    }

    /**
     * Must run after orderAdapter is built, since it installs the adapter listener. The
     * introduction text and buy button get the same listener as in onViewCreated, so registering
     * again only replaces it.
     */
    private void initListener() {
        ll_buy_new_play.setOnClickListener(this);
        iv_buy.setOnClickListener(this);
        mCloudAbout.setOnClickListener(this);
        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);


        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPlanList(true);
            }
        });

        orderAdapter.setListener(new CloudStorageOrderAdapter.CloudStorageOrderListener() {
            @Override
            public void onSettingClick(CloudStorageOrderInfo orderInfo) {
                // An uncached camera opens the settings screen directly. A cached one is blocked
                // only while refreshStatus is 0. The order extra comes from the order whose _id
                // matches: the last match wins, and no extra is added when none matches.
                String deviceId = orderInfo.device.did;
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera == null) {
                    Intent intent = new Intent(mActivity, GuardianProjectSetActivity.class);
                    intent.putExtra("deviceId", orderInfo.device.did);
                    for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, orderInfo._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                    startActivityForResult(intent, REQUEST_ITEM_SETTING);
                } else {
                    if (camera.refreshStatus == 0) {
                        ToastUtils.show(layout_refresh, R.string.home_connecting);
                    } else {
                        Intent intent = new Intent(mActivity, GuardianProjectSetActivity.class);
                        intent.putExtra("deviceId", orderInfo.device.did);
                        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                            if (TextUtils.equals(order._id, orderInfo._id)) {
                                intent.putExtra("CloudStorageOrder", order);
                            }
                        }
                        startActivityForResult(intent, REQUEST_ITEM_SETTING);
                    }
                }
            }

            @Override
            public void onPlanSettingClick(CloudStorageOrderInfo orderInfo) {
                // The edited order info comes back in the REQUEST_SETTING branch of
                // onActivityResult, which updates the row title.
                Intent intent = new Intent(mActivity, CloudPlanSettingActivity.class);
                intent.putExtra("CloudStorageOrderInfo", orderInfo);
                startActivityForResult(intent, REQUEST_SETTING);
            }

            @Override
            public void onRenewClick(CloudStorageOrderInfo orderInfo) {
            }

            @Override
            public void onDeviceClick(CloudStorageOrderInfo orderInfo) {
                // Replay needs the camera to be in the device cache; otherwise an error toast is
                // shown and nothing opens.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(orderInfo.device.did);
                if (camera == null) {
                    ToastUtils.showResToast(R.string.play_error_invalid);
                    return;
                }

                AIReplayActivity.Companion.start(CloudFragment.this.mActivity, camera.deviceId, null, ModeRoutingDownloader.MODE_PRIMARY);
            }


            @Override
            public void onAddDeviceClick(String orderId) {
                Intent intent = new Intent(mActivity, CloudAddDeviceActivity.class);
                int limitDevices = 0;
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        limitDevices = Integer.parseInt(order.limitDevices);
                        int addedCount = order.devices == null ? 0 : order.devices.size();
                        intent.putExtra("limitDevices", limitDevices - addedCount);
                        intent.putExtra("CloudStorageOrder", order);
                        int count = limitDevices - (order.devices == null ? 0 : order.devices.size());
                        if (count <= 0) {
                            ToastUtils.show(String.format(getString(R.string.cloud_most_devices_added), limitDevices));
                            return;
                        }
                    }
                }
                intent.putExtra("deviceType", 0);
                // Hands over a new list built from relDids so the called screen knows which
                // devices already have an order.
                intent.putStringArrayListExtra("devices", new ArrayList<>(orderBean.relDids));
                startActivityForResult(intent, REQUEST_ADD);
            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied here. Making the
        // root clickable makes it consume touches that reach it instead of letting them pass to
        // views behind it.
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        view.setClickable(true);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration in onCreate pairs with unregistration in onDestroy, so the subscribers stay
        // active for the whole fragment lifetime rather than only the view lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 10 removes the row, drops the device from relDids, reloads the list and posts a
        // ValueHolder carrying a null string. Result 11 only updates the row in place, with no
        // reload.
        if (requestCode == REQUEST_ITEM_SETTING) {
            if (resultCode == 10) {
                String deviceId = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                orderAdapter.removeItem(orderId, deviceId);
                orderBean.relDids.remove(deviceId);

                getPlanList(true);

                EventBus.getDefault().post(new ValueHolder((String) null));
            } else if (resultCode == 11) {
                String deviceId = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                orderAdapter.updateItem(orderId, deviceId);
            }
        } else if (requestCode == REQUEST_ADD) {
            // The selected devices are added locally before the reload. Then the settings screen
            // opens for the first selected device only when it is cached and its refreshStatus is
            // 2, which is stricter than the check in onSettingClick. get(0) expects at least one
            // selected device.
            if (resultCode == Activity.RESULT_OK) {
                String orderId = data.getStringExtra("orderId");
                List<String> selectDids = data.getStringArrayListExtra("devices");
                orderBean.relDids.addAll(selectDids);
                orderAdapter.addItem(orderId, selectDids);

                getPlanList(true);

                Camera camera = MainApplication.getApplication().getDeviceCache().get(selectDids.get(0));

                if (camera == null) {
                    ToastUtils.showRes(R.string.device_unknow);
                    return;
                }
                if (camera.refreshStatus != 2) {
                    ToastUtils.showRes(R.string.home_connecting);
                    return;
                }

                Intent intent = new Intent(mActivity, GuardianProjectSetActivity.class);
                intent.putExtra("deviceId", selectDids.get(0));
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        intent.putExtra("CloudStorageOrder", order);
                    }
                }
                startActivityForResult(intent, REQUEST_ITEM_SETTING);
            }
        } else if (requestCode == REQUEST_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                // The settings screen returns the changed order info as a Serializable, and it
                // replaces the row's title.
                CloudStorageOrderInfo orderInfo = (CloudStorageOrderInfo)data.getSerializableExtra("CloudStorageOrderInfo");
                orderAdapter.updateTittle(orderInfo);
            }
        }
    }

    /**
     * Finds the plan whose level equals the order's level, keeping the last match. Then it picks
     * the package whose original amount equals the order's price, trying quarterly, then yearly,
     * then monthly. For example, an order priced like the yearly package opens the expired screen
     * with the yearly package. With no plan catalogue or no match, nothing opens.
     */
    private void into(CloudStorageOrderInfo orderInfo) {
        CloudStoragePlanBean.CloudStoragePlan plan = null;
        net.jalvinex.network2.model.bean.cloudStoragePlan.Package p = null;
        if (this.cloudStoragePlanBean != null) {
            for (CloudStoragePlanBean.CloudStoragePlan item : this.cloudStoragePlanBean.plans) {
                if (orderInfo.level.equals(item.level)) {
                    plan = item;
                }
            }
        }
        if (plan != null) {
            if (plan.quarterly != null && plan.quarterly.price.oriAmount.equals(orderInfo.product.price.oriAmount)) {
                p = plan.quarterly;
            } else if (plan.yearly != null && plan.yearly.price.oriAmount.equals(orderInfo.product.price.oriAmount)) {
                p = plan.yearly;
            } else if (plan.monthly != null && plan.monthly.price.oriAmount.equals(orderInfo.product.price.oriAmount)) {
                p = plan.monthly;
            }
        }

        if (p != null) {
            CloudExpiredActivity.start(getActivity(), plan, p, this.cloudStoragePlanBean.pricePolicy, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The note views and the buy button must be bound before upViewForNoCloudPlan runs below,
        // because it writes to them.
        iv_buy = view.findViewById(R.id.iv_right);
        mCloudAbout = view.findViewById(R.id.iv_cloud_about);
        ll_buy_new_play = view.findViewById(R.id.ll_buy_new_play);
        ll_cloud_none = view.findViewById(R.id.ll_cloud_none);
        iv_image = view.findViewById(R.id.iv_image);
        tv_cloud_introduction = view.findViewById(R.id.tv_cloud_introduction);
        tv_cloud_note_title = view.findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = view.findViewById(R.id.tv_cloud_note_content);
        btn_cloud_buy = view.findViewById(R.id.btn_cloud_buy);
        btn_cloud_buy_direct = view.findViewById(R.id.btn_cloud_buy_direct);
        upViewForNoCloudPlan();

        layout_refresh = (SwipeRefreshLayout)view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);

        rv_message_list = (RecyclerView)view.findViewById(R.id.rv_message_list);
        rv_message_list.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds an 8dp top gap above header rows. The first position gets no gap, and nothing
        // happens while the adapter is missing or has no item at that position.
        rv_message_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int adapterPosition = rv_message_list.getChildAdapterPosition(view);
                if (adapterPosition == 0 || orderAdapter == null || orderAdapter.getData(adapterPosition) == null) {
                    return;
                }

                if (orderAdapter.getData(adapterPosition).isHead) {
                    outRect.set(0, DensityUtil.dpToPx(mActivity, 8), 0, 0);
                }
            }
        });
        // The adapter is created in IPC mode; the item decoration and the listener setup both read
        // this field.
        orderAdapter = new CloudStorageOrderAdapter(mActivity, CloudStorageOrderAdapter.TYPE_IPC);
        rv_message_list.setAdapter(orderAdapter);
        // 设置加载的动画
        ((SimpleItemAnimator) rv_message_list.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        // Each child fades in over 200 ms, and each one starts 0.5 × 200 = 100 ms after the
        // previous one, first to last.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_message_list.setLayoutAnimation(layoutAnimationController);

        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);
        btn_cloud_buy_direct.setOnClickListener(this);

        // Builds that are neither brand hide the bottom buy bar at first, but a later
        // CloudBottomBuyEvent from the order callback can show it again.
        if (!AppEnvironment.isWansviewBrand() && !AppEnvironment.isJalvinexBrand()) {
            showBottomBuy(false);
        }

        // The first load passes false; the adapter listener is attached right after the query is
        // started.
        initData();
        initListener();

    }

    /**
     * Sets the empty-panel texts. With the promotion on, they change only if the plan catalogue
     * also has a "PrimeDay" policy; otherwise they keep their earlier values. Without the
     * promotion, a new user gets the free-trial wording and others get the expired wording. The
     * tag on the introduction text records true or false for these two cases.
     */
    private void upViewForNoCloudPlan() {
        isNewCloudUser = SharedPrefs.getPrefs(getActivity(), "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
        if (isShowActive) {
            if (cloudStoragePlanBean != null && cloudStoragePlanBean.activityPolicy != null
                    && TextUtils.equals(cloudStoragePlanBean.activityPolicy.subject, "PrimeDay")) {
                tv_cloud_note_title.setText(R.string.cloud_primeday_title);
                String start = DateUtils.formatMonthDayLocalized(cloudStoragePlanBean.activityPolicy.startDate);
                String end = DateUtils.formatMonthDayLocalized(cloudStoragePlanBean.activityPolicy.endDate);
                // For example, a discount of 20 is inserted as "20%", followed by the start and
                // end dates in localized month-day form.
                tv_cloud_note_content.setText(String.format(getString(R.string.cloud_primeday_detail), discountPercentage + "%", start, end));
                btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                iv_image.setImageResource(R.drawable.ic_cloud_storage_prime_day);
            }
        } else {
            if (isNewCloudUser) {
                tv_cloud_note_title.setText(R.string.cloud_storage_experience);
                tv_cloud_note_content.setText(R.string.cloud_storage_empty);
                btn_cloud_buy.setText(R.string.cloud_storage_start_free);
                tv_cloud_introduction.setTag(true);
            } else {
                tv_cloud_note_title.setText(R.string.cloud_storage_plan_expired);
                tv_cloud_note_content.setText(R.string.cloud_storage_empty);
                btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                tv_cloud_introduction.setTag(false);
            }
        }
        tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanRefresh(CloudPlanRefreshEvent event) {
        getPlanList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudBottomBuy(CloudBottomBuyEvent event) {
        if (event != null) {
            showBottomBuy(event.isShow());
        }
    }

    /**
     * Public so the brand check and the event subscriber share one visibility switch.
     */
    public void showBottomBuy(boolean show) {
        ll_buy_new_play.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The buy button and the right icon share a path: they post CloudBuyStatusEvent(false),
        // open the purchase screen and log a buy click. The direct button adds "isDirect", while
        // the introduction text and the new-plan bar pass type 0.
        switch (v.getId()){
            case R.id.btn_cloud_buy:
            case R.id.iv_right:
                EventBus.getDefault().post(new CloudBuyStatusEvent(false));
                startActivity(new Intent(mActivity, CloudPlanBuyActivity.class));
                AnalyticsTracker.getInstance(getActivity()).logEvent(AnalyticsTracker.EVENT_BUY_CLICK, 1);
                break;
            case R.id.btn_cloud_buy_direct:
                EventBus.getDefault().post(new CloudBuyStatusEvent(false));
                Intent intentDirect = new Intent(mActivity, CloudPlanBuyActivity.class);
                intentDirect.putExtra("isDirect", true);
                startActivity(intentDirect);
                break;
            case R.id.tv_cloud_introduction:
                Intent intent1 = new Intent(mActivity, AboutCloudActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.ll_buy_new_play:
                Intent intent = new Intent(mActivity, CloudPlanBuyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.iv_cloud_about:
                intent = new Intent(getContext(), CloudAboutActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }
}
