/*
 * Ties each activity's lifetime to the application's activity list: onCreate adds it after the
 * superclass has set it up, and onDestroy removes it before the superclass tears it down.
 */
package net.jalvinex.base.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.jalvinex.base.application.BaseApplication;

/**
 * Root of the app's activities: registers each one in the application's activity stack while it
 * lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // Skipped when the app runs under another Application class, so no list is touched.
        if (app instanceof BaseApplication) {
            ((BaseApplication) app).pushActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        Application app = getApplication();
        if (app instanceof BaseApplication) {
            ((BaseApplication) app).removeActivity(this);
        }
        super.onDestroy();
    }
}
