/*
 * Binds the activity_diagnose_not_work layout, whose root is a ConstraintLayout, to a holder of
 * two AppCompatButtons, an ImageView and a TextView. Either inflate overload inflates the layout
 * and passes the root to bind, and bind can also wrap a view inflated elsewhere. The lookups run
 * inside one labeled block, so a single reporting path serves all four views, and the holder
 * exists only once every view is found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for activity_diagnose_not_work. Each of the four child views must be present, otherwise
 * bind reports the missing id, and the report throws NullPointerException.
 */
public final class ActivityDiagnoseNotWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView12;

  private ActivityDiagnoseNotWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContactUs, @NonNull AppCompatButton btnOk,
      @NonNull ImageView imageView6, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnOk = btnOk;
    this.imageView6 = imageView6;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnoseNotWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnoseNotWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind to cast. A true attachToParent
    // attaches it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagnose_not_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDiagnoseNotWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    // If textView12 is absent, the first three lookups succeed, id ends as R.id.textView12, and
    // the break carries that id to the name lookup below.
    missingId: {
      id = R.id.btn_contact_us;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even when all four children exist.
      return new ActivityDiagnoseNotWorkBinding((ConstraintLayout) rootView, btnContactUs, btnOk,
          imageView6, textView12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
