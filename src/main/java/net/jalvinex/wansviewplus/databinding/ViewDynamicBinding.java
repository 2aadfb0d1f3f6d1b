/*
 * Gives typed access to the views of the view_dynamic layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up eight required
 * child views by ID in a fixed order and stores them, with the root, in final fields. If any
 * lookup fails, bind reports that ID's resource name and throws, and no partly filled binding is
 * ever returned.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout file {@code R.layout.view_dynamic}.
 */
public final class ViewDynamicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor. Only bind calls that
   * constructor, and only after all its lookups returned non-null, so no field of a returned
   * binding is null.
   */
  @NonNull
  public final AppCompatButton btnShowMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvDate;

  private ViewDynamicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnShowMore,
      @NonNull ImageView ivMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull NestedScrollView llContent, @NonNull LinearLayout llDate, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvAlarmList, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.ivMore = ivMore;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.rvAlarmList = rvAlarmList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can build layout params for it, but attachment is done
    // separately by addView, so bind always receives the layout's own root rather than the parent;
    // a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup, so such a root fails at this first ID and
      // btn_show_more is the name reported.
      id = R.id.btn_show_more;
      AppCompatButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than reaching the report below.
      return new ViewDynamicBinding((LinearLayout) rootView, btnShowMore, ivMore, layoutRefresh,
          llContent, llDate, llEmpty, rvAlarmList, tvDate);
    }
    // Reached only when a lookup failed. The reporter receives the resource name of that ID, and
    // the caller receives a NullPointerException naming it instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
