/*
 * Holds one camera's state, gathered from three kinds of server answers and merged field by field.
 * setDevice takes the device-list entry, setInfo merges each fetch-infos answer, and the URL
 * setters take the dev-config values. Almost every query then derives from capability, and each
 * one yields false, 0, 1 or an empty list while capability is still null. Text flags are read
 * through is1, and numbers that arrive as text are read through toInt. Live-view choices combine
 * what the camera announced, its capability and the per-account choices kept in SharedPrefs. Kit
 * relations are resolved by scanning the application's device cache for matching masterId values.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.AlarmRekConfig;
import net.jalvinex.network2.model.bean.AudioInfoBean;
import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.network2.model.bean.BabyFeedConfig;
import net.jalvinex.network2.model.bean.BindButton;
import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.CryingDetectConfig;
import net.jalvinex.network2.model.bean.DetectionsConfigBean;
import net.jalvinex.network2.model.bean.DeviceBaseInfoBean;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.network2.model.bean.DeviceTimeBean;
import net.jalvinex.network2.model.bean.FeedConfig;
import net.jalvinex.network2.model.bean.FeedTimingConfig;
import net.jalvinex.network2.model.bean.FeedToneConfig;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.HibernateBean;
import net.jalvinex.network2.model.bean.HumidityConfig;
import net.jalvinex.network2.model.bean.IndicatorLightBean;
import net.jalvinex.network2.model.bean.InsideCognitiveConfig;
import net.jalvinex.network2.model.bean.LightingFreqConfigBean;
import net.jalvinex.network2.model.bean.LivePolicyBean;
import net.jalvinex.network2.model.bean.LocalAccountConfig;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.LullabyConfig;
import net.jalvinex.network2.model.bean.MotionDetectConfig;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.NetworkInfoBean;
import net.jalvinex.network2.model.bean.NewVersionBean;
import net.jalvinex.network2.model.bean.NightVision2Config;
import net.jalvinex.network2.model.bean.NightVisionConfig;
import net.jalvinex.network2.model.bean.NightlightConfig;
import net.jalvinex.network2.model.bean.OSDConfig;
import net.jalvinex.network2.model.bean.OnvifConfigBean;
import net.jalvinex.network2.model.bean.PelcoConfig;
import net.jalvinex.network2.model.bean.PeripheralHwiConfig;
import net.jalvinex.network2.model.bean.PictureInfoBean;
import net.jalvinex.network2.model.bean.PirConfig;
import net.jalvinex.network2.model.bean.PowerUsageConfig;
import net.jalvinex.network2.model.bean.PrivateRegionConfig;
import net.jalvinex.network2.model.bean.ProactiveCallConfig;
import net.jalvinex.network2.model.bean.ProtectionPlanBean;
import net.jalvinex.network2.model.bean.PushSetBean;
import net.jalvinex.network2.model.bean.RtcConfig;
import net.jalvinex.network2.model.bean.RtspConfig;
import net.jalvinex.network2.model.bean.ScreenConfig;
import net.jalvinex.network2.model.bean.SharePermission;
import net.jalvinex.network2.model.bean.SimsConfig;
import net.jalvinex.network2.model.bean.SirenConfig;
import net.jalvinex.network2.model.bean.SirenSoundsConfig;
import net.jalvinex.network2.model.bean.SoundMonitorBean;
import net.jalvinex.network2.model.bean.SoundPlay;
import net.jalvinex.network2.model.bean.SoundRekConfig;
import net.jalvinex.network2.model.bean.StreamInfoBean;
import net.jalvinex.network2.model.bean.TamperGuardConfig;
import net.jalvinex.network2.model.bean.TemperatureConfig;
import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.network2.model.bean.TrackConfig;
import net.jalvinex.network2.model.bean.VideoConfig;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfigExtKt;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.SharedPrefs;

/**
 * One camera of the account: its identity from the device list (conDevices + devGenerals), its
 * service URLs from dev-config, and its state and config sections from the gateway's fetch-infos.
 *
 * deviceType: 1 wired camera (IPC), 3 camera of a multi-camera kit, 4 child of a gateway,
 * 5 battery camera, 6 doorbell, 8 gateway (base station). The negative types mark list entries
 * that are no device (ads, free cloud offer).
 * conType 1 marks a device shared with this account; conStatus 1 is a valid share, 0 one the
 * owner switched off, 2 one the owner deleted.
 * onlineStatus: 1 offline, 2 online, 4 upgrading, 8 sleeping (privacy / hibernate).
 * refreshStatus: 0 not yet linked, 1 connecting, 2 connected.
 */
public class Camera implements Serializable {

    /**
     * Positive device types go into isNeedChangeUrl, isGW and isIPC. The negative ones mark
     * device-list rows that are not devices, so isNeedChangeUrl excludes them through its
     * deviceType > 0 test.
     */
    public static final int CAMERA_TYPE_IPC = 1;
    public static final int CAMERA_TYPE_GATEWAY = 8;
    public static final int CAMERA_TYPE_CLOUD_AD = -1;
    public static final int CAMERA_TYPE_NATIVE_AD = -2;
    public static final int CAMERA_TYPE_FREE_CLOUD = -3;

    /**
     * Only isRing reads this, and generateFilter relies on isRing to add the visitor-call filter.
     */
    private static final int TYPE_DOORBELL = 6;

