/*
 * Checks the application's record of open activities: each BaseActivity created is added, the
 * newest created is the latest, destroying one removes it, and finishAllActivities finishes every
 * remaining one and empties the record.
 */
package net.jalvinex.base.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import net.jalvinex.base.activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    /**
     * Two distinct subclasses, so each entry in the record can be told apart.
     */
    public static class FirstActivity extends BaseActivity {
    }

    public static class SecondActivity extends BaseActivity {
    }

    @Test
    public void openActivitiesAreTrackedUntilDestroyedOrFinishedAll() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).create();
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).create();
        assertSame(second.get(), app.getLatestActivity());
        assertEquals(2, app.getAllActivities().size());

        // Destroying the newer activity makes the older one the latest again.
        second.destroy();
        assertSame(first.get(), app.getLatestActivity());

        // The first activity was only created, never destroyed, so it is still recorded until this
        // call finishes it.
        app.finishAllActivities();
        assertTrue(first.get().isFinishing());
        assertTrue(app.getAllActivities().isEmpty());
    }
}
