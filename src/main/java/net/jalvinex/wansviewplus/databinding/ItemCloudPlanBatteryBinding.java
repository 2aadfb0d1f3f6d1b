/*
 * Binds the item_cloud_plan_battery layout to typed view fields. The inflate overloads inflate the
 * layout and always finish in bind. bind finds fourteen child views by id under a ConstraintLayout
 * root. It also stores that same root a second time as itemRoot, so itemRoot and getRoot() are one
 * object. The field names, their types and the lookup order match ItemCloudPlanBinding exactly;
 * only the layout resource that inflate reads is different. The first failed lookup is reported
 * through MissingViewReporter.report, and bind then returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Fifteen public views: two RadioButtons, ten TextViews, a CardView, a LinearLayout and itemRoot.
 * All are fixed when bind builds the instance.
 */
public final class ItemCloudPlanBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbBottomChoose;

  @NonNull
  public final RadioButton rbTopChoose;

  @NonNull
  public final TextView tvAnnually;

  @NonNull
  public final TextView tvBottomCur;

  @NonNull
  public final TextView tvBottomOri;

  @NonNull
  public final TextView tvCameraNum;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvQuarterly;

  @NonNull
  public final TextView tvTopCur;

  @NonNull
  public final TextView tvTopOri;

  @NonNull
  public final TextView tvTopSave;

  /**
   * Private, so every instance comes from bind, with the arguments in bind's lookup order.
   */
  private ItemCloudPlanBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout itemRoot,
      @NonNull LinearLayout llContent, @NonNull RadioButton rbBottomChoose,
      @NonNull RadioButton rbTopChoose, @NonNull TextView tvAnnually, @NonNull TextView tvBottomCur,
      @NonNull TextView tvBottomOri, @NonNull TextView tvCameraNum, @NonNull TextView tvDays,
      @NonNull TextView tvPlanName, @NonNull TextView tvQuarterly, @NonNull TextView tvTopCur,
      @NonNull TextView tvTopOri, @NonNull TextView tvTopSave) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemRoot = itemRoot;
    this.llContent = llContent;
    this.rbBottomChoose = rbBottomChoose;
    this.rbTopChoose = rbTopChoose;
    this.tvAnnually = tvAnnually;
    this.tvBottomCur = tvBottomCur;
    this.tvBottomOri = tvBottomOri;
    this.tvCameraNum = tvCameraNum;
    this.tvDays = tvDays;
    this.tvPlanName = tvPlanName;
    this.tvQuarterly = tvQuarterly;
    this.tvTopCur = tvTopCur;
    this.tvTopOri = tvTopOri;
    this.tvTopSave = tvTopSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPlanBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPlanBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A parent, if given, only supplies layout
    // params, and the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_plan_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPlanBatteryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, keeping its id for the report.
    int id;
    // Each failed lookup leaves id set to the view that was not found and jumps past the
    // constructor call. For example, if rb_top_choose is missing, cardView, ll_content and
    // rb_bottom_choose are already found, and rb_top_choose is the one reported.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches only below rootView, so the root itself can never match an id
      // here.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast runs after the cardView lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException instead of being reported as a missing view.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_bottom_choose;
      RadioButton rbBottomChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbBottomChoose == null) {
        break missingId;
      }

      id = R.id.rb_top_choose;
      RadioButton rbTopChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbTopChoose == null) {
        break missingId;
      }

      id = R.id.tv_annually;
      TextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnually == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cur;
      TextView tvBottomCur = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCur == null) {
        break missingId;
      }

      id = R.id.tv_bottom_ori;
      TextView tvBottomOri = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOri == null) {
        break missingId;
      }

      id = R.id.tv_camera_num;
      TextView tvCameraNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_quarterly;
      TextView tvQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterly == null) {
        break missingId;
      }

      id = R.id.tv_top_cur;
      TextView tvTopCur = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCur == null) {
        break missingId;
      }

      id = R.id.tv_top_ori;
      TextView tvTopOri = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOri == null) {
        break missingId;
      }

      id = R.id.tv_top_save;
      TextView tvTopSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSave == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. rootView is cast again, so the rootView
      // and itemRoot arguments are the same object.
      return new ItemCloudPlanBatteryBinding((ConstraintLayout) rootView, cardView, itemRoot,
          llContent, rbBottomChoose, rbTopChoose, tvAnnually, tvBottomCur, tvBottomOri, tvCameraNum,
          tvDays, tvPlanName, tvQuarterly, tvTopCur, tvTopOri, tvTopSave);
    }
    // Turns the failing id into its package:type/entry name for the report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and both inflate overloads get this null and must handle it.
    return null;
  }
}