    // identity (device list)
    public String deviceId;
    public String aliasName;
    /**
     * Stays 0 when the list entry holds no parsable number, until a fetch-infos base with a
     * non-zero type fills it. While it is 0, isNeedChangeUrl is false and every type check fails.
     */
    public int deviceType;
    public int conType;
    /**
     * Defaults to 1 (valid share) when the entry's text cannot be parsed. A missing status
     * therefore never marks a share as switched off or deleted.
     */
    public int conStatus;
    /**
     * setDevice reads the old value before replacing it, which is how it sets
     * isChangeSharePermission.
     */
    public SharePermission sharePermission;
    /** True when the last device list gave this shared camera other permissions than before. */
    public boolean isChangeSharePermission;
    public String prodName;
    public String vendorCode;
    public String deviceMode;
    public String kitHubId;
    /**
     * A copy of the list from the generals, or null. setDevice leaves it unchanged when no
     * generals are passed.
     */
    public List<String> slaves;
    /** Device id of the gateway this camera is a child of, empty for other cameras. */
    public String masterId;

    // base info (fetch-infos)
    public DeviceBaseInfoBean base;
    public String accessKey;
    public String masterUid;
    public String fwVersion;
    public String lastPingTime;
    public String chargeStatus;
    public int batteryCapacity;
    public int wifiSignal;
    /**
     * Starts at 1 (offline), so a camera counts as offline until a fetch-infos answer with a
     * parsable onlineStatus arrives.
     */
    public int onlineStatus = 1;
    public int refreshStatus;
    public String bizRestricted;
    public String remoteAddr;
    public String snapshotUrl;
    public String snapshotUrl2;
    public String country;
    public String continent;
    public String orientationValue;
    public NewVersionBean newVersionBean;

    // service URLs (dev-config)
    public String devConfigUrl;
    public String sdcName;
    public String region;
    private String gatewayUrl;
    private String tunnelUrl;
    private String cloudStorUrl;
    private String emcUrl;
    private String devCloudStorUrl;
    private String devEmcUrl;
    private String devGatewayUrl;
    private String appKeepAliveUrl;
    private String devKeepAliveUrl;
    private String stunServers;

    // app state
    public boolean hasSnapShot;
    public boolean isPushSetting;
    public PushSetBean pushSetBean;
    public List<BindButton> actionButtonList;
    /**
     * Null until setVideoQualities runs. While it is null or empty, getVideoQualities falls back
     * to the capability's quality map.
     */
    private List<Integer> videoQualities;
    /**
     * Plain live-view session flags: this class only stores them and never reads them itself.
     */
    private int currentTalkMode;
    private boolean hangup;
    private boolean linkage;
    private boolean swap;

    // config sections (fetch-infos)
    public CapabilityBean capability;
    public StreamInfoBean streamConfig;
    public PictureInfoBean pictureConfig;
    public AudioInfoBean audioConfig;
    public DeviceTimeBean timeConfig;
    public NetworkInfoBean networkConfig;
    public ActionDetectBean actionDetectConfig;
    public DetectionsConfigBean detectionsConfig;
    public AutoHibernateBean autoHibernateConfig;
    /**
     * Replaced as a whole map when an answer carries one, never merged key by key.
     */
    public HashMap<String, String> userSetting;
    public SoundMonitorBean soundMonitorConfig;
    public NightVision2Config nightVision2Config;
    public RtspConfig rtspConfig;
    public PirConfig pirConfig;
    public OnvifConfigBean onvifConfig;
    public SoundPlay soundPlay;
    public PeripheralHwiConfig peripheralHwiConfig;
    public NightVisionConfig nightVisionConfig;
    public HibernateBean hibernateConfig;
    public LocalAccountConfig localAccountConfig;
    public FeedConfig feedConfig;
    public BabyFeedConfig babyFeedConfig;
    public TemperatureConfig temperatureConfig;
    public HumidityConfig humidityConfig;
    public TrackConfig trackConfig;
    public SirenConfig sirenConfig;
    public CryingDetectConfig cryingDetectConfig;
    public LullabyConfig lullabyConfig;
    public FeedTimingConfig feedTimingConfig;
    public FloodLightConfig floodlightConfig;
    public MotionDetectConfig motionDetectConfig;
    public ProactiveCallConfig proactiveCallConfig;
    public IndicatorLightBean indicatorLightConfig;
    public InsideCognitiveConfig insideCognitiveConfig;
    public LocalStorBean localStorConfig;
    public SoundRekConfig soundRekConfig;
    public CloudStorBean cloudStorConfig;
    public PowerUsageConfig powerUsageConfig;
    public ProtectionPlanBean protectionPlan;
    public ViewAnglesBean viewAnglesConfig;
    public PrivateRegionConfig privateRegionConfig;
    public MoveMonitorBean moveMonitorConfig;
    public LightingFreqConfigBean lightingFreqConfig;
    public AlarmRekConfig alarmRekConfig;
    public NightlightConfig nightlightConfig;
    public VideoConfig videoConfig;
    public LivePolicyBean livePolicy;
    public TamperGuardConfig tamperGuardConfig;
    public PelcoConfig pelcoConfig;
    public SirenSoundsConfig sirenSoundsConfig;
    public TfcardConfigBean tfcardConfig;
    public FeedToneConfig feedTonesConfig;
    public SimsConfig simsConfig;
    public RtcConfig rtcConfig;
    public ScreenConfig screenConfig;
    public FeedToneConfig soothingToneConfig;
    public OSDConfig osdConfig;

    /**
     * Leaves every field at its default, so onlineStatus is 1 and all config sections are null
     * until setDevice or setInfo run.
     */
    public Camera() {
    }

