/*
 * Binds the item_whistle_default layout, rooted in a ConstraintLayout, to four typed children: a
 * Lottie animation view, a RadioButton and two TextViews. inflate builds the tree and delegates to
 * bind, which checks each child in order and constructs the binding only when all are present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemWhistleDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavPlayDefault;

  @NonNull
  public final RadioButton rbRadio;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private ItemWhistleDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavPlayDefault, @NonNull RadioButton rbRadio,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lavPlayDefault = lavPlayDefault;
    this.rbRadio = rbRadio;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhistleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML attributes and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhistleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the item root; attaching happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_whistle_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id takes each ID before its lookup, so after a break it names the first missing view; with
   * lav_play_default and rb_radio present but tv_tips absent, id is R.id.tv_tips.
   */
  @NonNull
  public static ItemWhistleDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lav_play_default;
      LottieAnimationView lavPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (lavPlayDefault == null) {
        break missingId;
      }

      id = R.id.rb_radio;
      RadioButton rbRadio = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWhistleDefaultBinding((ConstraintLayout) rootView, lavPlayDefault, rbRadio,
          tvTips, tvTitle);
    }
    // The resource name of the missing ID is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is joined to the package:type/entry name returned by getResourceName.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
