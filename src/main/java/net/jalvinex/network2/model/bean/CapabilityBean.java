/*
 * Holds many capability values as public fields, most of them strings preset to "0", and turns
 * them into typed answers for callers. The boolean checks compare a field to a fixed code through
 * BeanTextUtil.equals, which ignores case and returns false for null, so an unset field usually
 * reads as unsupported. A few checks instead treat a null or empty value as supported. The int
 * getters parse strings with Integer.parseInt and catch any failure, returning a fixed fallback
 * rather than throwing. Nothing is validated on assignment, so every getter must cope with null or
 * malformed text.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CapabilityBean implements Serializable {

    public String fw_version;
    public String audioSample;
    public String mode;
    public String alarmMediaTypes;
    public String actionButtons;
    public String pirDetect = "0";
    public int mic = 1;
    public int speaker = 1;

    public String battery = "0";
    public String soundDetect = "0";
    public String duplexVoice = "1";
    public String feeding = "0";
    public String feedingTimingLimit;
    public int feedTone;
    public int birdfeeder;

    public int diagnose = 0;
    public String peripheralHwi;
    public String cognitiveTypes = "0";
    public String insideCognitiveTypes;
    public String insideSoundCognitiveTypes;

    public String floodlightBrightCtrl = "0";

    public String showChargingCapacity;
    public String networkConfig;
    public int powerUsageMode;
    public int onvif = 0;
    public int indicatorLightCtl = 0;
    public int hibernate = 0;
    public String privLiveStream = "0";
    public int appDefaultPlaybackMute;
    public int appDefaultLiveStreamMute;
    public int wlanOnlineSet = 0;
    public int wlanOnlineSwitch = 0;
    public int localRtsp = 0;
    public String detectionAreaShowHint;
    public String encryptMode;
    public String opticalZoom = "0";
    public String variFocus = "0";
    public String pelco = "0";
    public String newtz = "0";
    public String dispScreen;
    public String dispScreenResolution;
    public String ptzCalibrate;
    public String localStorRmt = "0";
    public String whiteLightCtl = "0";
    public String detectEnhance = "0";

    public String vendorCode;
    public String pirDetectionRanges = "0";
    public String siren = "0";
    public String localStorFullDay = "0";
    public String cloudStorFullDay = "0";
    public String genAlarmThumb = "0";
    public String privateBase = "0";
    public String privateRegion = "0";
    public String privateTimedHibernate = "0";
    public String micVolumeCtrl;
    public String nightVisionColorCtrl = "0";
    public String lowPowerStorage = "0";
    public String manualNightVersion = "1";
    public String nightVision2 = "0";

    public String floodlight = "0";
    public String floodlightDual = "0";
    public String floodlightNightMode = "0";
    public String floodlightTiming = "0";
    public String staticLocalIp = "0";

    public String dualLens = "0";
    /**
     * This default is the same value that getDualLensZoomVerge falls back to when the field is
     * empty.
     */
    public String dualLensZoomVerge = "4.0";
    public String osdCtrl = "0";
    public String osdDatetimeStyles;
    public String sims = "0";
    public String simsCtrl = "0";
    public String humidityRange = "";
    public String temperatureRange = "";

    public String lvsType = "0";
    public String lvsMatch = "0";
    public String adaptiveFps = "0";
    public String aov = "0";
    public String imagingAngle = "0";

    public String tfPlaybackType; // priv, priv2
    public String bbm = "0";
    public String bbmFeeding = "0";
    public String nightlight = "0";
    public String nightlightBrightCtrl;

    public String lullaby = "0";
    public String cryingDetect = "0";
    public String soothingTone = "0";

    public int sirenSoundsCtrl;
    public String streams;
    public String resolutions;

    public String kitType;
    /**
     * With this default, getVideoQualitiesInfo yields a map with keys 1 and 5.
     */
    public String qualities = "1:SD,5:FHD";
    /**
     * Read through getDeviceDefaultQuality, where this default "0" parses to 0.
     */
    public String appDefaultPlayQualityIndex = "0";

    public int ptz = 0;
    public String autoTrack = "0";
    public String autoTrackStopPosCtrl = "0";
    public String autoTrackTargets = "";

    public int tamper;
    public String oneTouchCall;
    public String viewAngles = "1";
    public String rtc;

    public String lpRetriggerIntervalType;
    public String hideLinger = "0";
    public String lvs1DetectArea = "0";
    public String autoTrackLinkage = "0";
    public String lvsLinkage = "1";

    public String fwCertifiedInfo;
    public int subDevsMax;

    public String localStorageTypes;
    public String feedingOutlets = "1";

    public String dailyUsageStats;
    public String petPlay = "0";
    public String petPlayWSC = "0";
    public String platformSdkVersion;
    public String ups;

    /**
     * Any nonzero value counts, not just 1.
     */
    public boolean hasPtz() {
        return ptz != 0;
    }

    /**
     * Putting the constant first still gives false for a null field, because
     * equalsIgnoreCase(null) returns false.
     */
    public boolean isDualLens() {
        return BeanTextUtil.equals("1", dualLens);
    }

    /**
     * Null or empty falls back to "4.0", the same as the field default, so callers never receive
     * an empty value.
     */
    public String getDualLensZoomVerge() {
        if (!BeanTextUtil.isEmpty(dualLensZoomVerge)) {
            return dualLensZoomVerge;
        }
        return "4.0";
    }

    /**
     * A null, empty or non-numeric index throws inside parseInt, is printed, and yields 0.
     */
    public int getDeviceDefaultQuality() {
        try {
            return Integer.parseInt(appDefaultPlayQualityIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getDefaultLiveMute() {
        return appDefaultLiveStreamMute;
    }

    public int getDefaultReplayMute() {
        return appDefaultPlaybackMute;
    }

    /**
     * Returns null, not an empty array, when the field is null or empty. Otherwise it splits on
     * commas, and String.split drops trailing empty pieces, so "a,b," gives two entries.
     */
    public String[] getNetworkConfigs() {
        if (BeanTextUtil.isEmpty(networkConfig))
            return null;
        return networkConfig.split(",");
    }


    /**
     * Only "2" counts, so the field default "1" reads as not full duplex.
     */
    public boolean isSupportFullDuplex() {
        return BeanTextUtil.equals(duplexVoice, "2");
    }

    public boolean isSupportFeeding() {
        return BeanTextUtil.equals(feeding, "1");
    }

    public boolean isSupportFeedTone() {
        return feedTone == 1;
    }

    public boolean isSupportSoundDetect() {
        return BeanTextUtil.equals("1", soundDetect);
    }

    /**
     * Needs exactly the text "image,video", ignoring case; "video,image" or added spaces do not
     * match.
     */
    public boolean isSupportAlarmMediaType() {
        return BeanTextUtil.equals(alarmMediaTypes, "image,video");
    }

    /**
     * Returns true no matter what any field holds.
     */
    public boolean isSupportPrivateLive() {
        return true;
    }

    /**
     * The emptiness test and the match both reject null, so only "1" passes.
     */
    public boolean isSupportDetectionAreaShow() {
        return !BeanTextUtil.isEmpty(detectionAreaShowHint) && BeanTextUtil.equals(detectionAreaShowHint, "1");
    }

    public boolean isSupportTwoWayVideo() {
        return BeanTextUtil.equals("1", dispScreen);
    }

    /**
     * The match ignores case, so "PRIV" also passes, while "priv2" matches only the next method
     * and never this one.
     */
    public boolean isSupportTfPlayback() {
        return BeanTextUtil.equals("priv", tfPlaybackType);
    }

    public boolean isSupportTfPlayback2() {
        return BeanTextUtil.equals("priv2", tfPlaybackType);
    }

    /**
     * Null or empty counts as supported, as does the field default "1"; any other value, such as
     * "0", does not.
     */
    public boolean isSupportManualNight() {
        return BeanTextUtil.isEmpty(manualNightVersion) || BeanTextUtil.equals(manualNightVersion, "1");
    }

    public boolean isSupportRtc() {
        return BeanTextUtil.equals(rtc, "1");
    }

    public boolean isSupportAutoTrackLinkage() {
        return BeanTextUtil.equals(autoTrackLinkage, "1");
    }

    /**
     * As with manual night, an absent value counts as supported here.
     */
    public boolean isSupportLvsLinkage() {
        return BeanTextUtil.equals(lvsLinkage, "1") || BeanTextUtil.isEmpty(lvsLinkage);
    }

    public boolean isSupportSiren() {
        return BeanTextUtil.equals(siren, "1");
    }

    public boolean isSupportCloudStorFullDay() {
        return BeanTextUtil.equals(cloudStorFullDay, "1");
    }

    public boolean isSupportLocalStorFullDay() {
        return BeanTextUtil.equals(localStorFullDay, "1");
    }

    public boolean isSupportMicVolumeCtrl() {
        return !BeanTextUtil.isEmpty(micVolumeCtrl) && BeanTextUtil.equals(micVolumeCtrl, "1");
    }

    public boolean isSupportAdaptiveFps() {
        return BeanTextUtil.equals("1", adaptiveFps);
    }

    /**
     * Only the exact text "90" matches; "90.0" and "-90" do not.
     */
    public boolean isVertical() {
        return BeanTextUtil.equals(imagingAngle, "90");
    }

    public boolean isSupportNewStorage() {
        return BeanTextUtil.equals("1", lowPowerStorage);
    }

    public boolean isSupportFloodlight() {
        return BeanTextUtil.equals(floodlight, "1");
    }

    public boolean isSupportFloodlightBrightCtrl() {
        return BeanTextUtil.equals(floodlightBrightCtrl, "1");
    }

    public boolean isSupportFloodlightDual() {
        return BeanTextUtil.equals(floodlightDual, "1");
    }

    public boolean isSupportFloodlightNightMode() {
        return BeanTextUtil.equals("1", floodlightNightMode);
    }

    public boolean isSupportFloodlightTimingMode() {
        return BeanTextUtil.equals("1", floodlightTiming);
    }

    /**
     * Each of the four lvsType checks matches one exact code, so at most one of them is true for a
     * given value. The field default "0" matches none of them.
     */
    public boolean isSupportDoubleFrames() {
        return BeanTextUtil.equals("121", lvsType);
    }

    public boolean isSupportMultiPTZ() {
        return BeanTextUtil.equals("223", lvsType);
    }

    public boolean isSupportRealDoubleFrames() {
        return BeanTextUtil.equals("222", lvsType);
    }

    public boolean isSupportRealTripleFrames() {
        return BeanTextUtil.equals("331", lvsType);
    }

    public boolean isSupportLvsMatch() {
        return BeanTextUtil.equals("1", lvsMatch);
    }

    public boolean isSupportPetPlay() {
        return BeanTextUtil.equals(petPlay, "1");
    }

    public boolean isSupportPetPlayWSC() {
        return BeanTextUtil.equals(petPlayWSC, "1");
    }

    public boolean isSupportPeripheralHwi() {
        return BeanTextUtil.equals(peripheralHwi, "1");
    }

    public boolean isSupportLvs1DetectArea() {
        return BeanTextUtil.equals(lvs1DetectArea, "1");
    }

    /**
     * Returns a boxed Integer, and a null or non-numeric value yields 0 without printing anything.
     */
    public Integer getActionButtons() {
        try{
            return Integer.parseInt(actionButtons);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Splits "1:SD,5:FHD" into {1: ["1","SD"], 5: ["5","FHD"]}, and each value keeps the key as
     * element 0. A duplicate key keeps the later entry. A null or empty string, or any entry whose
     * first part is not an integer, makes the whole method return null.
     */
    public Map<Integer, String[]> getVideoQualitiesInfo() {
        try {
            if (!BeanTextUtil.isEmpty(qualities)) {
                String[] arr = qualities.split(",");
                Map<Integer, String[]> result = new HashMap<>();
                for (String info : arr) {
                    String[] each = info.split(":");
                    result.put(Integer.parseInt(each[0]), each);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The field has no default, so unless it is set, parseInt receives null and the method returns
     * -1.
     */
    public int getFeedingTimingLimit() {
        try {
            return Integer.parseInt(feedingTimingLimit);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Falls back to 1, matching the field default, when the value is missing or non-numeric.
     */
    public int getFeedingOutlets() {
        try {
            return Integer.parseInt(feedingOutlets);
        } catch (Exception e) {
            return 1;
        }
    }
}