    public Camera(ConDeviceBean conDevice, DeviceGeneralsBean generals) {
        // The identity is taken through the same path a later device-list refresh uses. That
        // refresh can update an existing Camera in place instead of building a new one.
        setDevice(conDevice, generals);
    }

    /** Takes the identity from one device-list entry; generals may be null. */
    void setDevice(ConDeviceBean conDevice, DeviceGeneralsBean generals) {
        // Overwritten on every call, even with null. Only the generals block below keeps its old
        // values, and only when generals is null.
        deviceId = conDevice.deviceId;
        aliasName = conDevice.aliasName;
        deviceType = toInt(conDevice.deviceType, 0);
        conType = toInt(conDevice.conType, 0);
        conStatus = toInt(conDevice.conStatus, 1);
        // Must run before the next line. A first fill (old value null) never counts as a change.
        // After that, any permissions that are not equal to the new ones, including a new null,
        // set the flag.
        isChangeSharePermission = sharePermission != null && !sharePermission.equals(conDevice.shareCap);
        sharePermission = conDevice.shareCap;
        if (generals != null) {
            prodName = generals.prodName;
            vendorCode = generals.vendorCode;
            deviceMode = generals.deviceMode;
            kitHubId = generals.kitHubId;
            // Copied so later edits to the generals' list cannot change this camera's slaves.
            slaves = generals.slaves == null ? null : new ArrayList<>(generals.slaves);
        }
    }

    /** Takes what a fetch-infos answer holds; sections the answer leaves out keep their value. */
    void setInfo(DeviceConfigBean info) {
        // Sections absent from the answer leave the camera's fields unchanged, so partial answers
        // can be merged one after another.
        if (info.base != null) {
            DeviceBaseInfoBean b = info.base;
            base = b;
            // Identity text is replaced only by non-empty values, and deviceType only by a
            // non-zero one. Otherwise a sparse base would blank out what the device list gave.
            if (!TextUtils.isEmpty(b.aliasName)) aliasName = b.aliasName;
            if (!TextUtils.isEmpty(b.prodName)) prodName = b.prodName;
            if (!TextUtils.isEmpty(b.vendorCode)) vendorCode = b.vendorCode;
            if (!TextUtils.isEmpty(b.deviceMode)) deviceMode = b.deviceMode;
            if (b.deviceType != 0) deviceType = b.deviceType;
            // Unlike the identity fields above, these are copied as they are. A null or 0 in the
            // answer replaces the old value.
            accessKey = b.accessKey;
            masterUid = b.masterUid;
            fwVersion = b.fwVersion;
            lastPingTime = b.lastPingTime;
            chargeStatus = b.chargeStatus;
            batteryCapacity = b.batteryCapacity;
            wifiSignal = b.wifiSignal;
            // A missing or unparsable status keeps the previous one. For example, an answer
            // without onlineStatus leaves an online camera (2) online.
            onlineStatus = toInt(b.onlineStatus, onlineStatus);
            bizRestricted = b.bizRestricted;
            remoteAddr = b.remoteAddr;
            snapshotUrl = b.snapshotUrl;
            snapshotUrl2 = b.snapshotUrl2;
            country = b.country;
            continent = b.continent;
            orientationValue = b.orientationValue;
        }
        // Each section object is taken by reference and replaces the old one whole. Fields of a
        // section are never merged one by one.
        if (info.capability != null) capability = info.capability;
        // The answer's newFwversion section feeds hasFwNewVersion, which compares it with
        // fwVersion.
        if (info.newFwversion != null) newVersionBean = info.newFwversion;
        if (info.streamConfig != null) streamConfig = info.streamConfig;
        if (info.pictureConfig != null) pictureConfig = info.pictureConfig;
        if (info.audioConfig != null) audioConfig = info.audioConfig;
        if (info.timeConfig != null) timeConfig = info.timeConfig;
        if (info.networkConfig != null) networkConfig = info.networkConfig;
        if (info.actionDetectConfig != null) actionDetectConfig = info.actionDetectConfig;
        if (info.detectionsConfig != null) detectionsConfig = info.detectionsConfig;
        if (info.autoHibernateConfig != null) autoHibernateConfig = info.autoHibernateConfig;
        if (info.userSetting != null) userSetting = info.userSetting;
        if (info.soundMonitorConfig != null) soundMonitorConfig = info.soundMonitorConfig;
        if (info.nightVision2Config != null) nightVision2Config = info.nightVision2Config;
        if (info.rtspConfig != null) rtspConfig = info.rtspConfig;
        if (info.pirConfig != null) pirConfig = info.pirConfig;
        if (info.onvifConfig != null) onvifConfig = info.onvifConfig;
        if (info.soundPlay != null) soundPlay = info.soundPlay;
        if (info.peripheralHwiConfig != null) peripheralHwiConfig = info.peripheralHwiConfig;
        if (info.nightVisionConfig != null) nightVisionConfig = info.nightVisionConfig;
        if (info.hibernateConfig != null) hibernateConfig = info.hibernateConfig;
        if (info.localAccountConfig != null) localAccountConfig = info.localAccountConfig;
        if (info.feedConfig != null) feedConfig = info.feedConfig;
        if (info.babyFeedConfig != null) babyFeedConfig = info.babyFeedConfig;
        if (info.temperatureConfig != null) temperatureConfig = info.temperatureConfig;
        if (info.humidityConfig != null) humidityConfig = info.humidityConfig;
        if (info.trackConfig != null) trackConfig = info.trackConfig;
        if (info.sirenConfig != null) sirenConfig = info.sirenConfig;
        if (info.cryingDetectConfig != null) cryingDetectConfig = info.cryingDetectConfig;
        if (info.lullabyConfig != null) lullabyConfig = info.lullabyConfig;
        if (info.feedTimingConfig != null) feedTimingConfig = info.feedTimingConfig;
        if (info.floodlightConfig != null) floodlightConfig = info.floodlightConfig;
        if (info.motionDetectConfig != null) motionDetectConfig = info.motionDetectConfig;
        if (info.proactiveCallConfig != null) proactiveCallConfig = info.proactiveCallConfig;
        if (info.indicatorLightConfig != null) indicatorLightConfig = info.indicatorLightConfig;
        if (info.insideCognitiveConfig != null) insideCognitiveConfig = info.insideCognitiveConfig;
        if (info.localStorConfig != null) localStorConfig = info.localStorConfig;
        if (info.soundRekConfig != null) soundRekConfig = info.soundRekConfig;
        if (info.cloudStorConfig != null) cloudStorConfig = info.cloudStorConfig;
        if (info.powerUsageConfig != null) powerUsageConfig = info.powerUsageConfig;
        if (info.protectionPlan != null) protectionPlan = info.protectionPlan;
        if (info.viewAnglesConfig != null) viewAnglesConfig = info.viewAnglesConfig;
        if (info.privateRegionConfig != null) privateRegionConfig = info.privateRegionConfig;
        if (info.moveMonitorConfig != null) moveMonitorConfig = info.moveMonitorConfig;
        if (info.lightingFreqConfig != null) lightingFreqConfig = info.lightingFreqConfig;
        if (info.alarmRekConfig != null) alarmRekConfig = info.alarmRekConfig;
        if (info.nightlightConfig != null) nightlightConfig = info.nightlightConfig;
        if (info.videoConfig != null) videoConfig = info.videoConfig;
        if (info.livePolicy != null) livePolicy = info.livePolicy;
        if (info.tamperGuardConfig != null) tamperGuardConfig = info.tamperGuardConfig;
        if (info.pelcoConfig != null) pelcoConfig = info.pelcoConfig;
        if (info.sirenSoundsConfig != null) sirenSoundsConfig = info.sirenSoundsConfig;
        if (info.tfcardConfig != null) tfcardConfig = info.tfcardConfig;
        if (info.feedTonesConfig != null) feedTonesConfig = info.feedTonesConfig;
        if (info.simsConfig != null) simsConfig = info.simsConfig;
        if (info.rtcConfig != null) rtcConfig = info.rtcConfig;
        if (info.screenConfig != null) screenConfig = info.screenConfig;
        if (info.soothingToneConfig != null) soothingToneConfig = info.soothingToneConfig;
        if (info.osdConfig != null) osdConfig = info.osdConfig;
    }

