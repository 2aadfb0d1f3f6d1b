/*
 * Shows the signed-in user's cloud storage orders in a pull-to-refresh list and lets each row be
 * cancelled or deleted through bottom dialogs. initView finds the views, initData wires the list
 * and starts the first load, and initListener attaches the refresh and row handlers. initListener
 * needs the adapter that initData creates, and initData needs the views that initView finds.
 * Loaded orders live in the shared data field, which decides whether the list or the empty
 * placeholder is visible. A failed cancellation leads through a confirm dialog to a paged step
 * guide, which can open a sign-in web page in CloudPlanPayActivity.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudHistoryAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.BottomMenuDialog;
import unnamed.CloudStorageOrderHelper;
import unnamed.CommonBottomDialog;
import unnamed.ConfigurableDialog;
import unnamed.ConfirmDialog2;
import unnamed.ToastUtils;

public class CloudPlanHistoryActivity extends BaseTittleActivity {

    private SwipeRefreshLayout layout_refresh;
    private RecyclerView rv_plan_history;
    private LinearLayout ll_history_none;
    /**
     * Holds the last non-empty order list. It stays null until a query returns orders, and a later
     * empty result does not clear it.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> data = null;
    private CloudHistoryAdapter cloudHistoryAdapter;
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Built on the first showBottomCancelDialog call and reused after that. Only cancelOrderId
     * changes between uses.
     */
    private BottomMenuDialog commonBottomDialog;
    // order the cached bottom cancel dialog acts on
    private String cancelOrderId;
    /**
     * Built lazily by showDialog and kept, so the guide pager is created once.
     */
    private ConfigurableDialog cancelFailDialog;
    /**
     * The six step pages from initGuideViews. GuidePagerAdapter hands out these same View
     * instances instead of inflating new ones.
     */
    private final List<View> guideViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_history;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        cloudHistoryAdapter = new CloudHistoryAdapter(this);
        rv_plan_history.setLayoutManager(new LinearLayoutManager(this));
        rv_plan_history.setAdapter(cloudHistoryAdapter);
        ((SimpleItemAnimator) rv_plan_history.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(200);
        LayoutAnimationController layoutAnimationControllerAlpha
                = new LayoutAnimationController(alpha, 0.5f);
        layoutAnimationControllerAlpha.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_plan_history.setLayoutAnimation(layoutAnimationControllerAlpha);
        // The first load passes false, while pull-to-refresh and a successful cancel pass true.
        // What the flag changes is decided inside queryOrders.
        getHistory(false);
        // The guide pages must exist before showDialog builds the pager, which can only happen
        // after a cancel fails.
        initGuideViews();
    }

    @Override
    public void initListener() {
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新历史记录
                getHistory(true);
            }
        });
        cloudHistoryAdapter.setListener(new CloudHistoryAdapter.OrderActionListener() {
            @Override
            public void onDelete(CloudStorageOrderBean.CloudStorageOrder order) {
                // Regional-brand builds offer a cancel sheet for the order. Other builds open the
                // payment detail screen for it instead.
                if (AppEnvironment.isRegionalBrand()) {
                    showBottomCancelDialog(order._id);
                }else {
                    CloudPayDetailActivity.start(CloudPlanHistoryActivity.this, order);
                }
            }

            @Override
            public void onRenew(CloudStorageOrderBean.CloudStorageOrder order) {
                // The renew action shows the delete confirmation. Confirming it unsubscribes the
                // order through delete().
                showBottomDialog(order._id);
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_purchase_history_nav));
        getToolbar().setLeftImg(R.drawable.ic_back);
        // initData uses these views, so initView has to have run before it.
        layout_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);

        rv_plan_history = (RecyclerView) findViewById(R.id.rv_plan_history);
        ll_history_none = (LinearLayout) findViewById(R.id.ll_history_none);
    }

    private void orderCancel(String orderId) {
        // The "LOADING" key pairs this show with the dismiss in each callback, so the spinner
        // closes on both paths.
        progressDialogManager.show("LOADING", this);
        cloudStorageApiUnit.cancelOrder(orderId, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean cell) {
                progressDialogManager.dismiss("LOADING", 0);
                // A null response, an empty value or the literal string "false" counts as a failed
                // cancel. Any other value is taken as success and reloads the list.
                if (cell == null || TextUtils.isEmpty(cell.value) || TextUtils.equals(cell.value, "false")){
                    showCancelFailDialog();
                    return;
                }
                //刷新历史记录
                getHistory(true);
            }

            @Override
            public void onFail(int errCode, String errString) {
                progressDialogManager.dismiss("LOADING", 0);
                showCancelFailDialog();
            }
        });
    }

    /**
     * Starts the refresh spinner, asks for order types 1, 2 and 3, and forwards isPass unchanged
     * to queryOrders. The callback then switches between the list and the placeholder.
     */
    private void getHistory(boolean isPass) {
        layout_refresh.setRefreshing(true);
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(3);
        MainApplication.getApplication().getCloudDataManage()
                .queryOrders(types, isPass, new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean bean) {
                layout_refresh.setRefreshing(false);
                // Only a non-empty result replaces data. A null or empty result keeps the previous
                // orders, so rows loaded earlier stay on screen.
                if (bean != null && bean.orders != null && bean.orders.size() > 0) {
                    data = bean.orders;
                }
                // For example, if the first load returns no orders, data is still null and the
                // placeholder shows.
                if (data == null || data.size() == 0) {
                    ll_history_none.setVisibility(View.VISIBLE);
                    rv_plan_history.setVisibility(View.GONE);
                } else {
                    ll_history_none.setVisibility(View.GONE);
                    rv_plan_history.setVisibility(View.VISIBLE);
                    cloudHistoryAdapter.setData(data);
                }
            }

            @Override
            public void onFail(int statusCode, String responseString) {
                // On failure the placeholder is shown even when data still holds earlier orders.
                layout_refresh.setRefreshing(false);
                ll_history_none.setVisibility(View.VISIBLE);
                rv_plan_history.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries the given types with the flag false and tags every returned order as type 3. It then
     * sorts the existing data by validTsStart and appends the new orders after it. The merge only
     * happens when data already holds orders. Otherwise the result is dropped, and only the
     * current data decides the view.
     */
    private void getBatteryHistory(List<Integer> types) {
        MainApplication.getApplication().getCloudDataManage().queryOrders(types, false,
                new CloudStorageOrderHelper.OrderListCallback() {
                    @Override
                    public void onOrderList(CloudStorageOrderBean bean) {
                        layout_refresh.setRefreshing(false);
                        if (bean != null && bean.orders != null && bean.orders.size() > 0 && data != null && data.size() > 0) {
                            List<CloudStorageOrderBean.CloudStorageOrder> orders = bean.orders;
                            for (CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder : orders) {
                                cloudStorageOrder.type = 3;
                            }
                            // The comparator subtracts start times and casts the result to int.
                            // For example, starts of 100 and 250 give -150, so the order starting
                            // at 100 comes first. Only the existing entries are sorted, and the
                            // appended orders keep the order they arrived in.
                            Collections.sort(data, (o1, o2) -> (int) (o1.validTsStart - o2.validTsStart));
                            data.addAll(orders);
                        }
                        if (data == null || data.size() == 0) {
                            ll_history_none.setVisibility(View.VISIBLE);
                            rv_plan_history.setVisibility(View.GONE);
                        } else {
                            ll_history_none.setVisibility(View.GONE);
                            rv_plan_history.setVisibility(View.VISIBLE);
                            cloudHistoryAdapter.setData(data);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String responseString) {
                        layout_refresh.setRefreshing(false);
                        // Unlike getHistory's failure path, existing orders stay on screen here.
                        if (data == null || data.size() == 0) {
                            ll_history_none.setVisibility(View.VISIBLE);
                            rv_plan_history.setVisibility(View.GONE);
                        } else {
                            ll_history_none.setVisibility(View.GONE);
                            rv_plan_history.setVisibility(View.VISIBLE);
                            cloudHistoryAdapter.setData(data);
                        }
                    }
                });
    }

    /**
     * Unsubscribes the order on the server. On success it removes the row by id through the
     * adapter. On failure it only closes the spinner and shows no message.
     */
    private void delete(String orderId) {
        progressDialogManager.show("LOADING", this);
        cloudStorageApiUnit.unsubscribeOrder(orderId, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean cell) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtils.show(getRootView(), R.string.common_success);
                cloudHistoryAdapter.delete(orderId);
            }

            @Override
            public void onFail(int errCode, String errString) {
                progressDialogManager.dismiss("LOADING", 0);
            }
        });
    }

    private void showBottomCancelDialog(String orderId) {
        // Set before the cached dialog is shown, because its click handler reads this field and
        // not an id captured when the dialog was built.
        cancelOrderId = orderId;
        // The menu items are built only once, so their listeners must go through fields instead of
        // captured arguments.
        if (commonBottomDialog == null) {
            List<BottomMenuDialog.MenuItem> mListItem = new ArrayList<>();
            mListItem.add(new BottomMenuDialog.MenuItem(getResources().getString(R.string.cloud_cancel_plan), R.color.gesture_error_inner_red, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonBottomDialog.dismiss();
                    orderCancel(cancelOrderId);
                }
            }));
            mListItem.add(new BottomMenuDialog.MenuItem(getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonBottomDialog.dismiss();
                }
            }));
            commonBottomDialog = new BottomMenuDialog(this, mListItem);
        }
        commonBottomDialog.show();
    }

    private void showBottomDialog(String orderId) {
        // A new dialog is built on each call, so the lambda can safely capture this call's
        // orderId.
        CommonBottomDialog bottomDialog = new CommonBottomDialog(this);
        bottomDialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
        bottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
        bottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        bottomDialog.setOnConfirmListener(() -> delete(orderId));
        bottomDialog.show();
    }

    private void showCancelFailDialog(){
        // A fresh confirm dialog is built for each failure. Confirming it opens the paged guide.
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this);
        confirmDialog2.setListener(new ConfirmDialog2.Listener() {
            @Override
            public void onConfirm() {
                showDialog();
            }
        });
        confirmDialog2.show();
    }

    private void showDialog() {
        // The first call inflates the layout and attaches the pager and indicator to guideViews.
        // Later calls reuse the same dialog.
        if (cancelFailDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_plan_cancel_fail, null);
            ViewPager vpGuide = (ViewPager) view.findViewById(R.id.viewPager);
            CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
            indicator.setPageColor(ContextCompat.getColor(this, R.color.gray_line));
            vpGuide.setAdapter(new GuidePagerAdapter(guideViews));
            indicator.setViewPager(vpGuide);

            cancelFailDialog = new ConfigurableDialog.Builder(this).setCancelable(false)
                    .setContentView2(view).setWidth(327)
                    .setClickListener(R.id.btn_i_know, dialogClickListener)
                    .setClickListener(R.id.iv_close, dialogClickListener)
                    .setClickListener(R.id.btn_paypal, dialogClickListener)
                    .create();
        }
        // Skips show() when the dialog is already visible, so repeated failures don't stack it.
        if (!cancelFailDialog.isShowing()) {
            cancelFailDialog.show();
        }
    }

    private final View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close || id == R.id.btn_i_know) {
                if (cancelFailDialog != null && cancelFailDialog.isShowing()) {
                    cancelFailDialog.dismiss();
                }
            } else if (id == R.id.btn_paypal) {
                if (cancelFailDialog != null && cancelFailDialog.isShowing()) {
                    cancelFailDialog.dismiss();
                }
                //跳转paypal页面
                CloudPlanPayActivity.start(CloudPlanHistoryActivity.this, "PayPal", "https://www.paypal.com/c2/signin");
            }
        }
    };

    /**
     * Inflates the same item layout six times. Each copy gets a title formatted from common_step
     * with its step number and the matching cancel image, from 1 to 6. The add order sets the page
     * order. A second call would append six more pages.
     */
    private void initGuideViews(){
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout guideView1 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView) guideView1.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "1"));
        ((ImageView)guideView1.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_1);

        LinearLayout guideView2 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)guideView2.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "2"));
        ((ImageView)guideView2.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_2);

        LinearLayout guideView3 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)guideView3.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "3"));
        ((ImageView)guideView3.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_3);

        LinearLayout guideView4 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)guideView4.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "4"));
        ((ImageView)guideView4.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_4);

        LinearLayout guideView5 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)guideView5.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "5"));
        ((ImageView)guideView5.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_5);

        LinearLayout guideView6 = (LinearLayout) layoutInflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)guideView6.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "6"));
        ((ImageView)guideView6.findViewById(R.id.iv_content)).setImageResource(R.drawable.ic_cloud_storage_cancel_6);

        guideViews.add(guideView1);
        guideViews.add(guideView2);
        guideViews.add(guideView3);
        guideViews.add(guideView4);
        guideViews.add(guideView5);
        guideViews.add(guideView6);
    }

    /**
     * Pages are the prebuilt views themselves. instantiateItem attaches the view at a position and
     * returns it as the page key, isViewFromObject matches by identity, and destroyItem detaches
     * the same view again.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        /**
         * An untyped list whose elements are cast to View on every access.
         */
        private final List views;

        public GuidePagerAdapter(List views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) views.get(position), 0);

            return views.get(position);
        }
    }
}
