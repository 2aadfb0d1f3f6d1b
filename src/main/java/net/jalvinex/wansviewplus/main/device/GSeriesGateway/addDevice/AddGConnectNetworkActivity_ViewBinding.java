/*
 * ButterKnife binding for AddGConnectNetworkActivity. The constructor finds the Next button,
 * animation view and image in the given root view and assigns them to the activity's fields. It
 * also routes clicks on the button and the animation to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and a second call throws.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public class AddGConnectNetworkActivity_ViewBinding implements Unbinder {
  private AddGConnectNetworkActivity target;

  /**
   * These are kept so that unbind can remove the click listeners it set.
   */
  private View nextView;

  private View animationView;

  @UiThread
  public AddGConnectNetworkActivity_ViewBinding(final AddGConnectNetworkActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the description string names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.animation_view, "field 'mAnimationView' and method 'onViewClicked'");
    target.mAnimationView = Utils.castView(view, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
    animationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGConnectNetworkActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mAnimationView = null;
    target.mImage = null;

    nextView.setOnClickListener(null);
    nextView = null;
    animationView.setOnClickListener(null);
    animationView = null;
  }
}
