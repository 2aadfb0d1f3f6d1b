/*
 * Opens the country list from SignupActivity's country field, filters it by typing part of a name,
 * and picks the one row left. It then feeds the list's result back into sign-up by hand and polls
 * for the field's new text.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.cloud.AppSession;

/** The country or region of a sign-up, searched and picked on the country list. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeActivityTest {

    @Before
    public void start() {
        AppSession.signOut();
        AppSession.startDeviceCore();
    }

    @Test
    public void theCountryFoundByItsNameIsTheSignUpsRegion() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.findViewById(R.id.met_choose_country).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(signup).getNextStartedActivityForResult();
        // Request code 1 is the one sign-up uses for the country list, and receiveResult later
        // matches the result to this request.
        assertEquals(1, asked.requestCode);

        CountryCodeActivity list = Robolectric.buildActivity(CountryCodeActivity.class, asked.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_codes);
        ((EditText) list.findViewById(R.id.et_search)).setText("germ");
        // Filtering may finish after setText returns, so the test polls until a single row is left
        // for "germ".
        assertTrue(AppSession.waitFor(() -> rows.getAdapter().getItemCount() == 1));
        // Robolectric does not lay the list out by itself. Measuring and laying it out in a 1000
        // by 1000 box creates the row's view holder so it can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());

        // Robolectric does not deliver a finished activity's result, so the list's code and intent
        // are passed to sign-up here.
        shadowOf(signup).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The field shows the country name, three spaces and the dialing code.
        assertTrue(AppSession.waitFor(() -> "Germany   +49".equals(((EditText) signup.findViewById(R.id.met_choose_country)).getText().toString())));
    }
}
