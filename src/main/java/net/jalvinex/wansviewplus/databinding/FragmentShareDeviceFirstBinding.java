/*
 * Gives typed access to the views of the fragment_share_device_first layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up nine views by ID in a
 * fixed order and calls the private constructor only after every lookup returns a view. getRoot
 * returns that same root, which bind casts to NestedScrollView, so the layout must keep that root
 * type. If any lookup fails, bind hands the resource name of the first missing ID to
 * MissingViewReporter and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class FragmentShareDeviceFirstBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Only bind calls this, after all nine lookups have succeeded, so every public field refers to a
   * view found under the root.
   */
  private FragmentShareDeviceFirstBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull MaterialEditText editTextUserName,
      @NonNull ImageView ivImage, @NonNull ImageView ivKnow, @NonNull LinearLayout ll1,
      @NonNull MaterialEditText metChooseCountry, @NonNull TextView tvTips,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editTextUserName = editTextUserName;
    this.ivImage = ivImage;
    this.ivKnow = ivKnow;
    this.ll1 = ll1;
    this.metChooseCountry = metChooseCountry;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind must receive. A given parent still supplies the root's layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_share_device_first, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDeviceFirstBinding bind(@NonNull View rootView) {
    // The current ID is kept so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's ID,
    // which skips the constructor and falls through to the report. Lookups run in field order, so
    // if both iv_image and tv_tips were absent, only iv_image would be named.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editText_userName;
      MaterialEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_know;
      ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentShareDeviceFirstBinding((NestedScrollView) rootView, btnConfirm,
          editTextUserName, ivImage, ivKnow, ll1, metChooseCountry, tvTips, tvTips1, tvTips2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
