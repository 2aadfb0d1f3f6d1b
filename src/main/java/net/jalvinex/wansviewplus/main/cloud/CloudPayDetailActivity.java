/*
 * Shows the details of one cloud-storage order handed over through the launching intent, loads its
 * transaction list and lets the user ask for it to be removed. start() stores the order under the
 * "order" extra and initView reads it back, so initView must run before anything that touches the
 * order. initView fills the header from the order's level, product price and unit, validity
 * timestamps and status. initData builds the list and makes the first fetch, and the toolbar's
 * right button fetches again. Removal goes through a reused bottom dialog, and a successful
 * unsubscribe closes the screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CLoudPaymentDetailAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.CloudPaymentItemDecoration;

import unnamed.ApiCallback;
import unnamed.CommonBottomDialog;
import unnamed.ToastUtils;

public class CloudPayDetailActivity extends BaseTittleActivity {
    /**
     * Both formats are shared by every instance. The date-time pattern formats the start moment,
     * and the date-only pattern formats both ends of the validity period.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    
    private ImageView iv_name;
    private TextView tv_name, tv_state, tv_type;
    private TextView tv_price, tv_unit;
    private TextView tv_time, tv_period;
    private TextView tv_remove;
    private RecyclerView rv_history;
    private SwipeRefreshLayout layout_refresh;

    /**
     * Every later step reads this order, and both network requests identify it by its _id.
     */
    private CloudStorageOrderBean.CloudStorageOrder order;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private CLoudPaymentDetailAdapter adapter;
    /**
     * Created on the first remove tap and reused for every tap after that.
     */
    private CommonBottomDialog commonBottomDialog;

    @Override
    public void initView() {
        if (getIntent() != null) {
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("order");
        }

        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_details));
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setRightImg(R.drawable.ic_refresh);

        layout_refresh = findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);

        iv_name = findViewById(R.id.iv_name);
        tv_name = findViewById(R.id.tv_name);
        tv_state = findViewById(R.id.tv_state);
        tv_type = findViewById(R.id.tv_type);

        tv_price = findViewById(R.id.tv_price);
        tv_unit = findViewById(R.id.tv_unit);
        tv_time = findViewById(R.id.tv_time);
        tv_period = findViewById(R.id.tv_period);

        tv_remove = findViewById(R.id.tv_remove);
        rv_history = findViewById(R.id.rv_history);

        // Pulling is switched off here, so the spinner is shown and hidden only by
        // getTransactionList.
        layout_refresh.setEnabled(false);
        // The basic plan is the default. Only level "2" or "3" replaces the icon and name, so any
        // other level, null included, keeps the basic ones.
        iv_name.setImageResource(R.drawable.ic_cloud_storage_plan_basic);
        tv_name.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(order.level, "2")) {
            iv_name.setImageResource(R.drawable.ic_cloud_storage_plan_extence);
            tv_name.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(order.level, "3")) {
            iv_name.setImageResource(R.drawable.ic_cloud_storage_plan_pro);
            tv_name.setText(R.string.cloud_plan_pro);
        }

        // Currency and amount are joined with no separator, so currency "$" with amount 9.99 shows
        // "$9.99".
        tv_price.setText(order.product.price.currency + order.product.price.curAmount);
        // Only a yearly plan separates a prepay one-time payment from a subscription. For a unit
        // other than these three, neither tv_unit nor tv_type is set and both keep their layout
        // text.
        if (TextUtils.equals(order.product.unit, "yearly")) {
            tv_unit.setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(order.product.buyMode, "prepay")) {
                tv_type.setText(R.string.cloud_one_time_payment);
            } else {
                tv_type.setText(R.string.cloud_plan_subscription_yearly);
            }
        } else if (TextUtils.equals(order.product.unit, "monthly")) {
            tv_unit.setText(R.string.cloud_plan_unit_monthly);
            tv_type.setText(R.string.cloud_plan_subscription_monthly);
        } else if (TextUtils.equals(order.product.unit, "quarterly")) {
            tv_unit.setText(R.string.cloud_plan_unit_quarterly);
            tv_type.setText(R.string.cloud_plan_subscription_quarterly);
        }

        // validTsStart and validTsEnd are read as epoch milliseconds by Date.
        tv_time.setText(dateTimeFormat.format(new Date(order.validTsStart)));
        // The period shows only the start and end dates, joined by "-", with no time of day.
        tv_period.setText(dateFormat.format(new Date(order.validTsStart)) + "-" + dateFormat.format(new Date(order.validTsEnd)));

        boolean isValid = isValid(order);
        if (isValid) {
            tv_state.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_state.setText(R.string.cloud_plan_in_use);
            tv_remove.setVisibility(View.INVISIBLE);
        } else {
            tv_state.setBackgroundColor(getResources().getColor(R.color.gray_third));
            tv_state.setText(R.string.cloud_plan_expired);
            // Removal is offered only for an order that is not in use and whose status is "3". An
            // in-use order always hides it, and INVISIBLE keeps the button's space in the layout.
            if (TextUtils.equals(order.status, "3")) {
                tv_remove.setVisibility(View.VISIBLE);
            } else {
                tv_remove.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initListener() {
        tv_remove.setOnClickListener(this);
    }

    @Override
    public void initData() {
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        adapter = new CLoudPaymentDetailAdapter(this);

        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.addItemDecoration(new CloudPaymentItemDecoration(this));
        rv_history.setAdapter(adapter);

        // The cast expects the RecyclerView's default animator. Turning off change animations
        // stops rows from cross-fading when newly fetched data rebinds them.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_history.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        // Each row fades in over 200 ms. The next row starts after half of that, 100 ms, in list
        // order.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_history.setLayoutAnimation(layoutAnimationController);

        // The first load asks for transactions with isHistory false, and only the toolbar refresh
        // asks with true.
        getTransactionList(false);
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        // ll_right, or fl_right that holds the toolbar's right (refresh) image.
        if (id == R.id.ll_right || id == R.id.fl_right) {
            getTransactionList(true);
        } else if (id == R.id.tv_remove) {
            showBottomDialog();
        }
    }

    // An order is in use while its status is "1" or "2" and its validity has not ended yet.
    private boolean isValid(CloudStorageOrderBean.CloudStorageOrder order) {
        return (TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2"))
                && order.validTsEnd > System.currentTimeMillis();
    }

    /**
     * Both callbacks hide the spinner, but only onSuccess hands the list to the adapter. After a
     * failure the previous list stays on screen with no message. isHistory is passed through to
     * the API unchanged.
     */
    private void getTransactionList(boolean isHistory) {
        layout_refresh.setRefreshing(true);

        cloudStorageApiUnit.getTransactions(order._id, isHistory, new ApiCallback<List>() {
            @Override
            public void onSuccess(List list) {
                layout_refresh.setRefreshing(false);
                adapter.setData(list);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    private void showBottomDialog() {
        // Because the dialog is built only once, its confirm listener reads the order field when
        // it fires and deletes by that order's _id.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    delete(order._id);
                }
            });
        }
        commonBottomDialog.show();
    }

    private void delete(String orderId) {
        // The "LOADING" key must match the key passed to dismissDialog in both callbacks, or the
        // progress dialog stays open.
        progressDialogManager.showDialog("LOADING", this);

        cloudStorageApiUnit.unsubscribeOrder(orderId, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean bean) {
                progressDialogManager.dismissDialog("LOADING", 0);
                ToastUtils.show(R.string.common_success);
                // A successful unsubscribe closes the screen. On failure only the progress dialog
                // closes and the user stays here.
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog("LOADING", 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_pay_detail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * Entry point for this screen. initView reads the order back with getSerializableExtra under
     * the same "order" key.
     */
    public static void start(Context ctx, CloudStorageOrderBean.CloudStorageOrder order) {
        Intent intent = new Intent(ctx, CloudPayDetailActivity.class);
        intent.putExtra("order", order);
        ctx.startActivity(intent);
    }

}
