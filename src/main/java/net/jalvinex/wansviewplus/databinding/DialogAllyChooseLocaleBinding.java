/*
 * Wraps R.layout.dialog_ally_choose_locale, exposing an AppCompatButton and two MaterialEditText
 * fields alongside the LinearLayout root. Inflation and binding are split: either inflate overload
 * builds the view tree and hands it to bind. bind can also be called on a tree inflated elsewhere,
 * as long as it contains btn_ok, met_choose_country and met_id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class DialogAllyChooseLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final MaterialEditText metId;

  private DialogAllyChooseLocaleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText metChooseCountry,
      @NonNull MaterialEditText metId) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.metChooseCountry = metChooseCountry;
    this.metId = metId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Implements ViewBinding.getRoot with the return type narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the attachToParent flag is handled separately below.
    View root = inflater.inflate(R.layout.dialog_ally_choose_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllyChooseLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that returns null stops the sequence. For instance, a tree lacking
      // met_choose_country fails on the second lookup and met_id is never searched.
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.met_id;
      MaterialEditText metId = ViewBindings.findChildViewById(rootView, id);
      if (metId == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new instance is
      // non-null.
      return new DialogAllyChooseLocaleBinding((LinearLayout) rootView, btnOk, metChooseCountry,
          metId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
