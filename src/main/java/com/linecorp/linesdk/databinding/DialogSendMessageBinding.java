/*
 * Binds the views of the dialog_send_message layout to typed final fields: a confirm button,
 * header, horizontal scroll view, target user list, tab layout and view pager. inflate creates the
 * view tree from the layout and passes the root to bind. bind resolves the six views by ID in that
 * order and constructs the binding only if each is found. The first ID that cannot be found is
 * named in a message to MissingViewReporter, and bind returns null.
 */
package com.linecorp.linesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.linecorp.linesdk.R;

import unnamed.MissingViewReporter;

public final class DialogSendMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the six public fields are views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout linearLayoutTargetUserList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private DialogSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull AppCompatTextView header,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout linearLayoutTargetUserList, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.header = header;
    this.horizontalScrollView = horizontalScrollView;
    this.linearLayoutTargetUserList = linearLayoutTargetUserList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the parent only provides layout parameters.
    // The inflater then returns the inflated root itself instead of the parent.
    View root = inflater.inflate(R.layout.dialog_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSendMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the reporting
    // code, with id still set to the view that was not found.
    missingId: {
      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayoutTargetUserList;
      LinearLayout linearLayoutTargetUserList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTargetUserList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind; another root type throws
      // ClassCastException.
      return new DialogSendMessageBinding((ConstraintLayout) rootView, buttonConfirm, header,
          horizontalScrollView, linearLayoutTargetUserList, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a failed lookup. The report throws NullPointerException naming the view.
    return null;
  }
}
