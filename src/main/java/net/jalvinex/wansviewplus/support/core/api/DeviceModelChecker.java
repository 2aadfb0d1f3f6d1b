package net.jalvinex.wansviewplus.support.core.api;

import org.json.JSONObject;

import unnamed.AppEnvironment;

/**
 * Which product edition and variant this build is, for the pairing and settings screens that differ
 * between them. This build is the default brand: every edition and variant check is false, the
 * brand checks follow AppEnvironment.
 */
public class DeviceModelChecker {

    /** The gateway path that answers a device's online status (fetch-infos). */
    public static final String ONLINE_STATUS_PATH = "/v1/fetch-infos";

    public static String buildBody(JSONObject data, String deviceId) {
        return AppEnvironment.buildRequestBody(data, deviceId);
    }

    public static boolean isDefaultBrand() { return AppEnvironment.isAlphaBrand(); }
    public static boolean isRegionalBrand() { return AppEnvironment.isRegionalBrand(); }
    public static boolean isLiteBrand() { return false; }
    public static boolean isOemBrand() { return false; }
    public static boolean isPartnerBrand() { return false; }

    public static boolean isBasicEdition() { return false; }
    public static boolean isGlobalEdition() { return false; }
    public static boolean isHomeEdition() { return false; }
    public static boolean isLiteEdition() { return false; }
    public static boolean isPlusEdition() { return false; }
    public static boolean isProEdition() { return false; }
    public static boolean isStandardEdition() { return false; }

    public static boolean isFlash() { return false; }
    public static boolean isHub() { return false; }
    public static boolean isLegacy() { return false; }
    public static boolean isPlain() { return false; }
    public static boolean isSmart() { return false; }
    public static boolean isVoice() { return false; }
    public static boolean isWifiV() { return false; }

    public static boolean isAgreementVariant() { return false; }
    public static boolean isAgreementNoTipVariant() { return false; }
    public static boolean isAgreementPassiveVariant() { return false; }
    public static boolean isAgreementPassiveNoTipVariant() { return false; }
    public static boolean isNoTipVariant() { return false; }
    public static boolean isCompatImageVariant() { return false; }
    public static boolean isRemoteImageVariant() { return false; }
    public static boolean isTypeRemapVariant() { return false; }

    /** The phone-number sign-in of special (phone-only) editions. */
    public static boolean isSpecialModel() { return false; }

    public static boolean isSupported() { return true; }
    public static boolean isSupportedModel() { return true; }

    /** The legacy pairing screens read device types in the current code scheme (6 to 18). */
    public static boolean isNewApi() { return true; }

    public static boolean isTimeZoneUnsupported() { return false; }
    public static boolean shouldHideTimezone() { return false; }
}
