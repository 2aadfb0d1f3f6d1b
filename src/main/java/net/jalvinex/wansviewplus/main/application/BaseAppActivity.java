/*
 * Common base for the app's activities: it applies a localized context, optional swipe-back and
 * edge-to-edge styling, then hands setup to subclasses. onCreate runs onMyCreate only when the
 * application's cache status equals 1. Otherwise it sends the user back through HomeActivity, or
 * to the splash screen when already there, and finishes. Swipe-back is off unless a subclass
 * overrides enableSwipeBack; the helper it creates is also used by findViewById and
 * getSwipeBackLayout. getResources pins the font scale to 1.0, so text ignores the system font
 * size setting.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import net.jalvinex.base.activity.BaseActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.welcome.SplashActivity;

import unnamed.ActivityStyler;
import unnamed.DebugLog;
import unnamed.DialogRegistry;
import unnamed.LanguageManager;
import unnamed.SwipeBackActivityHelper;

public abstract class BaseAppActivity extends BaseActivity {

    private SwipeBackActivityHelper swipeBackActivityHelper;

    /**
     * Log tag taken from the runtime subclass, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    public DialogRegistry progressDialogManager = DialogRegistry.getInstance();
    protected MainApplication application = MainApplication.getApplication();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.createLocalizedContext(newBase));
    }

    /**
     * Subclasses override this to opt out of the default insets; only STANDARD leads
     * applyEdgeToEdgePolicyInsets to pad the content view.
     */
    public EdgeToEdgePolicy edgeToEdgePolicy() {
        return EdgeToEdgePolicy.STANDARD;
    }

    public boolean shouldEnableEdgeToEdge() {
        return true;
    }

    @Deprecated
    public boolean shouldApplyDefaultSystemBarInsets() {
        return edgeToEdgePolicy() == EdgeToEdgePolicy.STANDARD;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reapplies the selected language on each creation; onConfigurationChanged does the same
        // after a configuration change.
        LanguageManager.autoSelectLanguage(this);

        if (enableSwipeBack()) {
            swipeBackActivityHelper = new SwipeBackActivityHelper(this);
            swipeBackActivityHelper.onCreate();
        }

        if (shouldEnableEdgeToEdge()) {
            ActivityStyler.enableEdgeToEdge(this);
        }

        try {
            // Only a cache status of 1 lets the subclass build its screen. Insets are applied
            // afterwards because they target the first child of the content view, which is present
            // only after a layout has been set.
            if (MainApplication.getApplication().getCacheStatus() == 1) {
                onMyCreate(savedInstanceState);
                applyEdgeToEdgePolicyInsets();
            } else {
                DebugLog.debug(TAG, "App status is abnormal!");
                // Restart app
                if (this.getClass() == HomeActivity.class) {
                    restartApp();
                } else {
                    Log.w(TAG, "Tell main page to restart app!");
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("Restart", true);
                    startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            // Any exception from subclass setup or the restart path closes this activity rather
            // than leaving a half-built screen.
            e.printStackTrace();
            finish();
        }
    }

    private void applyEdgeToEdgePolicyInsets() {
        if (!shouldApplyDefaultSystemBarInsets()) return;
        if (edgeToEdgePolicy() != EdgeToEdgePolicy.STANDARD) return;
        applyDefaultSystemBarInsets();
    }

    /**
     * Pads only the first child of android.R.id.content with the system bar insets; an empty
     * content view is left alone.
     */
    private void applyDefaultSystemBarInsets() {
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content;
            if (root.getChildCount() == 0) return;
            View child = root.getChildAt(0);
            ActivityStyler.applyInsetsToView(child);
        }
    }

    /**
     * Only starts the splash activity; the caller in onCreate finishes this one.
     */
    public void restartApp() {
        DebugLog.warn(TAG, "Restarting app ...");
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper exists only when enableSwipeBack returned true in onCreate, so this guard has
        // to match that one.
        if (enableSwipeBack()) {
            swipeBackActivityHelper.onPostCreate();
        }
    }

    /**
     * Subclass setup, called from onCreate only while the application cache status is valid.
     */
    public abstract void onMyCreate(Bundle savedInstanceState);

    /**
     * Adapt different pad resolution.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaleDensity;

    public static void setNonCompatScaleDensity(float sNonCompatScaleDensity) {
        BaseAppActivity.sNonCompatScaleDensity = sNonCompatScaleDensity;
    }

    private static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaleDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        setNonCompatScaleDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        final float targetDensity = appDisplayMetrics.widthPixels / 360;
        final float targetScaleDensity = sNonCompatScaleDensity / sNonCompatDensity * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public boolean enableSwipeBack() {
        return false;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackActivityHelper == null) {
            return null;
        }
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Falls back to the swipe-back helper's lookup only when the normal lookup returns null
        // and the helper exists.
        T view = super.findViewById(id);
        if (view == null && swipeBackActivityHelper != null) {
            return (T) swipeBackActivityHelper.findViewById(id);
        } else {
            return view;
        }
    }

    @Override
    public Resources getResources() {
        // Whenever the font scale differs from 1.0, it is forced back to 1.0 on the configuration
        // object the resources already hold. On API 25 and later, a configuration context supplies
        // the returned resources and scaledDensity is set equal to density. For example, fontScale
        // 1.3 with density 2.0 gives scaledDensity 2.0 instead of 2.6. Older releases update the
        // existing resources in place.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Context conf = createConfigurationContext(config);
                res = conf.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }

        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageManager.autoSelectLanguage(this);
    }
}
