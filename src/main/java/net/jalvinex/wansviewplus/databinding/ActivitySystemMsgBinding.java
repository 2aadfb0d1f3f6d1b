/*
 * Binds the activity_system_msg layout, whose root is the project's SwipeRefreshLayout, to typed
 * final fields. bind looks up two required children, ll_msg_none and rv_system_msg_recycle, and
 * reports the first one missing by resource name. The swipe layout field is not looked up at all;
 * it is the root cast again, so rootView and srfSystemMsgSwipe refer to the same object.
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

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llMsgNone;

  @NonNull
  public final RecyclerView rvSystemMsgRecycle;

  @NonNull
  public final SwipeRefreshLayout srfSystemMsgSwipe;

  private ActivitySystemMsgBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llMsgNone, @NonNull RecyclerView rvSystemMsgRecycle,
      @NonNull SwipeRefreshLayout srfSystemMsgSwipe) {
    this.rootView = rootView;
    this.llMsgNone = llMsgNone;
    this.rvSystemMsgRecycle = rvSystemMsgRecycle;
    this.srfSystemMsgSwipe = srfSystemMsgSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    // Attaching is done by addView, so a null parent is accepted only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // id changes only just before each lookup, so after the block it always names the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.ll_msg_none;
      LinearLayout llMsgNone = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNone == null) {
        break missingId;
      }

      id = R.id.rv_system_msg_recycle;
      RecyclerView rvSystemMsgRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemMsgRecycle == null) {
        break missingId;
      }

      // The root view is itself the swipe layout
      SwipeRefreshLayout srfSystemMsgSwipe = (SwipeRefreshLayout) rootView;

      // The swipe layout needs no lookup because findChildViewById searches only beneath the root;
      // the same object is passed twice, once as the root and once as srfSystemMsgSwipe.
      return new ActivitySystemMsgBinding((SwipeRefreshLayout) rootView, llMsgNone,
          rvSystemMsgRecycle, srfSystemMsgSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
