/*
 * Describes an app and its published versions: apps holds one Version per entry, with OS, version
 * name and number, download URL, upgrade rules and supported OS versions, and each Version lists
 * its own AppWebSite links.
 */
package net.jalvinex.network2.model.bean.start;

import java.util.List;

public class AppVersionBean {
    public String appName;
    public String appVendorCode;
    public List<Version> apps;

    public static class Version {
        public String os;
        public String versionName;
        public int versionValue;
        public String priority;
        public String url;
        public String urlType;
        public String releaseDate;
        /**
         * As an int this reads 0 when the value is absent, not null.
         */
        public int mustUpgradeBeforeDays;
        public List<String> mustUpgradeVersions;
        public List<Integer> osVers;
        public List<AppWebSite> appWebSites;
    }

    public static class AppWebSite {
        public String url;
        public String urlType;
    }
}
