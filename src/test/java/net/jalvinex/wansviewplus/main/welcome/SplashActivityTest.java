package net.jalvinex.wansviewplus.main.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.Base64;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartApp;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.MarketLauncher;
import unnamed.SharedPrefs;

/**
 * The start: the launcher routes a first run through the guide to sign-in, a signed-in account home;
 * it prompts a newer version the cloud offers, and shows a start-up advertisement once its picture is cached.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    /** Before the application starts: the services it binds are created and bound, as Android does. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void done() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "start@test.example", "secret1");
        AppSession.signOut();
    }

    @After
    public void tearDown() {
        LocalCloud.stop();
    }

    @Test
    public void firstRun_splashOpensTheGuide_whoseLastPageOpensSignIn() throws Exception {
        leaveGuide();
        assertEquals(SigninActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInAccount_leavingTheGuideOpensHome() throws Exception {
        AppSession.signIn(account, "start@test.example");
        leaveGuide();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A newer version that the cloud offers to this one is prompted at start; cancelling the prompt goes on to the guide. */
    @Test
    public void aNewerVersionIsPromptedAndCancellingGoesOn() throws Exception {
        cloud.releaseApp("9.0.0", MarketLauncher.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication()) + 1, "9");

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_dialog_title), shadowOf(prompt).getTitle().toString());

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Versions compare part by part: "10.0.0" is newer than this "2.0..." one and is prompted too. */
    @Test
    public void aNewerVersionWithATwoDigitMajorIsPrompted() throws Exception {
        cloud.releaseApp("10.0.0", MarketLauncher.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication()) + 1, "9");

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Goto upgrade on the prompt opens the app's store page (the phone has no store app: its web page). */
    @Test
    public void gotoUpgradeOpensTheStorePage() throws Exception {
        cloud.releaseApp("9.0.0", MarketLauncher.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication()) + 1, "9");

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        // The splash's opening animation runs on behind the prompt: it ends here, not in the next test.
        assertTrue(AppSession.waitFor(() -> ReflectionHelpers.<Boolean>getField(splash.get(), "isAnimFinished"),
                Duration.ofMillis(100), Duration.ofSeconds(5)));
    }

    /**
     * A start-up advertisement in its time window: the first start fetches its picture, the next
     * (picture cached) shows the ad, whose picture opens the ad's page.
     */
    @Test
    public void anAdvertisementShowsOnceItsPictureIsCached_andItsPictureOpensItsPage() throws Exception {
        AppSession.signIn(account, "start@test.example");
        JsonObject urls = new JsonObject();
        urls.addProperty("large", cloud.addFile("/ad.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")));
        JsonObject ad = new JsonObject();
        ad.add("androidAdvUrls", urls);
        ad.addProperty("startTimestamp", System.currentTimeMillis() - 60_000);
        ad.addProperty("endTimestamp", System.currentTimeMillis() + 3_600_000);
        ad.addProperty("durationSec", 3);
        ad.addProperty("clickUrl", cloud.baseUrl() + "/offer");
        ad.addProperty("clickUrlTitle", "Offer");
        cloud.advertise(ad);
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication(), "APP").put("APP_VERSION", MarketLauncher.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication()));

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide");
        assertTrue(AppSession.waitFor(() -> {
            String[] entries = cache.list((folder, name) -> name.endsWith(".0")); // the cache's written entries
            return entries != null && entries.length > 0;
        }));

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent shown = nextStarted();
        assertEquals(AdvActivity.class.getName(), shown.getComponent().getClassName());
        Activity adScreen = Robolectric.buildActivity(AdvActivity.class, shown).setup().get();
        adScreen.findViewById(R.id.iv_adv).performClick();
        Intent page = shadowOf(adScreen).getNextStartedActivity();
        assertEquals(AdvWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(cloud.baseUrl() + "/offer", page.getStringExtra("url"));
    }

    /** Starts the launcher, which opens the guide on a first run, and taps the guide's last picture. */
    private static void leaveGuide() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.home_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.image);
            if (image.hasOnClickListeners()) image.performClick();
        }
        assertTrue(guide.isFinishing());
    }

    /** The next activity the app started, letting time pass while the splash checks with the cloud. */
    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        if (AppSession.waitFor(() -> (next[0] = StartApp.nextStarted()) != null, Duration.ofMillis(100), Duration.ofSeconds(10))) {
            return next[0];
        }
        throw new AssertionError("no activity started");
    }
}
