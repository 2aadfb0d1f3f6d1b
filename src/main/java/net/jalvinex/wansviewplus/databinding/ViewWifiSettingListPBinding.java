/*
 * Binds the view_wifi_setting_list_p layout, exposing its root LinearLayout, the RecyclerView
 * rvWifiListG and the project's SwipeRefreshLayout srlRefresh. The inflate overloads build the
 * view tree and pass the root to bind. bind looks up the list and then the refresh layout by ID.
 * If one is missing, that ID is reported and null is returned. The IDs and field types match those
 * in ViewWifiSettingListAddBinding; only the inflated layout differs.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ViewWifiSettingListPBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvWifiListG;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    private ViewWifiSettingListPBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvWifiListG, @NonNull SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.rvWifiListG = rvWifiListG;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWifiSettingListPBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes create no LayoutParams, so they must be set
        // when the root is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWifiSettingListPBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the root LinearLayout for bind while still using
        // parent, when given, to build matching LayoutParams.
        View root = inflater.inflate(R.layout.view_wifi_setting_list_p, parent, false);
        // This branch calls addView on parent, so parent must not be null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWifiSettingListPBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor, so the code after
        // it reports whichever ID was last assigned to id.
        missingId: {
            id = R.id.rv_wifi_list_g;
            // findChildViewById searches beneath rootView only and yields null when no descendant
            // carries the ID.
            RecyclerView rvWifiListG = ViewBindings.findChildViewById(rootView, id);
            if (rvWifiListG == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            // The root is cast unchecked, so a root element other than LinearLayout throws
            // ClassCastException instead of being reported.
            return new ViewWifiSettingListPBinding((LinearLayout) rootView, rvWifiListG, srlRefresh);
        }
        // For example, with rv_wifi_list_g missing, the first lookup breaks at once, and that ID's
        // resource name is reported even if srl_refresh is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
