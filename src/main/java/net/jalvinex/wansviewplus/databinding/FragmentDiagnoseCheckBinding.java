/*
 * Binds the fragment_diagnose_check layout, rooted in a ScrollView, to eight typed child
 * references. These are a button, a LinearLayout, a Lottie animation view, four TestItemView
 * entries and a status TextView. inflate produces an unattached root, optionally adds it to a
 * parent, and hands it to bind. bind resolves each id in turn and creates the immutable holder
 * only when every view exists, reporting the first missing id otherwise.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.test.TestItemView;

import unnamed.MissingViewReporter;

public final class FragmentDiagnoseCheckBinding implements ViewBinding {
  /**
   * Private, with getRoot as its accessor; the ScrollView type is guaranteed by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LottieAnimationView lotAnimation;

  @NonNull
  public final TestItemView tivCam;

  @NonNull
  public final TestItemView tivSdc;

  @NonNull
  public final TestItemView tivUac;

  @NonNull
  public final TestItemView tivWss;

  @NonNull
  public final TextView tvDiagnoseStatus;

  /**
   * The four TestItemView parameters are kept as separate fields rather than a collection, so each
   * one keeps its own layout id from bind.
   */
  private FragmentDiagnoseCheckBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnContactUs, @NonNull LinearLayout llComplete,
      @NonNull LottieAnimationView lotAnimation, @NonNull TestItemView tivCam,
      @NonNull TestItemView tivSdc, @NonNull TestItemView tivUac, @NonNull TestItemView tivWss,
      @NonNull TextView tvDiagnoseStatus) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.llComplete = llComplete;
    this.lotAnimation = lotAnimation;
    this.tivCam = tivCam;
    this.tivSdc = tivSdc;
    this.tivUac = tivUac;
    this.tivWss = tivWss;
    this.tvDiagnoseStatus = tvDiagnoseStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes inflate return the ScrollView root, not the parent, which bind
    // requires for both the lookups and the cast.
    View root = inflater.inflate(R.layout.fragment_diagnose_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are assigned just before each lookup in field order, from btn_contact_us through
    // tv_diagnose_status, so the first gap found ends the search.
    missingId: {
      id = R.id.btn_contact_us;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      // A view under lot_animation must be a LottieAnimationView for this assignment to succeed; a
      // view of another type throws ClassCastException instead of taking the missing-view path.
      id = R.id.lot_animation;
      LottieAnimationView lotAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lotAnimation == null) {
        break missingId;
      }

      id = R.id.tiv_cam;
      TestItemView tivCam = ViewBindings.findChildViewById(rootView, id);
      if (tivCam == null) {
        break missingId;
      }

      id = R.id.tiv_sdc;
      TestItemView tivSdc = ViewBindings.findChildViewById(rootView, id);
      if (tivSdc == null) {
        break missingId;
      }

      id = R.id.tiv_uac;
      TestItemView tivUac = ViewBindings.findChildViewById(rootView, id);
      if (tivUac == null) {
        break missingId;
      }

      id = R.id.tiv_wss;
      TestItemView tivWss = ViewBindings.findChildViewById(rootView, id);
      if (tivWss == null) {
        break missingId;
      }

      id = R.id.tv_diagnose_status;
      TextView tvDiagnoseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnoseStatus == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The cast succeeds only if
      // fragment_diagnose_check's root element is a ScrollView.
      return new FragmentDiagnoseCheckBinding((ScrollView) rootView, btnContactUs, llComplete,
          lotAnimation, tivCam, tivSdc, tivUac, tivWss, tvDiagnoseStatus);
    }
    // Example: if tiv_cam through tiv_wss are found but tv_diagnose_status is not, the last lookup
    // breaks with id set to R.id.tv_diagnose_status. That name is then resolved and reported.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
