package net.jalvinex.wansviewplus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;


import net.jalvinex.wansviewplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource step's output as the app uses it: layouts inflate through their binding classes, committed ids keep their numbers. */
@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindingsFindEveryViewTheyBind() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // one of each root the layouts use: ConstraintLayout, RelativeLayout, a scroll view, a root with its own id
        ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater);
        assertNotNull(splash);
        ActivityAddDeviceCableConfirmBinding cable = ActivityAddDeviceCableConfirmBinding.inflate(inflater);
        assertNotNull(cable);
        assertNotNull(ActivityAddDeviceModeBinding.inflate(inflater));
        ItemSwitchViewBinding item = ItemSwitchViewBinding.inflate(inflater);
        assertNotNull(item);
        assertEquals(R.id.root_item, item.getRoot().getId());
        // a button shows a word
        View button = cable.getRoot().findViewById(R.id.btn_next);
        CharSequence text = ((TextView) button).getText();
        assertNotNull(text);
        assertEquals(false, text.length() == 0);
    }

    @Test
    public void committedIdsKeepTheirNumbers() {
        Resources res = context.getResources();
        assertEquals(0x7f0a0000, R.id.ALT);
        assertEquals("search_button", res.getResourceEntryName(0x7f0a08f0));
        assertEquals("tv_enter", res.getResourceEntryName(0x7f0a0ac1));
        assertEquals("cb_7", res.getResourceEntryName(0x7f0a01a1));
        assertEquals("abc_activity_chooser_view", res.getResourceEntryName(0x7f0d0006));
        assertEquals("ic_launcher", res.getResourceEntryName(net.jalvinex.store.R.mipmap.ic_launcher));
        assertEquals(R.layout.activity_store, net.jalvinex.store.R.layout.activity_store);
        // numbers the add-device cable screens return from getLayoutId()
        assertEquals("activity_add_device_cable_confirm", res.getResourceEntryName(2131558438));
        assertEquals("activity_add_device_cable_fail", res.getResourceEntryName(2131558439));
    }
}
