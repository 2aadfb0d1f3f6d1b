/*
 * Binds the activity_store layout by finding its five required child views and holding them in
 * final fields beside the root LinearLayout. Both inflate overloads inflate without attaching, add
 * the root to the parent by hand if asked, then hand the view to bind. bind stops at the first
 * missing view and reports its resource name through MissingViewReporter instead of building an
 * instance.
 */
package net.jalvinex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.store.R;

import unnamed.MissingViewReporter;

/********************************************************************************
 * <Description>
 *
 * 自动生成的类，用于绑定activity_store布局文件中的视图。
 *
 * 该类包含activity_store布局文件中的所有视图，并提供了获取这些视图的方法。
 *******************************************************************************/
public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Layout root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Named after the layout id tv_tittle, spelling included.
   */
  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final FrameLayout webViewFragment;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flRight, @NonNull RelativeLayout layoutTitle, @NonNull TextView tvTittle,
      @NonNull FrameLayout webViewFragment) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flRight = flRight;
    this.layoutTitle = layoutTitle;
    this.tvTittle = tvTittle;
    this.webViewFragment = webViewFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 获取activity_store布局文件的视图绑定对象
   * @param inflater 用于解析布局文件的LayoutInflater
   * @return activity_store布局文件的视图绑定对象
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * 获取activity_store布局文件的视图绑定对象
   * @param inflater 用于解析布局文件的LayoutInflater
   * @param parent activity_store布局文件的父视图
   * @param attachToParent 是否将activity_store布局文件添加到父视图中
   * @return activity_store布局文件的视图绑定对象
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind gets the layout root
    // rather than the parent that an attaching inflate would return. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 获取activity_store布局文件的视图绑定对象
   * @param rootView activity_store布局文件的根视图
   * @return activity_store布局文件的视图绑定对象
   */
  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing. The
    // checks run in the order fl_back, fl_right, layout_title, tv_tittle, web_view_fragment and
    // stop at the first null.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.web_view_fragment;
      FrameLayout webViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragment == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ActivityStoreBinding((LinearLayout) rootView, flBack, flRight, layoutTitle,
          tvTittle, webViewFragment);
    }
    // The id is turned into its resource name for the report, which throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name in package:type/entry form, for example
    // ending in id/tv_tittle when that view is absent.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
