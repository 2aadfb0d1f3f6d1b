/*
 * Binds an activity's layout views to its fields and routes clicks on two row views to the
 * activity's onClickView. The constructor looks up each view by id under the given root, throwing
 * if one is missing or of the wrong type. It also keeps the two clickable rows so that unbind can
 * detach their listeners. unbind may run only once; afterwards the activity's bound fields are
 * null.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AcFrequencyActivity_ViewBinding implements Unbinder {
  private AcFrequencyActivity target;

  /**
   * Held here so unbind can clear this row's click listener after the activity field has been
   * nulled.
   */
  private View viewItem50Ac;

  private View viewItem60Ac;

  @UiThread
  public AcFrequencyActivity_ViewBinding(final AcFrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.mChoose50 = Utils.findRequiredViewAsType(source, R.id.choose_50, "field 'mChoose50'", ImageView.class);
    // One lookup serves both the field (after casting) and the click listener set below.
    view = Utils.findRequiredView(source, R.id.item_50_ac, "field 'mItem50Ac' and method 'onViewClicked'");
    target.mItem50Ac = Utils.castView(view, R.id.item_50_ac, "field 'mItem50Ac'", RelativeLayout.class);
    viewItem50Ac = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mChoose60 = Utils.findRequiredViewAsType(source, R.id.choose_60, "field 'mChoose60'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_60_ac, "field 'mItem60Ac' and method 'onViewClicked'");
    target.mItem60Ac = Utils.castView(view, R.id.item_60_ac, "field 'mItem60Ac'", RelativeLayout.class);
    viewItem60Ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_50 = Utils.findRequiredViewAsType(source, R.id.ac_50_tv, "field 'tv_50'", TextView.class);
    target.tv_60 = Utils.findRequiredViewAsType(source, R.id.ac_60_tv, "field 'tv_60'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcFrequencyActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoose50 = null;
    target.mItem50Ac = null;
    target.mChoose60 = null;
    target.mItem60Ac = null;
    target.tv_50 = null;
    target.tv_60 = null;

    // Removing the listeners stops these rows from holding the anonymous listeners, which
    // reference the activity.
    viewItem50Ac.setOnClickListener(null);
    viewItem50Ac = null;
    viewItem60Ac.setOnClickListener(null);
    viewItem60Ac = null;
  }
}
