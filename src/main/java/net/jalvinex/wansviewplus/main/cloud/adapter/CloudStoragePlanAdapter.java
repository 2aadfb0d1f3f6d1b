/*
 * Renders a horizontal list of cloud-storage plan cards, each showing tier, retention days, camera
 * limit, a yearly price in the top slot and a quarterly or monthly price in the bottom slot, plus
 * how much the yearly price saves. setData sorts the plans by level and triggers a rebind, and
 * onBindViewHolder fills each card from its plan. setIsFree switches every price to a free-trial
 * label, with the real price shown struck through. Every created holder adds its two radio buttons
 * to one shared list, and checking any of them unchecks all the others, so at most one price
 * option is checked across the whole list.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.R;

import unnamed.DpUtils;
import unnamed.SpanUtils;

public class CloudStoragePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Plans in display order; null until setData is called, and getItemCount reports that as zero
     * items.
     */
    private List<CloudStoragePlanBean.CloudStoragePlan> mInfos;
    private PlanListener listener;
    private RadioSelectListener onRadioSelected;
    /**
     * Read at bind time, so a change only shows on cards bound after it.
     */
    private boolean isFree;
    /**
     * At least one integer digit and exactly two decimals, e.g. 21.5 becomes "21.50" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat fnum = new DecimalFormat("##0.00");

    /**
     * Shared by all holders and never trimmed, so it holds the two radios of every holder the
     * RecyclerView has created, not only the visible ones.
     */
    private List<RadioButton> buttonList = new ArrayList<>();

    public void setListener(PlanListener listener) {
    }

    public void setOnRadioSelected(RadioSelectListener onRadioSelected) {
    }

    public CloudStoragePlanAdapter(Context context) {
        this.context = context;
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemRoot;
        public CardView cardView;
        public LinearLayout contentLayout;
        public TextView planNameText;
        public TextView daysText;
        public TextView cameraNumText;
        public TextView quarterlyText;
        public RadioButton topRadio;
        public RadioButton bottomRadio;
        public TextView topSaveText;
        public TextView topCurText;
        public TextView bottomCurText;
        public TextView topOriText;
        public TextView bottomOriText;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            cardView = itemView.findViewById(R.id.cardView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            planNameText = itemView.findViewById(R.id.tv_plan_name);
            daysText = itemView.findViewById(R.id.tv_days);
            cameraNumText = itemView.findViewById(R.id.tv_camera_num);
            quarterlyText = itemView.findViewById(R.id.tv_quarterly);
            topRadio = itemView.findViewById(R.id.rb_top_choose);
            bottomRadio = itemView.findViewById(R.id.rb_bottom_choose);
            topSaveText = itemView.findViewById(R.id.tv_top_save);
            topCurText = itemView.findViewById(R.id.tv_top_cur);
            bottomCurText = itemView.findViewById(R.id.tv_bottom_cur);
            topOriText = itemView.findViewById(R.id.tv_top_ori);
            bottomOriText = itemView.findViewById(R.id.tv_bottom_ori);

            buttonList.add(topRadio);
            buttonList.add(bottomRadio);

            adjustItemWidth();
        }

        /**
         * Sets the card width to 78.6% of the screen width, truncated to int, e.g. a 1080 px
         * screen gives 848 px; these params replace the ones from the inflated layout and keep the
         * height as wrap_content.
         */
        public final void adjustItemWidth() {
            int widthPixels = DpUtils.getScreenWidth(context);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) (widthPixels * 0.786),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            itemRoot.setLayoutParams(params);
        }
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    /**
     * Checks the given button and clears every other entry in buttonList; identity comparison is
     * enough because each entry is a distinct view instance.
     */
    private void setRadioChecked(RadioButton radioButton) {
        if (buttonList.size() > 0) {
            for (RadioButton btn : buttonList) {
                if (radioButton == btn) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        return mInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CloudStoragePlanBean.CloudStoragePlan data = mInfos.get(position);
        PlanViewHolder viewHolder = (PlanViewHolder) holder;

        // Basic background and name are applied first and then overwritten for levels "2" and "3",
        // so any other level, including null, shows as Basic; resetting here matters because
        // recycled holders may carry another level's look.
        viewHolder.contentLayout.setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_basic);
        viewHolder.planNameText.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(data.level, "2")) {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_extented);
            viewHolder.planNameText.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(data.level, "3")) {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_pro);
            viewHolder.planNameText.setText(R.string.cloud_plan_pro);
        }

        String daysstr = String.format(context.getResources().getString(R.string.cloud_storage), data.cycleDays);
        SpannableString dayStyle = SpanUtils.highlightText(daysstr, data.cycleDays, context.getResources().getColor(R.color.white));
        viewHolder.daysText.setText(dayStyle);

        String camerastr = String.format(context.getResources().getString(R.string.cloud_support), data.limitDevices);
        SpannableString numStyle = SpanUtils.highlightText(camerastr, data.limitDevices, context.getResources().getColor(R.color.white));
        viewHolder.cameraNumText.setText(numStyle);

        // Cost over one year of the shorter plan, compared with the yearly price below
        float yearPrice = 0;

        // Yearly fills the top slot; quarterly and monthly share the bottom slot and the quarterly
        // label, so when a plan has both, the monthly values, bound last, are what show.
        if (data.yearly != null) {
            Price yearPack = data.yearly.price;
            if (isFree) {
                viewHolder.topCurText.setText(R.string.cloud_storage_free_trial);
                viewHolder.topOriText.setVisibility(View.VISIBLE);
                viewHolder.topOriText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.topOriText.setText(yearPack.currency + yearPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
            } else {
                viewHolder.topCurText.setText(yearPack.currency + yearPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
                viewHolder.topOriText.setVisibility(View.GONE);
            }
        }
        if (data.quarterly != null) {
            Price quartPack = data.quarterly.price;
            if (isFree) {
                viewHolder.bottomCurText.setText(R.string.cloud_storage_free_trial);
                viewHolder.bottomOriText.setVisibility(View.VISIBLE);
                viewHolder.bottomOriText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.bottomOriText.setText(quartPack.currency + quartPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
            } else {
                viewHolder.bottomCurText.setText(quartPack.currency + quartPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
                viewHolder.bottomOriText.setVisibility(View.GONE);
            }
            viewHolder.quarterlyText.setText(R.string.cloud_storage_quarterly);
            // For example, a quarterly amount of "30.00" gives 120.0 per year; Float.parseFloat
            // throws on a non-numeric amount.
            yearPrice = Float.parseFloat(quartPack.curAmount) * 4;

        }
        if (data.monthly != null) {
            Price monPack = data.monthly.price;
            if (isFree) {
                viewHolder.bottomCurText.setText(R.string.cloud_storage_free_trial);
                viewHolder.bottomOriText.setVisibility(View.VISIBLE);
                viewHolder.bottomOriText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.bottomOriText.setText(monPack.currency + monPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
            } else {
                viewHolder.bottomCurText.setText(monPack.currency + monPack.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
                viewHolder.bottomOriText.setVisibility(View.GONE);
            }
            viewHolder.quarterlyText.setText(R.string.cloud_storage_monthly);
            // Runs after the quarterly branch, so its 12x figure replaces the quarterly one when
            // both exist; e.g. "9.99" gives 119.88.
            yearPrice = Float.parseFloat(monPack.curAmount) * 12;
        }

        // Zero means no shorter plan set a price, so the saving line is cleared; otherwise the
        // saving is the annualized shorter price minus the yearly price, e.g. 120.0 - 99.0 shows
        // as "21.00", and this branch reads data.yearly, so it expects a yearly price whenever a
        // shorter one exists.
        if (yearPrice == 0) {
            viewHolder.topSaveText.setText("");
        } else {
            String priceStr = String.format(context.getResources().getString(R.string.cloud_storage_save_year), fnum.format(yearPrice - Float.valueOf(data.yearly.price.curAmount)));
            viewHolder.topSaveText.setText(priceStr);
        }

        // Only the checked transition is handled; the unchecking done inside setRadioChecked calls
        // these listeners again with isChecked false and is ignored.
        viewHolder.topRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setRadioChecked((RadioButton) compoundButton);
            }
        });

        viewHolder.bottomRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setRadioChecked((RadioButton) compoundButton);
            }
        });

        // Listeners are already attached, so checking the first card's yearly radio as the default
        // also clears radios on other cards through setRadioChecked.
        if (position == 0) {
            viewHolder.topRadio.setChecked(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent is
        // still passed so the layout's root attributes resolve against it.
        View v = mLayoutInflater.inflate(R.layout.item_cloud_plan, parent, false);
        RecyclerView.ViewHolder vh = new PlanViewHolder(v);
        return vh;
    }

    public static interface PlanListener {

    }

    public static interface RadioSelectListener {

    }

    /**
     * Sorts the caller's own list in place by level compared as strings, so "1" < "2" < "3", then
     * keeps a reference to that same list and rebinds every card.
     */
    public void setData(List<CloudStoragePlanBean.CloudStoragePlan> infos) {
        Collections.sort(infos, new Comparator<CloudStoragePlanBean.CloudStoragePlan>() {
            @Override
            public int compare(CloudStoragePlanBean.CloudStoragePlan o1, CloudStoragePlanBean.CloudStoragePlan o2) {
                return o1.level.compareTo(o2.level);
            }
        });
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void setRadio(int checkedId) {
        getItemId(checkedId);
    }
}
