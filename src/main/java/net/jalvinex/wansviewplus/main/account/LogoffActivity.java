/*
 * Deletes the user's account after they re-enter their account name and password and confirm in a
 * dialog. Text watchers on both fields keep the log-off button enabled only while neither field is
 * empty. Confirming calls the logoff API under a progress dialog registered with the LOGOFF tag.
 * On success, push for every cached device is removed and the local account is deleted; on failure
 * the server message is shown as a toast.
 */
package net.jalvinex.wansviewplus.main.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.ConfirmDialog;
import unnamed.ApiCallback;
import unnamed.DialogRegistry;
import unnamed.ToastUtils;

public class LogoffActivity extends BaseTittleActivity implements TextWatcher {

    private MaterialEditText emailEditText, pwdEditText;
    private Button logoffButton;

    /**
     * Key of the progress dialog in DialogRegistry; doLogoff shows it and both callbacks dismiss
     * it with the same key.
     */
    private static String LOGOFF = "LOGOFF";
    private ConfirmDialog confirmDialog;

    public static String getLogoffTag() {
        return LOGOFF;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        // Uses views and the dialog created in initView, so initView must run first or this throws
        // a NullPointerException.
        emailEditText.addTextChangedListener(this);
        pwdEditText.addTextChangedListener(this);
        logoffButton.setOnClickListener(this);

        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
               startLogoff(LogoffActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_log_off_account));
        getToolbar().setLeftImg(R.drawable.ic_back);

        emailEditText = findViewById(R.id.et_email);
        pwdEditText = findViewById(R.id.et_pwd);
        logoffButton = findViewById(R.id.btn_logoff);

        confirmDialog = new ConfirmDialog(LogoffActivity.this);
        confirmDialog.setMessage(getResources().getString(R.string.me_log_off_confirmation));

        if (AccountManager.INSTANCE.isPhoneLogin()) {
            emailEditText.setHint(R.string.login_phone_number);
            emailEditText.setFloatingLabelText(getResources().getString(R.string.login_phone_number));
        } else {
            emailEditText.setHint(R.string.login_email);
        }
        // Focus moves to the password field last, so the keyboard opens there with the account
        // already filled in.
        emailEditText.requestFocus();
        // For phone logins this display value is used without a country code; doLogoff adds the
        // code when sending.
        emailEditText.setText(AccountManager.INSTANCE.getCurrentDisplayAccount());
        pwdEditText.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_logoff) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // Skipping the show while the dialog is open stops repeated taps from stacking confirm
        // dialogs.
        if (confirmDialog.isShowing()) return;
        confirmDialog.show();
    }

    /**
     * Static entry point used by the confirm listener to call the private doLogoff.
     */
    public static void startLogoff(LogoffActivity activity) {
        activity.doLogoff();
    }

    private void doLogoff() {
        DialogRegistry.getInstance().showDialog(LOGOFF, this);
        String email = emailEditText.getText().toString();
        // For phone logins the country code is put in front of the typed number, e.g. "44" and
        // "7700900000" send "447700900000".
        if (AccountManager.INSTANCE.isPhoneLogin()) {
            email = AccountManager.INSTANCE.getCurrentAccountInfo().getCountryCode()+ emailEditText.getText().toString();
        }
        new UserApiUnit(this).logoff(email, pwdEditText.getText().toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Both outcomes close the progress dialog. Only success removes the push setting
                // of every cached device (results ignored) and deletes the local account.
                DialogRegistry.getInstance().dismissDialog(getLogoffTag(), 0);
                doPushSetting();
                MainApplication.getApplication().deleteAccount();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                DialogRegistry.getInstance().dismissDialog(getLogoffTag(), 0);
                ToastUtils.show(errorMessage);
            }
        });
    }

    private void doPushSetting() {
        // Each non-null device gets its own "remove" request; nothing waits for them before
        // deleteAccount runs.
        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
            if (camera == null) continue;
            new UserApiUnit(this).updatePushSetting("remove", camera.deviceId, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                }
            });
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateButtonState() {
        // Whitespace counts as content, so "a" and "" keep the button disabled while " " and "x"
        // enable it.
        if (emailEditText.getText().length()==0 || pwdEditText.getText().length()==0) {
            logoffButton.setEnabled(false);
        } else {
            logoffButton.setEnabled(true);
        }
    }

}
