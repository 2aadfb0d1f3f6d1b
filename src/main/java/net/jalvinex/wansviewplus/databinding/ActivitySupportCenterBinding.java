/*
 * Binds the activity_support_center layout to typed final fields: a NestedScrollView root holding
 * sixteen required children. These are five AppCompatButtons, four ConstraintLayout sections, one
 * RecyclerView and six TextViews. Both inflate overloads end in bind, which resolves each child in
 * turn and builds the binding only after all sixteen are found; the first failed lookup stops the
 * search, and its resource name is reported. The constructor takes every view by position, so
 * adding a child means a new field, a new lookup and a new constructor parameter in the matching
 * position.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySupportCenterBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind never looks it up, since findChildViewById searches only
   * beneath it, and takes it by casting instead.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnGoAi;

  @NonNull
  public final AppCompatButton btnGoContactUs;

  @NonNull
  public final AppCompatButton btnGoFaq;

  @NonNull
  public final AppCompatButton btnGoSocialMedia;

  @NonNull
  public final AppCompatButton btnGoUserManual;

  @NonNull
  public final ConstraintLayout layoutAi;

  @NonNull
  public final ConstraintLayout layoutContactUs;

  @NonNull
  public final ConstraintLayout layoutSocialMedia;

  @NonNull
  public final ConstraintLayout layoutUserManual;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvContactUsTip;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvSocialMedia;

  @NonNull
  public final TextView tvUseManual;

  private ActivitySupportCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnGoAi, @NonNull AppCompatButton btnGoContactUs,
      @NonNull AppCompatButton btnGoFaq, @NonNull AppCompatButton btnGoSocialMedia,
      @NonNull AppCompatButton btnGoUserManual, @NonNull ConstraintLayout layoutAi,
      @NonNull ConstraintLayout layoutContactUs, @NonNull ConstraintLayout layoutSocialMedia,
      @NonNull ConstraintLayout layoutUserManual, @NonNull RecyclerView rvRecycler,
      @NonNull TextView tvAi, @NonNull TextView tvContactUs, @NonNull TextView tvContactUsTip,
      @NonNull TextView tvFaq, @NonNull TextView tvSocialMedia, @NonNull TextView tvUseManual) {
    this.rootView = rootView;
    this.btnGoAi = btnGoAi;
    this.btnGoContactUs = btnGoContactUs;
    this.btnGoFaq = btnGoFaq;
    this.btnGoSocialMedia = btnGoSocialMedia;
    this.btnGoUserManual = btnGoUserManual;
    this.layoutAi = layoutAi;
    this.layoutContactUs = layoutContactUs;
    this.layoutSocialMedia = layoutSocialMedia;
    this.layoutUserManual = layoutUserManual;
    this.rvRecycler = rvRecycler;
    this.tvAi = tvAi;
    this.tvContactUs = tvContactUs;
    this.tvContactUsTip = tvContactUsTip;
    this.tvFaq = tvFaq;
    this.tvSocialMedia = tvSocialMedia;
    this.tvUseManual = tvUseManual;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type rather than View, so callers get the scroll container
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; the root joins it only
    // through addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from btn_go_ai to tv_use_manual; each failure breaks out with id
    // naming the view just tried, so later lookups are skipped.
    missingId: {
      id = R.id.btn_go_ai;
      AppCompatButton btnGoAi = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAi == null) {
        break missingId;
      }

      id = R.id.btn_go_contact_us;
      AppCompatButton btnGoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnGoContactUs == null) {
        break missingId;
      }

      id = R.id.btn_go_faq;
      AppCompatButton btnGoFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnGoFaq == null) {
        break missingId;
      }

      id = R.id.btn_go_social_media;
      AppCompatButton btnGoSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSocialMedia == null) {
        break missingId;
      }

      id = R.id.btn_go_user_manual;
      AppCompatButton btnGoUserManual = ViewBindings.findChildViewById(rootView, id);
      if (btnGoUserManual == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      ConstraintLayout layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }

      // This section is looked up under R.id.layout__contact_us, yet it lands in the
      // layoutContactUs field.
      id = R.id.layout__contact_us;
      ConstraintLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layout_social_media;
      ConstraintLayout layoutSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialMedia == null) {
        break missingId;
      }

      id = R.id.layout_user_manual;
      ConstraintLayout layoutUserManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManual == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      // Worked case: if rv_recycler is missing but every earlier view exists, the break leaves id
      // at R.id.rv_recycler, and the six TextView lookups after it never run.
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_tip;
      TextView tvContactUsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsTip == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_social_media;
      TextView tvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedia == null) {
        break missingId;
      }

      id = R.id.tv_use_manual;
      TextView tvUseManual = ViewBindings.findChildViewById(rootView, id);
      if (tvUseManual == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would still compile but store each view in the other's field.
      return new ActivitySupportCenterBinding((NestedScrollView) rootView, btnGoAi,
          btnGoContactUs, btnGoFaq, btnGoSocialMedia, btnGoUserManual, layoutAi, layoutContactUs,
          layoutSocialMedia, layoutUserManual, rvRecycler, tvAi, tvContactUs, tvContactUsTip, tvFaq,
          tvSocialMedia, tvUseManual);
    }
    // The name, for example "net.jalvinex.wansviewplus:id/tv_faq", is what gets reported, not the
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