    /**
     * Parses after trimming, so " 5 " gives 5. Any failure gives def instead of an exception: null
     * (the trim throws), "abc", "1.5", or a value beyond int range such as "99999999999".
     */
    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Null-safe exact match. Null, "", " 1", "01" and "true" all give false.
     */
    private static boolean is1(String s) {
        return TextUtils.equals("1", s);
    }

    // ---- URLs ----

    public String getGatewayUrl() { return gatewayUrl; }
    /**
     * Plain holders for the dev-config service addresses. Nothing here checks or derives them.
     */
    public void setGatewayUrl(String gatewayUrl) { this.gatewayUrl = gatewayUrl; }
    public String getTunnelUrl() { return tunnelUrl; }
    public void setTunnelUrl(String tunnelUrl) { this.tunnelUrl = tunnelUrl; }
    public String getCloudStorUrl() { return cloudStorUrl; }
    public void setCloudStorUrl(String cloudStorUrl) { this.cloudStorUrl = cloudStorUrl; }
    public String getEmcUrl() { return emcUrl; }
    public void setEmcUrl(String emcUrl) { this.emcUrl = emcUrl; }
    public String getDevCloudStorUrl() { return devCloudStorUrl; }
    public void setDevCloudStorUrl(String devCloudStorUrl) { this.devCloudStorUrl = devCloudStorUrl; }
    public String getDevEmcUrl() { return devEmcUrl; }
    public void setDevEmcUrl(String devEmcUrl) { this.devEmcUrl = devEmcUrl; }
    public String getDevGatewayUrl() { return devGatewayUrl; }
    public void setDevGatewayUrl(String devGatewayUrl) { this.devGatewayUrl = devGatewayUrl; }
    public String getAppKeepAliveUrl() { return appKeepAliveUrl; }
    public void setAppKeepAliveUrl(String appKeepAliveUrl) { this.appKeepAliveUrl = appKeepAliveUrl; }
    public String getDevKeepAliveUrl() { return devKeepAliveUrl; }
    public void setDevKeepAliveUrl(String devKeepAliveUrl) { this.devKeepAliveUrl = devKeepAliveUrl; }
    public String getStunServers() { return stunServers; }
    public void setStunServers(String stunServers) { this.stunServers = stunServers; }

    /** Cameras with their own device type are served under /v1/{deviceType}/... on EMC and STOR. */
    public boolean isNeedChangeUrl() {
        // For example, a doorbell (6) or gateway (8) gives true, while a wired camera (1), an
        // unparsed type (0) or an ad row (-1) gives false.
        return deviceType != CAMERA_TYPE_IPC && deviceType > 0;
    }

