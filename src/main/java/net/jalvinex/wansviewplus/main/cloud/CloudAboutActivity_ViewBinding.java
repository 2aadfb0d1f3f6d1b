/*
 * Binds the tab strip, the terms TextView and the ViewPager of CloudAboutActivity from the source
 * view; unbind sets the three fields back to null.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public class CloudAboutActivity_ViewBinding implements Unbinder {
  private CloudAboutActivity target;

  @UiThread
  public CloudAboutActivity_ViewBinding(CloudAboutActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a wrong view type throws, and the message carries
    // the quoted field name.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_cloud, "field 'mTabLayout'", TabLayout.class);
    target.mTermsCloud = Utils.findRequiredViewAsType(source, R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_cloud_about, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAboutActivity target = this.target;
    // target is cleared first, so any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTermsCloud = null;
    target.mViewPager = null;
  }
}
