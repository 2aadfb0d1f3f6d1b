/*
 * Binds the contact_wvc layout: bind looks up eight required children, four LinearLayouts, a
 * TabLayout and three TextViews, in a fixed order under the root and stores them in final fields
 * of one instance. The inflate overloads inflate the layout, attach it if asked and then delegate
 * to bind. The first absent id is reported by its resource name through MissingViewReporter
 * instead of building the object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ContactWvcBinding implements ViewBinding {
  /**
   * Same object bind received, exposed through getRoot with the LinearLayout type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCnd;

  @NonNull
  public final LinearLayout llContactOnline;

  @NonNull
  public final LinearLayout llGly;

  @NonNull
  public final LinearLayout llWvc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCloudEmail;

  @NonNull
  public final TextView usEmail1;

  @NonNull
  public final TextView usEmail2;

  /**
   * Private so that no instance exists with a field left unset; bind is the only caller.
   */
  private ContactWvcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCnd,
      @NonNull LinearLayout llContactOnline, @NonNull LinearLayout llGly,
      @NonNull LinearLayout llWvc, @NonNull TabLayout tabLayout, @NonNull TextView tvCloudEmail,
      @NonNull TextView usEmail1, @NonNull TextView usEmail2) {
    this.rootView = rootView;
    this.llCnd = llCnd;
    this.llContactOnline = llContactOnline;
    this.llGly = llGly;
    this.llWvc = llWvc;
    this.tabLayout = tabLayout;
    this.tvCloudEmail = tvCloudEmail;
    this.usEmail1 = usEmail1;
    this.usEmail2 = usEmail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactWvcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactWvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching it to parent here would make
    // inflate return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.contact_wvc, parent, false);
    // Requires a non-null parent when true; addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactWvcBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // Example: if ll_cnd itself is absent, the very first lookup breaks out with id still
    // R.id.ll_cnd and nothing after it is searched.
    missingId: {
      id = R.id.ll_cnd;
      LinearLayout llCnd = ViewBindings.findChildViewById(rootView, id);
      if (llCnd == null) {
        break missingId;
      }

      id = R.id.ll_contact_online;
      LinearLayout llContactOnline = ViewBindings.findChildViewById(rootView, id);
      if (llContactOnline == null) {
        break missingId;
      }

      id = R.id.ll_gly;
      LinearLayout llGly = ViewBindings.findChildViewById(rootView, id);
      if (llGly == null) {
        break missingId;
      }

      id = R.id.ll_wvc;
      LinearLayout llWvc = ViewBindings.findChildViewById(rootView, id);
      if (llWvc == null) {
        break missingId;
      }

      // The lookup's result type is taken from the variable, so a view of another class under
      // tab_layout fails with a ClassCastException on this assignment, not with a report.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cloud_email;
      TextView tvCloudEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudEmail == null) {
        break missingId;
      }

      id = R.id.us_email_1;
      TextView usEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (usEmail1 == null) {
        break missingId;
      }

      id = R.id.us_email_2;
      TextView usEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (usEmail2 == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws.
      return new ContactWvcBinding((LinearLayout) rootView, llCnd, llContactOnline, llGly, llWvc,
          tabLayout, tvCloudEmail, usEmail1, usEmail2);
    }
    // Converts the numeric id to its resource name for the message; after report the caller gets
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