    // ---- sharing and kit relations ----

    public boolean isShare() {
        // conType 1 marks a shared device. isShare is what keeps the firmware hint hidden for
        // shared cameras in showNewVersionHint.
        return conType == 1;
    }

    public boolean isVaild() {
        // These three checks split conStatus into its known values. Any other number makes all
        // three false.
        return conStatus == 1;
    }

    public boolean isInvalidShare() {
        return conStatus == 0;
    }

    public boolean isDeleteShare() {
        return conStatus == 2;
    }

    public boolean isAcceptPush() {
        // Each link is checked for null first. Push counts as accepted only when the setting's
        // accept value is exactly "1".
        return pushSetBean != null && pushSetBean.getSetting() != null && "1".equals(pushSetBean.getSetting().getAccept());
    }

    public boolean isGW() {
        return deviceType == CAMERA_TYPE_GATEWAY;
    }

    public boolean isChildCamera() {
        // Being a child depends only on masterId being set, not on deviceType 4.
        return !TextUtils.isEmpty(masterId);
    }

    /** A camera of a kit whose hub is no device of the list: it is reached through kitHubId. */
    public boolean isMultipleCamera() {
        // A child camera never counts as a kit camera, even when it also has a kitHubId, so the
        // child check takes precedence.
        return !TextUtils.isEmpty(kitHubId) && !isChildCamera();
    }

    public boolean isSingleCamera() {
        // Exactly one of isChildCamera, isMultipleCamera and isSingleCamera is true for any
        // camera.
        return !isChildCamera() && !isMultipleCamera();
    }

    public boolean isIPC() {
        return deviceType == CAMERA_TYPE_IPC;
    }

    public boolean isRing() {
        return deviceType == TYPE_DOORBELL;
    }

    public Camera getMaster() {
        // Looks the gateway up in the application-wide device cache by masterId. Without a
        // masterId there is no lookup and the result is null.
        return TextUtils.isEmpty(masterId) ? null : MainApplication.getApplication().getDeviceCache().get(masterId);
    }

    public List<Camera> getChildDevices() {
        // Scans every cached device for a masterId equal to this deviceId, so the cost grows with
        // the cache. Each call returns a new list in cache order.
        List<Camera> children = new ArrayList<>();
        for (Camera c : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
            if (TextUtils.equals(deviceId, c.masterId)) {
                children.add(c);
            }
        }
        return children;
    }

    public int getGatewayChildCount() {
        // The maximum number of child devices from capability, not a count of the children found
        // by getChildDevices.
        return capability == null ? 0 : capability.subDevsMax;
    }

    // ---- status ----

    public boolean isOnline() {
        return onlineStatus == 2;
    }

    public boolean isOffline() {
        return onlineStatus == 1;
    }

    /** Switched off by the user (privacy mode / sleeping). */
    public boolean isOff() {
        return onlineStatus == 8;
    }

    public boolean isCharging() {
        // Any non-empty status other than "0" counts as charging. For example, "1" and "2" both
        // count.
        return !TextUtils.isEmpty(chargeStatus) && !"0".equals(chargeStatus);
    }

    public boolean isBatteryLowPower() {
        // The four battery checks form a ladder, and all of them are false for cameras without a
        // battery or while charging. At 20% this one and isBatteryLowPower30 are true, while the
        // very-low (10%) and unavailable (5%) checks are false.
        return isBatteryCamera() && !isCharging() && batteryCapacity <= 20;
    }

    public boolean isBatteryLowPower30() {
        // Strictly below 30, unlike the other thresholds, which include their limit. At 30% this
        // gives false, and at 29% it gives true.
        return isBatteryCamera() && !isCharging() && batteryCapacity < 30;
    }

    public boolean isBatteryVeryLowPower() {
        return isBatteryCamera() && !isCharging() && batteryCapacity <= 10;
    }

    /** Too low to stream at all: the camera refuses live view until it is charged. */
    public boolean isBatteryLowPowerUnavailable() {
        return isBatteryCamera() && !isCharging() && batteryCapacity <= 5;
    }

    public boolean isSimsLowData() {
        // Reads the raw base section rather than a copied field. It is false until some answer has
        // carried a base.
        return base != null && is1(base.simsLowDataUsage);
    }

    public boolean isUnauthorized() {
        // A substring match, so the marker counts anywhere inside a longer restriction text.
        return !TextUtils.isEmpty(bizRestricted) && bizRestricted.contains("unauthorized_iccid");
    }

    public String getIccid() {
        if (simsConfig == null) return "";
        // The second SIM is preferred only when it is enabled (1) and has an ICCID. Otherwise the
        // first slot's value is returned, which may itself be null or empty.
        if (simsConfig.getEnable2() == 1 && !TextUtils.isEmpty(simsConfig.getIccid2())) return simsConfig.getIccid2();
        return simsConfig.getIccid1();
    }

    public boolean hasFwNewVersion() {
        // Any difference between the two strings counts as a new version; there is no ordering of
        // versions. An empty offered version never counts.
        return newVersionBean != null && !TextUtils.isEmpty(newVersionBean.version)
                && !TextUtils.equals(newVersionBean.version, fwVersion);
    }

    public boolean showNewVersionHint() {
        return !isShare() && hasFwNewVersion();
    }

    /** A card is in the slot: the card status is known and not 1 (not inserted). */
    public boolean hasTfCard() {
        // For example, status 0 (unknown) and 1 (not inserted) give false, while 2 and above give
        // true.
        return tfcardConfig != null && tfcardConfig.status > 1;
    }

