/*
 * Binds a layout whose root is a LinearLayout to typed references for its forty-nine required
 * descendants, so screen code reads fields instead of searching the hierarchy itself. Both inflate
 * overloads build the hierarchy from R.layout.layout_mine, add it to a parent if asked, and pass
 * the root to bind. bind looks the children up one at a time in a fixed order and calls the
 * private constructor only after every lookup has found a view, so a built instance never holds a
 * null field. When a lookup fails, the id of that view is turned into its resource name and passed
 * to MissingViewReporter.report.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

/**
 * Instances only hold references: every field is final and set once in the constructor, and the
 * views belong to the hierarchy that was handed to bind.
 */
public final class LayoutMineBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant that bind found under the matching id, such as
   * item_diagnosis for this one; none can be null once the object exists.
   */
  @NonNull
  public final RelativeLayout itemDiagnosis;

  @NonNull
  public final ImageView itemDiagnosisArrow;

  @NonNull
  public final TextView itemDiagnosisTips;

  @NonNull
  public final RelativeLayout itemPermissions;

  @NonNull
  public final ImageView itemPermissionsArrow;

  @NonNull
  public final TextView itemPermissionsTips;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivDiagnosis;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivPermissions;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSupportRight;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llBird;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlContactUs;

  @NonNull
  public final RelativeLayout rlHelpCenter;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTest;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTest;

  /**
   * These three fields use the program's own TextViewItem class, so the layout must declare that
   * class under these ids for bind to succeed.
   */
  @NonNull
  public final TextViewItem tviRecharge;

  @NonNull
  public final TextViewItem tviSubHistory;

  @NonNull
  public final TextViewItem tviThirdPartyService;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewDotCoupon;

  @NonNull
  public final View viewRedShape;

  @NonNull
  public final View viewSupportRed;

  /**
   * Required like every other child, so a layout variant without this web view cannot be bound at
   * all.
   */
  @NonNull
  public final BaseWebView wvWebview;

  /**
   * Private so that bind is the only way to get an instance; it stores references without checks
   * because bind has already proved each one non-null. The parameter order must match the argument
   * order in bind exactly, since many neighbours share a type and a swap would still compile while
   * binding the wrong views.
   */
  private LayoutMineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDiagnosis, @NonNull ImageView itemDiagnosisArrow,
      @NonNull TextView itemDiagnosisTips, @NonNull RelativeLayout itemPermissions,
      @NonNull ImageView itemPermissionsArrow, @NonNull TextView itemPermissionsTips,
      @NonNull ImageView ivAbout, @NonNull ImageView ivContactUs, @NonNull ImageView ivDiagnosis,
      @NonNull ImageView ivHelpCenter, @NonNull ImageView ivLogout,
      @NonNull ImageView ivPermissions, @NonNull ImageView ivPortrait, @NonNull ImageView ivRight,
      @NonNull ImageView ivSecurity, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSupportRight, @NonNull ImageView ivTest, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llBird, @NonNull LinearLayout llCoupon, @NonNull LinearLayout llMsg,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llVideo, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlContactUs, @NonNull RelativeLayout rlHelpCenter,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlSecurity,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlTest, @NonNull TextView textPhoto,
      @NonNull TextView tvAbout, @NonNull TextView tvAccount, @NonNull TextView tvCount,
      @NonNull TextView tvEmail, @NonNull TextView tvHelpCenter, @NonNull TextView tvLogout,
      @NonNull TextView tvSecurity, @NonNull TextView tvSetting, @NonNull TextView tvTest,
      @NonNull TextViewItem tviRecharge, @NonNull TextViewItem tviSubHistory,
      @NonNull TextViewItem tviThirdPartyService, @NonNull View viewDot,
      @NonNull View viewDotCoupon, @NonNull View viewRedShape, @NonNull View viewSupportRed,
      @NonNull BaseWebView wvWebview) {
    this.rootView = rootView;
    this.itemDiagnosis = itemDiagnosis;
    this.itemDiagnosisArrow = itemDiagnosisArrow;
    this.itemDiagnosisTips = itemDiagnosisTips;
    this.itemPermissions = itemPermissions;
    this.itemPermissionsArrow = itemPermissionsArrow;
    this.itemPermissionsTips = itemPermissionsTips;
    this.ivAbout = ivAbout;
    this.ivContactUs = ivContactUs;
    this.ivDiagnosis = ivDiagnosis;
    this.ivHelpCenter = ivHelpCenter;
    this.ivLogout = ivLogout;
    this.ivPermissions = ivPermissions;
    this.ivPortrait = ivPortrait;
    this.ivRight = ivRight;
    this.ivSecurity = ivSecurity;
    this.ivSetting = ivSetting;
    this.ivSupportRight = ivSupportRight;
    this.ivTest = ivTest;
    this.llAccount = llAccount;
    this.llBird = llBird;
    this.llCoupon = llCoupon;
    this.llMsg = llMsg;
    this.llPhoto = llPhoto;
    this.llVideo = llVideo;
    this.rlAbout = rlAbout;
    this.rlContactUs = rlContactUs;
    this.rlHelpCenter = rlHelpCenter;
    this.rlLogout = rlLogout;
    this.rlSecurity = rlSecurity;
    this.rlSetting = rlSetting;
    this.rlTest = rlTest;
    this.textPhoto = textPhoto;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvCount = tvCount;
    this.tvEmail = tvEmail;
    this.tvHelpCenter = tvHelpCenter;
    this.tvLogout = tvLogout;
    this.tvSecurity = tvSecurity;
    this.tvSetting = tvSetting;
    this.tvTest = tvTest;
    this.tviRecharge = tviRecharge;
    this.tviSubHistory = tviSubHistory;
    this.tviThirdPartyService = tviThirdPartyService;
    this.viewDot = viewDot;
    this.viewDotCoupon = viewDotCoupon;
    this.viewRedShape = viewRedShape;
    this.viewSupportRed = viewSupportRed;
    this.wvWebview = wvWebview;
  }

  /**
   * Returns the same root object that bind received, narrowed to LinearLayout through the
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: a non-null parent still lets the
    // inflater build layout params for the root, the real attach happens through addView below,
    // and inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_mine, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to the
    // parent by then.
    return bind(root);
  }

  /**
   * Accepts a root inflated from layout_mine or any view tree with the same ids;
   * ViewBindings.findChildViewById searches the root's children and their descendants, so the root
   * itself is never taken as one of the children.
   */
  @NonNull
  public static LayoutMineBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labelled block is left on the first null. Because id is reassigned before each lookup,
    // after a break it still holds the id that failed. For example, if both iv_about and tv_logout
    // are absent, the chain stops at iv_about and only that id is reported.
    missingId: {
      id = R.id.item_diagnosis;
      // findChildViewById is generic and casts its match to the type of the variable, so a view
      // that has this id but another class throws ClassCastException instead of taking the report
      // path.
      RelativeLayout itemDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosis == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, the same order as the fields and the
      // constructor parameters; keeping a new view in the same position in all three places keeps
      // the first-missing report predictable.
      id = R.id.item_diagnosis_arrow;
      ImageView itemDiagnosisArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosisArrow == null) {
        break missingId;
      }

      id = R.id.item_diagnosis_tips;
      TextView itemDiagnosisTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosisTips == null) {
        break missingId;
      }

      id = R.id.item_permissions;
      RelativeLayout itemPermissions = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissions == null) {
        break missingId;
      }

      id = R.id.item_permissions_arrow;
      ImageView itemPermissionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionsArrow == null) {
        break missingId;
      }

      id = R.id.item_permissions_tips;
      TextView itemPermissionsTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionsTips == null) {
        break missingId;
      }

      // Each lookup starts again from rootView, so a view is found at any depth, whatever
      // container it sits in.
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis;
      ImageView ivDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosis == null) {
        break missingId;
      }

      id = R.id.iv_help_center;
      ImageView ivHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCenter == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_permissions;
      ImageView ivPermissions = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissions == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_support_right;
      ImageView ivSupportRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSupportRight == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      // The six ll_ ids must be LinearLayout instances; a different container class under one of
      // these ids fails at the cast rather than being reported as missing.
      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_bird;
      LinearLayout llBird = ViewBindings.findChildViewById(rootView, id);
      if (llBird == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // The rl_ ids, like item_diagnosis and item_permissions, must be RelativeLayout instances
      // for the cast to succeed.
      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_contact_us;
      RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_help_center;
      RelativeLayout rlHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpCenter == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_security;
      RelativeLayout rlSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = ViewBindings.findChildViewById(rootView, id);
      if (rlTest == null) {
        break missingId;
      }

      // The TextView lookups also match subclasses of TextView, since the cast only needs the
      // found view to be assignable to TextView.
      id = R.id.text_photo;
      TextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tvi_recharge;
      TextViewItem tviRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tviRecharge == null) {
        break missingId;
      }

      id = R.id.tvi_sub_history;
      TextViewItem tviSubHistory = ViewBindings.findChildViewById(rootView, id);
      if (tviSubHistory == null) {
        break missingId;
      }

      id = R.id.tvi_third_party_service;
      TextViewItem tviThirdPartyService = ViewBindings.findChildViewById(rootView, id);
      if (tviThirdPartyService == null) {
        break missingId;
      }

      // These four are typed as plain View, so any view class under these ids passes; for them
      // only presence is checked.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_dot_coupon;
      View viewDotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewDotCoupon == null) {
        break missingId;
      }

      id = R.id.view_red_shape;
      View viewRedShape = ViewBindings.findChildViewById(rootView, id);
      if (viewRedShape == null) {
        break missingId;
      }

      id = R.id.view_support_red;
      View viewSupportRed = ViewBindings.findChildViewById(rootView, id);
      if (viewSupportRed == null) {
        break missingId;
      }

      // This is the last check; getting past it means all forty-nine lookups returned a view.
      id = R.id.wv_webview;
      BaseWebView wvWebview = ViewBindings.findChildViewById(rootView, id);
      if (wvWebview == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root that is not a
      // LinearLayout fails with ClassCastException instead of going through the report path.
      return new LayoutMineBinding((LinearLayout) rootView, itemDiagnosis, itemDiagnosisArrow,
          itemDiagnosisTips, itemPermissions, itemPermissionsArrow, itemPermissionsTips, ivAbout,
          ivContactUs, ivDiagnosis, ivHelpCenter, ivLogout, ivPermissions, ivPortrait, ivRight,
          ivSecurity, ivSetting, ivSupportRight, ivTest, llAccount, llBird, llCoupon, llMsg,
          llPhoto, llVideo, rlAbout, rlContactUs, rlHelpCenter, rlLogout, rlSecurity, rlSetting,
          rlTest, textPhoto, tvAbout, tvAccount, tvCount, tvEmail, tvHelpCenter, tvLogout,
          tvSecurity, tvSetting, tvTest, tviRecharge, tviSubHistory, tviThirdPartyService, viewDot,
          viewDotCoupon, viewRedShape, viewSupportRed, wvWebview);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing logout icon
    // yields "net.jalvinex.wansviewplus:id/iv_logout".
    String missingId = rootView.getResources().getResourceName(id);
    // The report throws NullPointerException. A partly filled binding is never built.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; a successful bind always leaves through the return
    // inside the block, so getting here means a required view was absent.
    return null;
  }
}
