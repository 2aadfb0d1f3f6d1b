/*
 * Binds the fragment_diagnose_one layout's LinearLayout root to three children: a next button, a
 * checkbox and a LinearLayout. inflate creates the root detached and passes it to bind, which
 * looks up btn_next, cb_is_same_wifi and ll_check in that order. The holder is built only when all
 * three are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDiagnoseOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbIsSameWifi;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Called only from bind, with non-null views for all three children and the root already cast to
   * LinearLayout.
   */
  private FragmentDiagnoseOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbIsSameWifi,
      @NonNull LinearLayout llCheck) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbIsSameWifi = cbIsSameWifi;
    this.llCheck = llCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnoseOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnoseOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attachment is always deferred; the optional
    // addView uses the same root bind receives.
    View root = inflater.inflate(R.layout.fragment_diagnose_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnoseOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first absent id, so with both cb_is_same_wifi and ll_check missing, only
    // cb_is_same_wifi is reported.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_is_same_wifi;
      AppCompatCheckBox cbIsSameWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbIsSameWifi == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new FragmentDiagnoseOneBinding((LinearLayout) rootView, btnNext, cbIsSameWifi,
          llCheck);
    }
    // getResourceName turns the integer id left by the failed step into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
