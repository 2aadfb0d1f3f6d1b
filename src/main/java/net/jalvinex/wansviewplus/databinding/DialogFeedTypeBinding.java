/*
 * Wraps the view tree inflated from R.layout.dialog_feed_type in an object whose final fields hold
 * its eight check boxes, eight linear layouts and two text views. Both inflate overloads end in
 * bind, and bind can also take an existing tree directly. bind looks each child up by resource id
 * in a fixed order and constructs the object only when every lookup succeeds, so a built instance
 * carries no null field. The root must be a LinearLayout, since bind casts it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogFeedTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child at R.id.cb_1; cb2 to cb7 map to cb_2 to cb_7, and cbOnce maps to cb_once, in the same
   * way.
   */
  @NonNull
  public final AppCompatCheckBox cb1;

  @NonNull
  public final AppCompatCheckBox cb2;

  @NonNull
  public final AppCompatCheckBox cb3;

  @NonNull
  public final AppCompatCheckBox cb4;

  @NonNull
  public final AppCompatCheckBox cb5;

  @NonNull
  public final AppCompatCheckBox cb6;

  @NonNull
  public final AppCompatCheckBox cb7;

  @NonNull
  public final AppCompatCheckBox cbOnce;

  /**
   * Child at R.id.ll_1; ll2 to ll7 and llOnce map to ll_2 to ll_7 and ll_once.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout llOnce;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only way an instance is created, and it gets here only after its null
   * checks.
   */
  private DialogFeedTypeBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatCheckBox cb1, @NonNull AppCompatCheckBox cb2,
                                @NonNull AppCompatCheckBox cb3, @NonNull AppCompatCheckBox cb4,
                                @NonNull AppCompatCheckBox cb5, @NonNull AppCompatCheckBox cb6,
                                @NonNull AppCompatCheckBox cb7, @NonNull AppCompatCheckBox cbOnce,
                                @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
                                @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
                                @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
                                @NonNull LinearLayout ll7, @NonNull LinearLayout llOnce,
                                @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.cb7 = cb7;
    this.cbOnce = cbOnce;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.llOnce = llOnce;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedTypeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater would then return parent instead of the
    // inflated root, which bind needs; attaching happens just below when requested.
    View root = inflater.inflate(R.layout.dialog_feed_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor call and lands on the reporting code, with id
    // still holding the id whose lookup returned null.
    missingId: {
      id = R.id.cb_1;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches.
      AppCompatCheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      AppCompatCheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      AppCompatCheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      AppCompatCheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      AppCompatCheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb_6;
      AppCompatCheckBox cb6 = ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      // For example, if cb_1 to cb_6 are found but cb_7 is not, id is R.id.cb_7 at the break, and
      // cb_once, every ll_ id and both text views go unsearched.
      id = R.id.cb_7;
      AppCompatCheckBox cb7 = ViewBindings.findChildViewById(rootView, id);
      if (cb7 == null) {
        break missingId;
      }

      id = R.id.cb_once;
      AppCompatCheckBox cbOnce = ViewBindings.findChildViewById(rootView, id);
      if (cbOnce == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_once;
      LinearLayout llOnce = ViewBindings.findChildViewById(rootView, id);
      if (llOnce == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogFeedTypeBinding((LinearLayout) rootView, cb1, cb2, cb3, cb4, cb5, cb6, cb7,
          cbOnce, ll1, ll2, ll3, ll4, ll5, ll6, ll7, llOnce, tvCancel, tvConfirm);
    }
    // getResourceName turns the integer id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if MissingViewReporter.report returns, leaving the caller with null.
    return null;
  }
}
