/*
 * Gives typed, final-field access to the item_cloud_simple_add views: a RelativeLayout root and
 * ten children found by id. Both inflate overloads inflate that layout and end in bind, and bind
 * can also be called on a root inflated elsewhere. bind calls the private constructor only after
 * every lookup has returned a view, so a built binding never holds a null field. The first failed
 * lookup instead sends that id's resource name to MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudSimpleAddBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout; getRoot hands it out with that narrower type in place
     * of the View that ViewBinding declares.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnJoin;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final RelativeLayout rlAction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriodTips;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTips;

    /**
     * Reached only from bind, which has already rejected every null, so the arguments are stored
     * without checks.
     */
    private ItemCloudSimpleAddBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnJoin,
                                      @NonNull ImageView ivName, @NonNull LinearLayout llName,
                                      @NonNull RelativeLayout rlAction, @NonNull TextView tvName,
                                      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips,
                                      @NonNull TextView tvState, @NonNull TextView tvTime,
                                      @NonNull TextView tvTimeTips) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.ivName = ivName;
        this.llName = llName;
        this.rlAction = rlAction;
        this.tvName = tvName;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTips = tvPeriodTips;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTimeTips = tvTimeTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCloudSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout parameters for the root;
        // attaching is left to addView below, so it happens at most once.
        View root = inflater.inflate(R.layout.item_cloud_simple_add, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException. The root is added before bind runs, so it stays in the parent even
        // if bind then fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException, at the report, when any required child is absent. Both inflate
     * overloads pass that exception through to their callers.
     */
    public static ItemCloudSimpleAddBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the missing
        // child. Example: with btn_join, iv_name, ll_name and rl_action present but tv_name
        // absent, the break leaves id at R.id.tv_name and the last five lookups never run.
        int id;
        missingId: {
            id = R.id.btn_join;
            // findChildViewById is generic, so its result is cast to the local's declared type; a
            // view of another class under this id throws ClassCastException here rather than
            // reaching the report.
            AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.rl_action;
            RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
            if (rlAction == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_tips;
            TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTips == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_tips;
            TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTips == null) {
                break missingId;
            }

            // bind accepts any View, but this cast needs a RelativeLayout root; any other root
            // type throws ClassCastException even after all ten lookups succeed.
            return new ItemCloudSimpleAddBinding((RelativeLayout) rootView, btnJoin, ivName, llName,
                    rlAction, tvName, tvPeriod, tvPeriodTips, tvState, tvTime, tvTimeTips);
        }
        // getResourceName yields the id's full package:type/entry name, which is appended to the
        // fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
