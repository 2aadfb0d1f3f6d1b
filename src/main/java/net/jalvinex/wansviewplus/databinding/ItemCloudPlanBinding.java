/*
 * Binds the item_cloud_plan layout to typed view fields. It has the same fields, lookup order and
 * failure path as ItemCloudPlanBatteryBinding; only the layout resource that inflate reads
 * differs. inflate builds the view tree and calls bind. bind finds fourteen children by id, stores
 * the ConstraintLayout root both as rootView and as itemRoot, and builds the instance. If any
 * lookup fails, bind reports the missing id's resource name through MissingViewReporter.report and
 * returns null.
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
 * Every field refers to a view inside one inflated item and is set once by the private
 * constructor.
 */
public final class ItemCloudPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Filled by bind with the root itself, so itemRoot and getRoot() return the same
   * ConstraintLayout.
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
   * Only bind calls this, passing views in the order it found them.
   */
  private ItemCloudPlanBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout itemRoot, @NonNull LinearLayout llContent,
      @NonNull RadioButton rbBottomChoose, @NonNull RadioButton rbTopChoose,
      @NonNull TextView tvAnnually, @NonNull TextView tvBottomCur, @NonNull TextView tvBottomOri,
      @NonNull TextView tvCameraNum, @NonNull TextView tvDays, @NonNull TextView tvPlanName,
      @NonNull TextView tvQuarterly, @NonNull TextView tvTopCur, @NonNull TextView tvTopOri,
      @NonNull TextView tvTopSave) {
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
  public static ItemCloudPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the layout_* attributes on the root element, because no
    // parent exists to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Attaching is done below with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_cloud_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPlanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, keeping its id for the report.
    int id;
    // The block has one success exit, the constructor call, and one failure exit through break. id
    // always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cardView;
      // The lookup covers only the descendants of rootView and returns null when none has this id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast comes after the cardView lookup, so a root of another type fails with
      // ClassCastException rather than through the missing-view report.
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

      // Reached only after all fourteen lookups succeed. The rootView and itemRoot arguments are
      // the same object.
      return new ItemCloudPlanBinding((ConstraintLayout) rootView, cardView, itemRoot, llContent,
          rbBottomChoose, rbTopChoose, tvAnnually, tvBottomCur, tvBottomOri, tvCameraNum, tvDays,
          tvPlanName, tvQuarterly, tvTopCur, tvTopOri, tvTopSave);
    }
    // getResourceName gives the package:type/entry form of the id for the report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Null reaches callers of bind and of both inflate overloads, so they must check for it before
    // using the fields.
    return null;
  }
}
