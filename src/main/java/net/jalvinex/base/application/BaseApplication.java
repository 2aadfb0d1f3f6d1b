package net.jalvinex.base.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities; BaseActivity pushes each one on create and removes it on
 * destroy.
 */
public class BaseApplication extends Application {

    private final List<Activity> activities = new ArrayList<>();

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * A copy, so callers may remove or finish activities while they loop over it.
     */
    public synchronized List<Activity> getAllActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * The most recently pushed activity that is still open, or null.
     */
    public synchronized Activity getLatestActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
