/*
 * Checks the SIM recharge screen. Its ICCID field enables the next button only for a well-formed
 * number, and a cloud lookup then either opens the card's recharge page in StoreActivity or marks
 * the field with the unofficial-card error. The first test registers one card on LocalCloud and
 * tries an unknown 19-digit number before the registered 20-digit one. The second test signs no
 * one in and only starts the device core.
 */
package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.store.StoreActivity;
import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Runs after every test, so the next one starts without a session or server.
     */
    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aKnownCardOpensItsRechargePage_anUnknownOneIsMarkedUnofficial() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        // The cloud knows only this 20-digit ICCID; the 19-digit number typed first is a prefix of
        // it and still gets the unofficial-card error.
        cloud.addSimCard("89860012345678901234", "carrier");
        AppSession.signIn(new CloudAccount(cloud, "traveller@example.test", "secret1"), "traveller@example.test");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText iccid = activity.findViewById(R.id.met_iccid);

        iccid.setText("8986001234567890123");
        activity.findViewById(R.id.btn_next).performClick();
        // The lookup answers asynchronously, so the test polls for the error before comparing its
        // text.
        assertTrue(AppSession.waitFor(() -> iccid.getError() != null));
        assertEquals(activity.getString(R.string.me_unofficial_card_tips), iccid.getError().toString());

        iccid.setText("89860012345678901234");
        activity.findViewById(R.id.btn_next).performClick();
        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the intent, because getNextStartedActivity
        // removes it from the queue and cannot be called again to read it.
        assertTrue(AppSession.waitFor(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(StoreActivity.class.getName(), page[0].getComponent().getClassName());
        // Expected URL: the cloud's API base, then the sim-recharge path, then the whole ICCID as
        // the iccid query parameter.
        assertEquals(cloud.apiUrl() + "/sim-recharge?iccid=89860012345678901234", page[0].getStringExtra("url"));
    }

    /** Only an ICCID of 19 or 20 characters that starts with 89 can be looked up. */
    @Test
    public void nextWaitsForAWholeIccid() {
        AppSession.startDeviceCore();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText iccid = activity.findViewById(R.id.met_iccid);

        // The rule traced: 18 characters stays disabled, 19 characters starting with 88 stays
        // disabled, and 19 characters starting with 89 enables the button.
        iccid.setText("898600123456789012");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        iccid.setText("8886001234567890123");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        iccid.setText("8986001234567890123");
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
    }
}
