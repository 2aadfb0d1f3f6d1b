/*
 * Holds the health-check endpoints the app probes: single sdc and uac URLs with their one-element
 * lists, and a list of regions, each with country codes, gateway health URLs and tunnel URLs. The
 * constructor fills every field from fixed URLs, builds the regions for the current build type
 * and, when a host override is set, points every region at it. updateUrls later recomputes only
 * sdcUrl, uacUrl and their two lists from the API registry and the stored account; every other
 * field keeps its constructor value.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

public class HealthUrls {
    /**
     * sdcUrl and uacUrl are the only URL strings updateUrls rewrites; the other URL fields are
     * final.
     */
    public String sdcUrl;
    public String uacUrl;
    /**
     * buildRegions repeats these strings as literals instead of reading the fields, so changing a
     * field alone changes no region.
     */
    public final String camGwCn02Url;
    public final String camGwUsUrl;
    public final String camGwUsAccUrl;
    public final String camGwEuUrl;
    public final String camGwEuAccUrl;
    public final String camGwEu02Url;
    public final String camGwEu02AccUrl;
    public final String camGwAp01Url;
    public final String camGwAp01AccUrl;
    public final String tunnelCn02Url;
    public final String tunnelAp01Url;
    public final String tunnelEuUrl;
    public final String tunnelEu02Url;
    public final String tunnelUsUrl;
    public final String sdcChnUrl;
    public final String uacGlobalUrl;
    public final String camGwChn01Url;
    public final String tunnelChn01Url;
    public final String sdcPartnerUrl;
    public final String uacPartnerUrl;
    public final String camGwUs01PartnerUrl;
    public final String tunnelUs01PartnerUrl;
    public final String camGwEu01OemUrl;
    public final String camGwUs01OemUrl;
    public final String tunnelUs01OemUrl;
    public final String tunnelEu01OemUrl;
    /**
     * These one-element lists are set once in the constructor; updateUrls does not touch them.
     */
    public List sdcChnUrls;
    public List uacGlobalUrls;
    public List sdcPartnerUrls;
    public List uacPartnerUrls;
    public List camGwUs01PartnerUrls;
    public List tunnelUs01PartnerUrls;
    /**
     * Kept equal to singletonList(sdcUrl) and singletonList(uacUrl) by the constructor and
     * updateUrls; assigning sdcUrl directly leaves these lists stale.
     */
    public List sdcUrls;
    public List uacUrls;
    /**
     * The regions list is fixed-size: regions can be edited in place but not added or removed.
     */
    public List<Region> regions;
    /**
     * The PHX server set (AppEnvironment.usePhxServers), for which no health URLs are known: the
     * lists are empty.
     */
    public List<String> sdcPhxUrls = Collections.emptyList();
    public List<String> uacPhxUrls = Collections.emptyList();
    public List<String> camGwUs01PhxUrls = Collections.emptyList();
    public List<String> tunnelUs01PhxUrls = Collections.emptyList();

    public HealthUrls() {
        this.sdcUrl = "https://sdc.vendor-main.example/api/v1/health";
        this.uacUrl = "https://uac.vendor-main.example/api/v1/health";
        this.camGwCn02Url = "https://cam-gw-cn02.vendor-main.example/api/v1/health";
        this.camGwUsUrl = "https://cam-gw-us.vendor-main.example/api/v1/health";
        this.camGwUsAccUrl = "https://cam-gw-us-acc.vendor-main.example/api/v1/health";
        this.camGwEuUrl = "https://cam-gw-eu.vendor-main.example/api/v1/health";
        this.camGwEuAccUrl = "https://cam-gw-eu-acc.vendor-main.example/api/v1/health";
        this.camGwEu02Url = "https://cam-gw-eu02.vendor-main.example/api/v1/health";
        this.camGwEu02AccUrl = "https://cam-gw-eu02-acc.vendor-main.example/api/v1/health";
        this.camGwAp01Url = "https://cam-gw-ap01.vendor-main.example/api/v1/health";
        this.camGwAp01AccUrl = "https://cam-gw-ap01-acc.vendor-main.example/api/v1/health";
        this.tunnelCn02Url = "wss://cam-tunnel-isc-cn02.vendor-main.example/tunnel";
        this.tunnelAp01Url = "wss://cam-tunnel-isc-ap01.vendor-main.example/tunnel";
        this.tunnelEuUrl = "wss://cam-tunnel-isc-eu.vendor-main.example/tunnel";
        this.tunnelEu02Url = "wss://cam-tunnel-isc-eu02.vendor-main.example/tunnel";
        this.tunnelUsUrl = "wss://cam-tunnel-isc-us.vendor-main.example/tunnel";
        this.sdcChnUrl = "https://sdc-chn.vendor-main.example/api/v1/health";
        this.uacGlobalUrl = "https://uac.vendor-main.example/api/v1/health";
        this.camGwChn01Url = "https://cam-gw-chn01.vendor-main.example/api/v1/health";
        this.tunnelChn01Url = "wss://cam-tunnel-isc-chn01.vendor-main.example/tunnel";
        this.sdcPartnerUrl = "https://sdc.partner-one.example/api/v1/health";
        this.uacPartnerUrl = "https://uac.partner-one.example/api/v1/health";
        this.camGwUs01PartnerUrl = "https://cam-gw-us01.partner-one.example/api/v1/health";
        this.tunnelUs01PartnerUrl = "wss://cam-tunnel-isc-us01.partner-one.example/tunnel";
        this.camGwEu01OemUrl = "https://cam-gw-eu01.oem-one.example/api/v1/health";
        this.camGwUs01OemUrl = "https://cam-gw-us01.oem-one.example/api/v1/health";
        this.tunnelUs01OemUrl = "wss://cam-tunnel-isc-us01.oem-one.example/tunnel";
        this.tunnelEu01OemUrl = "wss://cam-tunnel-isc-eu01.oem-one.example/tunnel";
        this.sdcChnUrls = Collections.singletonList("https://sdc-chn.vendor-main.example/api/v1/health");
        this.uacGlobalUrls = Collections.singletonList("https://uac.vendor-main.example/api/v1/health");
        this.sdcPartnerUrls = Collections.singletonList("https://sdc.partner-one.example/api/v1/health");
        this.uacPartnerUrls = Collections.singletonList("https://uac.partner-one.example/api/v1/health");
        this.camGwUs01PartnerUrls = Collections.singletonList("https://cam-gw-us01.partner-one.example/api/v1/health");
        this.tunnelUs01PartnerUrls = Collections.singletonList("wss://cam-tunnel-isc-us01.partner-one.example/tunnel");
        // These copy sdcUrl and uacUrl, so they must stay after those assignments.
        this.sdcUrls = Collections.singletonList(this.sdcUrl);
        this.uacUrls = Collections.singletonList(this.uacUrl);
        // Regions are built before the override loop below, which rewrites them.
        this.regions = this.buildRegions();
        // With the host override (ApiEndpoints) set, the gateway and tunnel checks go to that host,
        // as every other call of the app does.
        String hostOverride = ApiEndpoints.INSTANCE.getHostOverride();
        if (!TextUtils.isEmpty(hostOverride)) {
            for (Region region : this.regions) {
                // Every region gets the same lists while its name and countries are kept; the
                // tunnel entry is the raw override value, and sdcUrls and uacUrls stay as set
                // above.
                region.apiUrls = Collections.singletonList(ApiEndpoints.INSTANCE.apiBase("") + "/v1/health");
                region.tunnelUrls = Collections.singletonList(hostOverride);
            }
        }
    }

    /**
     * Non-OEM builds get four regions in the order cn01, ap01, eu, us, with ap01 and us listing
     * two gateways and eu four gateways and two tunnels; OEM builds get us and eu with one gateway
     * and one tunnel each. The lists are immutable or fixed-size, so code must replace them rather
     * than grow them, as the constructor does.
     */
    public final List buildRegions() {
        return !AppEnvironment.isOemBuild() ? Arrays.asList(new Region("cn01", Collections.singletonList("CN"), Collections.singletonList("https://cam-gw-cn02.vendor-main.example/api/v1/health"), Collections.singletonList("wss://cam-tunnel-isc-cn02.vendor-main.example/tunnel")), new Region("ap01", Arrays.asList("HK", "JA", "KO", "MO", "AU", "NZ", "SG"), Arrays.asList("https://cam-gw-ap01.vendor-main.example/api/v1/health", "https://cam-gw-ap01-acc.vendor-main.example/api/v1/health"), Collections.singletonList("wss://cam-tunnel-isc-ap01.vendor-main.example/tunnel")), new Region("eu", Arrays.asList("ZA", "TR", "IT", "FR", "DE", "GB", "NL", "CH", "SE", "PL", "ES", "PT", "IE", "BE"), Arrays.asList("https://cam-gw-eu.vendor-main.example/api/v1/health", "https://cam-gw-eu-acc.vendor-main.example/api/v1/health", "https://cam-gw-eu02.vendor-main.example/api/v1/health", "https://cam-gw-eu02-acc.vendor-main.example/api/v1/health"), Arrays.asList("wss://cam-tunnel-isc-eu.vendor-main.example/tunnel", "wss://cam-tunnel-isc-eu02.vendor-main.example/tunnel")), new Region("us", Arrays.asList("ZA", "TR"), Arrays.asList("https://cam-gw-us.vendor-main.example/api/v1/health", "https://cam-gw-us-acc.vendor-main.example/api/v1/health"), Collections.singletonList("wss://cam-tunnel-isc-us.vendor-main.example/tunnel"))) : Arrays.asList(new Region[]{new Region("us", Arrays.asList("ZA", "TR"), Collections.singletonList("https://cam-gw-us01.oem-one.example/api/v1/health"), Collections.singletonList("wss://cam-tunnel-isc-us01.oem-one.example/tunnel")), new Region("eu", Arrays.asList(new String[]{"ZA", "TR", "IT", "FR", "DE", "GB", "NL", "CH", "SE", "PL", "ES", "PT", "IE", "BE"}), Collections.singletonList("https://cam-gw-eu01.oem-one.example/api/v1/health"), Collections.singletonList("wss://cam-tunnel-isc-eu01.oem-one.example/tunnel"))});
    }

    /**
     * uacUrl is the registry's uac URL while a sign token exists; without one it is the stored
     * account's uacNodeUrl when non-empty, else the portal base. sdcUrl uses sdcBaseUrl, except
     * that a missing token or an empty sdcBaseUrl switches it to the sdc portal base.
     */
    public void updateUrls(String sdcBaseUrl) {
        this.uacUrl = ApiUrlRegistry.uacUrl() + "/v1/health";
        // The caller's base gets only /v1/health, while the sdc portal fallback below gets
        // /api/v1/health.
        this.sdcUrl = sdcBaseUrl + "/v1/health";
        AccountManager accountManager = AccountManager.INSTANCE;
        if (TextUtils.isEmpty(accountManager.getCurrentSignToken())) {
            this.uacUrl = ApiUrlRegistry.baseUacPortal() + "/v1/health";
            this.sdcUrl = ApiUrlRegistry.baseSdcPortal() + "/api/v1/health";
            // A missing account record leaves uacNodeUrl empty, so the portal uac URL set above
            // stays.
            AccountEntity accountInfo = accountManager.getAccountInfo(accountManager.getAccountUserName());
            String uacNodeUrl = "";
            if (accountInfo != null) {
                uacNodeUrl = accountInfo.getUacNodeUrl();
            }

            if (!TextUtils.isEmpty(uacNodeUrl)) {
                this.uacUrl = uacNodeUrl + "/v1/health";
            }
        }

        // This runs after the token branch, so it also applies while a token exists. Example:
        // updateUrls(null) would otherwise leave "null/v1/health" as sdcUrl; here it becomes the
        // sdc portal URL.
        if (TextUtils.isEmpty(sdcBaseUrl)) {
            this.sdcUrl = ApiUrlRegistry.baseSdcPortal() + "/api/v1/health";
        }

        // Rebuilt last so both lists hold the final URL strings.
        this.sdcUrls = Collections.singletonList(this.sdcUrl);
        this.uacUrls = Collections.singletonList(this.uacUrl);
    }

    /**
     * Public mutable fields; the constructor's host override replaces apiUrls and tunnelUrls on
     * each region.
     */
    public static class Region {
        public List<String> countries;
        public String name;
        public List apiUrls;
        public List tunnelUrls;

        public Region(String name, List<String> countries, List apiUrls, List tunnelUrls) {
            this.countries = countries;
            this.name = name;
            this.apiUrls = apiUrls;
            this.tunnelUrls = tunnelUrls;
        }
    }
}
