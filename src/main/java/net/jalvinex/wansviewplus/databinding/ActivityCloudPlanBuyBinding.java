/*
 * Binds the activity_cloud_plan_buy layout, whose root must be a LinearLayout, to twenty-five
 * typed fields. These cover radio buttons and a radio group, a confirm button, several frame
 * layouts and image views, a tab layout, price text views and a view pager. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed sequence. Only when every lookup
 * succeeds does bind call the private constructor, so a binding it returns has all fields set. At
 * the first missing child, bind passes a message with that id's resource name to
 * MissingViewReporter.reportMissingView instead of building a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudPlanBuyBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; each public field refers to a view
   * that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnBasic;

  @NonNull
  public final AppCompatButton btnCloudBuyConfirm;

  @NonNull
  public final RadioButton btnExtended;

  @NonNull
  public final RadioButton btnPro;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final LinearLayout llCloudPlanNone;

  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCloudPlan;

  @NonNull
  public final TabLayout tlTittle;

  @NonNull
  public final TextView tvPlanOff;

  @NonNull
  public final TextView tvPlanPriceMonth;

  @NonNull
  public final TextView tvPlanPriceTips;

  @NonNull
  public final TextView tvPlanPriceTotal;

  @NonNull
  public final TextView tvPlanPriceYear;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as a plain View, so the lookup for view_dot accepts any kind of view with that id,
   * and only its absence stops bind.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private and called only at the end of bind, after all twenty-five lookups have returned
   * non-null. It only stores the references, so the binding holds no state beyond them.
   */
  private ActivityCloudPlanBuyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnBasic, @NonNull AppCompatButton btnCloudBuyConfirm,
      @NonNull RadioButton btnExtended, @NonNull RadioButton btnPro, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flSetting, @NonNull FrameLayout flShare,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull FrameLayout layoutTop,
      @NonNull LinearLayout llCloudPlanNone, @NonNull RadioGroup rgContent,
      @NonNull ConstraintLayout rlBottom, @NonNull RelativeLayout rlCloudPlan,
      @NonNull TabLayout tlTittle, @NonNull TextView tvPlanOff, @NonNull TextView tvPlanPriceMonth,
      @NonNull TextView tvPlanPriceTips, @NonNull TextView tvPlanPriceTotal,
      @NonNull TextView tvPlanPriceYear, @NonNull TextView tvTittle, @NonNull TextView tvType,
      @NonNull View viewDot, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnBasic = btnBasic;
    this.btnCloudBuyConfirm = btnCloudBuyConfirm;
    this.btnExtended = btnExtended;
    this.btnPro = btnPro;
    this.flBack = flBack;
    this.flRefresh = flRefresh;
    this.flSetting = flSetting;
    this.flShare = flShare;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.layoutTop = layoutTop;
    this.llCloudPlanNone = llCloudPlanNone;
    this.rgContent = rgContent;
    this.rlBottom = rlBottom;
    this.rlCloudPlan = rlCloudPlan;
    this.tlTittle = tlTittle;
    this.tvPlanOff = tvPlanOff;
    this.tvPlanPriceMonth = tvPlanPriceMonth;
    this.tvPlanPriceTips = tvPlanPriceTips;
    this.tvPlanPriceTotal = tvPlanPriceTotal;
    this.tvPlanPriceYear = tvPlanPriceYear;
    this.tvTittle = tvTittle;
    this.tvType = tvType;
    this.viewDot = viewDot;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root have no container to
    // resolve against, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only supplies layout params, and inflate then
    // returns the layout's own root, which bind searches; attaching happens through addView just
    // below.
    View root = inflater.inflate(R.layout.activity_cloud_plan_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so the same lookups apply whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so it names the failing view after a break. Lookups
      // follow alphabetical id order, so if btn_pro and vp_content are both absent, only btn_pro
      // is reported.
      id = R.id.btn_basic;
      // The generic lookup casts to the local's type, so a view with this id that is not a
      // RadioButton fails with ClassCastException rather than reaching the null check.
      RadioButton btnBasic = ViewBindings.findChildViewById(rootView, id);
      if (btnBasic == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_confirm;
      AppCompatButton btnCloudBuyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyConfirm == null) {
        break missingId;
      }

      id = R.id.btn_extended;
      RadioButton btnExtended = ViewBindings.findChildViewById(rootView, id);
      if (btnExtended == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      RadioButton btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_cloud_plan_none;
      LinearLayout llCloudPlanNone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPlanNone == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_cloud_plan;
      RelativeLayout rlCloudPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudPlan == null) {
        break missingId;
      }

      id = R.id.tl_tittle;
      TabLayout tlTittle = ViewBindings.findChildViewById(rootView, id);
      if (tlTittle == null) {
        break missingId;
      }

      id = R.id.tv_plan_off;
      TextView tvPlanOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanOff == null) {
        break missingId;
      }

      id = R.id.tv_plan_price_month;
      TextView tvPlanPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceMonth == null) {
        break missingId;
      }

      id = R.id.tv_plan_price_tips;
      TextView tvPlanPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_plan_price_total;
      TextView tvPlanPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceTotal == null) {
        break missingId;
      }

      id = R.id.tv_plan_price_year;
      TextView tvPlanPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceYear == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. flBack, flRefresh,
      // flSetting, flShare and layoutTop are all FrameLayouts, and many arguments are TextViews,
      // so swapping two of the same type would compile but bind the wrong views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityCloudPlanBuyBinding((LinearLayout) rootView, btnBasic,
          btnCloudBuyConfirm, btnExtended, btnPro, flBack, flRefresh, flSetting, flShare, ivSetting,
          ivShare, layoutTop, llCloudPlanNone, rgContent, rlBottom, rlCloudPlan, tlTittle,
          tvPlanOff, tvPlanPriceMonth, tvPlanPriceTips, tvPlanPriceTotal, tvPlanPriceYear,
          tvTittle, tvType, viewDot, vpContent);
    }
    // Reached only through a break, with id holding the first id that was not found. For example,
    // a missing btn_basic gives a name of the form package:id/btn_basic in the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
