/*
 * Shows the cloud-storage plan settings for one order passed in the launching Intent. It uses the
 * order's pay mode, status, buy mode, trial flag and agreement state to decide whether the cancel
 * row is active and what it says. Views and the store service are looked up in initView, and
 * initData then relies on them to embed a web fragment and post the order as a sticky event.
 * Tapping the cancel row opens a confirm sheet that calls cancelOrder; a failed or negative reply
 * leads through a confirm dialog to a pager dialog of six guide images. The activity stays
 * registered on the default EventBus from initData until onDestroy, and returns the possibly
 * updated order as its result on back.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.store.AliH5PayActivity;
import net.jalvinex.store.bean.AlipayEvent;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiCallback;
import unnamed.CloudStorageOrderHolder;
import unnamed.CommonBottomDialog;
import unnamed.ConfigurableDialog;
import unnamed.ConfirmDialog2;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述：云存储套餐设置
 */
public class CloudPlanSettingActivity extends BaseTittleActivity {
    /**
     * Row whose click opens the cancel confirmation; initUi disables it in every case where the
     * plan can't be cancelled.
     */
    private LinearLayout item_cancel;
    private TextView tv_cancel;
    /**
     * Created lazily on the first tap and then reused, so its message is fixed by the trial flag
     * at that moment.
     */
    private CommonBottomDialog commonBottomDialog;
    /**
     * Order read from the launching Intent. initUi and the dialogs read its fields directly, and a
     * successful cancel sets its status to "2" before onBackPressed returns it.
     */
    private CloudStorageOrderInfo info;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private FrameLayout web_content;
    private Fragment webFragment;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Six step pages inflated once in initView and shared by every GuideViewAdapter, so the same
     * View objects are re-added to the pager each time the dialog is built.
     */
    private final List<View> guideViews = new ArrayList<>();
    /**
     * Built on the first cancel failure and reused, so later failures only show it again.
     */
    private ConfigurableDialog cancelFailDialog;
    /**
     * Loaded in initView; initData calls it, so initView must run before initData.
     */
    private IStoreService storeService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_setting;
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public void initData() {
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        // Registration pairs with the unregister in onDestroy; without it the aliPay subscriber
        // receives no events.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // initUi reads this object's fields without null checks, so the extra must be present.
            info = (CloudStorageOrderInfo) getIntent().getSerializableExtra("CloudStorageOrderInfo");
            initUi();
            // The null check keeps a repeated initData call from replacing a fragment that is
            // already attached.
            if (webFragment == null) {
                webFragment = storeService.getStoreFragment(WebUrls.getUrlSubscribeActivityInfoShow(),false);
                web_content.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss commits even after state has been saved, instead of
                // throwing.
                getSupportFragmentManager().beginTransaction().replace(R.id.web_content, webFragment).commitAllowingStateLoss();
            }
            // A sticky post stays stored in EventBus, so subscribers that register afterwards
            // still receive this order.
            EventBus.getDefault().postSticky(new CloudStorageOrderHolder(info));
        }
    }

    @Override
    public void initListener() {
        // Clicks reach showBottomDialog only while the row is enabled, which initUi decides.
        item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
    }

    @Override
    public void initView() {
        item_cancel = (LinearLayout) findViewById(R.id.item_cancel);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        web_content = (FrameLayout) findViewById(R.id.web_content);
        storeService = AjcServiceLoader.load(IStoreService.class);

        initGuideViews();

    }

    /**
     * Inflates six copies of the same help item, each with a numbered step title and its own
     * cancel-guide drawable; the order of adds below is the page order in the pager.
     */
    private void initGuideViews() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout guide1 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step1 = (TextView) guide1.findViewById(R.id.tv_tittle);
        // common_step is formatted with the step number as a string, e.g. "1" for the first page.
        tv_step1.setText(String.format(getResources().getString(R.string.common_step), "1"));
        ImageView iv_content1 = (ImageView) guide1.findViewById(R.id.iv_content);
        iv_content1.setImageResource(R.drawable.ic_cloud_storage_cancel_1);

        LinearLayout guide2 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step2 = (TextView) guide2.findViewById(R.id.tv_tittle);
        tv_step2.setText(String.format(getResources().getString(R.string.common_step), "2"));
        ImageView iv_content2 = (ImageView) guide2.findViewById(R.id.iv_content);
        iv_content2.setImageResource(R.drawable.ic_cloud_storage_cancel_2);

        LinearLayout guide3 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step3 = (TextView) guide3.findViewById(R.id.tv_tittle);
        tv_step3.setText(String.format(getResources().getString(R.string.common_step), "3"));
        ImageView iv_content3 = (ImageView) guide3.findViewById(R.id.iv_content);
        iv_content3.setImageResource(R.drawable.ic_cloud_storage_cancel_3);

        LinearLayout guide4 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step4 = (TextView) guide4.findViewById(R.id.tv_tittle);
        tv_step4.setText(String.format(getResources().getString(R.string.common_step), "4"));
        ImageView iv_content4 = (ImageView) guide4.findViewById(R.id.iv_content);
        iv_content4.setImageResource(R.drawable.ic_cloud_storage_cancel_4);

        LinearLayout guide5 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step5 = (TextView) guide5.findViewById(R.id.tv_tittle);
        tv_step5.setText(String.format(getResources().getString(R.string.common_step), "5"));
        ImageView iv_content5 = (ImageView) guide5.findViewById(R.id.iv_content);
        iv_content5.setImageResource(R.drawable.ic_cloud_storage_cancel_5);

        LinearLayout guide6 = (LinearLayout) inflater.inflate(
                R.layout.item_paypal_help, null);
        TextView tv_step6 = (TextView) guide6.findViewById(R.id.tv_tittle);
        tv_step6.setText(String.format(getResources().getString(R.string.common_step), "6"));
        ImageView iv_content6 = (ImageView) guide6.findViewById(R.id.iv_content);
        iv_content6.setImageResource(R.drawable.ic_cloud_storage_cancel_6);

        // 将需要滑动展示的View装入数组中
        guideViews.add(guide1);
        guideViews.add(guide2);
        guideViews.add(guide3);
        guideViews.add(guide4);
        guideViews.add(guide5);
        guideViews.add(guide6);
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);

    }

    /**
     * Sets the row's text, colour and enabled state. Pay mode "ajcard" always disables it. Status
     * "1" stays enabled with red cancel text, except prepay outside a trial, which is disabled as
     * not renewing. Status "2" is disabled as no longer subscribed. Status "3" is cancellable only
     * while the agreement state is "Active". Any other status leaves the row visible and enabled
     * with its layout text.
     */
    private void initUi() {
        item_cancel.setVisibility(View.VISIBLE);
        // Checked first so card-paid orders are disabled whatever their status.
        if (TextUtils.equals(info.payMode, "ajcard")) {
            tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
            tv_cancel.setText(R.string.cloud_pay_mode_card);
            item_cancel.setEnabled(false);
            return;
        }

        if (TextUtils.equals(info.status, "1")) {
            if (TextUtils.equals(info.product.buyMode, "prepay")) {
                if (TextUtils.equals(info.trialPeriod, "1")) {
                    tv_cancel.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                    tv_cancel.setText(R.string.cloud_cancel_plan);
                } else {
                    tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
                    tv_cancel.setText(R.string.cloud_one_time_not_renew_expire);
                    item_cancel.setEnabled(false);
                    return;
                }
            } else {
                tv_cancel.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                tv_cancel.setText(R.string.cloud_cancel_plan);
                // The row itself stays enabled here, so its click listener still applies.
                tv_cancel.setClickable(false);
            }
        } else if (TextUtils.equals(info.status, "2")) {
            tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
            tv_cancel.setText(R.string.cloud_plan_no_longer_subscribed);
            item_cancel.setEnabled(false);
        } else if (TextUtils.equals(info.status, "3")) {
            // For status "3" the order must carry a paypal object with a non-null agreementState,
            // since equals is called on it directly.
            if (info.paypal.agreementState.equals("Active")) {
                tv_cancel.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                tv_cancel.setText(R.string.cloud_cancel_plan);
            } else {
                tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
                tv_cancel.setText(R.string.cloud_plan_no_longer_subscribed);
                item_cancel.setEnabled(false);
            }
        }
    }

    /**
     * The sheet's message uses the free-trial wording when trialPeriod is "1" and the used-plan
     * wording otherwise; trialPeriod must be non-null.
     */
    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            if (info.trialPeriod.equals("1")) {
                commonBottomDialog.setMessage(getResources().getString(R.string.cloud_cancel_plan_confirm_free));
            } else {
                commonBottomDialog.setMessage(getResources().getString(R.string.cloud_cancel_plan_confirm_used));
            }
            commonBottomDialog.setConfirmText(getString(R.string.common_ok));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    // The "LOADING" progress is dismissed in both callbacks, so it cannot stay on
                    // screen after the request ends.
                    progressDialogManager.showProgress("LOADING",CloudPlanSettingActivity.this);
                    cloudStorageApiUnit.cancelOrder(info._id, new ApiCallback<UpdateBean>() {
                        @Override
                        public void onSuccess(UpdateBean data) {
                            progressDialogManager.dismissProgress("LOADING",0);
                            // A null reply, an empty value or the string "false" counts as
                            // failure; any other value, such as "true", takes the success path.
                            if (data == null || TextUtils.isEmpty(data.value) || TextUtils.equals(data.value, "false")) {
                                showCancelFailDialog();
                                return;
                            }
                            tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
                            tv_cancel.setText(R.string.cloud_plan_no_longer_subscribed);
                            // Marking status "2" makes onBackPressed hand the order back to the
                            // caller as no longer subscribed.
                            info.status = "2";
                        }

                        @Override
                        public void onFail(int code, String errMsg) {
                            progressDialogManager.dismissProgress("LOADING",0);
                            showCancelFailDialog();
                        }
                    });
                }
            });
        }
        commonBottomDialog.show();
    }

    /**
     * A new confirm dialog is created on every failure; confirming it opens the guide pager
     * dialog.
     */
    private void showCancelFailDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
        confirmDialog.setListener(new ConfirmDialog2.Listener() {
            @Override
            public void onConfirm() {
                showDialog();
            }
        });
        confirmDialog.show();
    }

    /**
     * Builds the dialog once: a ViewPager over guideViews with a circle indicator, not cancelable,
     * and closed through the three listed buttons.
     */
    private void showDialog() {
        if (cancelFailDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_plan_cancel_fail, null);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
            indicator.setPageColor(ContextCompat.getColor(this, R.color.gray_line));
            viewPager.setAdapter(new GuideViewAdapter(guideViews));
            indicator.setViewPager(viewPager);
            cancelFailDialog = new ConfigurableDialog.Builder(this)
                    .setCancelable(false)
                    .setContentView2(view)
                    .setWidth(327)
                    .setClickListener(R.id.btn_i_know, dialogClickListener)
                    .setClickListener(R.id.iv_close, dialogClickListener)
                    .setClickListener(R.id.btn_paypal, dialogClickListener)
                    .create();
        }
        // The isShowing guard avoids showing the dialog a second time while it is already visible.
        if (!cancelFailDialog.isShowing()) {
            cancelFailDialog.show();
        }
    }

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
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
                CloudPlanPayActivity.start(CloudPlanSettingActivity.this, "PayPal", "https://www.paypal.com/c2/signin");
            }
        }
    };

    /**
     * Runs on the main thread for each AlipayEvent posted while registered, and opens
     * AliH5PayActivity with the event's url under the "url" key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPay(AlipayEvent event) {
        if (event != null) {
            Intent intent = new Intent(this, AliH5PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", event.url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Doesn't call super; sets RESULT_OK with the current order, including status "2" after a
     * cancel, and then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("CloudStorageOrderInfo", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages are the shared view instances themselves. instantiateItem adds the view at index 0 and
     * returns it as the page key, so isViewFromObject compares by identity and destroyItem removes
     * that same view. getCount returns 0 for a null list.
     */
    public class GuideViewAdapter extends PagerAdapter {
        public final List guideViews;

        public GuideViewAdapter(List guideViews) {
            this.guideViews = guideViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) guideViews.get(position));

        }

        @Override
        public int getCount() {
            if (guideViews != null) {
                return guideViews.size();

            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) guideViews.get(position), 0);
            return guideViews.get(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }
}
