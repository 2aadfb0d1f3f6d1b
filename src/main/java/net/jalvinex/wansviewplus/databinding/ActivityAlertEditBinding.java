/*
 * Binds the alert-edit screen: inflate builds the tree from R.layout.activity_alert_edit and
 * passes its root to bind, which looks up eight required child views by id and holds them, with
 * the RelativeLayout root, in public final fields. bind is public, so it can also be called on a
 * tree inflated elsewhere. Binding stops at the first absent id, which is reported by resource
 * name and then thrown as a NullPointerException, so no partly filled binding is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAlertEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments are
   * positional, and with two FrameLayouts, two ImageViews and two TextViews a swapped pair would
   * compile yet bind the wrong views.
   */
  private ActivityAlertEditBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEdit,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEnd,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.rvAlarmList = rvAlarmList;
    this.tvEnd = tvEnd;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // adding the view; attachment happens just below, so attachToParent true with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_alert_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order: if cv_edit is found but fl_end is not, id keeps
      // R.id.fl_end and the six later views are never searched.
      id = R.id.cv_edit;
      CardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type fails here with
      // ClassCastException.
      return new ActivityAlertEditBinding((RelativeLayout) rootView, cvEdit, flEnd, flLoad,
          ivDelete, ivDownload, rvAlarmList, tvEnd, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Throwing here means bind cannot return without a binding, in line with its @NonNull mark.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
