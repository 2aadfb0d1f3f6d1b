/*
 * Aggregates one device's configuration, one public field per section, plus base info, capability,
 * cloud storage and user settings, with no logic of its own. Any section absent from the input
 * stays null, so readers must check each field before use. Unlike most of its section beans, this
 * class does not implement Serializable, so it cannot go through a serialization round trip like
 * CloudStorBean.deepClone.
 */
package net.jalvinex.network2.model.bean;

import java.util.HashMap;

public class DeviceConfigBean {

    public StreamInfoBean streamConfig;
    public PictureInfoBean pictureConfig;
    public AudioInfoBean audioConfig;
    public DeviceTimeBean timeConfig;
    public NetworkInfoBean networkConfig;
    public ActionDetectBean actionDetectConfig;

    public DetectionsConfigBean detectionsConfig;
    public AutoHibernateBean autoHibernateConfig;
    /**
     * Free-form string-to-string settings. A HashMap accepts a null key and null values and keeps
     * no order.
     */
    public HashMap<String, String> userSetting;
    public CapabilityBean capability;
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
    public FeedConfig feedConfig;            // 投喂自动分粮
    public BabyFeedConfig babyFeedConfig;       // 投喂单次分粮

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

    /**
     * Its policies list may be null until initPolicies runs on it.
     */
    public CloudStorBean cloudStorConfig;
    public NewVersionBean newFwversion;
    public PowerUsageConfig powerUsageConfig;
    public ProtectionPlanBean protectionPlan;
    public ViewAnglesBean viewAnglesConfig;

    public PrivateRegionConfig privateRegionConfig;
    public MoveMonitorBean moveMonitorConfig;
    public LightingFreqConfigBean lightingFreqConfig;
    public AlarmRekConfig alarmRekConfig;
    public NightlightConfig nightlightConfig;
    /**
     * Reuses DeviceBaseInfoBean, so defaults such as onlineStatus "1" apply whenever this section
     * exists.
     */
    public DeviceBaseInfoBean base;
    public VideoConfig videoConfig;
    public LivePolicyBean livePolicy;
    public TamperGuardConfig tamperGuardConfig;
    public PelcoConfig pelcoConfig;
    public SirenSoundsConfig sirenSoundsConfig;
    public TfcardConfigBean tfcardConfig;
    /**
     * feedTonesConfig and soothingToneConfig share the FeedToneConfig type but are separate fields
     * holding separate values.
     */
    public FeedToneConfig feedTonesConfig;
    public SimsConfig simsConfig;
    public RtcConfig rtcConfig;
    public ScreenConfig screenConfig;
    public FeedToneConfig soothingToneConfig;
    public OSDConfig osdConfig;

}