    public boolean supportTfCard() {
        // Support for a card is read from the same capability test that decides whether the card
        // tab is shown.
        return isShowTfCardTab();
    }

    public boolean isShowTfCardTab() {
        // localStorageTypes "0", empty or missing means no card storage; any other text counts as
        // support.
        return capability != null && !TextUtils.isEmpty(capability.localStorageTypes) && !"0".equals(capability.localStorageTypes);
    }

    public boolean isCloudInService() {
        // expireAt is compared with the current time in seconds. An expireAt of 1000 seconds past
        // now gives true, and any time at or before now gives false.
        return cloudStorConfig != null && cloudStorConfig.expireAt > System.currentTimeMillis() / 1000;
    }

    /** A feeder whose remaining food is below 100 is short, as FeedLog counts it. */
    public boolean isFoodShortage() {
        // Unparsable or missing remain values default to 100, so they never report a shortage. For
        // example, "99" gives true and "100" or "abc" give false.
        return isSupportFeeding() && feedConfig != null && toInt(feedConfig.getFeedRemain(), 100) < 100;
    }

    // ---- capabilities ----

    public boolean isBatteryCamera() {
        // The capability's battery flag must be exactly "1".
        return capability != null && is1(capability.battery);
    }

    public boolean is4GCamera() {
        if (capability == null || capability.getNetworkConfigs() == null) return false;
        for (String n : capability.getNetworkConfigs()) {
            // Trimmed and lower-cased, so entries such as " 4G " or "Cellular" match. Other
            // network kinds are ignored.
            String s = n.trim().toLowerCase(Locale.ROOT);
            if (s.equals("4g") || s.equals("cellular")) return true;
        }
        return false;
    }

    /**
     * Each capability query below is false, or the shown default, while capability is null. Text
     * flags use is1, and numeric ones compare with 1.
     */
    public boolean hasPtz() { return capability != null && capability.hasPtz(); }
    public int getPtzType() { return capability == null ? 0 : capability.ptz; }
    public boolean isSupportPtzCalibrate() { return capability != null && is1(capability.ptzCalibrate); }
    public boolean isSupportZoom() { return capability != null && is1(capability.opticalZoom); }
    public boolean isSupportFocus() { return capability != null && is1(capability.variFocus); }
    public boolean isVertical() { return capability != null && capability.isVertical(); }
    public boolean isSupportDoubleFrames() { return capability != null && capability.isSupportDoubleFrames(); }
    public boolean isSupportMultiPTZ() { return capability != null && capability.isSupportMultiPTZ(); }
    public boolean isSupportRealDoubleFrames() { return capability != null && capability.isSupportRealDoubleFrames(); }
    /**
     * True when the capability reports either real double frames or multi-PTZ.
     */
    public boolean isRealDoubleView() { return isSupportRealDoubleFrames() || isSupportMultiPTZ(); }
    public boolean isRealTripleView() { return capability != null && capability.isSupportRealTripleFrames(); }
    public boolean isSupportLvsLinkage() { return capability != null && capability.isSupportLvsLinkage(); }
    public boolean isSupportLvsMatch() { return capability != null && capability.isSupportLvsMatch(); }
    public boolean isSupportLvs1DetectArea() { return capability != null && capability.isSupportLvs1DetectArea(); }
    public boolean isSupportWebRTC() { return capability != null && capability.isSupportRtc(); }
    public boolean isSupportRemoteTf() { return capability != null && is1(capability.localStorRmt); }
    public boolean isSupportTfPlayback() { return capability != null && capability.isSupportTfPlayback(); }
    public boolean isSupportNewTfPlayback() { return capability != null && capability.isSupportTfPlayback2(); }
    public boolean isSupportFeeding() { return capability != null && capability.isSupportFeeding(); }
    public boolean isSupportFeedTone() { return capability != null && capability.isSupportFeedTone(); }
    public boolean isSupportBbmFeeding() { return capability != null && is1(capability.bbmFeeding); }
    public boolean isBirdFeeder() { return capability != null && capability.birdfeeder == 1; }
    /**
     * Defaults to one outlet and to -1 timing slots while capability is unknown.
     */
    public int getFeedingOutlets() { return capability == null ? 1 : capability.getFeedingOutlets(); }
    public int getFeedingTimingLimit() { return capability == null ? -1 : capability.getFeedingTimingLimit(); }
    public boolean isSupportFullDuplex() { return capability != null && capability.isSupportFullDuplex(); }
    public boolean isSupportSoundDetect() { return capability != null && capability.isSupportSoundDetect(); }
    public boolean isSupportPir() { return capability != null && is1(capability.pirDetect); }
    /**
     * Inverted: linger is supported unless hideLinger is exactly "1". It is false while capability
     * is null.
     */
    public boolean isSupportStay() { return capability != null && !is1(capability.hideLinger); }
    public boolean isSupportAov() { return capability != null && is1(capability.aov); }
    public boolean isSupportFloodlight() { return capability != null && capability.isSupportFloodlight(); }
    public boolean isSupportFloodlightDual() { return capability != null && capability.isSupportFloodlightDual(); }
    public boolean isSupportFloodlightNightMode() { return capability != null && capability.isSupportFloodlightNightMode(); }
    public boolean isSupportFloodlightTimingMode() { return capability != null && capability.isSupportFloodlightTimingMode(); }
    public boolean isSupportLightNight() { return capability != null && is1(capability.nightlight); }
    public boolean isSupportLullaby() { return capability != null && is1(capability.lullaby); }
    public boolean isSupportSoothingTone() { return capability != null && is1(capability.soothingTone); }
    public boolean isSupportSirenSounds() { return capability != null && capability.sirenSoundsCtrl == 1; }
    public boolean isSupportPetPlay() { return capability != null && capability.isSupportPetPlay(); }
    public boolean isSupportPetPlayWSC() { return capability != null && capability.isSupportPetPlayWSC(); }
    public boolean isSupportPeripheralHwi() { return capability != null && capability.isSupportPeripheralHwi(); }
    public boolean isSupportNewtz() { return capability != null && is1(capability.newtz); }
    /**
     * View angles count as supported unless the text is empty or "0", the same rule the card tab
     * uses.
     */
    public boolean isSupportViewAngles() { return capability != null && !TextUtils.isEmpty(capability.viewAngles) && !"0".equals(capability.viewAngles); }
    public boolean isSupportButtons() { return capability != null && capability.getActionButtons() > 0; }
    public boolean isSupportDailyUsages() { return capability != null && is1(capability.dailyUsageStats); }
    public boolean isSupportHumidity() { return capability != null && !TextUtils.isEmpty(capability.humidityRange); }
    public boolean isSupportTemperature() { return capability != null && !TextUtils.isEmpty(capability.temperatureRange); }
    public boolean isSupportPowerUsageMode() { return capability != null && capability.powerUsageMode == 1; }
    public boolean isSupportShowBattery() { return capability != null && is1(capability.showChargingCapacity); }
    public boolean isSupportAutoTrackLinkage() { return capability != null && capability.isSupportAutoTrackLinkage(); }
    public boolean isSupportAutoTrackStopType() { return capability != null && is1(capability.autoTrackStopPosCtrl); }
    public boolean isSupportAutoTrackAiLabel() { return capability != null && !TextUtils.isEmpty(capability.autoTrackTargets); }
    public boolean supportHibernate() { return capability != null && capability.hibernate == 1; }
    public boolean supportAutoHibernate() { return capability != null && is1(capability.privateBase); }
    public boolean isSupportPrivateTime() { return capability != null && is1(capability.privateTimedHibernate); }
    public boolean supportPrivateRegion() { return capability != null && is1(capability.privateRegion); }

