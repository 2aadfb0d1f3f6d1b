/*
 * Shows one cloud storage plan as a purchase card with a header and a single row of yearly,
 * quarterly and monthly options. The plan, a free-trial flag, a show-discount flag and a type go
 * in as fragment arguments through newInstance and are read back in onCreateView. onViewCreated
 * builds the header and option row through initView, then init preselects the first package
 * present. Tapping an option updates the check marks, recomputes the per-month price text, stores
 * the package as currentMethod and reports it through PlanSelectListener. The host can also read
 * the selection at any time through getCurrentPlan and getCurrentMethod.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Package;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;

import unnamed.SpanUtils;
import unnamed.DensityUtil;

public class CloudBuyFragment extends WVFragment {
    /**
     * Plan tier parsed from the plan's level string: 1, 2 and 3 pick the basic, extended and pro
     * look in initView.
     */
    private int level = 1;
    /**
     * 0 selects the standard backgrounds in initView, and any other value selects the battery
     * variants.
     */
    private int type = 0;
    /**
     * When true, setRightText shows trial wording in place of computed prices.
     */
    private boolean isFree = false;
    private boolean isShowOff = false;
    private TextView tv_plan_name, tv_days, tv_camera_num;
    private LinearLayout ll_content;
    private CloudStoragePlanBean.CloudStoragePlan currentPlan;
    /**
     * The selected package, set by init and by each option tap; it stays null when the plan has no
     * yearly, quarterly or monthly package.
     */
    private net.jalvinex.network2.model.bean.cloudStoragePlan.Package currentMethod;
    private LinearLayout ll_plan_method_content;
    private List<RelativeLayout> methodList;
    private DecimalFormat fnum = new DecimalFormat("##0.00");
    private List<net.jalvinex.network2.model.bean.cloudStoragePlan.Package> methodDataList;
    private PlanSelectListener onItemSelected;


    /**
     * Packs the four values under the keys that onCreateView reads back, so the keys must stay
     * identical in both places.
     */
    public static WVFragment newInstance(boolean free,boolean showOff, CloudStoragePlanBean.CloudStoragePlan cloudStoragePlan,int type) {
        CloudBuyFragment fragment = new CloudBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CloudStoragePlan", cloudStoragePlan);
        bundle.putBoolean("isFree", free);
        bundle.putBoolean("isShowOff",showOff);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the last tapped package or the default picked by init; it is null before
     * onViewCreated has run.
     */
    public Package getCurrentMethod() {
        return currentMethod;
    }

    public CloudStoragePlanBean.CloudStoragePlan getCurrentPlan(){
        return currentPlan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the tier before arguments are read, so a fragment without arguments is drawn as
        // tier 1.
        level = 1;
        if (this.getArguments() != null) {
            currentPlan = (CloudStoragePlanBean.CloudStoragePlan) this.getArguments().getSerializable("CloudStoragePlan");
            isFree = this.getArguments().getBoolean("isFree");
            isShowOff = this.getArguments().getBoolean("isShowOff");
            type = this.getArguments().getInt("type",0);
            // The level string must be numeric, or Integer.parseInt throws NumberFormatException.
            level = Integer.parseInt(currentPlan.level);
        }
        View view = inflater.inflate(R.layout.fragment_cloud_buy, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_content = view.findViewById(R.id.ll_content);
        tv_plan_name = view.findViewById(R.id.tv_plan_name);
        tv_days = view.findViewById(R.id.tv_days);
        tv_camera_num = view.findViewById(R.id.tv_camera_num);
        ll_plan_method_content = view.findViewById(R.id.ll_plan_method_content);
        initView();
        init();
    }

    private void initView() {
        // A level outside 1 to 3 matches no case, leaving the background and plan name as the
        // layout defines them.
        switch (level) {
            case 3:
                ll_content.setBackgroundResource(type==0?R.drawable.ic_cloudstorage_plan_bg_pro:R.drawable.ic_cloudstorage_battery_plan_bg_pro);
                tv_plan_name.setText(R.string.cloud_plan_pro);
                break;
            case 2:
                ll_content.setBackgroundResource(type ==0?R.drawable.ic_cloudstorage_plan_bg_extented:R.drawable.ic_cloudstorage_battery_plan_bg_extended);
                tv_plan_name.setText(R.string.cloud_plan_extended);
                break;
            case 1:
                ll_content.setBackgroundResource(type ==0? R.drawable.ic_cloudstorage_plan_bg_basic:R.drawable.ic_cloudstorage_battery_plan_bg_basic);
                tv_plan_name.setText(R.string.cloud_plan_basic);
                break;
        }

        String text = String.format(mActivity.getString(R.string.cloud_storage), currentPlan.cycleDays);
        tv_days.setText(SpanUtils.getColorSpan(text, currentPlan.cycleDays, mActivity.getResources().getColor(R.color.white)));

        String cameraText = String.format(mActivity.getResources().getString(R.string.cloud_support), currentPlan.limitDevices);
        tv_camera_num.setText(SpanUtils.getColorSpan(cameraText, currentPlan.limitDevices, mActivity.getResources().getColor(R.color.white)));

        // The lists must exist before createPlanMethodNew runs.
        methodList = new ArrayList<>();
        methodDataList=new ArrayList<>();
        createPlanMethodNew();
    }

    /**
     * These views are shared with setRightText and are assigned only in createPlanMethodNew, so
     * setRightText can only run after it.
     */
    TextView tv_best,tv_price_month,tv_plan_time,tv_plan_tips;

    /**
     * Registers the year, quarterly and monthly views in that order in three parallel lists, so
     * indices 0, 1 and 2 in setChecked and setRightText mean yearly, quarterly and monthly.
     */
    private void createPlanMethodNew() {
        // Inflated without a parent, so the XML root's layout params are dropped, and the params
        // passed to addView below take their place.
        RelativeLayout methodRoot = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_plan_method_new, null);
        LinearLayout ll_year = methodRoot.findViewById(R.id.ll_year);
        ImageView iv_year = methodRoot.findViewById(R.id.iv_year);
        TextView tv_year = methodRoot.findViewById(R.id.tv_year);
        LinearLayout ll_quarterly = methodRoot.findViewById(R.id.ll_quarterly);
        ImageView iv_quarterly = methodRoot.findViewById(R.id.iv_quarterly);
        TextView tv_quarterly = methodRoot.findViewById(R.id.tv_quarterly);
        LinearLayout ll_monthly = methodRoot.findViewById(R.id.ll_monthly);
        ImageView iv_monthly = methodRoot.findViewById(R.id.iv_monthly);
        TextView tv_monthly = methodRoot.findViewById(R.id.tv_monthly);

        linearLayouts.add(ll_year);
        linearLayouts.add(ll_quarterly);
        linearLayouts.add(ll_monthly);

        imageViews.add(iv_year);
        imageViews.add(iv_quarterly);
        imageViews.add(iv_monthly);

        textViews.add(tv_year);
        textViews.add(tv_quarterly);
        textViews.add(tv_monthly);

        tv_best = methodRoot.findViewById(R.id.tv_best);
        tv_price_month = methodRoot.findViewById(R.id.tv_price_month);
        tv_plan_time = methodRoot.findViewById(R.id.tv_plan_time);
        tv_plan_tips=methodRoot.findViewById(R.id.tv_plan_tips);
        // A missing package hides its option and gets no click listener, so only packages that
        // exist can become currentMethod.
        if (currentPlan.yearly != null) {
            ll_year.setVisibility(View.VISIBLE);
            ll_year.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(0);
                    setRightText(currentPlan.yearly, 0);
                    currentMethod = currentPlan.yearly;
                    // The listener is called directly, so setOnItemSelected must be called before
                    // the user can tap an option.
                    onItemSelected.onPlanSelected(currentPlan, currentMethod);
                }
            });
        } else {
            ll_year.setVisibility(View.GONE);
        }

        if (currentPlan.quarterly != null) {
            ll_quarterly.setVisibility(View.VISIBLE);
            ll_quarterly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(1);
                    setRightText(currentPlan.quarterly, 1);
                    currentMethod = currentPlan.quarterly;
                    onItemSelected.onPlanSelected(currentPlan, currentMethod);
                }
            });
        } else {
            ll_quarterly.setVisibility(View.GONE);
        }

        if (currentPlan.monthly != null) {
            ll_monthly.setVisibility(View.VISIBLE);
            ll_monthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(2);
                    setRightText(currentPlan.monthly, 2);
                    currentMethod = currentPlan.monthly;
                    onItemSelected.onPlanSelected(currentPlan, currentMethod);
                }
            });
        } else {
            ll_monthly.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, DensityUtil.dp2px(mActivity, 8));
        ll_plan_method_content.addView(methodRoot, params);
    }

    /**
     * Fills the price area for the option at position. Example: a yearly curAmount of "100" gives
     * 100 / 12 = 8.333…, formatted "8.33"; with currency "$" it shows "$8.33". A quarterly "29.97"
     * gives 9.99, and a monthly amount is only formatted. curAmount must parse as a double.
     */
    private void setRightText(Package data, int position) {
        // The badge shows only for the yearly option; INVISIBLE keeps its space, so the row does
        // not shift when the choice changes.
        tv_best.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        // In trial mode every position gets the same trial text and the tips line stays visible.
        if (isFree){
            tv_price_month.setText(getString(R.string.cloud_storage_free_trial));
            tv_plan_time.setText(getString(R.string.cloud_1_month_trail));
            tv_plan_tips.setText(R.string.cloud_one_month_trial);
        }else{
            // Paid mode hides the tips line; isFree is fixed once onCreateView has read it.
            tv_plan_tips.setVisibility(View.INVISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            Price price = data.price;
            if (position == 0) {
                tv_price_month.setText(String.format("%s%s", price.currency, decimalFormat.format(Double.parseDouble(price.curAmount) / 12.0)));
                tv_plan_time.setText(R.string.cloud_average_monthly);
            } else if (position == 1) {
                tv_price_month.setText(String.format("%s%s",price.currency, decimalFormat.format(Double.parseDouble(price.curAmount) / 3.0)));
                tv_plan_time.setText(R.string.cloud_average_monthly);
            } else {
                tv_price_month.setText(String.format("%s%s",price.currency, decimalFormat.format(Double.parseDouble(price.curAmount))));
                tv_plan_time.setText(getString(R.string.cloud_average_monthly));
            }
        }
    }

    /**
     * Parallel lists with one entry per option, in year, quarterly, monthly order, filled by
     * createPlanMethodNew.
     */
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<TextView> rightTexts=new ArrayList<>();

    /**
     * Marks the option at position with the selected icon and primary colour and greys the others;
     * a position outside 0 to 2 leaves all of them unselected.
     */
    private void setChecked(int position) {
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == position) {
                imageViews.get(i).setImageResource(R.drawable.ic_selected);
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                imageViews.get(i).setImageResource(R.drawable.ic_unselected);
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray_first));
            }
        }
    }


    /**
     * Builds a separate 84dp row for one package, labelled by position 0, 1 or 2 for yearly,
     * quarterly or monthly, and skips null packages.
     */
    @SuppressLint("SetTextI18n")
    private void createPlanMethod(net.jalvinex.network2.model.bean.cloudStoragePlan.Package data, int position) {
        if (data == null)
            return;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        RelativeLayout methodRoot = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_plan_method, null);
        TextView tv_annually = methodRoot.findViewById(R.id.tv_annually);
        TextView tv_price_current = methodRoot.findViewById(R.id.tv_price_current);
        TextView tv_price_original = methodRoot.findViewById(R.id.tv_price_original);
        TextView tv_subscription_price = methodRoot.findViewById(R.id.tv_subscription_price);
        TextView tv_best = methodRoot.findViewById(R.id.tv_best);
        Price price = data.price;
        // Each case picks one of three displays. Trial shows a trial label over the struck-through
        // current price. Show-off shows the current price over the struck-through oriAmount.
        // Otherwise only the current price shows. Yearly and quarterly amounts are divided by 12
        // and 3 to give a per-month price.
        switch (position) {
            case 0:
                tv_annually.setText(R.string.cloud_storage_annually);
                tv_best.setVisibility(View.VISIBLE);
                if (isFree){
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/12.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else if (isShowOff){
                    tv_price_current.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/12.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Example: an oriAmount of "120" gives 120 / 12 = 10, shown as currency +
                    // "10.00/" + the monthly unit, and is drawn struck through.
                    tv_price_original.setText(price.currency+decimalFormat.format(Double.parseDouble(price.oriAmount)/12.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else{
                    tv_price_current.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/12.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
            case 1:
                tv_annually.setText(R.string.cloud_storage_quarterly);
                tv_best.setVisibility(View.GONE);
                if (isFree){
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/3.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else if (isShowOff){
                    tv_price_current.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/3.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(price.currency+decimalFormat.format(Double.parseDouble(price.oriAmount)/3.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else{
                    tv_price_current.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount)/3.0)+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
            case 2:
                tv_annually.setText(R.string.cloud_storage_monthly);
                if (isFree){
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(price.currency+price.curAmount+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else if (isShowOff){
                    tv_price_current.setText(price.currency+decimalFormat.format(Double.parseDouble(price.curAmount))+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(price.currency+decimalFormat.format(Double.parseDouble(price.oriAmount))+"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                }else{
                    tv_price_current.setText(price.currency+price.curAmount +"/"+mActivity.getResources().getString(R.string.cloud_plan_unit_monthly));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
        }
        // The height is fixed at 84dp, and the 8dp bottom margin separates stacked rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mActivity, 84));
        params.setMargins(0, 0, 0, DensityUtil.dp2px(mActivity, 8));
        ll_plan_method_content.addView(methodRoot, params);
        // methodList and methodDataList grow together, so the same index refers to a row and its
        // package.
        methodList.add(methodRoot);
        methodDataList.add(data);
    }


    /**
     * Preselects the first package present in yearly, quarterly, monthly order without notifying
     * the listener, so the host reads the initial choice through getCurrentMethod. If no package
     * exists, nothing is checked.
     */
    private void init() {
        if (currentPlan.yearly != null) {
            currentMethod = currentPlan.yearly;
            setChecked(0);
            setRightText(currentPlan.yearly, 0);
        } else if (currentPlan.quarterly != null) {
            currentMethod = currentPlan.quarterly;
            setChecked(1);
            setRightText(currentPlan.quarterly, 1);
        } else if (currentPlan.monthly != null) {
            currentMethod = currentPlan.monthly;
            setChecked(2);
            setRightText(currentPlan.monthly, 2);
        }
    }

    public void setOnItemSelected(PlanSelectListener listener) {
        this.onItemSelected = listener;
    }

    /**
     * Called on every option tap with the fragment's plan and the package just chosen.
     */
    public interface PlanSelectListener {
        void onPlanSelected(CloudStoragePlanBean.CloudStoragePlan planInfo, Package price);
    }
}
