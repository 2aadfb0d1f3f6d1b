/*
 * Finds two image-and-text groups in the source view, each made of an ImageView, a heading
 * TextView and a content TextView, and assigns them to the fragment's fields. unbind sets all six
 * fields to null and releases the fragment.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AboutCloudFragment_ViewBinding implements Unbinder {
  private AboutCloudFragment target;

  @UiThread
  public AboutCloudFragment_ViewBinding(AboutCloudFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout that lacks
    // any of these six views fails at bind time.
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'mImage3'", ImageView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mText3'", TextView.class);
    target.mText3Content = Utils.findRequiredViewAsType(source, R.id.txt_3_content, "field 'mText3Content'", TextView.class);
    target.mImage4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'mImage4'", ImageView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'mText4'", TextView.class);
    target.mText4Content = Utils.findRequiredViewAsType(source, R.id.txt_4_content, "field 'mText4Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCloudFragment target = this.target;
    // A null target means unbind already ran; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment no longer holds references to the bound views.
    target.mImage3 = null;
    target.mText3 = null;
    target.mText3Content = null;
    target.mImage4 = null;
    target.mText4 = null;
    target.mText4Content = null;
  }
}
