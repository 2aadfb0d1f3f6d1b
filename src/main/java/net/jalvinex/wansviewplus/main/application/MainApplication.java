/*
 * Sets up the whole app process: in the main process it hooks activity launches, builds the shared
 * HTTP clients, opens the local database, starts push and analytics, and tracks when the app moves
 * between foreground and background. It also acts as a global holder, reached through the static
 * instance, for device caches, region lists, language settings and group data that screens share.
 * Caches are created only when initData runs, and mInstance is set only in the main process, so
 * callers must not touch them earlier. Sign-out goes through logout or deleteAccount, which tear
 * down the account's state and then open the sign-in screen.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.jalvinex.base.application.BaseApplication;
import net.jalvinex.mediaprocessing.MediaProcessing;
import net.jalvinex.network2.bootstrap.NetworkBootstrap;
import net.jalvinex.network2.model.bean.CountryCodesBean;
import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.network2.model.bean.start.AppVersionBean;
import net.jalvinex.network2.model.bean.start.MultiSdcBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.command.CommandRegistrar;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel;
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData;
import net.jalvinex.wansviewplus.main.welcome.SplashAdActivity;
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase;
import net.jalvinex.wansviewplus.support.core.device.AlarmCountCache;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.CapabilityCache;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;
import net.jalvinex.wansviewplus.support.objectbox.AccountCache;
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.service.MainService;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import okhttp3.brotli.Brotli;
import okhttp3.CompressionInterceptor;
import okhttp3.Gzip;
import okhttp3.OkHttpClient;
import okhttp3.zstd.Zstd;

import unnamed.AppEnvironment;
import unnamed.AppInitializer;
import unnamed.AppViewModelHolder;
import unnamed.AdvertisementFactory;
import unnamed.CameraChannelHelper;
import unnamed.CertificatePins;
import unnamed.ChannelCompat;
import unnamed.CloudStorageOrderHelper;
import unnamed.CommonParamsInterceptor;
import unnamed.DarkModeHelper;
import unnamed.DebugInterceptor;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HeaderInterceptor;
import unnamed.HexUtils;
import unnamed.HttpClientConfigurer;
import unnamed.IntHolder;
import unnamed.LanguageManager;
import unnamed.TokenRefreshEvent;
import unnamed.NetworkEventListener;
import unnamed.NotificationChannelFactory;
import unnamed.Rethrower;
import unnamed.RequestSigner;
import unnamed.SharedPrefs;
import unnamed.TaskDownloadManager;
import unnamed.UiModeHelper;
import unnamed.UncheckedHeaderInterceptor;
import unnamed.UserAgentInterceptor;
import unnamed.ValueHolder;

/**
 * Also owns an application-wide ViewModelStore, so view models taken from it outlive any single
 * activity.
 */
public class MainApplication extends BaseApplication implements ViewModelStoreOwner {

    /**
     * Backs getViewModelStore; it is never cleared here, so its view models live as long as the
     * process.
     */
    private ViewModelStore appViewModelStore = new ViewModelStore();

    /**
     * Built in onCreate with certificate pinning; stays null if building it threw, or in a
     * non-main process.
     */
    public OkHttpClient httpClient;
    /**
     * Second client without pinning; its certificate handling comes from HttpClientConfigurer.
     * Passed to NetworkBootstrap next to httpClient.
     */
    public OkHttpClient unCheckHttpClient;

    public CloudStorageOrderHelper cloudDataManage;
    public List<GroupInfoData> groupInfoDataList;

    private LocalInfo localInfo;
    private AppVersionBean AppVersion;


    private DeviceCache deviceCache;
    private AlarmCountCache alarmCountCache;
    private CameraChannelHelper cameraChannelHelper;
    private CapabilityCache capabilityCache;

    private ArrayList<CountryCodesBean> countryCodesBeans; //地区
    private ArrayList<TimezonesBean.TimezoneInfo> timezoneInfos; //时区
    private String systemLanguage;//系统语言
    private String systemCountry;//系统国家
    private List<MultiSdcBean> multiSdcBeans;//多区域列表
    private boolean isSupportHW;//是否支持硬解



    /**
     * Number of started but not stopped activities. The lifecycle callbacks use its 0 to 1 and 1
     * to 0 changes to detect entering foreground and background.
     */
    private int foregroundActivities = 0;
    private boolean isForeground = true;
    /**
     * Time in epoch milliseconds of the last move to background; 0 means the app has not gone to
     * background yet in this process.
     */
    private long backTime = 0;
    private static MainApplication mInstance;
    public static FileUtil fileIO;
    /**
     * Starts at -1 and is only read or written through its getter and setter.
     */
    private int accountStatus = -1;
    private int orderStatus = 0;

    /**
     * Wraps the system Instrumentation so every activity start passes through execStartActivity
     * first; installed by hookStartActivity.
     */
    public static class InstrumentationProxy extends Instrumentation {
        private static final String TAG = "InstrumentationProxy";
        private Instrumentation mInstrumentation;

