/*
 * Shows general app settings and writes the user's changes back to SharedPrefs: language, display
 * mode, a per-account switch, a notification-sound switch, an HW switch and a privacy entry.
 * initView finds the views, hides rows that AppEnvironment locks, and fills labels and switches
 * from stored values. initListener wires the row clicks and switch changes that store new values.
 * The mode row opens DarkModeActivity through launcher, and its result relabels tv_mode with the
 * same 0/1/2 mapping that initView uses. The activity registers on the default EventBus in
 * onMyCreate, unregisters in onDestroy, and recreates itself when a LanguageChangeEvent arrives.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementFactory;
import unnamed.ApiCallback;
import unnamed.LanguageChangeEvent;
import unnamed.LanguageManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppEnvironment;
import unnamed.SharedPrefs;
import unnamed.CloudEntranceEvent;

public class GeneralSettingActivity extends BaseTittleActivity {

    private RelativeLayout item_language;
    private RelativeLayout item_mode;
    private RelativeLayout item_notification;
    private TextView tv_language;
    private TextView tv_mode;
    private RelativeLayout item_hw;
    private SwitchCompat item_traffic_switch;
    private TextView tv_hw;
    private SwitchCompat sc_notification_sound;
    private SwitchCompat sc_hw;
    private UserApiUnit userApiUnit;
    private TextViewItem tvi_privacy_settings;
    private TextView tv_hw_tips;
    /**
     * Key of the int extra read from DarkModeActivity's result intent: 0 automatic, 1 normal, 2
     * dark.
     */
    public static String DARK_MODE_RESULT = "DARK_MODE_RESULT";
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires. Only a RESULT_OK result with a non-null intent changes
     * the label; cancelling the picker leaves tv_mode as it was.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) return;
                    // A missing extra falls back to 0, so a result carrying no mode shows the
                    // automatic label, as do unknown values through default. For example, an extra
                    // of 2 shows set_dark_mode.
                    int intExtra = data.getIntExtra(DARK_MODE_RESULT, 0);
                    switch (intExtra) {
                        case 1:
                            tv_mode.setText(
                                    getString(R.string.set_normal_mode));
                            break;
                        case 2:
                            tv_mode.setText(
                                    getString(R.string.set_dark_mode));
                            break;
                        case 0:
                        default:
                            tv_mode.setText(
                                    getString(R.string.set_automatic));
                    }
                }
            });

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        item_language.setOnClickListener(this);
        item_mode.setOnClickListener(this);
        item_notification.setOnClickListener(this);
        item_traffic_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key is built per account, so each signed-in account keeps its own flag. For
                // example, current account "abc" stores under IS_CLOSE_NO_WIFI_TIPS_abc in the
                // ACCOUNT prefs.
                SharedPrefs.with(GeneralSettingActivity.this, "ACCOUNT").putValue(
                        String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.INSTANCE.getCurrentAccount()),
                        isChecked);
                item_traffic_switch.setChecked(isChecked);
            }
        });
        sc_notification_sound.setOnCheckedChangeListener(
                (buttonView, isChecked) -> changeNotificationSound(isChecked));
    }

    /**
     * Created lazily and then reused for later toggles on this screen.
     */
    private void changeNotificationSound(boolean isChecked) {
        if (userApiUnit == null) {
            userApiUnit = new UserApiUnit(this);
        }
        // The preference is written first, then every cached device gets an "upsert" push-setting
        // request. Both callbacks are empty, so a failed request is neither retried nor shown, and
        // the stored switch value stays as toggled.
        SharedPrefs.with(GeneralSettingActivity.this, "APP").putValue(
                "APP_NOTIFICATION_SOUND_SYSTEM", isChecked);
        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
            // Null entries in the device cache are skipped so camera.deviceId is never read from
            // null.
            if (camera == null) {
                continue;
            }
            userApiUnit.updatePushSetting("upsert", camera.deviceId, new ApiCallback() {

                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFail(int failCode, String msg) {

                }
            });
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_general_setting));
        getToolbar().setLeftImg(R.drawable.ic_back);
        item_language = (RelativeLayout) findViewById(R.id.item_language);
        item_mode = (RelativeLayout) findViewById(R.id.item_mode);
        item_hw = (RelativeLayout) findViewById(R.id.item_hw);
        tv_hw = (TextView) findViewById(R.id.tv_hw);
        tv_hw_tips = (TextView) findViewById(R.id.tv_hw_tips);
        item_notification = (RelativeLayout) findViewById(R.id.item_notification);
        tv_language = (TextView) findViewById(R.id.tv_language);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        item_traffic_switch = (SwitchCompat) findViewById(R.id.item_traffic_switch);
        sc_notification_sound = (SwitchCompat) findViewById(R.id.sc_notification_sound);
        tvi_privacy_settings = (TextViewItem) findViewById(R.id.tvi_privacy_settings);
        // Opening privacy settings is wired here rather than through onClickView because
        // TextViewItem takes its own item-click callback.
        tvi_privacy_settings.setItemClick(view -> {
            Intent intent = new Intent(this, PrivacySettingsActivity.class);
            startActivity(intent);
        });
        sc_hw = (SwitchCompat) findViewById(R.id.sc_hw);
        // The row is made visible only when the entry is available and either forced by the
        // environment or allowed by the advertisement object; in any other case it keeps the
        // visibility it was given before this point.
        if(AppEnvironment.isPrivacyEntryAvailable()){
            AdvertisementBase base= AdvertisementFactory.create();
            if(AppEnvironment.isPrivacySettingsForced() || base.isShowPrivate(this)){
                tvi_privacy_settings.setVisibility(View.VISIBLE);
            }
        }

        // A locked language hides the row, so onClickView can no longer reach
        // SystemLanguageActivity.
        boolean is=AppEnvironment.isLanguageLocked();
        if (is){
            item_language.setVisibility(View.GONE);
        }else{
            item_language.setVisibility(View.VISIBLE);
        }

        // LANGUAGE_AUTO defaults to true, so a fresh install shows the automatic label.
        // SystemLanguageActivity.changeLanguage writes this key.
        boolean isAuto = (boolean) SharedPrefs.with(MainApplication.getApplication(), "APP").getValue(
                "LANGUAGE_AUTO", true);
        if (isAuto) {
            tv_language.setText(R.string.me_language_auto);
        } else {
            // The first matching check decides the label. If no check matches, tv_language keeps
            // whatever text it already had.
            if (LanguageManager.isFrench()) {
                tv_language.setText(R.string.me_language_fr);
            } else if (LanguageManager.isGerman()) {
                tv_language.setText(R.string.me_language_de);
            } else if (LanguageManager.isIndonesian()) {
                tv_language.setText(R.string.me_language_id);
            } else if (LanguageManager.isHungarian()) {
                tv_language.setText(R.string.me_language_hu);
            } else if (LanguageManager.isItalian()) {
                tv_language.setText(R.string.me_language_it);
            } else if (LanguageManager.isJapanese()) {
                tv_language.setText(R.string.me_language_ja);
            } else if (LanguageManager.isSpanish()) {
                tv_language.setText(R.string.me_language_es);
            } else if (LanguageManager.isEnglish()) {
                tv_language.setText(R.string.me_language_en);
            } else if (LanguageManager.isThai()) {
                tv_language.setText(R.string.me_language_th);
            } else if (LanguageManager.isTurkish()) {
                tv_language.setText(R.string.me_language_tr);
            } else if (LanguageManager.isChinese()) {
                tv_language.setText(R.string.me_language_zh);
            } else if(LanguageManager.isTraditionalChinese()){
                tv_language.setText(R.string.me_language_zh_hk);
            } else if(LanguageManager.isCzech()){
                tv_language.setText(R.string.me_language_cs);
            } else if(LanguageManager.isVietnamese()){
                tv_language.setText(R.string.me_language_vi);
            }else if(LanguageManager.isPortuguese()){
                tv_language.setText(R.string.me_language_pt);
            }else if(LanguageManager.isRussian()){
                tv_language.setText(R.string.me_language_ru);
            }else if(LanguageManager.isDutch()){
                tv_language.setText(R.string.me_language_nl);
            }
        }

        // DARK_MODE defaults to 0 (automatic); this switch must stay in step with the one in
        // launcher's callback.
        int  mode = (int) SharedPrefs.with(MainApplication.getApplication(), "APP").getValue(
                "DARK_MODE",    0);

        switch (mode) {
            case 0:
            default:
                tv_mode.setText(getString(R.string.set_automatic));
                break;
            case 1:
                tv_mode.setText(getString(R.string.set_normal_mode));
                break;
            case 2:
                tv_mode.setText(getString(R.string.set_dark_mode));
                break;
        }

        // Read with the same per-account key the traffic switch listener writes, defaulting to
        // true; the notification-sound value defaults to false.
        boolean isNoWifiTips = (boolean) SharedPrefs.with(this, "ACCOUNT").getValue(
                String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
        boolean isNotificationSound = (boolean) SharedPrefs.with(this, "APP").getValue(
                "APP_NOTIFICATION_SOUND_SYSTEM", false);
        item_traffic_switch.setChecked(isNoWifiTips);
        sc_notification_sound.setChecked(isNotificationSound);
        // When HW is unsupported, both the row and its tips are hidden and no listener is attached
        // to sc_hw.
        if (MainApplication.getApplication().isSupportHW()) {
            item_hw.setVisibility(View.VISIBLE);
            tv_hw_tips.setVisibility(View.VISIBLE);
            boolean useHW = HWUtil.INSTANCE.useHW();

            // The stored state is applied before the listener is attached, so this initial
            // setChecked does not write HW_ENABLE back.
            sc_hw.setChecked(useHW);
            sc_hw.setOnCheckedChangeListener((buttonView, isChecked) ->
                    SharedPrefs.with(MainApplication.getApplication(), "APP").putValue("HW_ENABLE", isChecked)
            );
        } else {
            item_hw.setVisibility(View.GONE);
            tv_hw_tips.setVisibility(View.GONE);
        }
        // A locked display mode hides the row, so the picker cannot be opened from here.
        if(AppEnvironment.isDarkModeLocked()){
            item_mode.setVisibility(View.GONE);
        }else{
            item_mode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.item_language) {
            startActivity(new Intent(this, SystemLanguageActivity.class));
        } else if (id == R.id.item_notification) {
            startActivity(new Intent(this, MessageNotificationActivity.class));
        } else if (id == R.id.item_mode) {
            DarkModeActivity.Companion.launch(this, launcher);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onMyCreate so the destroyed activity stops receiving
        // language events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangeEvent event) {
        overridePendingTransition(0, 0);
        recreate();
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so onLanguageChange is live
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new CloudEntranceEvent("mine"));
    }
}
