/*
 * Binds the fragment_base layout, a LinearLayout root holding left, middle and right image and
 * text views, to final fields. Callers either inflate, which builds the view tree and passes its
 * root to bind, or call bind on a tree they already have. bind looks up each required child by id
 * and calls the private constructor only when every lookup succeeds. The fields are assigned once
 * in the constructor and never changed.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseFragmentTittle;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView leftText;

  /**
   * This is not a child lookup: bind sets it to the root view itself, so llBaseFragment and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llBaseFragment;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightText;

  private FragmentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseFragmentTittle, @NonNull ImageView leftImg,
      @NonNull TextView leftText, @NonNull LinearLayout llBaseFragment, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull ImageView middleImg, @NonNull TextView middleText,
      @NonNull ImageView rightImg, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.baseFragmentTittle = baseFragmentTittle;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.llBaseFragment = llBaseFragment;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.middleImg = middleImg;
    this.middleText = middleText;
    this.rightImg = rightImg;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root has
    // none until some container adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attachment is
    // done by addView below, so bind always receives the layout's own root. An attachToParent of
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when a required view is missing. A root that is not
   * a LinearLayout, or a found view of another class, throws ClassCastException instead.
   */
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if left_img is absent, the block exits with id == R.id.left_img, and the
    // base_fragment_tittle view already found is dropped.
    missingId: {
      id = R.id.base_fragment_tittle;
      FrameLayout baseFragmentTittle = ViewBindings.findChildViewById(rootView, id);
      if (baseFragmentTittle == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // The root is cast after three lookups, so a missing base_fragment_tittle, left_img or
      // left_text is reported before a wrong root type is detected.
      LinearLayout llBaseFragment = (LinearLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // This is reached only when all nine lookups return views. The root is cast again for the
      // rootView parameter, so it is the same object as llBaseFragment.
      return new FragmentBaseBinding((LinearLayout) rootView, baseFragmentTittle, leftImg,
          leftText, llBaseFragment, llLeft, llRight, middleImg, middleText, rightImg, rightText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view as it appears in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This line runs only if report returns. In that case bind, and both inflate methods through
    // it, give the caller null.
    return null;
  }
}
