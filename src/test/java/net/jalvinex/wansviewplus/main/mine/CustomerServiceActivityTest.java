package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void theChatHidesTheTitleWhileOpenAndHandsItsContactsToMailAndDialler() {
        AppSession.startDeviceCore();
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals(activity.getString(R.string.me_customer_service),
                ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        View title = activity.findViewById(R.id.layout_title);

        activity.onEvent("open", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, title.getVisibility());
        activity.onEvent("close", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, title.getVisibility());

        activity.onEvent("email", "help@example.test");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.test", mail.getDataString());
        activity.onEvent("phone", "5550100");
        assertEquals("tel:5550100", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