        // 常用快应用host
        private static final String[] hAppKeys = {"hap", "hwfastapp", "hiapp", "hww", "fastapp", "quickapp", "brid",
                "oaps", "heytapbrowser", "gs", "account"};

        public InstrumentationProxy(Instrumentation instrumentation) {
            mInstrumentation = instrumentation;
        }

        /**
         * Returns null without starting anything when the intent matches a quick-app key;
         * otherwise it calls the hidden same-signature method on the wrapped instance by
         * reflection and returns its result.
         */
        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                                Intent intent, int requestCode, Bundle options) {
            DebugLog.infoTagged(TAG, "execStartActivity() >>> execStartActivity:");
            // Stays empty when the intent has no explicit component, so the browser check in the
            // catch block then fails.
            String activityName = "";
            try {
                // Activity路径
                ComponentName componentName = intent.getComponent();
                if (null != componentName) {
                    activityName = componentName.getClassName();
                    DebugLog.infoTagged(TAG, "execStartActivity() >>> componentName:" + componentName.getClassName()
                            + " packageName:" + componentName.getPackageName());
                }

                // 快应用唤起判断
                if (isHap(intent, hAppKeys)) {
                    return null;
                }

                // The hidden method is looked up on Instrumentation itself and invoked on the
                // wrapped object, so the original launch path runs unchanged.
                Class[] parameterTypes = {
                        Context.class, IBinder.class, IBinder.class, Activity.class,
                        Intent.class, int.class, Bundle.class
                };
                Method execStartActivity = Instrumentation.class.getDeclaredMethod("execStartActivity", parameterTypes);
                Object[] args = {
                        who, contextThread, token, target, intent, requestCode, options
                };

                return (Instrumentation.ActivityResult) execStartActivity.invoke(mInstrumentation, args);

            } catch (Exception e) {
                // Failures are logged and swallowed, and null is returned, except when the target
                // is the named browser activity, where the error is rethrown unchecked.
                DebugLog.infoTagged("execStartActivity", "报错打断：" + e.getLocalizedMessage());
                if ("com.android.browser.BrowserActivity".equals(activityName)) {
                    Rethrower.rethrowUnchecked(new Exception(e.toString()));
                }
            }
            return null;

        }

