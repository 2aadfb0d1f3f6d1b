/*
 * Decides which UI language the app uses and applies it to Android resource configurations. The
 * code comes from getCurrentLanguage, which uses the system locale while the "APP" preference
 * LANGUAGE_AUTO is true (its default) and the stored LANGUAGE value otherwise, with "en" as the
 * fallback. createConfiguration turns that code into a Locale on a copy of a context's
 * Configuration, and applyNightMode then rewrites its night bits. setLanguage,
 * refreshConfiguration or createLocalizedContext push the result into resources, the application
 * or a new context. setLanguage also posts a LanguageChangeEvent and refills the shared DateUtils
 * name arrays.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import org.greenrobot.eventbus.EventBus;

public abstract class LanguageManager
{
    /**
     * Codes the app accepts: plain language codes plus "zh_HK", which getCurrentLanguage,
     * saveLanguageSetting and createConfiguration use for Chinese with country HK.
     */
    public static Set supportedLanguages;
    /**
     * Code that is returned or stored whenever a language is unsupported or the application
     * instance is not yet available.
     */
    public static String defaultLanguage;

    static {
        LanguageManager.supportedLanguages = new HashSet();
        LanguageManager.defaultLanguage = "en";
        // Adds 22 codes. Lookups are exact string matches, so "zh_HK" never equals a
        // Locale.getLanguage() result and only comes in through the Chinese-plus-HK branches.
        LanguageManager.supportedLanguages.addAll(Arrays.asList("en,de,fr,it,ja,es,tr,zh,zh_HK,vi,pt,nl,ru,th,cs,id,hu,ko,el,hr,pl,ro".split(",")));
    }

    /**
     * Each isX helper calls getCurrentLanguage again, so the answer follows the current
     * preferences and system locale at the time of the call.
     */
    public static boolean isTurkish() {
        return "tr".equals(getCurrentLanguage());
    }

    public static boolean isVietnamese() {
        return "vi".equals(getCurrentLanguage());
    }

    /**
     * Fills the static month and weekday name tables in DateUtils from the given context's string
     * resources, so the names are in whatever locale those resources use at that moment; call it
     * after the configuration is updated, as setLanguage does. The DateUtils arrays must hold at
     * least 12 month slots and 7 weekday slots, and month index 0 is January.
     */
    public static void initDateNames(final Context context) {
        DateUtils.monthNames[0] = context.getResources().getString(R.string.set_jan);
        DateUtils.monthNames[1] = context.getResources().getString(R.string.set_feb);
        DateUtils.monthNames[2] = context.getResources().getString(R.string.set_mar);
        DateUtils.monthNames[3] = context.getResources().getString(R.string.set_apr);
        DateUtils.monthNames[4] = context.getResources().getString(R.string.set_may);
        DateUtils.monthNames[5] = context.getResources().getString(R.string.set_jun);
        DateUtils.monthNames[6] = context.getResources().getString(R.string.set_jul);
        DateUtils.monthNames[7] = context.getResources().getString(R.string.set_aug);
        DateUtils.monthNames[8] = context.getResources().getString(R.string.set_sept);
        DateUtils.monthNames[9] = context.getResources().getString(R.string.set_oct);
        DateUtils.monthNames[10] = context.getResources().getString(R.string.set_nov);
        DateUtils.monthNames[11] = context.getResources().getString(R.string.set_dec);
        // The Sunday-start table uses the separate *_first strings, not the plain weekday names
        // used by the other two tables.
        DateUtils.weekNamesSundayStart[0] = context.getResources().getString(R.string.set_sunday_first);
        DateUtils.weekNamesSundayStart[1] = context.getResources().getString(R.string.set_monday_first);
        DateUtils.weekNamesSundayStart[2] = context.getResources().getString(R.string.set_tuesday_first);
        DateUtils.weekNamesSundayStart[3] = context.getResources().getString(R.string.set_wednesday_first);
        DateUtils.weekNamesSundayStart[4] = context.getResources().getString(R.string.set_thursday_first);
        DateUtils.weekNamesSundayStart[5] = context.getResources().getString(R.string.set_friday_first);
        DateUtils.weekNamesSundayStart[6] = context.getResources().getString(R.string.set_saturday_first);
        // Runs Monday through Sunday, so index 6 is Sunday here but index 0 in the Sunday-first
        // table below.
        DateUtils.weekNamesMondayStart[0] = context.getResources().getString(R.string.set_monday);
        DateUtils.weekNamesMondayStart[1] = context.getResources().getString(R.string.set_tuesday);
        DateUtils.weekNamesMondayStart[2] = context.getResources().getString(R.string.set_wednesday);
        DateUtils.weekNamesMondayStart[3] = context.getResources().getString(R.string.set_thursday);
        DateUtils.weekNamesMondayStart[4] = context.getResources().getString(R.string.set_friday);
        DateUtils.weekNamesMondayStart[5] = context.getResources().getString(R.string.set_saturday);
        DateUtils.weekNamesMondayStart[6] = context.getResources().getString(R.string.set_sunday);
        // Same plain strings as the Monday-start table, rotated so Sunday is index 0.
        DateUtils.weekNamesSundayFirst[0] = context.getResources().getString(R.string.set_sunday);
        DateUtils.weekNamesSundayFirst[1] = context.getResources().getString(R.string.set_monday);
        DateUtils.weekNamesSundayFirst[2] = context.getResources().getString(R.string.set_tuesday);
        DateUtils.weekNamesSundayFirst[3] = context.getResources().getString(R.string.set_wednesday);
        DateUtils.weekNamesSundayFirst[4] = context.getResources().getString(R.string.set_thursday);
        DateUtils.weekNamesSundayFirst[5] = context.getResources().getString(R.string.set_friday);
        DateUtils.weekNamesSundayFirst[6] = context.getResources().getString(R.string.set_saturday);
    }

    /**
     * Records the language the system reports under the LANGUAGE_SYSTEM preference, mapped to a
     * supported code; autoSelectLanguage later copies this value into LANGUAGE. Examples: ("pt",
     * "BR") stores "pt", ("sv", "SE") stores "en" and ("zh", "HK") stores "zh_HK". Nothing is
     * written if the application instance is null.
     */
    public static void saveLanguageSetting(final String language, final String country) {
        String selected;
        // A null language also fails this lookup and falls back to the default.
        if (!LanguageManager.supportedLanguages.contains(language)) {
            selected = LanguageManager.defaultLanguage;
        }
        else {
            selected = language;
        }
        // Chinese becomes "zh_HK" only when country is "HK". Any other country
        // keeps "zh".
        if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "HK")) {
            selected = "zh_HK";
        }
        if (selected == null) {
            selected = "zh-rHK";
        }
        if (MainApplication.getApplication() != null) {
            SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE_SYSTEM", selected);
        }
    }

    /**
     * Returns a new Context that carries the current language and the resolved night mode; the
     * passed context and its resources keep their configuration.
     */
    public static Context createLocalizedContext(final Context context) {
        final Configuration configuration = createDefaultConfiguration(context);
        applyNightMode(configuration);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Sets the night bits of configuration.uiMode to match AppCompat's default night mode.
     * MODE_NIGHT_NO and MODE_NIGHT_YES map straight to the Configuration constants. Any other mode
     * takes the device's night bits from the system configuration and, if those are undefined (0),
     * keeps the bits the configuration already had.
     */
    public static void applyNightMode(final Configuration configuration) {
        final int defaultNightMode = AppCompatDelegate.getDefaultNightMode();
        int nightMode = 0;
        switch (defaultNightMode) {
            default: {
                nightMode = (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
                if (nightMode == 0) {
                    nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    break;
                }
                break;
            }
            case AppCompatDelegate.MODE_NIGHT_NO: {
                nightMode = Configuration.UI_MODE_NIGHT_NO;
                break;
            }
            case AppCompatDelegate.MODE_NIGHT_YES: {
                nightMode = Configuration.UI_MODE_NIGHT_YES;
                break;
            }
        }
        // 0xFFFFFFCF clears exactly the 0x30 night-mask bits before the new value is ORed in, so
        // the UI type bits stay as they are. Example: uiMode 0x11 with MODE_NIGHT_YES gives (0x11
        // & 0xFFFFFFCF) | 0x20 = 0x21.
        configuration.uiMode = (configuration.uiMode & 0xFFFFFFCF) | nightMode;
    }

    /**
     * Applies the language code to the context's resources and the application, then stores it as
     * LANGUAGE. An empty language falls back to getCurrentLanguage. LANGUAGE_AUTO is not changed, and
     * getCurrentLanguage reads LANGUAGE only while that flag is false.
     */
    public static void setLanguage(final String language, final Context context) {
        final Resources resources = context.getResources();
        final Configuration configuration = createConfiguration(context, language);
        applyNightMode(configuration);
        // Updates the passed context's resources in place, so strings read afterwards, including
        // those in initDateNames, come from the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Needs a non-null application instance here, unlike refreshConfiguration, which checks
        // for null first.
        MainApplication.getApplication().updateConfiguration(configuration);
        SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", language);
        EventBus.getDefault().post(new LanguageChangeEvent());
        // Runs last so the month and weekday names are read from the resources that were just
        // updated.
        initDateNames(context);
    }

    /**
     * Acts only when the context's locale language differs from getCurrentLanguage. If the
     * context's language also equals the application's system language, it is saved as
     * LANGUAGE_SYSTEM. Then, while LANGUAGE_AUTO is true, LANGUAGE is set from LANGUAGE_SYSTEM,
     * and finally the resources are refreshed.
     */
    public static void autoSelectLanguage(final Context context) {
        final String language = getLocale(context).getLanguage();
        final String systemLanguage = MainApplication.getApplication().getSystemLanguage();
        // Locale.getLanguage never gives "zh_HK". With a Hong Kong system locale in auto mode,
        // getCurrentLanguage returns "zh_HK" while the context gives "zh", so this branch is
        // taken.
        if (!TextUtils.equals(getCurrentLanguage(), language)) {
            if (TextUtils.equals(systemLanguage, language)) {
                saveLanguageSetting(getLocale(context).getLanguage(), getLocale(context).getCountry());
            }
            // LANGUAGE_AUTO reads as true when the preference has never been written.
            if (SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_AUTO", true)) {
                // The chain lists each of the 22 supported codes, so in effect LANGUAGE_SYSTEM is
                // copied into LANGUAGE when it is supported. LANGUAGE_SYSTEM itself reads as "en"
                // if it was never saved.
                if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "fr") && LanguageManager.supportedLanguages.contains("fr")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "fr");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "de") && LanguageManager.supportedLanguages.contains("de")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "de");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "it") && LanguageManager.supportedLanguages.contains("it")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "it");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "ja") && LanguageManager.supportedLanguages.contains("ja")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "ja");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "es") && LanguageManager.supportedLanguages.contains("es")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "es");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "en") && LanguageManager.supportedLanguages.contains("en")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "en");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "zh") && LanguageManager.supportedLanguages.contains("zh")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "zh");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "tr") && LanguageManager.supportedLanguages.contains("tr")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "tr");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "zh_HK") && LanguageManager.supportedLanguages.contains("zh_HK")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "zh_HK");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "cs") && LanguageManager.supportedLanguages.contains("cs")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "cs");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "vi") && LanguageManager.supportedLanguages.contains("vi")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "vi");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "pt") && LanguageManager.supportedLanguages.contains("pt")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "pt");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "ru") && LanguageManager.supportedLanguages.contains("ru")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "ru");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "th") && LanguageManager.supportedLanguages.contains("th")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "th");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "nl") && LanguageManager.supportedLanguages.contains("nl")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "nl");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "id") && LanguageManager.supportedLanguages.contains("id")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "id");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "hu") && LanguageManager.supportedLanguages.contains("hu")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "hu");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "ko") && LanguageManager.supportedLanguages.contains("ko")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "ko");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "el") && LanguageManager.supportedLanguages.contains("el")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "el");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "hr") && LanguageManager.supportedLanguages.contains("hr")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "hr");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "pl") && LanguageManager.supportedLanguages.contains("pl")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "pl");
                }
                else if (TextUtils.equals(SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageManager.defaultLanguage), "ro") && LanguageManager.supportedLanguages.contains("ro")) {
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", "ro");
                }
                else {
                    // Reached when LANGUAGE_SYSTEM holds any value outside the supported set.
                    SharedPrefs.getInstance(MainApplication.getApplication(), "APP").put("LANGUAGE", LanguageManager.defaultLanguage);
                }
            }
            // Runs whenever the languages differed, even when LANGUAGE_AUTO is false and no
            // preference was written.
            refreshConfiguration(context);
        }
    }

    /**
     * An empty code makes createConfiguration resolve the language through getCurrentLanguage.
     */
    public static Configuration createDefaultConfiguration(final Context context) {
        return createConfiguration(context, "");
    }

    /**
     * Returns a copy of the context's configuration whose locale list holds one Locale for the
     * given code, leaving the context's own configuration untouched. Each of the 22 supported
     * codes maps to a language with a fixed country, for example "es" to es_ES, "pt" to pt_PT,
     * "zh" to zh_CN and "zh_HK" to zh_HK.
     */
    public static Configuration createConfiguration(final Context context, String currentLanguage) {
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // A null code counts as empty here too and means the current language.
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = getCurrentLanguage();
        }
        Locale locale = null;
        if (TextUtils.equals("en", currentLanguage)) {
            locale = new Locale("en", "US");
        }
        else if (TextUtils.equals("fr", currentLanguage)) {
            locale = Locale.FRANCE;
        }
        else if (TextUtils.equals("de", currentLanguage)) {
            locale = Locale.GERMANY;
        }
        else if (TextUtils.equals("it", currentLanguage)) {
            locale = Locale.ITALY;
        }
        else if (TextUtils.equals("ja", currentLanguage)) {
            locale = Locale.JAPAN;
        }
        else if (TextUtils.equals("es", currentLanguage)) {
            locale = new Locale("es", "ES");
        }
        else if (TextUtils.equals("zh", currentLanguage)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        else if (TextUtils.equals("tr", currentLanguage)) {
            locale = new Locale("tr", "TR");
        }
        else if (TextUtils.equals("zh_HK", currentLanguage)) {
            locale = new Locale("zh", "HK");
        }
        else if (TextUtils.equals("cs", currentLanguage)) {
            locale = new Locale("cs", "CZ");
        }
        else if (TextUtils.equals("vi", currentLanguage)) {
            locale = new Locale("vi", "VN");
        }
        else if (TextUtils.equals("pt", currentLanguage)) {
            locale = new Locale("pt", "PT");
        }
        else if (TextUtils.equals("ru", currentLanguage)) {
            locale = new Locale("ru", "RU");
        }
        else if (TextUtils.equals("th", currentLanguage)) {
            locale = new Locale("th", "TH");
        }
        else if (TextUtils.equals("nl", currentLanguage)) {
            locale = new Locale("nl", "NL");
        }
        else if (TextUtils.equals("id", currentLanguage)) {
            locale = new Locale("id", "ID");
        }
        else if (TextUtils.equals("hu", currentLanguage)) {
            locale = new Locale("hu", "HU");
        }
        else if (TextUtils.equals("ko", currentLanguage)) {
            locale = new Locale("ko", "KR");
        }
        else if (TextUtils.equals("el", currentLanguage)) {
            locale = new Locale("el", "GR");
        }
        else if (TextUtils.equals("hr", currentLanguage)) {
            locale = new Locale("hr", "HR");
        }
        else if (TextUtils.equals("pl", currentLanguage)) {
            locale = new Locale("pl", "PL");
        }
        else if (TextUtils.equals("ro", currentLanguage)) {
            locale = new Locale("ro", "RO");
        }
        // The list has a single entry, so this configuration carries no second locale to fall back
        // on.
        configuration.setLocales(new LocaleList(new Locale[] { locale }));
        return configuration;
    }

    /**
     * Country of the JVM default locale, which can be an empty string when that locale has no
     * country.
     */
    public static String getDefaultCountry() {
        return String.format("%s", Locale.getDefault().getCountry());
    }

    /**
     * First locale of the context's configuration; after setLanguage or refreshConfiguration this
     * is the locale chosen by createConfiguration.
     */
    public static Locale getLocale(final Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * First locale of the system-wide configuration, which follows the device setting rather than
     * any configuration this class applies to app resources.
     */
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Resolves the active code. Without the application or its context it returns "en". With
     * LANGUAGE_AUTO false it returns the stored LANGUAGE, which reads as "en" if unset. Otherwise
     * it uses the system locale: an unsupported language gives "en", a supported non-Chinese one
     * is returned as is, and Chinese gives "zh_HK" for HK, "zh" for CN and "en" for any other
     * country, so zh_TW gives "en".
     */
    public static String getCurrentLanguage() {
        if (MainApplication.getApplication() == null || MainApplication.getApplication().context == null) {
            return LanguageManager.defaultLanguage;
        }
        if (!SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE_AUTO", true)) {
            return SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("LANGUAGE", LanguageManager.defaultLanguage);
        }
        // In auto mode the stored LANGUAGE preference is not read at all.
        final String language = getSystemLocale().getLanguage();
        final String country = getSystemLocale().getCountry();
        if (!LanguageManager.supportedLanguages.contains(language)) {
            return LanguageManager.defaultLanguage;
        }
        if (!TextUtils.equals(language.toLowerCase(), "zh")) {
            return language;
        }
        // Country comparisons ignore case, so "HK" and "hk" both match.
        if (TextUtils.equals(country.toLowerCase(), "hk")) {
            return "zh_HK";
        }
        if (TextUtils.equals(country.toLowerCase(), "cn")) {
            return "zh";
        }
        return LanguageManager.defaultLanguage;
    }

    /**
     * countries holds country codes and is matched by substring. An empty countries gives "US". CN,
     * HK, TW and MO system countries all count as "CN". A match returns the country upper-cased,
     * otherwise "O1".
     * Example: countries "US,CN" with system "TW" gives "CN", and with system "FR" gives "O1".
     */
    public static String getSupportedCountry(String countries) {
        if (TextUtils.isEmpty(countries)) {
            return "US";
        }
        final MainApplication application = MainApplication.getApplication();
        String systemCountry;
        // Without an application instance the system country is taken to be "US".
        if (application != null) {
            systemCountry = application.getSystemCountry();
        }
        else {
            systemCountry = "US";
        }
        if (systemCountry.toUpperCase().equals("CN") || systemCountry.toUpperCase().equals("HK") || systemCountry.toUpperCase().equals("TW") || systemCountry.toUpperCase().equals("MO")) {
            systemCountry = "CN";
        }
        // This is a substring test, so with countries "USA,CAN" a system country of "US" or "CA"
        // also matches.
        if (countries.contains(systemCountry)) {
            countries = systemCountry.toUpperCase();
        }
        else {
            countries = "O1";
        }
        return countries;
    }

    /**
     * Reapplies the current language and night mode to the context's resources and, when the
     * application exists, to it as well. It writes no preference and posts no event.
     */
    public static void refreshConfiguration(final Context context) {
        final Resources resources = context.getResources();
        final Configuration configuration = createDefaultConfiguration(context);
        applyNightMode(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (MainApplication.getApplication() != null) {
            MainApplication.getApplication().updateConfiguration(configuration);
        }
    }

    /**
     * False for "zh_HK", which isTraditionalChinese reports on its own.
     */
    public static boolean isChinese() {
        return "zh".equals(getCurrentLanguage());
    }

    /**
     * True when auto mode sees Chinese with country HK, or when LANGUAGE holds "zh_HK" with auto
     * mode off.
     */
    public static boolean isTraditionalChinese() {
        return "zh_HK".equals(getCurrentLanguage());
    }

    public static boolean isCzech() {
        return "cs".equals(getCurrentLanguage());
    }

    public static boolean isDutch() {
        return "nl".equals(getCurrentLanguage());
    }

    /**
     * Also true in every fallback case of getCurrentLanguage while defaultLanguage is still "en".
     */
    public static boolean isEnglish() {
        return "en".equals(getCurrentLanguage());
    }

    public static boolean isFrench() {
        return "fr".equals(getCurrentLanguage());
    }

    public static boolean isGerman() {
        return "de".equals(getCurrentLanguage());
    }

    public static boolean isHungarian() {
        return "hu".equals(getCurrentLanguage());
    }

    public static boolean isIndonesian() {
        return "id".equals(getCurrentLanguage());
    }

    public static boolean isItalian() {
        return "it".equals(getCurrentLanguage());
    }

    public static boolean isJapanese() {
        return "ja".equals(getCurrentLanguage());
    }

    public static boolean isPortuguese() {
        return "pt".equals(getCurrentLanguage());
    }

    public static boolean isRussian() {
        return "ru".equals(getCurrentLanguage());
    }

    public static boolean isSpanish() {
        return "es".equals(getCurrentLanguage());
    }

    public static boolean isThai() {
        return "th".equals(getCurrentLanguage());
    }

}
