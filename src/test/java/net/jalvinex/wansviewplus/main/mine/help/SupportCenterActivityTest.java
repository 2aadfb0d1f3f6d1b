package net.jalvinex.wansviewplus.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;

@RunWith(RobolectricTestRunner.class)
public class SupportCenterActivityTest {

    @Test
    public void theFaqOpensTheHelpPageInTheWebStore() {
        AppSession.startDeviceCore();
        SupportCenterActivity activity = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();

        activity.findViewById(R.id.btn_go_faq).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.helpFaqUrl, page.getStringExtra("url"));
        assertEquals(activity.getString(R.string.me_faq), page.getStringExtra("title"));
    }
}
