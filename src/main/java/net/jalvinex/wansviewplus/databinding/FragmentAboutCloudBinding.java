/*
 * Binds the views of the fragment_about_cloud layout, a NestedScrollView holding six ImageViews
 * and ten TextViews, to final fields so callers can reach them without repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind. bind looks up every child by id in
 * a fixed order and calls the private constructor only after all of them are found. If an id is
 * absent, bind stops at the first one, reports its resource name through MissingViewReporter and
 * builds no binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Holds one reference per required child. Every field is set once in the constructor and never
 * reassigned, so a binding stays tied to the single tree it was built from.
 */
public final class FragmentAboutCloudBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as NestedScrollView because bind casts the passed view to that
   * type before storing it here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text3Content;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text4Content;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text5Content;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text6Content;

  private FragmentAboutCloudBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text3Content,
      @NonNull TextView text4, @NonNull TextView text4Content, @NonNull TextView text5,
      @NonNull TextView text5Content, @NonNull TextView text6, @NonNull TextView text6Content) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text3Content = text3Content;
    this.text4 = text4;
    this.text4Content = text4Content;
    this.text5 = text5;
    this.text5Content = text5Content;
    this.text6 = text6;
    this.text6Content = text6Content;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while still returning the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_about_cloud, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the sixteen ids; the root itself must be a
   * NestedScrollView or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutCloudBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it still names the view that
      // failed; if image_1 is found but image_2 is not, the report names image_2 and no text
      // lookup is tried.
      id = R.id.image_1;
      // findChildViewById searches the root's descendants and yields null when no view carries the
      // id.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_3_content;
      TextView text3Content = ViewBindings.findChildViewById(rootView, id);
      if (text3Content == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_4_content;
      TextView text4Content = ViewBindings.findChildViewById(rootView, id);
      if (text4Content == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_5_content;
      TextView text5Content = ViewBindings.findChildViewById(rootView, id);
      if (text5Content == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text_6_content;
      TextView text6Content = ViewBindings.findChildViewById(rootView, id);
      if (text6Content == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentAboutCloudBinding((NestedScrollView) rootView, image1, image2, image3,
          image4, image5, image6, text1, text2, text3, text3Content, text4, text4Content, text5,
          text5Content, text6, text6Content);
    }
    // getResourceName turns the numeric id into its resource name for the report. The report throws
    // NullPointerException in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; callers relying on the @NonNull result would then
    // get null.
    return null;
  }
}
