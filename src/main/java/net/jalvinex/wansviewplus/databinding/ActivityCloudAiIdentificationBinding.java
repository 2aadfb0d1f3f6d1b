/*
 * Holds typed references to the AI identification layout's children under a LinearLayout root:
 * four SwitchViewItem rows, a LinearLayout and a RelativeLayout. inflate builds that tree and
 * passes it to bind, which looks up the six children one by one. bind builds the binding if all
 * are present and otherwise reports the first missing id's resource name. The fields are final, so
 * one binding belongs to one view tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class ActivityCloudAiIdentificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchViewItem itemHuman;

  @NonNull
  public final SwitchViewItem itemPackage;

  @NonNull
  public final SwitchViewItem itemPet;

  @NonNull
  public final SwitchViewItem itemVehicle;

  @NonNull
  public final LinearLayout llAlertEnable;

  @NonNull
  public final RelativeLayout rlAlertItem;

  private ActivityCloudAiIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchViewItem itemHuman, @NonNull SwitchViewItem itemPackage,
      @NonNull SwitchViewItem itemPet, @NonNull SwitchViewItem itemVehicle,
      @NonNull LinearLayout llAlertEnable, @NonNull RelativeLayout rlAlertItem) {
    this.rootView = rootView;
    this.itemHuman = itemHuman;
    this.itemPackage = itemPackage;
    this.itemPet = itemPet;
    this.itemVehicle = itemVehicle;
    this.llAlertEnable = llAlertEnable;
    this.rlAlertItem = rlAlertItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudAiIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudAiIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_ai_identification, parent, false);
    // Needs a non-null parent when attachToParent is true; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when a required view is absent, so bind never
   * returns null.
   */
  public static ActivityCloudAiIdentificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four SwitchViewItem rows are looked up before the two layouts. If item_pet and
      // rl_alert_item were both missing, id would end at R.id.item_pet and only that view would be
      // reported.
      id = R.id.item_human;
      // A view with this id that is not a SwitchViewItem throws ClassCastException at this
      // assignment instead of failing the null check.
      SwitchViewItem itemHuman = ViewBindings.findChildViewById(rootView, id);
      if (itemHuman == null) {
        break missingId;
      }

      id = R.id.item_package;
      SwitchViewItem itemPackage = ViewBindings.findChildViewById(rootView, id);
      if (itemPackage == null) {
        break missingId;
      }

      id = R.id.item_pet;
      SwitchViewItem itemPet = ViewBindings.findChildViewById(rootView, id);
      if (itemPet == null) {
        break missingId;
      }

      id = R.id.item_vehicle;
      SwitchViewItem itemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicle == null) {
        break missingId;
      }

      id = R.id.ll_alert_enable;
      LinearLayout llAlertEnable = ViewBindings.findChildViewById(rootView, id);
      if (llAlertEnable == null) {
        break missingId;
      }

      id = R.id.rl_alert_item;
      RelativeLayout rlAlertItem = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertItem == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCloudAiIdentificationBinding((LinearLayout) rootView, itemHuman,
          itemPackage, itemPet, itemVehicle, llAlertEnable, rlAlertItem);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report returns normally; the inflate overloads then return null as well.
    return null;
  }
}
