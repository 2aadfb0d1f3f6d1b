/*
 * Binds the activity_test layout, a LinearLayout root holding buttons, text fields, switches, a
 * spinner and labels, into one object of final fields. inflate builds the view tree and passes its
 * root to bind. bind fetches every child by id in the order of the field list and stops at the
 * first absent id. Otherwise it hands all the views to the private constructor in that same order.
 * Callers reach the views only through the public fields and getRoot, all of which refer into the
 * one inflated tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Binding for R.layout.activity_test with 32 required children. If any id is absent, bind throws
 * NullPointerException and no instance exists, so no field is ever reachable half-bound.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind supplies it by casting the view it was given, so it
   * is the same object passed to bind or created by inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field type is the exact class bind casts that lookup to. Changing a type here means
   * changing the matching local variable in bind, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnAac;

  @NonNull
  public final AppCompatButton btnCleanCloudVersion;

  @NonNull
  public final AppCompatButton btnDeviceSuccess;

  @NonNull
  public final AppCompatButton btnFind;

  @NonNull
  public final AppCompatButton btnGuardianProject;

  @NonNull
  public final AppCompatButton btnLottie;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSaveCloudVersion;

  @NonNull
  public final AppCompatButton btnSaveUrl;

  /**
   * A plain Button, unlike the AppCompatButton fields around it. An AppCompatButton in the layout
   * still fits this type, because AppCompatButton extends Button.
   */
  @NonNull
  public final Button btnSend;

  /**
   * Bound as a ConstraintLayout inside the LinearLayout root. Views nested in it are still found
   * by bind, because findChildViewById searches each child's whole subtree and not only direct
   * children.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText etCamera;

  @NonNull
  public final EditText etCloudVersion;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView imageView11;

  /**
   * Declared as the Material TextInputEditText, so the view under input_delay must be that class
   * or a subclass; a plain EditText there fails the cast in bind.
   */
  @NonNull
  public final TextInputEditText inputDelay;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llTestCloud;

  @NonNull
  public final LinearLayout llUrl;

  /**
   * scCloudTest and the six switch fields below share the SwitchCompat type. Each is looked up
   * under its own id, so swapping ids in the layout changes which switch a caller toggles without
   * any error.
   */
  @NonNull
  public final SwitchCompat scCloudTest;

  @NonNull
  public final Spinner selectCamera;

  @NonNull
  public final SwitchCompat switchAgc;

  @NonNull
  public final SwitchCompat switchEc;

  @NonNull
  public final SwitchCompat switchNs;

  @NonNull
  public final SwitchCompat switchVad;

  @NonNull
  public final SwitchCompat switchWebStore;

  @NonNull
  public final SwitchCompat switchWebrtc;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView3;

  /**
   * Parameter order matches the field list and the argument order in bind. A new view must go in
   * the same place in all three, because adjacent parameters of equal type would otherwise be
   * swapped without a compile error.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAac,
      @NonNull AppCompatButton btnCleanCloudVersion, @NonNull AppCompatButton btnDeviceSuccess,
      @NonNull AppCompatButton btnFind, @NonNull AppCompatButton btnGuardianProject,
      @NonNull AppCompatButton btnLottie, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSaveCloudVersion, @NonNull AppCompatButton btnSaveUrl,
      @NonNull Button btnSend, @NonNull ConstraintLayout constraintLayout2,
      @NonNull EditText etCamera, @NonNull EditText etCloudVersion, @NonNull EditText etKey,
      @NonNull EditText etUrl, @NonNull ImageView imageView11,
      @NonNull TextInputEditText inputDelay, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout llTestCloud, @NonNull LinearLayout llUrl,
      @NonNull SwitchCompat scCloudTest, @NonNull Spinner selectCamera,
      @NonNull SwitchCompat switchAgc, @NonNull SwitchCompat switchEc,
      @NonNull SwitchCompat switchNs, @NonNull SwitchCompat switchVad,
      @NonNull SwitchCompat switchWebStore, @NonNull SwitchCompat switchWebrtc,
      @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView3) {
    // The assignments only store references; no check is needed here, because bind has already
    // rejected every null lookup.
    this.rootView = rootView;
    this.btnAac = btnAac;
    this.btnCleanCloudVersion = btnCleanCloudVersion;
    this.btnDeviceSuccess = btnDeviceSuccess;
    this.btnFind = btnFind;
    this.btnGuardianProject = btnGuardianProject;
    this.btnLottie = btnLottie;
    this.btnSave = btnSave;
    this.btnSaveCloudVersion = btnSaveCloudVersion;
    this.btnSaveUrl = btnSaveUrl;
    this.btnSend = btnSend;
    this.constraintLayout2 = constraintLayout2;
    this.etCamera = etCamera;
    this.etCloudVersion = etCloudVersion;
    this.etKey = etKey;
    this.etUrl = etUrl;
    this.imageView11 = imageView11;
    this.inputDelay = inputDelay;
    this.linearLayout4 = linearLayout4;
    this.llTestCloud = llTestCloud;
    this.llUrl = llUrl;
    this.scCloudTest = scCloudTest;
    this.selectCamera = selectCamera;
    this.switchAgc = switchAgc;
    this.switchEc = switchEc;
    this.switchNs = switchNs;
    this.switchVad = switchVad;
    this.switchWebStore = switchWebStore;
    this.switchWebrtc = switchWebrtc;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_test and binds it; throws NullPointerException if a required child is
   * missing.
   */
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the parent only supplies layout params.
    // Attaching is done by addView below, which throws NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every break leaves id holding the id that failed, and control jumps past the return to the
    // reporting code. Lookups run top to bottom, so with both btn_lottie and textView3 missing,
    // only btn_lottie is named.
    missingId: {
      id = R.id.btn_aac;
      // findChildViewById returns a generic type inferred from the variable. The cast to
      // AppCompatButton happens at this assignment, so a view of another class throws
      // ClassCastException.
      AppCompatButton btnAac = ViewBindings.findChildViewById(rootView, id);
      if (btnAac == null) {
        break missingId;
      }

      id = R.id.btn_clean_cloud_version;
      AppCompatButton btnCleanCloudVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanCloudVersion == null) {
        break missingId;
      }

      id = R.id.btn_device_success;
      AppCompatButton btnDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.btn_find;
      AppCompatButton btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_guardian_project;
      AppCompatButton btnGuardianProject = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardianProject == null) {
        break missingId;
      }

      id = R.id.btn_lottie;
      AppCompatButton btnLottie = ViewBindings.findChildViewById(rootView, id);
      if (btnLottie == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_cloud_version;
      AppCompatButton btnSaveCloudVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCloudVersion == null) {
        break missingId;
      }

      id = R.id.btn_save_url;
      AppCompatButton btnSaveUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUrl == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.et_camera;
      EditText etCamera = ViewBindings.findChildViewById(rootView, id);
      if (etCamera == null) {
        break missingId;
      }

      id = R.id.et_cloud_version;
      EditText etCloudVersion = ViewBindings.findChildViewById(rootView, id);
      if (etCloudVersion == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.input_delay;
      TextInputEditText inputDelay = ViewBindings.findChildViewById(rootView, id);
      if (inputDelay == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_test_cloud;
      LinearLayout llTestCloud = ViewBindings.findChildViewById(rootView, id);
      if (llTestCloud == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout llUrl = ViewBindings.findChildViewById(rootView, id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.sc_cloud_test;
      SwitchCompat scCloudTest = ViewBindings.findChildViewById(rootView, id);
      if (scCloudTest == null) {
        break missingId;
      }

      id = R.id.select_camera;
      Spinner selectCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectCamera == null) {
        break missingId;
      }

      id = R.id.switch_agc;
      SwitchCompat switchAgc = ViewBindings.findChildViewById(rootView, id);
      if (switchAgc == null) {
        break missingId;
      }

      id = R.id.switch_ec;
      SwitchCompat switchEc = ViewBindings.findChildViewById(rootView, id);
      if (switchEc == null) {
        break missingId;
      }

      id = R.id.switch_ns;
      SwitchCompat switchNs = ViewBindings.findChildViewById(rootView, id);
      if (switchNs == null) {
        break missingId;
      }

      id = R.id.switch_vad;
      SwitchCompat switchVad = ViewBindings.findChildViewById(rootView, id);
      if (switchVad == null) {
        break missingId;
      }

      id = R.id.switch_web_store;
      SwitchCompat switchWebStore = ViewBindings.findChildViewById(rootView, id);
      if (switchWebStore == null) {
        break missingId;
      }

      id = R.id.switch_webrtc;
      SwitchCompat switchWebrtc = ViewBindings.findChildViewById(rootView, id);
      if (switchWebrtc == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all 32 lookups succeed. A wrong root class
      // with a missing child is therefore reported as missing, while a wrong root with every child
      // present throws ClassCastException here.
      return new ActivityTestBinding((LinearLayout) rootView, btnAac, btnCleanCloudVersion,
          btnDeviceSuccess, btnFind, btnGuardianProject, btnLottie, btnSave, btnSaveCloudVersion,
          btnSaveUrl, btnSend, constraintLayout2, etCamera, etCloudVersion, etKey, etUrl, imageView11,
          inputDelay, linearLayout4, llTestCloud, llUrl, scCloudTest, selectCamera, switchAgc,
          switchEc, switchNs, switchVad, switchWebStore, switchWebrtc, textView16, textView18,
          textView19, textView3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: the report call throws NullPointerException naming the view.
    return null;
  }
}
