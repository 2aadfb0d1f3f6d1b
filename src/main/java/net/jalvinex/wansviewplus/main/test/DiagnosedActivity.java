/*
 * Hosts the diagnosis flow for one device. start() packs an origin code, the device id and the
 * vendor into the intent. initData reads them back, and when the id is present but the vendor is
 * empty it takes the vendor from the app's device cache. initView styles the toolbar and shows the
 * first step. The fragments read and write the public flags and device fields directly, then call
 * setTowFragment to move on.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.DebugLog;

public class DiagnosedActivity extends BaseTittleActivity {

    /**
     * Origin codes that callers pass as the "from" argument of start().
     */
    public static final int LOGIN_1 = 0;
    public static final int LOGIN_2 = 2;
    public static final int DEVICE_SET = 3;
    public static final int ADD_FAIL = 4;
    public static final int ADD_SUCCESS = 5;
    public static final int PLAY_FAIL = 6;

    /**
     * Set by DiagnoseOneFragment: true when the same-Wi-Fi box was left unchecked.
     */
    public boolean isCheckHide = false;
    public boolean isCheckSdcHide = false;

    public String deviceId;
    public String deviceVendor;

    private DiagnoseOneFragment oneFragment;
    private DiagnoseCheckFragment checkFragment;

    public static void start(Context context, int from, String deviceId, String deviceVendor) {
        Intent intent = new Intent(context, DiagnosedActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceVendor", deviceVendor);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosed;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        deviceVendor = getIntent().getStringExtra("deviceVendor");
        getIntent().getIntExtra("from", -1);

        // For example, id "A1" with a null vendor triggers a cache lookup. If the camera is not
        // cached, the vendor stays empty.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(deviceVendor)) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                deviceVendor = camera.vendorCode;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back, R.color.day_white);
        getToolbar().setTittle(R.string.login_diagnose);
        getToolbar().setCenterTittleColor(ContextCompat.getColor(this, R.color.day_white));
        getToolbar().setToolbarBg(ContextCompat.getColor(this, R.color.black_bg));

        setOneFragment();
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Forward slides in from the right; the second pair applies to pop transitions.
        transaction.setCustomAnimations(
                R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.replace(R.id.diagnose_fragment, fragment);
        try {
            // The commit runs at once and is allowed after state is saved. A failure is only
            // logged, leaving the previous fragment shown.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            DebugLog.errorFormat(e.getMessage());
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        int id = v.getId();
        if (id == R.id.fl_right) { // close
            finish();
        }
    }

    public void setOneFragment() {
        // Reuses the cached step-one instance when it still exists.
        if (oneFragment == null) {
            oneFragment = new DiagnoseOneFragment();
        }
        replaceFragment(oneFragment);
    }

    public void setTowFragment() {
        // The step-one reference is dropped, so a later setOneFragment builds a fresh fragment
        // with its checkbox checked again.
        oneFragment = null;
        if (checkFragment == null) {
            checkFragment = new DiagnoseCheckFragment();
        }
        replaceFragment(checkFragment);
    }
}