    public boolean isSupportAI() {
        // Any cognitive type at all, as parsed by getCognitiveTypes, means AI support.
        return !getCognitiveTypes().isEmpty();
    }

    public boolean isSupportHumanoid() {
        // Matches against the type text of the HUMAN tag, after getCognitiveTypes has trimmed the
        // entries.
        return getCognitiveTypes().contains(AITag.HUMAN.getType());
    }

    private List<String> getCognitiveTypes() {
        List<String> types = new ArrayList<>();
        // "0" is treated like a missing list, so it gives no types rather than a type named "0".
        if (capability == null || TextUtils.isEmpty(capability.cognitiveTypes) || "0".equals(capability.cognitiveTypes)) {
            return types;
        }
        // For example, "human, pet,," gives [human, pet]: entries are trimmed and blank ones are
        // dropped.
        for (String t : capability.cognitiveTypes.split(",")) {
            if (!t.trim().isEmpty()) types.add(t.trim());
        }
        return types;
    }

    public ViewAnglesBean getViewAnglesConfig() {
        return viewAnglesConfig;
    }

    public DeviceTimeBean getTimeConfig() {
        return timeConfig;
    }

    // ---- live view ----

    /** Quality ids the camera streams: what the camera last announced, else its capability. */
    public List<Integer> getVideoQualities() {
        // A non-empty announced list wins. This returns the stored list itself, not a copy.
        if (videoQualities != null && !videoQualities.isEmpty()) {
            return videoQualities;
        }
        List<Integer> list = new ArrayList<>();
        Map<Integer, String[]> info = capability == null ? null : capability.getVideoQualitiesInfo();
        if (info != null) {
            // The fallback is the sorted keys of the capability's quality map, built fresh on each
            // call. Without a map it is an empty list.
            list.addAll(info.keySet());
            Collections.sort(list);
        }
        return list;
    }

    /** Takes the quality ids the camera announced (device params message); 0 marks an unused slot. */
    public void setVideoQualities(byte[] qualities) {
        List<Integer> list = new ArrayList<>();
        if (qualities != null) {
            for (byte q : qualities) {
                // Masking reads the byte as unsigned, so (byte) 0xC8 gives 200 rather than -56.
                int id = q & 0xFF;
                // For example, bytes {3, 0, 1, 3} give [1, 3]: 0 is skipped and the repeated 3 is
                // kept once. An empty or null array stores an empty list, so the capability
                // fallback applies again.
                if (id != 0 && !list.contains(id)) list.add(id);
            }
        }
        Collections.sort(list);
        this.videoQualities = list;
    }

    public int getBiggestQuality() {
        List<Integer> list = getVideoQualities();
        // Falls back to quality 1 when no quality is known, and so does getMinimumQuality.
        return list.isEmpty() ? 1 : Collections.max(list);
    }

    public int getMinimumQuality() {
        List<Integer> list = getVideoQualities();
        return list.isEmpty() ? 1 : Collections.min(list);
    }