        /**
         * Creating activities is passed straight through, so only the start path is intercepted.
         */
        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent)
                throws ClassNotFoundException, IllegalAccessException, InstantiationException {

            return mInstrumentation.newActivity(cl, className, intent);
        }

        /**
         * 判断当前是否唤起快应用 <br/>
         * 步骤一：通过intent-schem判断是否属于跳转快应用的常用schem <br/>
         * 步骤二：从Extras中提取快应用详情url，匹配快应用的常用schem <br/>
         */
        private boolean isHap(Intent intent, String[] hAppKeys) {
            if (intent == null) {
                DebugLog.infoTagged("execStartActivity", "intent=null,不进行快应用判断");
                return false;
            }

            String scheme = intent.getScheme();
            if (scheme != null) {
                for (int i = 0; i < hAppKeys.length; i++) {
                    if (scheme.startsWith(hAppKeys[i])) {
                        DebugLog.infoTagged("execStartActivity", "通过scheme判断为快应用：" + scheme);
                        return true;
                    }
                }
                DebugLog.infoTagged("execStartActivity", "scheme不属于快应用：" + scheme);
            }

            if (null != intent.getExtras()) {
                // The whole Bundle toString is searched, so a key followed by "://" anywhere in
                // any extra's value counts.
                String extrasDat = intent.getExtras().toString();
                for (int i = 0; i < hAppKeys.length; i++) {
                    if (extrasDat.indexOf(hAppKeys[i] + "://") > -1) {
                        DebugLog.infoTagged("execStartActivity", "通过extras判断为快应用：" + extrasDat);
                        return true;
                    }
                }
                DebugLog.infoTagged("execStartActivity", "extrasDat不属于快应用：" + extrasDat);
            }
            return false;
        }
    }

    /**
     * Before returning the instance, copies the localized context's configuration into the
     * application resources when their first locale tags differ, so resources fetched from the
     * application follow the chosen language. Returns null until onCreate has run in the main
     * process.
     */
    public static synchronized MainApplication getApplication() {
        if (null != mInstance){
            if (mInstance.getContext() != null){
                if (!TextUtils.equals(mInstance.getContext().getResources().getConfiguration().getLocales().get(0).toLanguageTag(),mInstance.getResources().getConfiguration().getLocales().get(0).toLanguageTag())){
                    mInstance.getResources().updateConfiguration(mInstance.getContext().getResources().getConfiguration(),mInstance.context.getResources().getDisplayMetrics());
                }
            }
        }
        return mInstance;
    }

    /**
     * Rebuilds the info when nothing is cached or when isCanReload is false; passing true reuses
     * the cached object. The device id is read from preferences and, if empty, a random UUID is
     * generated and saved, so it stays stable across launches.
     */
    public LocalInfo getLocalInfo(boolean isCanReload){
        if (localInfo == null || !isCanReload) {
            localInfo = new LocalInfo();
            localInfo.deviceId = (String)SharedPrefs.open(this, "APP").get("DEVICE_ID", "");
            if (TextUtils.isEmpty(localInfo.deviceId)) {
                localInfo.deviceId = UUID.randomUUID().toString();
                SharedPrefs.open(this, "APP").put("DEVICE_ID", localInfo.deviceId);
            }
            localInfo.deviceName = Build.MODEL;
            // Raw offset in minutes without daylight saving; for UTC+8, 28800000 ms / 1000 / 60
            // gives 480.
            localInfo.timeZone = TimeZone.getDefault().getRawOffset() / 1000 / 60;
            localInfo.timeZoneName = TimeZone.getDefault().getID();
        }
        return localInfo;
    }

    public LocalInfo getLocalInfo() {
        return getLocalInfo(true);
    }

    public Context context;
    /**
     * 初始化上下文
     */
    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context in the saved language before the application is attached; context
        // also serves getContext and getApplication's locale check.
        if (null != base){
            UiModeHelper.init(base);
            base = LanguageManager.createLocalizedContext(base);
            context = base;
        }

        super.attachBaseContext(context);
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    private int cacheStatus = 0;
    /**
     * Creates the device, capability, alarm-count and channel caches once; cacheStatus is set to 1
     * first, so later calls do nothing. The cache getters return null until this has run.
     */
    public void initData(){
        if (this.cacheStatus == 0){
            setCacheStatus(1);
            deviceCache = new DeviceCache();
            capabilityCache = new CapabilityCache();
            alarmCountCache = new AlarmCountCache();
            cameraChannelHelper = new CameraChannelHelper();
            // Receives mInstance, which onCreate assigns only in the main process, so this must
            // run after onCreate there.
            cameraChannelHelper.initialize(mInstance);
        }
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    /**
     * With the FCM flag push starts at once; otherwise it starts only after the user has agreed to
     * the privacy terms, and nothing is registered before that.
     */
    public void setPush(){
        if (AppEnvironment.useFcm){
            getApplication().initPush(AppEnvironment.isFcmEnabled());
            return;
        }

        boolean isAgree = (boolean) SharedPrefs.open(this, "APP").get("IS_AGREE_PRIVACY_TERMS", false);
        if (isAgree){
            getApplication().initPush(AppEnvironment.isFcmEnabled());
            DebugLog.error("Ali","注册ALI推送服务");
        } else {
            DebugLog.error("Ali","没有注册推送服务");
        }
    }

    /**
     * 根据保存的主题设置夜间模式
     */
    private void initTheme() {
        // Saved value 1 maps to always light, 2 to always dark, and any other value to following
        // the system.
        int themeMode = DarkModeHelper.getDarkMode(this);
        int nightMode;
        if (themeMode == 1) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (themeMode == 2) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
        UiModeHelper.applyNightMode(this, nightMode);
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; returns null when
     * the context is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                processName = processInfo.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Replaces the mInstrumentation field of the current ActivityThread with an
     * InstrumentationProxy wrapping the old value. Any reflection failure is only printed, so the
     * app keeps running with the original instrumentation.
     */
    public static void hookStartActivity() {
        try {
            Class<?> activityThreadCls = Class.forName("android.app.ActivityThread");
            Field f = activityThreadCls.getDeclaredField("sCurrentActivityThread");

            f.setAccessible(true);
            Object activityThreadInstance = f.get(null);

            // 获取 mInstrumentation, 并用InstrumentationProxy 代理
            f = activityThreadCls.getDeclaredField("mInstrumentation");
            f.setAccessible(true);
            Instrumentation instrumentation = (Instrumentation) f.get(activityThreadInstance);
            f.set(activityThreadInstance, new InstrumentationProxy(instrumentation));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Most setup runs only when the process name equals the package name; other processes skip
        // to the WebView data directory step below.
        String processName = getProcessName(this);
        if (getPackageName().equals(processName)){

            hookStartActivity();

            CommandRegistrar.registerAll();


            // The media SDK writes its version into this 1024-byte buffer; the whole buffer is
            // hex-encoded for the debug log together with the returned code.
            byte[] buffer = new byte[1024];


            int i =  MediaProcessing.INSTANCE.SEMP4_GetSdkVer(buffer, buffer.length);
            //buffer转成string
            String sdkversion = HexUtils.toHex(buffer);

            DebugLog.debug("SDK_VERSION", "sdkversion：" + i + "\t" + sdkversion);

            // Set after the hook and command registration but before anything that calls
            // getApplication or getInstance.
            mInstance = this;
            initTheme();
            cloudDataManage = new CloudStorageOrderHelper(this);
            initLanguage();
            AppInitializer.getDefault().init(this);

            AssetManager assManager = getAssets();
            fileIO = new FileUtil(assManager);

            // Interceptors run in the order added: headers, user agent, common params, then the
            // debug interceptor in builds that are neither partner nor white-label, and
            // compression last.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new CommonParamsInterceptor());

            if (!AppEnvironment.isPartnerBuild() && !AppEnvironment.isWhiteLabelBuild()){
                httpClientBuilder.addInterceptor(new DebugInterceptor());
            }

            httpClientBuilder.addInterceptor(new CompressionInterceptor(Zstd.INSTANCE, Brotli.INSTANCE, Gzip.INSTANCE));
            // Read and write time out after 60 seconds; the connect timeout comes from an integer
            // resource.
            httpClientBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            httpClientBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            httpClientBuilder.connectTimeout(getResources().getInteger(R.integer.http_timeout), TimeUnit.MILLISECONDS);
            // Any exception while pinning, building either client or starting NetworkBootstrap is
            // only printed, leaving the clients possibly null while startup continues.
            try {
                httpClientBuilder.certificatePinner(new CertificatePins.Builder()
                        .addPins("*.vendor-one.example", "sha256/8SECDsXcgYfN8b5i50//UXdmDnbiu7WDC62LcJBpICI=", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                        .addPins("*.vendor-one.example", "sha256/4oiyuSu1pPQxsczCSCrYykBscUSmwPunw4yTC046aw4=", "sha256/zJax49jXNWVm12ouj+dVmlW/r0Zw4NbjfsoCxV3+blM=", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                        .addPins("*.vendor-one.example", "sha256/4oiyuSu1pPQxsczCSCrYykBscUSmwPunw4yTC046aw4=", "sha256/cBtUiO+mwdgMfNeEp/qKuEHswRn2nHp2FDUKVi/aTDw=", "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc=")
                        .addPins("*.vendor-two.example", "sha256/elL4MyQFTJ5ZOBRTujMKtTHBxz8XTC3vF8pOSWsQlKE=", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                        .addPins("*.vendor-two.example", "sha256/awQXNugS7qekM1nks47Opj1UTL0nifsVg0jHqYIDBHA=", "sha256/E3tYcwo9CiqATmKtpMLW5V+pzIq+ZoDmpXSiJlXGmTo=", "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=")
                        .addPins("*.vendor-three.example", "sha256/YcEK/HkKk98Ka4v/hCjsf0kr2ske97R0soEOqSElkm4=", "sha256/BbrVIhEYvvBL6FiyC7nzVKLLDU3GPYdqHWAfk0ev/80=", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                        .addPins("*.vendor-three.example", "sha256/tE1gaRaHSmh4rPnHc/4wjADkD0L92C3UT141ZtBW6YE=", "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
                        .build()
                );
                httpClient = httpClientBuilder.build();
                OkHttpClient.Builder badCertificateHttpClientBuilder = new OkHttpClient.Builder()
                        .addInterceptor(new UncheckedHeaderInterceptor());
                if (!AppEnvironment.isPartnerBuild() && !AppEnvironment.isWhiteLabelBuild()){
                        badCertificateHttpClientBuilder.addInterceptor(new DebugInterceptor());
                }
                badCertificateHttpClientBuilder.addInterceptor(new CompressionInterceptor(Zstd.INSTANCE, Brotli.INSTANCE, Gzip.INSTANCE));

                HttpClientConfigurer.configure(badCertificateHttpClientBuilder);
                unCheckHttpClient = badCertificateHttpClientBuilder.build();

                // Hands both clients, the stored device id, the event listener, three base URLs
                // and the request signer to the network layer; the device id here comes from
                // getLocalInfo's cached or newly generated value.
                NetworkBootstrap.init(
                        this,
                        getLocalInfo().deviceId,
                        false,
                        httpClient,
                        new NetworkEventListener(this),
                        "https://config.vendor-one.example",
                        "https://config-portal.vendor-one.example",
                        "https://account-portal.vendor-one.example/api",
                        unCheckHttpClient,
                new RequestSigner()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens ObjectBox before push setup and the lifecycle callbacks.
        initNewDB();

        // Outside the China region push goes straight to the Firebase path; inside it setPush
        // decides based on flags and privacy consent.
        if (!AppEnvironment.isChinaRegion()){
            initPush(true);
        } else {
            setPush();
        }

        initGlobeActivity();

        //是否支持硬解码
        isSupportHW = HWUtil.INSTANCE.isSupportHW();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Runs only in non-main processes on Android P and later, giving each process its
                // own WebView data directory suffix.
                WebView.setDataDirectorySuffix(processName);
        }

        // Runs in every process, main or not.
        AdvertisementFactory.getAdvertisement().initAd(this);
    }

    public boolean isSupportHW(){
        return isSupportHW;
    }

    /**
     * Registers callbacks that count started activities to find foreground and background changes.
     */
    private void initGlobeActivity(){
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                //app进入前台
                foregroundActivities++;

                // Fires only on the change from no started activities to one. Posts an IntHolder
                // with 1 and a token refresh event, and a device refresh only if the app was away
                // longer than 2 hours (7200000 ms).
                if (foregroundActivities == 1){//进入前台后
                    isForeground = true;

                    DebugLog.debug("MainApplication","后台--->前台");

                    EventBus.getDefault().post(new IntHolder(1));
                    EventBus.getDefault().post(new TokenRefreshEvent(null));

                    // On a cold start backTime is 0, so the difference is the current epoch time
                    // and the refresh is posted as well.
                    if (System.currentTimeMillis() - backTime > 7200000) {  // 2 小时
                        DebugLog.debug("MainApplication","后台到前台发送了 DeviceRefreshEvent");
                        EventBus.getDefault().post(new ValueHolder(""));
                    }
                    // startSplash returns early when backTime is 0, so no splash is shown on the
                    // first start.
                    startSplash(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                foregroundActivities--;
                // On the last stop it records backTime, pauses downloads, closes the link of every
                // cached camera and posts an IntHolder with 0. getDeviceCache must not be null
                // here, so initData has to run before any activity stops.
                if (foregroundActivities == 0){
                    isForeground = false;
                    backTime = System.currentTimeMillis();

                    DebugLog.debug("MainApplication","前台--->后台");

                    TaskDownloadManager.get().pauseAllForBackground();
                    for (Camera camera : getDeviceCache().getAllDevices()) {
                        getCameraChannelHelper().closeLinkOnly(camera.deviceId, true, true);
                    }
                    EventBus.getDefault().post(new IntHolder(0));
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * 初始化 push
     */
    public void initPush(boolean isFCM) {
        // Notification channels exist only from Android O; they are created before either push
        // path starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }


        // true starts Firebase messaging, Crashlytics collection and Analytics; false starts the
        // Alibaba cloud push and its analytics service with a fixed channel and version string.
        if (isFCM){
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(this);
            DebugLog.error("initPush","isFirebase");
        } else {
            initPushService();

            MANService manService = MANServiceProvider.getService();
            manService.getMANAnalytics().setChannel("cameraapp");
            manService.getMANAnalytics().init(this, getApplicationContext());
            manService.getMANAnalytics().setAppVersion("2.0.26080604");
            DebugLog.error("initPush","ali");
        }
    }

    /**
     * Saves the current system language and country as the app setting and refreshes the
     * configuration; onConfigurationChanged calls it again.
     */
    public void initLanguage() {
        systemLanguage = LanguageManager.getSystemLocale().getLanguage();
        systemCountry = LanguageManager.getSystemLocale().getCountry();
        LanguageManager.saveLanguageSetting(systemLanguage,systemCountry);
        LanguageManager.refreshConfiguration(this);
    }

    /**
     * Replaces context with one built from the configuration and copies it into the application
     * resources, then saves the system language and country.
     */
    public void updateConfiguration(Configuration configuration) {
        context = createConfigurationContext(configuration);
        mInstance.getResources().updateConfiguration(context.getResources().getConfiguration(), context.getResources().getDisplayMetrics());
        systemLanguage = LanguageManager.getSystemLocale().getLanguage();
        systemCountry = LanguageManager.getSystemLocale().getCountry();
        LanguageManager.saveLanguageSetting(systemLanguage,systemCountry);
    }

    /**
     * Creates three high-importance channels with ids notice, alarm and visitorcall; the last two
     * get their own sound from raw resources.
     */
    private void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        ChannelCompat.ensureSupported();
        NotificationChannel NORMAL = NotificationChannelFactory.createChannel("notice", getResources().getString(R.string.channel_normal), NotificationManager.IMPORTANCE_HIGH);
        ChannelCompat.ensureSupported();

        NotificationChannel ALARM = NotificationChannelFactory.createChannel("alarm", getResources().getString(R.string.me_alert_notification), NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel VISITOR_CALL = NotificationChannelFactory.createChannel("visitorcall", "visitorCall", NotificationManager.IMPORTANCE_HIGH);

        Uri sound_uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alarm);
        AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        // Sounds are set before createNotificationChannel because Android ignores an app changing
        // the sound of a channel that already exists.
        ALARM.setSound(sound_uri, audioAttributes);
        sound_uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.visitorcall);
        VISITOR_CALL.setSound(sound_uri, audioAttributes);

        mNotificationManager.createNotificationChannel(NORMAL);
        mNotificationManager.createNotificationChannel(ALARM);
        mNotificationManager.createNotificationChannel(VISITOR_CALL);
    }

    public AlarmCountCache getAlarmCountCache() {
        return alarmCountCache;
    }

    public ArrayList<CountryCodesBean> getCountryCodesBeans() {
        return countryCodesBeans;
    }

    public void setCountryCodesBeans(ArrayList<CountryCodesBean> countryCodesBeans) {
        this.countryCodesBeans = countryCodesBeans;
    }

    public ArrayList<TimezonesBean.TimezoneInfo> getTimezoneInfos() {
        return timezoneInfos;
    }

    public void setTimezoneInfos(ArrayList<TimezonesBean.TimezoneInfo> timezoneInfos) {
        this.timezoneInfos = timezoneInfos;
    }

    public CameraChannelHelper getCameraChannelHelper() {
        return cameraChannelHelper;
    }

    public DeviceCache getDeviceCache() {
        return deviceCache;
    }

    public CapabilityCache getCapabilityCache() {
        return capabilityCache;
    }

    public CloudStorageOrderHelper getCloudDataManage() {
        return cloudDataManage;
    }

    public List<GroupInfoData> getGroupInfoDataList() {
        return groupInfoDataList;
    }

    public static MainApplication getInstance() {
        return mInstance;
    }


    /**
     * 判断指定服务是否正在运行
     */
    public  static  boolean isServiceExisted(String className) {
        // Looks through all running services of the app by full class name; an empty list returns
        // false.
        ActivityManager activityManager = (ActivityManager) getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)){
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unbinds only when the connection exists and MainService is currently running; any failure
     * from unbinding is printed and ignored.
     */
    public void stopService(){
        try {
            if (serviceConnection != null && isServiceExisted("net.jalvinex.wansviewplus.support.service.MainService")){
                unbindService(serviceConnection);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setMultiSdcBeans(List<MultiSdcBean> multiSdcBeans) {
        this.multiSdcBeans = multiSdcBeans;
    }

    public String getSystemCountry() {
        if (TextUtils.isEmpty(systemCountry)) {
            return LanguageManager.getSystemLocale().getCountry();
        }
        return systemCountry;
    }

    public String getSystemLanguage() {
        if (TextUtils.isEmpty(systemLanguage)) {
            return LanguageManager.getSystemLocale().getLanguage();
        }
        return systemLanguage;
    }



    /**
     * Returns the name of the first region whose serverOpt is true, or "us" when the list is null
     * or none is marked.
     */
    public String getDeviceCountry() {
        if (multiSdcBeans != null) {
            for (MultiSdcBean multiSdcBean : multiSdcBeans) {
                if (multiSdcBean.serverOpt) {
                    return multiSdcBean.name;
                }
            }
        }
        return "us";
    }
    /**
     * An empty or null name is treated as "us"; returns the appUrl of the region with that exact
     * name, or an empty string when none matches or the list is not set.
     */
    public String getDeviceConfigUrl(String countryName) {
        final String countryCode = TextUtils.isEmpty(countryName) ? "us" : countryName;
        String url = "";
        if (multiSdcBeans != null) {
            for (MultiSdcBean multiSdcBean : multiSdcBeans) {
                if (TextUtils.equals(countryCode, multiSdcBean.name)) {
                    return multiSdcBean.appUrl;
                }
            }
        }
        return url;
    }

    /**
     * 初始化新DB
     */
    private void initNewDB(){
        // The store must be open before the account cache is primed in the background.
        ObjectBox.INSTANCE.init(this);
        AccountCache.INSTANCE.primeAsync();
    }

    /**
     * Removes all local traces of the signed-in account without checking whether anyone is logged
     * in, then opens the sign-in screen in a new task.
     */
    public void deleteAccount(){
        new Handler(Looper.getMainLooper()).post(() -> AccountFlowViewModel.get().resetFlow());

        stopService();

        clearNotificationContent();

        // ISLOGIN is written and then every preference file is cleared; the per-account cloud
        // flags below are written again as false after the wipe.
        SharedPrefs.open(this, "ACCOUNT").put("ISLOGIN", false);
        SharedPrefs.clearAll(this);

        // Uses the current account and the device cache, so AccountManager data and the cache must
        // still be present; they are cleared only further down.
        SharedPrefs.open(getApplication(), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), false);
        List<String> masterUidList = getApplication().getDeviceCache().getAllMasterUid();
        for (String masterUid : masterUidList) {
            SharedPrefs.open(getApplication(), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
        }
        List<Camera> cameraArrayList = getDeviceCache().getAllDevices();
        for (Camera camera : cameraArrayList) {
            if (camera.isShare()){
                SharedPrefs.open(getApplication(), "ACCOUNT").put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
            }
        }

        // Cancels in-flight requests on the pinned client before downloads are deleted and sign-in
        // data removed.
        RepoHttp.cancelAll(httpClient);

        //删除所有的push chennel
        String[] existingTopics = AppEnvironment.getAllTopics();
        AppEnvironment.unsubscribeTopics(existingTopics);

        TaskDownloadManager.get().deleteAll();

        AccountManager.INSTANCE.deleteAccountSigninInfo();

        getDeviceCache().clear();
        getDeviceCache().clearUrl();
        getAlarmCountCache().clear();

        PostHogManager.INSTANCE.reset();

        getCameraChannelHelper().unregisterCallback();
        getCameraChannelHelper().disconnectAll();

        finishAllActivities();

        Intent intent = new Intent(this, SigninActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Does nothing unless ISLOGIN is true; synchronized, so two calls cannot run the teardown at
     * the same time, and the second sees ISLOGIN false and returns.
     */
    public synchronized void logout(boolean isForce, String detail) {
        Boolean isLogin = (Boolean) SharedPrefs.open(this, "ACCOUNT").get("ISLOGIN", false);
        if (!isLogin) {
            return;
        }
        AppViewModelHolder.INSTANCE.getViewModel().setFreeClaim(null);
        clearNotificationContent();
        stopService();

        SharedPrefs.open(this, "ACCOUNT").put("ISLOGIN", false);
        SharedPrefs.open(getApplication(), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), false);
        List<String> masterUidList = getApplication().getDeviceCache().getAllMasterUid();
        for (String masterUid : masterUidList) {
            SharedPrefs.open(getApplication(), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
        }

        //删除所有的push chennel
        String[] existingTopics = AppEnvironment.getAllTopics();
        AppEnvironment.unsubscribeTopics(existingTopics);
        AccountManager manager = AccountManager.INSTANCE;
        // Account and switch state are read before sign-in info is cleared, so they describe the
        // session that is ending.
        String account = manager.getCurrentAccount();
        boolean isSwitch = manager.isOtherLogin();

        // Both branches cancel requests, stop downloads and clear sign-in info in the same order;
        // isForce only changes the extras passed to the sign-in screen.
        if (isForce) {
            doLogout();
        } else {
            RepoHttp.cancelAll(httpClient);
            TaskDownloadManager.get().stopAll();
            manager.clearAccountSigninInfo();
        }
        getDeviceCache().clear();
        getDeviceCache().clearUrl();
        getAlarmCountCache().clear();
        getCloudDataManage().clearCache();
        PostHogManager.INSTANCE.reset();
        getCameraChannelHelper().unregisterCallback();
        getCameraChannelHelper().disconnectAll();

        finishAllActivities();

        // The flow reset is posted to the main thread, so it runs after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> AccountFlowViewModel.get().resetFlow());

        //启动登陆
        Intent intent = new Intent(this, SigninActivity.class);
        // A switch passes only isSwitch; otherwise the old account goes along, plus isForce and
        // detail for a forced logout.
        if (isSwitch) {
            intent.putExtra("isSwitch", true);
        } else {
            intent.putExtra("account", account);
            if (isForce) {
                intent.putExtra("isForce", true);
                intent.putExtra("detail", detail);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Removes every notification this app has shown; any failure is printed and ignored.
     */
    private void clearNotificationContent() {
        try {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 执行注销
     */
    private void doLogout() {
        RepoHttp.cancelAll(httpClient);
        TaskDownloadManager.get().stopAll();
        AccountManager.INSTANCE.clearAccountSigninInfo();
    }

    /**
     * Both callbacks are empty; the binding is used only to keep MainService running while bound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * BIND_AUTO_CREATE creates MainService if needed; stopService later unbinds through the same
     * connection object.
     */
    public void startService(){
        Intent service = new Intent(this, MainService.class);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLanguage();
    }

    /**
     * Shown on return to foreground only when the cloud feature is on, the app has been in
     * background before, splash ads are enabled and more than 2 hours (7200000 ms) have passed.
     */
    private void startSplash(Activity activity){
        if (!AppEnvironment.isCloudFeatureEnabled() || backTime == 0){
            return;
        }

        AdvertisementBase advertisementBase = AdvertisementFactory.getAdvertisement();
        if (!advertisementBase.isShowSplash(this) || (System.currentTimeMillis() - backTime) <= 7200000){
            return;
        }

        // With interstitials on hot start, an interstitial is loaded over the given activity
        // unless that activity is already the splash screen, and no splash is launched.
        if (advertisementBase.getUsesInterstitialOnHotStart()) {
            if (!(activity instanceof SplashAdActivity)) {
                advertisementBase.loadOverseasInterstitialAd(activity);
            }
            return;
        }
        try {
            // The splash is started from the latest activity kept by the base application; with
            // none, nothing opens.
            if (getLatestActivity() == null ){
                return;
            }
            Intent intent = new Intent(this, Class.forName(SplashAdActivity.class.getName()));
            intent.putExtra("isShowAd", true);
            getLatestActivity().startActivity(intent);
        } catch (ClassNotFoundException e){
            Rethrower.rethrowUnchecked(e);
        }
    }

    /**
     * Registers with the Alibaba cloud push; the brand-specific extra channel is set up only after
     * that registration succeeds.
     */
    private void initPushService(){
        PushServiceFactory.init(mInstance);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(mInstance, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                DebugLog.debug("initPushService", "init cloudchannel success");
                DebugLog.debug("initPushService", PushServiceFactory.getCloudPushService().getDeviceId());

                // When FCM is off the push token is stored as "android/" plus the app key plus "/"
                // plus the push device id.
                if (!AppEnvironment.isFcmEnabled()) {
                    SharedPrefs.open(getInstance(), "ACCOUNT").put("PUSH_TOKEN_ALI", "android/" + getAppKey() + "/" + PushServiceFactory.getCloudPushService().getDeviceId());
                }

                //初始化推送服务，需要检测不同机型采用不同通道
                try {
                    ApplicationInfo appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);


                    // The lowercased brand is checked with contains in a fixed order and the first
                    // match wins; brands matching none register no extra channel.
                    String mobileInfo = android.os.Build.BRAND.toLowerCase();

                    if (mobileInfo.contains("xiaomi")) {
                        //初始化小米通道
                        String MI_ID = appInfo.metaData.getString("MI_APP_ID").split("=")[1];
                        String MI_KEY = appInfo.metaData.getString("MI_APP_KEY").split("=")[1];
                        MiPushRegister.register(getInstance(), MI_ID, MI_KEY);
                    } else if (mobileInfo.contains("huawei")) {
                        //初始化华为通道
                        HuaWeiRegister.register(getInstance());
                    } else if (mobileInfo.contains("oppo")) {
                        //初始化oppo通道
                        String OPPO_APP_KEY = appInfo.metaData.getString("OPPO_APP_KEY").split("=")[1];
                        String OPPO_APP_SECRET = appInfo.metaData.getString("OPPO_APP_SECRET").split("=")[1];
                        OppoRegister.register(getInstance(), OPPO_APP_KEY, OPPO_APP_SECRET);
                    } else if (mobileInfo.contains("honor")) {
                        HonorRegister.register(getInstance());
                    } else if (mobileInfo.contains("vivo")) {
                        VivoRegister.register(getInstance());
                    } else if (mobileInfo.contains("meizu")) {
                        String MEIZU_ID = appInfo.metaData.getString("MZ_APP_ID").split("=")[1];
                        String MEIZU_KEY = appInfo.metaData.getString("MZ_APP_KEY").split("=")[1];
                        MeizuRegister.register(getInstance(), MEIZU_ID, MEIZU_KEY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                DebugLog.debug("initPushService", "init cloudchannel failed -- errorcode:" + errorCode +
                        " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Reads the app key as an integer from manifest metadata and returns it as text; returns an
     * empty string when the package lookup fails.
     */
    private String getAppKey() {
        String appkey = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            appkey = String.valueOf(appInfo.metaData.getInt("com.alibaba.app.appkey"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    public void setDeviceConfigUrl(String countryCode, Camera camera) {

    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public AppVersionBean getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(AppVersionBean appVersion) {
        AppVersion = appVersion;
    }

    /**
     * Before storing, removes from each group every item whose did is empty, whose camera is not
     * in the device cache, or whose camera is not valid. The passed lists are changed in place,
     * and a null list is stored as null.
     */
    public void setGroupInfoDataList(List<GroupInfoData> groupInfoDataList) {
        if (groupInfoDataList != null){
            for (GroupInfoData groupInfoData : groupInfoDataList) {
                if (groupInfoData.dids != null){
                    List<GroupInfoData.ItemInfo> emptyList = new ArrayList<>();
                    for (GroupInfoData.ItemInfo didInfo : groupInfoData.dids) {
                        String did = didInfo.did;
                        if (!TextUtils.isEmpty(did)){
                            Camera camera = getDeviceCache().get(did);
                            if (camera == null ){
                                emptyList.add(didInfo);
                            } else if (camera.isShare() && !camera.isVaild()){
                                emptyList.add(didInfo);
                            } else if (!camera.isVaild()){
                                emptyList.add(didInfo);
                            }
                        } else {
                            emptyList.add(didInfo);
                        }
                    }
                    // Items are collected first and removed afterwards, because removing while
                    // iterating would throw ConcurrentModificationException.
                    groupInfoData.dids.removeAll(emptyList);
                }
            }
        }
        this.groupInfoDataList = groupInfoDataList;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return appViewModelStore;
    }

    /**
     * 0 until the app first goes to background; otherwise the epoch milliseconds of that moment.
     */
    public long getBackTime() {
        return backTime;
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Null until attachBaseContext has received a base; updateConfiguration replaces it later.
     */
    public Context getContext() {
        return context;
    }
}
