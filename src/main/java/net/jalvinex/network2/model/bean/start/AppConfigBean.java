/*
 * Holds the app configuration part of the startup data: service page URLs, ad display settings,
 * tracking settings and feature switches. Every field is public and nearly all are strings; the
 * class has no logic and is reached through AppStartUpBean.appConfig.
 */
package net.jalvinex.network2.model.bean.start;

import java.util.Map;

import net.jalvinex.network2.model.bean.AdsShowBans;

public class AppConfigBean {
    public String locale;
    public String country;
    public String wanIp;
    /**service url */
    public String agreementUrl;
    public String capUrl;
    public String contactUsUrl;
    public String faqUrl;
    public String faqv2Url;
    public String privacyUrl;
    public String supportCentreUrl;
    public String tpslUrl;
    public String aiAssistantUrl;
    public String voiceAssistantsHelpUrl;
    public String mallUrl;
    public String mktCountryCodes;
    public String storePortalUrl;
    public String storePortalWebUrl;
    public String emcPortalUrl;
    public String cloudStorAgreementUrl;
    public String pdclUrl;
    public String uacUrl;

    /**ads show */
    public String adsShowInterstitial;
    public String adsShowBanner;
    public String adsShowNativeFeed;
    public String adsShowStartup;
    public AdsShowBans adsShowBans;
    /**
     * Two-level string map: each outer key leads to its own key/value map of strings.
     */
    public Map<String, Map<String, String>> adsShows;

    /**track config*/
    public String trackApiKey;
    public String trackEvents;
    public String trackHost;


    /**
     * These switches are held as String rather than boolean, so callers get text, or null when
     * unset.
     */
    public String webrtcEnable;
    public String weplanSdkEnable;
    public String lanDiscoVendorCodes;
    /**
     * Key/value map of strings, separate from the single URL fields above.
     */
    public Map<String, String> discoveryUrls;
}
