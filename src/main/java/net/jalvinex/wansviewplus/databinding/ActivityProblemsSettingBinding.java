/*
 * Binds the activity_problems_setting layout to typed fields for two AppCompatButton views, a
 * RelativeLayout named foot and a TextView. inflate always inflates detached and then hands off to
 * bind. bind resolves each child id in the listed order and passes the set to the private
 * constructor, or reports the first id it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityProblemsSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final RelativeLayout foot;

  @NonNull
  public final TextView tvThree;

  private ActivityProblemsSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull RelativeLayout foot, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.foot = foot;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns this
    // layout's root, not parent. The explicit addView then attaches it.
    View root = inflater.inflate(R.layout.activity_problems_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemsSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, skipping the constructor call, and id
    // keeps the value of the failed lookup.
    missingId: {
      id = R.id.btn_know;
      AppCompatButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.foot;
      RelativeLayout foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. Otherwise it throws
      // ClassCastException, even though all four lookups have passed.
      return new ActivityProblemsSettingBinding((RelativeLayout) rootView, btnKnow, btnReconnect,
          foot, tvThree);
    }
    // getResourceName turns the numeric id into a readable name, such as ...:id/foot, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
