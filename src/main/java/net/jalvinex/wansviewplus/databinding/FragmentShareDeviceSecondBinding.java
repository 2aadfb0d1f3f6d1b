/*
 * Gives typed access to the four views of the fragment_share_device_second layout, whose root must
 * be a LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up ivNoData, rvRecycler, srlRefresh and tvTips2 in that order and builds the binding only
 * when all four are found. Otherwise it reports the first missing ID by resource name and returns
 * null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class FragmentShareDeviceSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTips2;

  private FragmentShareDeviceSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RecyclerView rvRecycler,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rvRecycler = rvRecycler;
    this.srlRefresh = srlRefresh;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. Attaching
    // happens below, and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.fragment_share_device_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDeviceSecondBinding bind(@NonNull View rootView) {
    // The current ID is kept so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves id on that view's ID and jumps past the
    // constructor. A missing srl_refresh is therefore reported as srl_refresh even if tv_tips_2 is
    // missing too.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      // This SwipeRefreshLayout is the class from support.customview, and here it is found as a
      // child under the root rather than being the root.
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentShareDeviceSecondBinding((LinearLayout) rootView, ivNoData, rvRecycler,
          srlRefresh, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