    /** The quality last chosen for this camera, else the camera's default one. */
    public int getLastQuality(Context context, String deviceId) {
        List<Integer> list = getVideoQualities();
        int def = 1;
        if (!list.isEmpty()) {
            // The capability default is an index into the sorted list, not a quality id. With list
            // [1, 2, 4] and index 1 the default is 2, and an index outside the list (for example
            // 5) gives the first entry.
            int index = capability == null ? 0 : capability.getDeviceDefaultQuality();
            def = list.get(index >= 0 && index < list.size() ? index : 0);
        }
        // The key joins the current account and the deviceId argument, so each account keeps its
        // own choice per camera. def is passed as the fallback of the lookup.
        Object saved = SharedPrefs.of(context, "DEVICE").get(String.format("DEVICE_QUALITY_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), deviceId), def);
        int quality = saved instanceof Integer ? (Integer) saved : def;
        // A saved quality the camera no longer offers falls back to def. For example, saved 4 with
        // list [1, 2] gives def. With an empty list, the saved value is returned unchecked.
        return list.isEmpty() || list.contains(quality) ? quality : def;
    }

    public String getCurrentQualityString(Context context, int quality) {
        Map<Integer, String[]> info = capability == null ? null : capability.getVideoQualitiesInfo();
        if (info != null && info.get(quality) != null && info.get(quality).length > 1) {
            // Element 1 of the quality's entry is the label. Without an entry of at least two
            // elements, the id itself is returned as text, so quality 2 gives "2".
            return info.get(quality)[1];
        }
        return String.valueOf(quality);
    }

    /** Width and height of a quality from capability resolutions ("quality:WxH,..."); 0 when unknown. */
    public int[] getQualityInterpolation(int quality) {
        int[] size = new int[]{0, 0};
        if (capability == null || TextUtils.isEmpty(capability.resolutions)) {
            return size;
        }
        for (String entry : capability.resolutions.split(",")) {
            String[] kv = entry.split(":");
            // The quality part goes through toInt, so " 2" matches quality 2. If several entries
            // match, the last one wins.
            if (kv.length == 2 && toInt(kv[0], -1) == quality) {
                // Lower-casing accepts "1920X1080" as well. A malformed size such as "1920" leaves
                // 0 × 0, and a non-numeric part becomes 0.
                String[] wh = kv[1].toLowerCase(Locale.ROOT).split("x");
                if (wh.length == 2) {
                    size[0] = toInt(wh[0], 0);
                    size[1] = toInt(wh[1], 0);
                }
            }
        }
        return size;
    }

    /** The mute choice last made for this camera's live view, else the camera's default. */
    public boolean isLiveMute(Context context) {
        // The default is muted only when the capability's default live mute is 1; without
        // capability it is not muted.
        boolean def = capability != null && capability.getDefaultLiveMute() == 1;
        // Keyed by account and this camera's own deviceId field. Any stored value that is not a
        // Boolean falls back to the default.
        Object saved = SharedPrefs.of(context, "DEVICE").get(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), deviceId), def);
        return saved instanceof Boolean ? (Boolean) saved : def;
    }

    public int getCurrentTalkMode() { return currentTalkMode; }
    public void setCurrentTalkMode(int currentTalkMode) { this.currentTalkMode = currentTalkMode; }
    public boolean isHangup() { return hangup; }
    public void setHangup(boolean hangup) { this.hangup = hangup; }
    public boolean isLinkage() { return linkage; }
    public void setLinkage(boolean linkage) { this.linkage = linkage; }
    public boolean isSwap() { return swap; }
    public void setSwap(boolean swap) { this.swap = swap; }

    // ---- alert filters ----

    public List<AITag> getDefaultSelectedType() {
        // Null when no alarm recognition config has arrived, as opposed to an empty list.
        return alarmRekConfig == null ? null : AlarmRekConfigExtKt.getDefaultSelectedType(alarmRekConfig);
    }

    /**
     * Alarm type codes a camera's alerts can be filtered by: motion (5010), sound (5012), motion
     * with sound (5013), visitor call (6010), tamper (4030).
     */
    public static List<String> generateFilter(Camera camera) {
        List<String> filters = new ArrayList<>();
        // A null camera gives an empty list. Otherwise the list always starts with the motion
        // code.
        if (camera == null) return filters;
        filters.add("5010");
        if (camera.isSupportSoundDetect()) {
            filters.add("5012");
            filters.add("5013");
        }
        if (camera.isRing()) filters.add("6010");
        // tamper is compared with 1, so it is read as a number and not through is1.
        if (camera.capability != null && camera.capability.tamper == 1) filters.add("4030");
        return filters;
    }

    /**
     * The AI tags of the camera's cognitive types; with withActivities, a pet-activity plan adds
     * the four pet activity tags.
     */
    public static List<AITag> generateFilter2TAG(Camera camera, boolean withActivities) {
        List<AITag> tags = new ArrayList<>();
        if (camera == null) return tags;
        List<String> types = camera.getCognitiveTypes();
        // The output follows the order of AITag.values(), not the order of the capability text.
        // Tags whose type is "action" are never taken from the cognitive types.
        for (AITag tag : AITag.values()) {
            if (!"action".equals(tag.getType()) && types.contains(tag.getType())) {
                tags.add(tag);
            }
        }
        // The four pet activity tags are appended after the cognitive ones, and only when the
        // caller asks for them and the protection plan is a pet-activity plan.
        if (withActivities && camera.protectionPlan != null && camera.protectionPlan.isPetActPlan()) {
            tags.add(AITag.PET_EAT);
            tags.add(AITag.PET_TOILET);
            tags.add(AITag.PET_PLAY);
            tags.add(AITag.PET_REST);
        }
        return tags;
    }
}
