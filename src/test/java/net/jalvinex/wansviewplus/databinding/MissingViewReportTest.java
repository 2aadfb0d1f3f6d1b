package net.jalvinex.wansviewplus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MissingViewReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindingReportsTheMissingViewByItsIdName() {
        ShadowLog.clear();
        ActivityDeviceDetailHwBinding binding = ActivityDeviceDetailHwBinding.bind(new ConstraintLayout(context));

        assertNull(binding);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ViewBinding");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Missing required view with ID: net.jalvinex.wansviewplus:id/surface_view", logs.get(0).msg);
    }
}
