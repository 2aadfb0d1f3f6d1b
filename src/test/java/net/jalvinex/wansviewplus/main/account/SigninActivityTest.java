package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** Sign-in with e-mail and password against the cloud stand-in: a wrong password is refused with the cloud's message. */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {

    @Before
    public void startCloud() throws Exception {
        new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123");
        AppSession.signOut();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensHome() throws Exception {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        activity.findViewById(R.id.layout_sign_choose).findViewById(R.id.btn_sign_in).performClick();
        EditText password = activity.findViewById(R.id.editText_password);
        ((EditText) activity.findViewById(R.id.editText_userName)).setText("owner@example.test");
        password.setText("Wrong999");
        activity.findViewById(R.id.nsv_sign_in).findViewById(R.id.btn_sign_in).performClick();

        assertTrue(AppSession.waitFor(() -> password.getError() != null));
        assertTrue(password.getError().toString().startsWith("wrong password")); // the cloud's message
        assertNull(shadowOf(activity).getNextStartedActivity());

        password.setText("Secret123");
        activity.findViewById(R.id.nsv_sign_in).findViewById(R.id.btn_sign_in).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
