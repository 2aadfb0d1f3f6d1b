package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingActivityTest {

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theNotificationSoundReachesEachCamerasPushSetting() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "listener@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "listener@example.test");
        DeviceLists.load();
        // The camera's event service comes with its dev-config, which may answer after the list.
        assertTrue(AppSession.waitFor(() -> !TextUtils.isEmpty(MainApplication.getApplication().getDeviceCache().get("CAM1").getEmcUrl())));
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();

        ((SwitchCompat) activity.findViewById(R.id.sc_notification_sound)).setChecked(true);

        assertTrue(AppSession.waitForCloud(() -> {
            JsonElement setting = account.pushSetting("CAM1");
            return setting.isJsonObject() && "notice".equals(setting.getAsJsonObject().get("channel").getAsString());
        }));
    }
}
