/*
 * Inflates the activity_contact layout, whose root is a NestedScrollView, and exposes ten
 * LinearLayout containers and one WebView from it as final public fields. inflate creates the tree
 * and delegates to bind. bind checks the ids one by one and builds the binding through the private
 * constructor only after all eleven views have been found. On the first miss, bind reports the
 * missing id by resource name through MissingViewReporter and returns null. No state is shared
 * between instances; each binding holds only the views of the tree it was created from.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityContactBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete NestedScrollView type, so callers need no cast to use
   * scrolling methods.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFamServer;

  @NonNull
  public final LinearLayout llHomeGuardServe;

  @NonNull
  public final LinearLayout llIvpServer;

  @NonNull
  public final LinearLayout llJlkServer;

  @NonNull
  public final LinearLayout llNexServer;

  @NonNull
  public final LinearLayout llSptServe;

  @NonNull
  public final LinearLayout llTscServer;

  @NonNull
  public final LinearLayout llVlkServer;

  @NonNull
  public final LinearLayout llWvcServe;

  @NonNull
  public final WebView wvWeb;

  /**
   * Reachable only from bind, so all eleven views passed in have already been checked as non-null;
   * the fields are final and never reassigned.
   */
  private ActivityContactBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFamServer,
      @NonNull LinearLayout llHomeGuardServe, @NonNull LinearLayout llIvpServer,
      @NonNull LinearLayout llJlkServer, @NonNull LinearLayout llNexServer,
      @NonNull LinearLayout llSptServe, @NonNull LinearLayout llTscServer,
      @NonNull LinearLayout llVlkServer, @NonNull LinearLayout llWvcServe, @NonNull WebView wvWeb) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llFamServer = llFamServer;
    this.llHomeGuardServe = llHomeGuardServe;
    this.llIvpServer = llIvpServer;
    this.llJlkServer = llJlkServer;
    this.llNexServer = llNexServer;
    this.llSptServe = llSptServe;
    this.llTscServer = llTscServer;
    this.llVlkServer = llVlkServer;
    this.llWvcServe = llWvcServe;
    this.wvWeb = wvWeb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, which means the root's own layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so the parent is used for
    // layout params only and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView in a fixed order and stops at the first miss. If that happens
   * it throws NullPointerException instead of returning a binding. For example, if ll_content and
   * wv_web are both absent, only ll_content is reported.
   */
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break from this label jumps straight to the lookup of the resource name, skipping
    // construction; id at that moment is the id of the failed lookup.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_fam_server;
      LinearLayout llFamServer = ViewBindings.findChildViewById(rootView, id);
      if (llFamServer == null) {
        break missingId;
      }

      id = R.id.ll_home_guard_serve;
      LinearLayout llHomeGuardServe = ViewBindings.findChildViewById(rootView, id);
      if (llHomeGuardServe == null) {
        break missingId;
      }

      id = R.id.ll_ivp_server;
      LinearLayout llIvpServer = ViewBindings.findChildViewById(rootView, id);
      if (llIvpServer == null) {
        break missingId;
      }

      id = R.id.ll_jlk_server;
      LinearLayout llJlkServer = ViewBindings.findChildViewById(rootView, id);
      if (llJlkServer == null) {
        break missingId;
      }

      id = R.id.ll_nex_server;
      LinearLayout llNexServer = ViewBindings.findChildViewById(rootView, id);
      if (llNexServer == null) {
        break missingId;
      }

      // For example, if only ll_spt_serve is absent, the six lookups above succeed, id is set to
      // R.id.ll_spt_serve here, the check breaks out, and ll_spt_serve is the name that gets
      // reported.
      id = R.id.ll_spt_serve;
      LinearLayout llSptServe = ViewBindings.findChildViewById(rootView, id);
      if (llSptServe == null) {
        break missingId;
      }

      id = R.id.ll_tsc_server;
      LinearLayout llTscServer = ViewBindings.findChildViewById(rootView, id);
      if (llTscServer == null) {
        break missingId;
      }

      id = R.id.ll_vlk_server;
      LinearLayout llVlkServer = ViewBindings.findChildViewById(rootView, id);
      if (llVlkServer == null) {
        break missingId;
      }

      id = R.id.ll_wvc_serve;
      LinearLayout llWvcServe = ViewBindings.findChildViewById(rootView, id);
      if (llWvcServe == null) {
        break missingId;
      }

      id = R.id.wv_web;
      WebView wvWeb = ViewBindings.findChildViewById(rootView, id);
      if (wvWeb == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a NestedScrollView, even if every child was
      // found.
      return new ActivityContactBinding((NestedScrollView) rootView, llContent, llFamServer,
          llHomeGuardServe, llIvpServer, llJlkServer, llNexServer, llSptServe, llTscServer,
          llVlkServer, llWvcServe, wvWeb);
    }
    // The resource name is the full package:type/entry string for the id, which makes the report
    // readable where a bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached if report returns; callers that keep going must be ready for a null binding.
    return null;
  }
}
