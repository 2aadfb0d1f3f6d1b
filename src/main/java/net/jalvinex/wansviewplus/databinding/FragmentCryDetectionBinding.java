/*
 * Binds the fragment_cry_detection layout, whose root is a LinearLayout, to seven required child
 * views kept in final fields. Both inflate overloads inflate detached, optionally attach, and
 * delegate to bind, which builds the object only after every child is found by ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class FragmentCryDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as plain View, so its lookup accepts any view with this ID and cannot fail a cast.
   */
  @NonNull
  public final View spaceLine;

  /**
   * SwitchViewItem comes from the project's customview package; the view with svi_sound must be
   * that class or a subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final SwitchViewItem sviSound;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSoothingTips;

  private FragmentCryDetectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llAdd, @NonNull RecyclerView rvList, @NonNull View spaceLine,
      @NonNull SwitchViewItem sviSound, @NonNull TextView tvAdd,
      @NonNull TextView tvSoothingTips) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
    this.rvList = rvList;
    this.spaceLine = spaceLine;
    this.sviSound = sviSound;
    this.tvAdd = tvAdd;
    this.tvSoothingTips = tvSoothingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCryDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCryDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only shapes the layout params; attaching, if
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_cry_detection, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCryDetectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The lookups run in alphabetical order of ID, so with ll_add and tv_add both absent the
    // reported name is ll_add, and tv_add is never tried.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.svi_sound;
      SwitchViewItem sviSound = ViewBindings.findChildViewById(rootView, id);
      if (sviSound == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_soothing_tips;
      TextView tvSoothingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoothingTips == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; tvAdd and tvSoothingTips
      // share a type, so swapping them would compile and bind the wrong views.
      return new FragmentCryDetectionBinding((LinearLayout) rootView, ivAdd, llAdd, rvList, spaceLine,
          sviSound, tvAdd, tvSoothingTips);
    }
    // Only reached after a break. The reporter gets the resource name of the last ID tried and
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A return is needed on this path because the compiler cannot know what report does.
    return null;
  }
}
