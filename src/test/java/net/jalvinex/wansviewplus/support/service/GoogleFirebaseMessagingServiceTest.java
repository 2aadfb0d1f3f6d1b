/*
 * Checks GoogleFirebaseMessagingService against a signed-in account with CAM1. A new token is
 * stored in the ACCOUNT preferences and clears the camera's push-registered flag, so the next
 * device load sends the new token to the cloud. A received notification message ends up as a tray
 * notification posted through MainService, whose tap opens the alert screen for the device.
 */
package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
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

/** A refreshed push token is kept, and every camera registers it again at the next device load; a message with a notice goes to MainService. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFirebaseMessagingServiceTest {

    /**
     * Kept so the test can read what the cloud holds as CAM1's push setting.
     */
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "token@example.test", "secret1");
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
    public void aNewTokenIsKeptAndEveryCameraRegistersItAtTheNextDeviceLoad() throws Exception {
        // the camera's push setting that the first load registered
        assertTrue(AppSession.waitForCloud(() -> account.pushSetting("CAM1").isJsonObject()));
        // The cached camera's flag is forced on so that the test can see onNewToken turn it off.
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
        camera.isPushSetting = true;

        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onNewToken("token-2");

        // Which preference key holds the token depends on whether FCM is enabled in this
        // environment.
        String key = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
        assertEquals("token-2", SharedPrefs.of(MainApplication.getApplication(), "ACCOUNT").get(key, ""));
        // The flag is cleared, marking the camera as needing its push setting sent again.
        assertFalse(camera.isPushSetting);
        DeviceLists.load();
        // toString of a Gson string element includes the quotes, hence the quoted expected value.
        assertTrue(AppSession.waitForCloud(() -> "\"token-2\"".equals(account.pushSetting("CAM1").getAsJsonObject().get("token").toString())));
    }

    @Test
    public void aMessageWithANoticeIsNotifiedThroughMainService() {
        // MainService is created first; the notification is read from its NotificationManager.
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Bundle message = new Bundle();
        // The gcm.notification keys carry the notice's title and body; type and did are the data
        // that route it.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "Motion");
        message.putString("gcm.notification.body", "Motion at the door");
        message.putString("type", "5010");
        message.putString("did", "CAM1");

        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification shows the body as its text.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Motion at the door", shadowOf(shown).getContentText());
        // The intent saved in the content PendingIntent is where a tap leads.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AlertDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("CAM1", tap.getStringExtra("deviceId"));
    }
}
