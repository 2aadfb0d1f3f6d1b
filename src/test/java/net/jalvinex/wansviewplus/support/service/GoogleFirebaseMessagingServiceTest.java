package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.AppEnvironment;
import unnamed.SharedPrefs;

/** A refreshed push token is kept, and every camera is set to register it again. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFirebaseMessagingServiceTest {

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "token@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "token@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aNewTokenIsKeptAndEveryCameraRegistersAgain() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
        camera.isPushSetting = true;

        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onNewToken("token-2");

        String key = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
        assertEquals("token-2", SharedPrefs.of(MainApplication.getApplication(), "ACCOUNT").get(key, ""));
        assertFalse(camera.isPushSetting);
    }
}
