/*
 * Holds a device ID, time zone and name; getAppLang asks LanguageManager for the current language
 * on each call.
 */
package net.jalvinex.wansviewplus.entity;

import unnamed.LanguageManager;

public class LocalInfo {
    public String deviceId;
    public int timeZone;
    public String timeZoneName;
    public String deviceName;

    public String getAppLang() {
        return LanguageManager.getCurrentLanguage();
    }
}
