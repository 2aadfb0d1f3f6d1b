/*
 * Shows the cloud storage plans for sale in three tabs above a bottom price bar, and hands the
 * chosen plan to a confirm screen. initData reads the launch extras, then getPlanList fetches the
 * plans for the matching service, and initViewPager builds one CloudBuyFragment per plan level.
 * The radio group and the pager keep each other in step. currentPlan and currentMethod are shared
 * state: the initial level-1 plan, a page change or a fragment's selection callback sets them, and
 * each change is followed by setBottomText. isFree, isShowOff and activityPolicy from the latest
 * fetch are passed on to the fragments and to the next screens.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;

import unnamed.ApiCallback;
import unnamed.DialogRegistry;
import unnamed.DensityUtil;
import unnamed.ObjectCopier;
import unnamed.SharedPrefs;

public class CloudPlanBuyActivity extends BaseTittleActivity {
    private FrameLayout fl_back;
    private FrameLayout fl_share;
    private ImageView iv_share;
    private ImageView iv_setting;
    private FrameLayout fl_setting;
    private TextView tv_tittle;
    private LinearLayout ll_cloud_plan_none;
    private RelativeLayout rl_cloud_plan;
    private RadioGroup rg_content;
    private RadioButton btn_basic;
    private RadioButton btn_extended;
    private RadioButton btn_pro;
    private ViewPager vp_content;
    private FrameLayout fl_refresh;
    private ConstraintLayout rl_bottom;
    private TextView tv_plan_price_tips;
    private TextView tv_plan_off;
    private TextView tv_plan_price_month;
    private TextView tv_plan_price_year;
    private TextView tv_plan_price_total;
    private Button btn_cloud_buy_confirm;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Billing option whose unit and price drive the bottom bar. It must be non-null, with a
     * non-null price, whenever setBottomText runs.
     */
    private net.jalvinex.network2.model.bean.cloudStoragePlan.Package currentMethod;
    private CloudStoragePlanBean.CloudStoragePlan currentPlan;
    private CloudStoragePlanBean.ActivityPolicy activityPolicy;
    private TextView tv_type;

    /**
     * Launch type read from the intent. A value of 1 selects service 3 and the battery label, and
     * any other value selects service 1. It is also passed to every fragment and to both follow-up
     * screens.
     */
    private int type = 0;
    /**
     * Whether a free trial applies. It is recomputed on each successful fetch and forwarded to the
     * fragments, the about screen and the confirm screen.
     */
    private boolean isFree = false;
    /**
     * True when the last response carried a price policy. It controls the discount label and the
     * struck-through original price in the bottom bar.
     */
    private boolean isShowOff = false;
    private boolean isDirect = false;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy;
    }

    @Override
    public void initView() {
        fl_back = findViewById(R.id.fl_back);
        fl_share = findViewById(R.id.fl_share);
        fl_setting = findViewById(R.id.fl_setting);
        fl_back = findViewById(R.id.fl_back);
        tv_tittle = findViewById(R.id.tv_tittle);
        iv_share = findViewById(R.id.iv_share);
        iv_setting = findViewById(R.id.iv_setting);
        ll_cloud_plan_none = findViewById(R.id.ll_cloud_plan_none);
        rl_cloud_plan = findViewById(R.id.rl_cloud_plan);
        rg_content = findViewById(R.id.rg_content);
        btn_basic = findViewById(R.id.btn_basic);
        btn_extended = findViewById(R.id.btn_extended);
        btn_pro = findViewById(R.id.btn_pro);
        vp_content = findViewById(R.id.vp_content);
        fl_refresh = findViewById(R.id.fl_refresh);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_plan_price_tips = findViewById(R.id.tv_plan_price_tips);
        tv_plan_off = findViewById(R.id.tv_plan_off);
        tv_plan_price_month = findViewById(R.id.tv_plan_price_month);
        tv_plan_price_year = findViewById(R.id.tv_plan_price_year);
        tv_plan_price_total = findViewById(R.id.tv_plan_price_total);
        btn_cloud_buy_confirm = findViewById(R.id.btn_cloud_buy_confirm);
        tv_type = findViewById(R.id.tv_type);

        tv_tittle.setText(R.string.cloud_purchase_cloud_nav);
        iv_share.setVisibility(View.GONE);
        ObjectCopier.setTintedImage(iv_setting, R.color.gray_second, R.drawable.ic_know_more);
        // With three pages, a limit of 2 keeps every page attached from any position, so switching
        // tabs does not tear down a fragment and lose its selection.
        vp_content.setOffscreenPageLimit(2);

        // Lifts the bottom bar by 8dp, converted to pixels for the current screen density.
        ViewCompat.setElevation(rl_bottom, DensityUtil.dp2px(this, 8));
    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(this);
        fl_setting.setOnClickListener(this);
        btn_cloud_buy_confirm.setOnClickListener(this);
        fl_refresh.setOnClickListener(this);

        // Gives the checked tab the primary colour and grays the other two. The pager moves only
        // when it is not already on the matching page, so a check that came from onPageSelected
        // does not call setCurrentItem again.
        rg_content.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_basic) {
                btn_basic.setTextColor(getResources().getColor(R.color.colorPrimary));
                btn_extended.setTextColor(getResources().getColor(R.color.gray_second));
                btn_pro.setTextColor(getResources().getColor(R.color.gray_second));
                if (vp_content.getCurrentItem() != 0) {
                    vp_content.setCurrentItem(0);
                }
            } else if (checkedId == R.id.btn_extended) {
                btn_basic.setTextColor(getResources().getColor(R.color.gray_second));
                btn_extended.setTextColor(getResources().getColor(R.color.colorPrimary));
                btn_pro.setTextColor(getResources().getColor(R.color.gray_second));
                if (vp_content.getCurrentItem() != 1) {
                    vp_content.setCurrentItem(1);
                }
            } else if (checkedId == R.id.btn_pro) {
                btn_basic.setTextColor(getResources().getColor(R.color.gray_second));
                btn_extended.setTextColor(getResources().getColor(R.color.gray_second));
                btn_pro.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (vp_content.getCurrentItem() != 2) {
                    vp_content.setCurrentItem(2);
                }
            }
        });

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the radio listener. The isChecked guards stop the two listeners from
                // repeatedly triggering each other.
                if (position == 0) {
                    if (!btn_basic.isChecked()) {
                        btn_basic.setChecked(true);
                    }
                } else if (position == 1) {
                    if (!btn_extended.isChecked()) {
                        btn_extended.setChecked(true);
                    }
                } else if (position == 2) {
                    if (!btn_pro.isChecked()) {
                        btn_pro.setChecked(true);
                    }
                }
                // Reads the selection held by the fragment of the new page, so the bar shows that
                // tab's last choice instead of the previous tab's. The casts hold because
                // initViewPager adds only CloudBuyFragment instances.
                currentPlan = ((CloudBuyFragment) viewPagerAdapter.getItem(position)).getCurrentPlan();
                currentMethod = ((CloudBuyFragment) viewPagerAdapter.getItem(position)).getCurrentMethod();
                setBottomText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        // type must be read before getPlanList, because it picks the service id and the tab label.
        type = getIntent().getIntExtra("type", 0);
        isDirect = getIntent().getBooleanExtra("isDirect", false);
        getPlanList(false);
    }

    /**
     * 获取套餐列表
     */
    private void getPlanList(boolean isRefresh) {
        // Service id sent to the plan request: 1 by default and 3 when type is 1.
        int type_service = 1;
        if (type == 1) {
            type_service = 3;
            tv_type.setText(R.string.cloud_pick_battery);
        }

        // The loading dialog is dismissed in both callbacks, so it closes on success and on
        // failure alike.
        DialogRegistry.getInstance().showDialog("LOADING", this);
        new CloudStorageApiUnit(this)
                .getCloudStoragePlans(type_service, new ApiCallback<CloudStoragePlanBean>() {
                    @Override
                    public void onSuccess(CloudStoragePlanBean bean) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        // A null or empty plan list shows the no-plan layout, just as a failed
                        // request does.
                        if (bean.plans != null && bean.plans.size() > 0) {
                            ll_cloud_plan_none.setVisibility(View.GONE);
                            rl_cloud_plan.setVisibility(View.VISIBLE);

                            // A trial is free only when no trials have been used and type is 0.
                            // For example, usedTrials 0 with type 1 gives false.
                            isFree = (bean.usedTrials == 0 && type == 0);
                            isShowOff = (bean.pricePolicy != null);

                            // When a price policy exists, isFree is overwritten by
                            // activityPolicy.combineWithTrial, dropping the usedTrials check. This
                            // requires activityPolicy to be present whenever pricePolicy is.
                            if (isShowOff) {
                                isFree = bean.activityPolicy.combineWithTrial;
                            }

                            activityPolicy = bean.activityPolicy;
                            tv_plan_off.setVisibility(isShowOff ? View.VISIBLE : View.GONE);
                            if (isShowOff) {
                                // For example, discountPercentage 20 becomes "20%", which is
                                // inserted into the resource's format string.
                                tv_plan_off.setText(String.format(getString(R.string.cloud_persent_off), bean.pricePolicy.discountPercentage + "%"));
                            }

                            initViewPager(bean);
                        } else {
                            ll_cloud_plan_none.setVisibility(View.VISIBLE);
                            rl_cloud_plan.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int result, String detail) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        ll_cloud_plan_none.setVisibility(View.VISIBLE);
                        rl_cloud_plan.setVisibility(View.GONE);
                    }
                });
    }

    private void initViewPager(CloudStoragePlanBean bean) {
        List<String> mTittles = new ArrayList<>();
        List<WVFragment> fragments = new ArrayList<>();
        // Walks levels 1 to 3 in order and always adds the titles "1", "2" and "3". For each
        // level, the first plan whose parsed level matches becomes a fragment, and the break
        // ignores any later plan with the same level. parseInt throws NumberFormatException on a
        // non-numeric level.
        for (int i = 1; i < 4; i++) {
            mTittles.add(String.valueOf(i));
            for (CloudStoragePlanBean.CloudStoragePlan plan : bean.plans) {
                if (Integer.parseInt(plan.level) == i) {
                    fragments.add(CloudBuyFragment.newInstance(isFree, isShowOff, plan, type));
                    // The level-1 plan with its yearly option becomes the initial selection and
                    // fills the bar, so the price shows before the user changes page.
                    if (TextUtils.equals(plan.level, "1")) {
                        currentPlan = plan;
                        currentMethod = plan.yearly;
                        setBottomText();
                    }
                    break;
                }
            }
        }
        // A new adapter is built on every successful fetch, so a refresh replaces all fragments
        // and their selections.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mTittles, fragments);
        vp_content.setAdapter(viewPagerAdapter);


        // Each fragment reports a user's pick through this callback. The callback replaces the
        // shared selection and redraws the bar.
        for (WVFragment wvFragment : fragments) {
            ((CloudBuyFragment) wvFragment).setOnItemSelected((plan, method) -> {
                currentPlan = plan;
                currentMethod = method;
                setBottomText();
            });
        }
    }

    /**
     * Branches on the lowercased unit. The month line shows the per-period price times the period
     * count, the year line shows the full current amount per unit, and, when discounted, the total
     * line shows the original amount struck through. A unit other than yearly, quarterly or
     * monthly leaves all three texts as they were.
     */
    private void setBottomText() {
        DecimalFormat df = new DecimalFormat("0.00");
        if (TextUtils.equals(currentMethod.unit.toLowerCase(), "yearly")) {
            // The current amount is split over twelve months with two decimals. For example,
            // "59.99" becomes 59.99 / 12 = 4.999…, shown as "5.00 x 12" after the currency.
            // Float.parseFloat throws on a non-numeric amount.
            tv_plan_price_month.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s x 12", df.format(Float.parseFloat(currentMethod.price.curAmount) / 12))));
            tv_plan_price_year.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.curAmount, getString(R.string.cloud_plan_unit_yearly))));
            if (isShowOff) {
                tv_plan_price_total.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.oriAmount, getString(R.string.cloud_plan_unit_yearly))));
                tv_plan_price_total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            if (TextUtils.equals(currentMethod.unit.toLowerCase(), "quarterly")) {
                // Splits the amount over three months. For example, "30" becomes "10.00x3", with
                // no spaces around the x, unlike the yearly line.
                tv_plan_price_month.setText(String.format("%s%s", currentMethod.price.currency, String.format("%sx3", df.format(Float.parseFloat(currentMethod.price.curAmount) / 3))));
                tv_plan_price_year.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.curAmount, getString(R.string.cloud_plan_unit_quarterly))));
                if (isShowOff) {
                    tv_plan_price_total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_plan_price_total.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.oriAmount, getString(R.string.cloud_plan_unit_quarterly))));
                }
            } else if (TextUtils.equals(currentMethod.unit.toLowerCase(), "monthly")) {
                // Dividing by 1 only routes the amount through the two-decimal format. For
                // example, "4.5" becomes "4.50x1".
                tv_plan_price_month.setText(String.format("%s%s", currentMethod.price.currency, String.format("%sx1", df.format(Float.parseFloat(currentMethod.price.curAmount) / 1))));
                tv_plan_price_year.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.curAmount, getString(R.string.cloud_plan_unit_monthly))));
                if (isShowOff) {
                    tv_plan_price_total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_plan_price_total.setText(String.format("%s%s", currentMethod.price.currency, String.format("%s/%s", currentMethod.price.oriAmount, getString(R.string.cloud_plan_unit_monthly))));
                }
            }
        }
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;

            case R.id.fl_share:

                break;

            case R.id.fl_setting:
                // The about screen receives the current trial flag and launch type.
                Intent intent = new Intent(this, CloudAboutActivity.class);
                intent.putExtra("isFree", isFree);
                intent.putExtra("type", type);
                startActivity(intent);
                break;

            case R.id.fl_refresh:
                // Refetches the plans, which recomputes isFree, isShowOff and activityPolicy and
                // rebuilds the pager from scratch.
                getPlanList(true);
                break;

            case R.id.btn_cloud_buy_confirm:
                // Passes the current selection, the last fetched activity policy and the trial
                // flag to the confirm screen, then records KEY_CLOUD_BUY as 1 in shared
                // preferences.
                CloudPlanConfirmActivity.start(this, currentPlan, currentMethod, activityPolicy, isFree, type);
                SharedPrefs.getInstance(this).put(SharedPrefs.KEY_CLOUD_BUY, 1);
                break;
        }
    }

    /**
     * Serves the fragment instances built in initViewPager rather than creating new ones, with
     * page titles taken from the parallel title list.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> tittles;
        private List<WVFragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<String> titleList, List<WVFragment> fragmentList) {
            super(fm);
            this.tittles = titleList;
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            // The count comes from the title list, which initViewPager always fills with three
            // entries, while the fragment list holds one entry per level that has a plan.
            return tittles.size();
        }

        @Override
        public WVFragment getItem(int position) {
            // Returns the stored instance itself, so the activity's casts and getCurrentPlan calls
            // read the live fragment's state.
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tittles.get(position);
        }
    }
}
