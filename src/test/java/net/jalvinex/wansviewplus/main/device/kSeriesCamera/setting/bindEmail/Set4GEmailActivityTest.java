package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;


import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 4G e-mail screen's button tells what it does. */
@RunWith(RobolectricTestRunner.class)
public class Set4GEmailActivityTest {

    @Before
    public void setUp() {
        // Services the app binds are created and bound, as Android does; then what the start screen
        // does before any other screen opens.
        System.setProperty("robolectric.bindRealServices", "true");
        MainApplication.getApplication().initData();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** The account's own e-mail needs no code: it is handed back to the caller at once. */
    @Test
    public void theAccountsOwnEmailIsTakenForThe4GService() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "roamer@example.test", "secret1"), "roamer@example.test");
        Activity activity = Robolectric.buildActivity(Set4GEmailActivity.class).setup().get();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.common_next)));

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("roamer@example.test", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }
}
