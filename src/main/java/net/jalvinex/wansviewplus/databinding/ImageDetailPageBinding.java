/*
 * Binds the image_detail_page layout to typed fields: a FrameLayout root holding a DragViewPager,
 * a LottieAnimationView and four LinearLayouts. Both inflate overloads end in bind. bind looks up
 * each of the six children by id in a fixed order and builds the instance only when all are found.
 * On the first missing view it turns that id into its resource name and passes a message to
 * MissingViewReporter.report, then returns null, so callers must check the result.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

import unnamed.MissingViewReporter;

public final class ImageDetailPageBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Assigned from a generic lookup, so the view found under R.id.pager must really be a
   * DragViewPager or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DragViewPager pager;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * Private, so instances come only from bind, after every view it passes has been found non-null.
   */
  private ImageDetailPageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull DragViewPager pager, @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.llShare = llShare;
    this.pager = pager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true; a true flag therefore needs a non-null parent.
   */
  @Nullable
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException, at the report, when a required view is missing.
    return bind(root);
  }

  @Nullable
  public static ImageDetailPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view not found; with
      // ll_delete absent the block exits holding R.id.ll_delete, and ll_save, ll_share, pager and
      // progress are never searched.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pager;
      DragViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast, not looked up, because it is the view bind was given.
      return new ImageDetailPageBinding((FrameLayout) rootView, llBottom, llDelete, llSave, llShare,
          pager, progress);
    }
    // Reached only through a break, since the block otherwise returns, so id is always set;
    // getResourceName gives the full name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
