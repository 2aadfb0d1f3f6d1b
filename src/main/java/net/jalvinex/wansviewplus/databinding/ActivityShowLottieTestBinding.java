/*
 * Holds typed references to the four required children of the activity_show_lottie_test layout
 * under its LinearLayout root: two buttons, a Lottie animation view and a text view. Callers get
 * an instance from either inflate overload, or from bind on an already inflated view. All paths go
 * through bind, which checks the children in field order and builds the binding only after the
 * last one is found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for activity_show_lottie_test. All four views are required, so a layout lacking any of
 * them throws NullPointerException instead of giving a binding.
 */
public final class ActivityShowLottieTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPer;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final TextView tvName;

  private ActivityShowLottieTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPer, @NonNull LottieAnimationView lavAnimation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPer = btnPer;
    this.lavAnimation = lavAnimation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityShowLottieTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShowLottieTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    // The single-argument overload passes null and false, so it never reaches that call.
    View root = inflater.inflate(R.layout.activity_show_lottie_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShowLottieTestBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Example: a layout that has btn_next but lacks btn_per leaves id at R.id.btn_per. The
      // message then names an entry of the form package:id/btn_per, and the remaining lookups
      // never run.
      id = R.id.btn_per;
      Button btnPer = ViewBindings.findChildViewById(rootView, id);
      if (btnPer == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityShowLottieTestBinding((LinearLayout) rootView, btnNext, btnPer,
          lavAnimation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the absent view.
    return null;
  }
}
