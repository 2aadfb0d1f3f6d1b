/*
 * Inflates the activity_connect_network layout and gives typed access to six views inside it
 * through final public fields. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each id in turn; only a complete set of views reaches the private constructor.
 * Callers may also call bind directly on a tree they inflated themselves. When a lookup fails,
 * bind passes that id's resource name to MissingViewReporter and then returns null, so a caller
 * that continues must handle a null binding.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityConnectNetworkBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnectNetworkNext;

  @NonNull
  public final ImageView ivGatewayImage;

  @NonNull
  public final LottieAnimationView laSend;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so the only instances are the ones bind creates after every lookup has succeeded;
   * each field therefore holds a non-null view and is assigned once here.
   */
  private ActivityConnectNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConnectNetworkNext, @NonNull ImageView ivGatewayImage,
      @NonNull LottieAnimationView laSend, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnConnectNetworkNext = btnConnectNetworkNext;
    this.ivGatewayImage = ivGatewayImage;
    this.laSend = laSend;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching happens below, and only when it is asked for.
    View root = inflater.inflate(R.layout.activity_connect_network, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so a null
      // parent must be paired with false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any view is missing. Only the first missing id in lookup order
   * is reported, so reordering the lookups changes which name appears.
   */
  public static ActivityConnectNetworkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return of the binding and lands on the failure
    // path below, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.btn_connect_network_next;
      AppCompatButton btnConnectNetworkNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectNetworkNext == null) {
        break missingId;
      }

      id = R.id.iv_gateway_image;
      ImageView ivGatewayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayImage == null) {
        break missingId;
      }

      id = R.id.la_send;
      LottieAnimationView laSend = ViewBindings.findChildViewById(rootView, id);
      if (laSend == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six children were found.
      return new ActivityConnectNetworkBinding((ConstraintLayout) rootView, btnConnectNetworkNext,
          ivGatewayImage, laSend, textView4, textView5, tvError);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // tv_error is reported with a name ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; the caller then receives null instead of a binding.
    return null;
  }
}
