/*
 * Lets the user pick the app language from a list and applies the choice when leaving the screen.
 * initLanguage builds an "auto" entry followed by each supported code in a fixed order, marks the
 * current choice, and hands the list to LanguageAdapter. onBackPressed takes the adapter's
 * selection, applies it through changeLanguage, then requests app start-up data. The screen
 * closes, after re-sending push settings for every cached device, only when that request succeeds.
 * On failure a toast shows the message and the activity stays open, with the language already
 * changed.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.LanguageBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.adapter.LanguageAdapter;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.LanguageManager;
import unnamed.AppEnvironment;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;

public class SystemLanguageActivity extends BaseTittleActivity {

    private LanguageAdapter languageAdapter;
    private RecyclerView rv_languages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_language;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        rv_languages.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new LanguageAdapter(this);
        rv_languages.setAdapter(languageAdapter);
        initLanguage();

    }

    private void initLanguage() {
        List<LanguageBean> languageBeans = new ArrayList<>();
        // "auto" is always index 0, which the selection step below relies on when the automatic
        // setting is on.
        languageBeans.add(new LanguageBean("auto"));

        // Each code is added only if LanguageManager lists it as supported, so the list order here
        // is fixed while its contents vary; "zh_HK" is listed before "zh".
        if (LanguageManager.supportedLanguages.contains("cs")) {
            languageBeans.add(new LanguageBean("cs"));
        }
        if (LanguageManager.supportedLanguages.contains("de")) {
            languageBeans.add(new LanguageBean("de"));
        }
        if (LanguageManager.supportedLanguages.contains("en")) {
            languageBeans.add(new LanguageBean("en"));
        }
        if (LanguageManager.supportedLanguages.contains("es")) {
            languageBeans.add(new LanguageBean("es"));
        }
        if (LanguageManager.supportedLanguages.contains("el")) {
            languageBeans.add(new LanguageBean("el"));
        }
        if (LanguageManager.supportedLanguages.contains("fr")) {
            languageBeans.add(new LanguageBean("fr"));
        }
        if (LanguageManager.supportedLanguages.contains("hu")) {
            languageBeans.add(new LanguageBean("hu"));
        }
        if (LanguageManager.supportedLanguages.contains("hr")) {
            languageBeans.add(new LanguageBean("hr"));
        }
        if (LanguageManager.supportedLanguages.contains("id")) {
            languageBeans.add(new LanguageBean("id"));
        }
        if (LanguageManager.supportedLanguages.contains("it")) {
            languageBeans.add(new LanguageBean("it"));
        }
        if (LanguageManager.supportedLanguages.contains("ko")) {
            languageBeans.add(new LanguageBean("ko"));
        }
        if (LanguageManager.supportedLanguages.contains("nl")) {
            languageBeans.add(new LanguageBean("nl"));
        }
        if (LanguageManager.supportedLanguages.contains("pl")) {
            languageBeans.add(new LanguageBean("pl"));
        }
        if (LanguageManager.supportedLanguages.contains("pt")) {
            languageBeans.add(new LanguageBean("pt"));
        }
        if (LanguageManager.supportedLanguages.contains("ru")) {
            languageBeans.add(new LanguageBean("ru"));
        }
        if (LanguageManager.supportedLanguages.contains("ro")) {
            languageBeans.add(new LanguageBean("ro"));
        }
        if (LanguageManager.supportedLanguages.contains("vi")) {
            languageBeans.add(new LanguageBean("vi"));
        }
        if (LanguageManager.supportedLanguages.contains("tr")) {
            languageBeans.add(new LanguageBean("tr"));
        }
        if (LanguageManager.supportedLanguages.contains("th")) {
            languageBeans.add(new LanguageBean("th"));
        }
        if (LanguageManager.supportedLanguages.contains("ja")) {
            languageBeans.add(new LanguageBean("ja"));
        }
        if (LanguageManager.supportedLanguages.contains("zh_HK")) {
            languageBeans.add(new LanguageBean("zh_HK"));
        }
        if (LanguageManager.supportedLanguages.contains("zh")) {
            languageBeans.add(new LanguageBean("zh"));
        }

        boolean isAuto = (boolean) SharedPrefs.with(this, "APP").getValue(
                "LANGUAGE_AUTO", true);
        // With LANGUAGE_AUTO on (the default), only "auto" is marked. Otherwise each entry is
        // compared with the current language. For example, a current language of "de" marks only
        // the "de" entry, and a current language missing from the list leaves nothing marked.
        if (isAuto) {
            languageBeans.get(0).setSelected(true);
        } else {
            for (LanguageBean languageBean : languageBeans) {
                if (TextUtils.equals(LanguageManager.getCurrentLanguage(), languageBean.getLanguage())) {
                    languageBean.setSelected(true);
                } else {
                    languageBean.setSelected(false);
                }
            }
        }
        languageAdapter.setDatas(languageBeans);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_language));
        getToolbar().setLeftImg(R.drawable.ic_back);
        rv_languages = (RecyclerView) findViewById(R.id.rv_languages);
    }

    @Override
    public void onBackPressed() {
        // The dialog tag "LOADING" must match the one passed to dismissDialog in both callbacks,
        // or the dialog stays on screen.
        progressDialogManager.showDialog("LOADING", this);
        String language = languageAdapter.getCurrentSelectenLanguage();
        // The language is applied before the network request, so it stays changed even if the
        // request fails.
        changeLanguage(language);
        UserApiUnit api = new UserApiUnit(this);
        api.getAppStartUp(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                onStartUpDone((AppStartUpBean) data);
            }

            @Override
            public void onFail(int failCode, String msg) {
                progressDialogManager.dismissDialog("LOADING", 0);
                ToastUtils.showToast(getContentView(), msg);
            }

            // Helper on the callback object, reached only from onSuccess. It dismisses the dialog,
            // re-sends push settings and finishes the activity.
            public void onStartUpDone(AppStartUpBean t) {
                progressDialogManager.dismissDialog("LOADING", 0);
                doPushSetting();
                finish();
            }
        });
    }

    /**
     * Sends an "upsert" push-setting request for each non-null cached device. Results are ignored,
     * so one failed device does not stop the rest of the loop.
     */
    private void doPushSetting() {
        UserApiUnit userApiUnit = new UserApiUnit(this);
        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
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

    private void changeLanguage(String language) {
        // A null or empty selection changes nothing: no preference is written and no topics are
        // unsubscribed.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        // Choosing "auto" sets LANGUAGE_AUTO and resolves the real code from LANGUAGE_SYSTEM,
        // falling back to LanguageManager.defaultLanguage. Any other code, for example "fr",
        // clears LANGUAGE_AUTO and is passed to setLanguage unchanged.
        if (language.equals("auto")) {
            SharedPrefs.with(MainApplication.getApplication(), "APP").putValue(
                    "LANGUAGE_AUTO", true);
            language = (String) SharedPrefs.with(MainApplication.getApplication(), "APP").getValue(
                    "LANGUAGE_SYSTEM", LanguageManager.defaultLanguage);
        } else {
            SharedPrefs.with(MainApplication.getApplication(), "APP").putValue(
                    "LANGUAGE_AUTO", false);
        }
        LanguageManager.setLanguage(language, this);
        // Runs after every non-empty selection, even when the language did not change.
        AppEnvironment.unsubscribeTopics(AppEnvironment.getAllTopics());
    }
}
