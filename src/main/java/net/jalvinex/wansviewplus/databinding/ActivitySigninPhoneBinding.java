/*
 * Ties the views found by bind to a SigninPhoneViewModel by hand. View-to-model links are made in
 * setViewModel, and model-to-view links in observe. observe runs from both setters and does
 * nothing until model and lifecycle owner are both set, so the setters may be called in either
 * order. Equality checks in both directions keep a field and its LiveData from feeding each other
 * in a loop.
 */
package net.jalvinex.wansviewplus.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel;

import unnamed.MissingViewReporter;

/**
 * Binding of activity_signin_phone and its view model: the phone number and password fields are
 * bound both ways to the model's account and password, the country line shows the model's country
 * and code, an account error shows on the phone field, and the sign-in button calls signIn. The
 * model's values reach the views once a lifecycle owner is set.
 */
public final class ActivitySigninPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final EditText password;

  @NonNull
  public final AppCompatButton btnSignin;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  @Nullable
  private SigninPhoneViewModel viewModel;

  private ActivitySigninPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountry,
      @NonNull EditText phoneNum, @NonNull EditText password, @NonNull AppCompatButton btnSignin) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
    this.phoneNum = phoneNum;
    this.password = password;
    this.btnSignin = btnSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /**
   * Each call with a model present registers a new set of observers. Observers from an earlier
   * call are not removed, so calling this twice delivers every change twice.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    observe();
  }

  @Nullable
  public SigninPhoneViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Text watchers are added at each non-null call and never removed, so after switching models the
   * earlier model's LiveData still receives edits. The click listener, by contrast, is replaced.
   * Passing null leaves the earlier hookups in place.
   */
  public void setViewModel(@Nullable SigninPhoneViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel != null) {
      bindText(phoneNum, viewModel.getAccount());
      bindText(password, viewModel.getPassword());
      btnSignin.setOnClickListener(v -> viewModel.signIn());
    }
    observe();
  }

  private static void bindText(EditText field, MutableLiveData<String> value) {
    field.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Without this check a model update would loop: observeText sets the field, the watcher
        // fires, and it would write the same text back. For example, the model sets "abc", the
        // field becomes "abc", and afterTextChanged sees equal content and stops. TextUtils.equals
        // compares characters, so an Editable and a String with the same text match.
        if (!TextUtils.equals(s, value.getValue())) {
          value.setValue(s.toString());
        }
      }
    });
  }

  private void observe() {
    SigninPhoneViewModel model = viewModel;
    // Both parts are needed: observing requires a LifecycleOwner, and without a model there is
    // nothing to observe.
    if (model == null || lifecycleOwner == null) {
      return;
    }
    observeText(model.getAccount(), phoneNum);
    observeText(model.getPassword(), password);
    // Country and code share one renderer that reads both current values. Whichever one changes,
    // the line shows the pair as it now stands.
    model.getCountry().observe(lifecycleOwner, c -> showCountry(model));
    model.getCountryCode().observe(lifecycleOwner, c -> showCountry(model));
    // setError with a null message clears the error, so the model clears it by posting null.
    model.getAccountErrorMsg().observe(lifecycleOwner, phoneNum::setError);
  }

  private void observeText(MutableLiveData<String> value, EditText field) {
    value.observe(lifecycleOwner, s -> {
      // Skips setText when the field already shows this text; otherwise setText would reset the
      // cursor and fire the watcher again. A null value makes setText empty the field, and the
      // watcher then writes an empty string back into the model.
      if (!TextUtils.equals(s, field.getText())) {
        field.setText(s);
      }
    });
  }

  private void showCountry(SigninPhoneViewModel model) {
    String country = model.getCountry().getValue();
    String code = model.getCountryCode().getValue();
    // For example, country "Canada" with code "1" gives "Canada   +1". A null code gives "Canada".
    // A null country with code "1" gives "   +1".
    tvCountry.setText((country == null ? "" : country) + (code == null ? "" : "   +" + code));
  }

  @NonNull
  public static ActivitySigninPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signin_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      return new ActivitySigninPhoneBinding((LinearLayout) rootView, tvCountry, phoneNum, password,
          btnSignin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
