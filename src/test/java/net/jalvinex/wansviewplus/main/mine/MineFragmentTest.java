/*
 * Checks that signing out from the account tab of home ends the session both on the device and on
 * the cloud. The test signs in to a freshly started LocalCloud, opens HomeActivity and delivers a
 * new intent with fragmentType "mine" so home shows that tab. It then clicks the log-out row and
 * the confirming button of the dialog that opens. Finally it waits for the application to start
 * SigninActivity, checks that auto sign-in is off, and proves the cloud refuses the account's old
 * token.
 */
package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** The account tab of home, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Runs after the test even when it fails, so a later test never inherits this session or
     * server.
     */
    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void logOutEndsTheSessionOnTheCloudAndOpensSignIn() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123");
        AppSession.signIn(account, "owner@example.test");
        // HomeActivity.start(context, "mine") while home runs: the tab comes with the new intent.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragmentType", "mine")).get();
        // Idling the main looper lets the tab switch from the new intent run, so findFragmentByTag
        // can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment fragment = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine");

        fragment.requireView().findViewById(R.id.rl_logout).performClick();
        // The row click only opens a dialog, and the log-out comes from its button, which is found
        // in the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();

        // Sign-out finishes asynchronously, so the test polls until the next activity started on
        // the application is the sign-in screen.
        assertTrue(AppSession.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && SigninActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertFalse(AccountManager.INSTANCE.isAutoSignin());
        try {
            // The CloudAccount still holds the old token, so a call that succeeded here would mean
            // the cloud kept the session; only an IllegalStateException passes.
            account.deviceList();
            throw new AssertionError("the cloud still takes the session's token");
        } catch (IllegalStateException refused) {
            // the stand-in answers 401
        }
    }
}
