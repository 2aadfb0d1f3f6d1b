/*
 * Signs in with a phone number and password on the phone sign-in screen, against a local cloud
 * that holds one account named by country code plus number. The @Before creates that account and
 * signs out, so the screen starts with no session. open() passes the country, its code and
 * isSwitch as extras. The test types a wrong password first and expects an error on the number
 * field with nothing started. It then types the right password and expects the screen to finish
 * and start Home.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Phone sign-in: the number with its country code (0001 + number) and the password, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SigninPhoneActivityTest {

    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = LocalCloud.start();
        // The account name is the typed number 5550100 behind the extra's country code 1, padded
        // to 0001. Sign-in succeeds only if the screen builds the name the same way.
        new CloudAccount(cloud, "00015550100", "Secret123");
        AppSession.signOut();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    private SigninPhoneActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigninPhoneActivity.class)
                .putExtra("country", "United States").putExtra("countryCode", "1").putExtra("isSwitch", true);
        return Robolectric.buildActivity(SigninPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void theRightPasswordOpensHomeAndAWrongOneIsRefused() throws Exception {
        SigninPhoneActivity activity = open();
        ActivitySigninPhoneBinding binding = activity.binding;
        binding.phoneNum.setText("5550100");
        binding.password.setText("Wrong999");
        binding.btnSignin.performClick();
        // A refused password shows as the error of the number field, not of the password field,
        // and starts no activity.
        assertTrue(AppSession.waitFor(() -> binding.phoneNum.getError() != null));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The same screen is reused: the number stays typed, and only the password changes.
        binding.password.setText("Secret123");
        binding.btnSignin.performClick();
        assertTrue(AppSession.waitFor(() -> activity.isFinishing()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
