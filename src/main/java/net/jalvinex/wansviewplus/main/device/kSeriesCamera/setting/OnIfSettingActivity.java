/*
 * Edits one cached camera's settings on a single screen: either its ONVIF service (on/off, a port
 * from 8000 to 9000, verification) or its local account name and password, picked by the "from"
 * extra that start passes in. initData reads the extras, looks up the Camera in the application's
 * device cache and fills the widgets through initStatus, so the views found in initView must
 * already exist by then. Text watchers turn a field red while its port is out of range or its text
 * is not ASCII. The toolbar's right button leads to save, which checks the input and sends it
 * through DeviceApiUnit; on success the same values are written back into the cached Camera and
 * the screen closes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.ApiCallback;
import unnamed.ToastUtils;

public class OnIfSettingActivity extends BaseTittleActivity {
    /**
     * Mode codes passed as the "from" extra; FROM_ACCOUNT is never assigned, so it keeps the int
     * default 0.
     */
    public static int FROM_ON_IF = 1;
    public static int FROM_ACCOUNT;
    SwitchCompat mOnIfStatus;
    MaterialEditText mOnIfPort;
    RelativeLayout mPortItem;
    SwitchCompat mVerificationStatus;
    MaterialEditText mUserName;
    MaterialEditText mUserPassword;
    LinearLayout mUserItem;
    LinearLayout mItemOnIf;
    RelativeLayout mVerificationItem;
    TextView mVerificationTips;

    private String deviceId;
    private Camera camera;
    DeviceApiUnit deviceApiUnit;
    private int from;
    /**
     * Tag shared by every progressDialogManager show and dismiss call here, so a dismiss closes
     * the dialog that save opened.
     */
    private final String LOADING = "LOADING";

    /**
     * Launches this screen for one device; from should be FROM_ON_IF or FROM_ACCOUNT, since any
     * other value makes initStatus and save do nothing.
     */
    public static void start(Context context, String id, int from) {
        Intent intent = new Intent(context, OnIfSettingActivity.class);
        intent.putExtra("deviceId", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_on_if_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // A missing extra reads as -1, which matches neither mode.
            from = getIntent().getIntExtra("from", -1);
            // May be null when the device is not in the cache. initStatus, updateEnable and the save
            // callbacks check for that.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            initStatus();
        }
        deviceApiUnit = new DeviceApiUnit(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the ONVIF switch changes the layout; updateEnable shows or hides the port and
        // verification rows.
        mOnIfStatus.setOnCheckedChangeListener((compoundButton, b) -> updateEnable(b));
        mVerificationStatus.setOnCheckedChangeListener((compoundButton, b) -> updateVerification(b));
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setRightText(R.string.set_save);
        getToolbar().setLeftImg(R.drawable.ic_back);
        mOnIfStatus = findViewById(R.id.sc_on_if_status);
        mOnIfPort = findViewById(R.id.met_on_if_port);
        mPortItem = findViewById(R.id.rl_port_item);
        mVerificationStatus = findViewById(R.id.sc_verification_status);
        mUserName = findViewById(R.id.met_user_name);
        mUserPassword = findViewById(R.id.met_user_password);
        mUserItem = findViewById(R.id.ll_user_item);
        mItemOnIf = findViewById(R.id.item_on_if);
        mVerificationItem = findViewById(R.id.item_verification);
        mVerificationTips = findViewById(R.id.tv_verification_tips);
        // Right toolbar button clicks reach onClickView, which calls save.
        findViewById(R.id.btn_right).setOnClickListener(this);
        mOnIfPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text stays 0, and text that is not a valid int (letters, or digits past
                // the int range) is also treated as 0, so both color the field red; "8080" turns
                // it normal, "80" turns it red.
                int port = 0;
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    try {
                        port = Integer.parseInt(charSequence.toString());
                    } catch (Exception exception) {
                        upStatus(0);
                        return;
                    }
                }
                upStatus(port);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same 16-character limit that doLocalAccountConfig checks before sending.
        mUserName.setMaxCharacters(16);
        mUserPassword.setMaxCharacters(16);
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves the last color unchanged; otherwise any character outside
                // 0x00–0x7F turns the field red.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!isASCII(editable.toString())) {
                        mUserName.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                        mUserName.setPrimaryColor(getResources().getColor(R.color.gesture_error_inner_red));
                    } else {
                        mUserName.setTextColor(getResources().getColor(R.color.gray_first));
                        mUserName.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
        });
        mUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!isASCII(editable.toString())) {
                        mUserPassword.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                        mUserPassword.setPrimaryColor(getResources().getColor(R.color.gesture_error_inner_red));
                    } else {
                        mUserPassword.setTextColor(getResources().getColor(R.color.gray_first));
                        mUserPassword.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
        });
    }

    private void initStatus() {
        // Shows only the ONVIF rows or only the account rows; the port and verification rows stay
        // hidden unless the cached config reports ONVIF enabled.
        if (from == FROM_ON_IF) {
            getToolbar().setTittle(R.string.set_onvif);
            mItemOnIf.setVisibility(View.VISIBLE);
            mUserItem.setVisibility(View.GONE);
            if (camera != null) {
                if (camera.onvifConfig.enable()) {
                    mOnIfStatus.setChecked(true);
                    mPortItem.setVisibility(View.VISIBLE);
                    mVerificationItem.setVisibility(View.VISIBLE);
                    // Filling the port fires the port watcher, so a cached port outside 8000–9000
                    // shows red at once.
                    setOnIfPort(String.valueOf(camera.onvifConfig.port));
                    if (camera.onvifConfig.enableVerification()) {
                        mVerificationStatus.setChecked(true);
                    } else {
                        mVerificationStatus.setChecked(false);
                    }
                } else {
                    mOnIfStatus.setChecked(false);
                    mPortItem.setVisibility(View.GONE);
                    mVerificationItem.setVisibility(View.GONE);
                }
            } else {
                mOnIfStatus.setChecked(false);
                mPortItem.setVisibility(View.GONE);
                mVerificationItem.setVisibility(View.GONE);
                mVerificationTips.setVisibility(View.GONE);
            }
        } else if (from == FROM_ACCOUNT) {
            getToolbar().setTittle(R.string.set_local_account);
            mItemOnIf.setVisibility(View.GONE);
            mUserItem.setVisibility(View.VISIBLE);
            // Fields stay empty when the camera is not cached or has no username yet.
            if (camera != null && camera.localAccountConfig.username != null) {
                setUserName(camera.localAccountConfig.username);
                setUserPassword(camera.localAccountConfig.password);
            }

        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.btn_right) {
            save();
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    private void save() {
        if (from == FROM_ON_IF) {
            boolean enable = mOnIfStatus.isChecked();
            boolean verify = mVerificationStatus.isChecked();
            // Trimmed so spaces around the digits do not break parseInt below.
            String port = mOnIfPort.getText().toString().trim();
            int enableInt = enable ? 1 : 0;
            int verifyInt = verify ? 1 : 0;
            // An empty port sends nothing in either state; the message appears only when the
            // switch is on.
            if (TextUtils.isEmpty(port)) {
                if (enableInt == 1) {
                    ToastUtils.show(R.string.set_port_cannot_empty);
                }
                return;
            }
            int onvifPort = Integer.parseInt(port);
            // Same inclusive 8000–9000 range as upStatus; a port outside it returns with only the
            // red color as feedback.
            if (onvifPort > 9000 || onvifPort < 8000) {
                return;
            }
            progressDialogManager.show(LOADING, this);
            // The port goes to the device as the trimmed string, while the cache below gets the
            // parsed int.
            deviceApiUnit.setOnvifConfig(deviceId, enableInt, port, verifyInt, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The cache changes only after the device accepts, so a failed call leaves the
                    // old values and keeps the screen open for another try.
                    if (camera != null) {
                        camera.onvifConfig.port = onvifPort;
                        camera.onvifConfig.enable = enableInt;
                        camera.onvifConfig.verify = verifyInt;
                    }
                    progressDialogManager.dismiss(LOADING, -1);
                    finish();
                }

                @Override
                public void onFail(int code, String errorMsg) {
                    ToastUtils.show(R.string.me_save_fail);
                    progressDialogManager.dismiss(LOADING, -1);
                }
            });
        } else if (from == FROM_ACCOUNT) {
            doLocalAccountConfig();
        }
    }

    private void doLocalAccountConfig() {
        String username = mUserName.getText().toString().trim();
        String password = mUserPassword.getText().toString().trim();

        // Each empty-field case shows its own message and returns before any request is sent.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(R.string.set_username_cannot_empty);
            progressDialogManager.dismiss(LOADING, -1);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.set_password_cannot_empty);
            progressDialogManager.dismiss(LOADING, -1);
            return;
        }

        // Non-ASCII or over-long input returns without a message; the field watchers have already
        // colored it red.
        if (!isASCII(username) || !isASCII(password) || username.length() > 16 || password.length() > 16) {
            return;
        }
        deviceApiUnit.setLocalAccount(deviceId, username, password, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (camera == null) {
                    progressDialogManager.dismiss(LOADING, -1);
                    finish();
                    return;
                }
                // Stream URLs are rewritten only when the first one has an '@', meaning it carries
                // credentials; the second stream is handled too when there is one.
                if (camera.streamConfig.streams.get(0).localUrl.contains("@")) {
                    // replaceFirst replaces the old username, taken literally, where it follows "//".
                    camera.streamConfig.streams.get(0).localUrl = camera.streamConfig.streams.get(0).localUrl.replaceFirst(Pattern.quote("//" + camera.localAccountConfig.username), Matcher.quoteReplacement("//" + username));
                    // Password is swapped by position through replaceTowStr, matching the old
                    // password's last occurrence in the URL.
                    camera.streamConfig.streams.get(0).localUrl = replaceTowStr(camera.streamConfig.streams.get(0).localUrl, camera.localAccountConfig.password,password);
                    if (camera.streamConfig.streams.size() > 1) {
                        camera.streamConfig.streams.get(1).localUrl = camera.streamConfig.streams.get(1).localUrl.replaceFirst(Pattern.quote("//" + camera.localAccountConfig.username), Matcher.quoteReplacement("//" + username));
                        camera.streamConfig.streams.get(1).localUrl = replaceTowStr(camera.streamConfig.streams.get(1).localUrl, camera.localAccountConfig.password,password);
                    }
                }
                // Must come after the URL rewrite, because the rewrite looks up the old username
                // and password still held in localAccountConfig.
                camera.localAccountConfig.username = username;
                camera.localAccountConfig.password = password;

                progressDialogManager.dismiss(LOADING, -1);
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                ToastUtils.show(R.string.me_save_fail);
                progressDialogManager.dismiss(LOADING, -1);
            }
        });
    }

    /**
     * Focus comes before setText, so the field is active while the text and its watcher colors are
     * applied.
     */
    private void setUserName(String name) {
        mUserName.requestFocus();
        mUserName.setText(name);
    }

    private void setUserPassword(String password) {
        mUserPassword.requestFocus();
        mUserPassword.setText(password);
    }

    private void setOnIfPort(String port) {
        mOnIfPort.requestFocus();
        mOnIfPort.setText(port);
    }

    /**
     * Switching ONVIF on reloads the port and verification state from the cache, replacing
     * whatever was typed; switching it off only hides the rows and keeps their contents.
     */
    private void updateEnable(boolean status) {
        if (status) {
            mPortItem.setVisibility(View.VISIBLE);
            mVerificationItem.setVisibility(View.VISIBLE);
            mVerificationTips.setVisibility(View.VISIBLE);
            if (camera != null) {
                setOnIfPort(String.valueOf(camera.onvifConfig.port));
                if (camera.onvifConfig.enableVerification()) {
                    mVerificationStatus.setChecked(true);
                    // With verification on, the account fields are filled from the cache as well,
                    // even though those fields sit in the hidden account section.
                    if (camera.localAccountConfig.username != null) {
                        setUserName(camera.localAccountConfig.username);
                        setUserPassword(camera.localAccountConfig.password);
                    }
                } else {
                    mVerificationStatus.setChecked(false);
                }
            }
        } else {
            mPortItem.setVisibility(View.GONE);
            mVerificationItem.setVisibility(View.GONE);
            mVerificationTips.setVisibility(View.GONE);
        }
    }

    private void updateVerification(boolean status) {

    }

    /**
     * Inclusive range check: 8000 and 9000 both count as valid.
     */
    private void upStatus(int port) {
        if (port >= 8000 && port <= 9000) {
            mOnIfPort.setTextColor(getResources().getColor(R.color.gray_first));
            mOnIfPort.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mOnIfPort.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
            mOnIfPort.setPrimaryColor(getResources().getColor(R.color.gesture_error_inner_red));
        }
    }

    /**
     * The + needs at least one character, so an empty string returns false; callers check for
     * empty text first.
     */
    private boolean isASCII(String item) {
        return Pattern.matches("^[\\x00-\\x7F]+$", item);
    }

    private String replaceTowStr(String urlPw, String password, String newPassword) {
        String url;
        int idx = urlPw.lastIndexOf(password);
        url = StringsKt.replaceRange(urlPw, idx, idx + password.length(), newPassword).toString();
        return url;
    }
}
