/*
 * Binds the view_wifi_setting_list_add layout, exposing its root LinearLayout, a RecyclerView
 * named rvWifiListG and the project's SwipeRefreshLayout named srlRefresh. inflate builds the tree
 * and calls bind. bind finds the two children by ID, the list first. When either is absent, bind
 * reports that ID's resource name and returns null. ViewWifiSettingListPBinding uses the same two
 * IDs and types against a different layout.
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

public final class ViewWifiSettingListAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvWifiListG;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    private ViewWifiSettingListAddBinding(@NonNull LinearLayout rootView,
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
    public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent, so the root gets no LayoutParams from its
        // layout_ attributes until a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only decides the LayoutParams type; attach stays false so the root itself is
        // returned, and attaching is done below if requested.
        View root = inflater.inflate(R.layout.view_wifi_setting_list_add, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWifiSettingListAddBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block bypasses the return, leaving id set to the ID whose
        // lookup just came back null.
        missingId: {
            id = R.id.rv_wifi_list_g;
            RecyclerView rvWifiListG = ViewBindings.findChildViewById(rootView, id);
            if (rvWifiListG == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            // Searched only after the list was found, so when both views are missing only
            // rv_wifi_list_g is named in the report.
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            // The root is cast to LinearLayout unchecked; any other root type throws
            // ClassCastException after both lookups succeed.
            return new ViewWifiSettingListAddBinding((LinearLayout) rootView, rvWifiListG,
                    srlRefresh);
        }
        // For example, if srl_refresh is absent, id is R.id.srl_refresh and getResourceName
        // supplies its full "package:id/srl_refresh" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
