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
import org.robolectric.util.ReflectionHelpers;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import unnamed.JivoEventListener;
import unnamed.JivoSdk;

/**
 * The support chat: the widget's events reach the listener the screen hands the chat SDK. The SDK
 * is a stand-in with no page and no script bridge (and Robolectric runs no page script), so its
 * events are sent to that listener on another thread, as a page's bridge call comes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void theChatHidesTheTitleWhileOpenAndHandsItsContactsToMailAndDialler() throws Exception {
        AppSession.startDeviceCore();
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals(activity.getString(R.string.me_customer_service),
                ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        View title = activity.findViewById(R.id.layout_title);
        JivoEventListener chat = ((JivoSdk) ReflectionHelpers.getField(activity, "jivoSdk")).eventListener;

        fromPage(chat, "open", null);
        assertEquals(View.GONE, title.getVisibility());
        fromPage(chat, "close", null);
        assertEquals(View.VISIBLE, title.getVisibility());

        fromPage(chat, "email", "help@example.test");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.test", mail.getDataString());
        fromPage(chat, "phone", "5550100");
        assertEquals("tel:5550100", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void fromPage(JivoEventListener chat, String event, String data) throws InterruptedException {
        Thread bridge = new Thread(() -> chat.onEvent(event, data));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
