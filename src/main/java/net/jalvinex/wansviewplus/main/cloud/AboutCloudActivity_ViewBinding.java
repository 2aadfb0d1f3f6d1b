/*
 * Looks up two required TextViews in the source view and stores them in the activity's fields;
 * unbind clears both fields and drops the activity reference.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AboutCloudActivity_ViewBinding implements Unbinder {
  private AboutCloudActivity target;

  @UiThread
  public AboutCloudActivity_ViewBinding(AboutCloudActivity target, View source) {
    this.target = target;

    // A missing view or a view of another type makes this call throw, and the message names the
    // field.
    target.mTermsCloud = Utils.findRequiredViewAsType(source, R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.tv_cloud_buy, "field 'mBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCloudActivity target = this.target;
    // Once target is null, unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsCloud = null;
    target.mBuy = null;
  }
}
