/*
 * Holds one time zone entry together with its district name in several languages, plus a selection
 * flag that always starts false. It is built either from a stored TimeZoneEntity and
 * TzDistrictEntity pair or from a network TimezoneInfo. getDistrictName picks the name for the
 * current app language and falls back to getDefaultDistrictName when that language has no text.
 * The remaining members are plain accessors.
 */
package net.jalvinex.wansviewplus.support.core.bean.timezone;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity;
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity;

import unnamed.LanguageManager;

public class TimeZoneInfoBean {

    private boolean isSelected;//是否选中
    private String tzGmt;//例如：+8:00
    private String tzString;
    private String tzUtc;//例如：+8
    private String tzName;//例如：北京
    private String tzValue;
    private String en;
    private String zh;
    private String jp;
    private String de;
    private String fr;
    private String it;

    /**
     * Branches are tested in a fixed order (French, German, Italian, Japanese, Chinese, Spanish),
     * and only the first matching language is consulted. TextUtils.isEmpty treats null and ""
     * alike, so both fall back. For example, a French UI with fr = "" returns
     * getDefaultDistrictName(). Portuguese and Korean names are stored but never read here, so
     * those languages always get the default name.
     */
    public String getDistrictName() {
        if (LanguageManager.isFrench()) {
            if (TextUtils.isEmpty(getFr())) {
                return getDefaultDistrictName();
            }
            return getFr();
        } else if (LanguageManager.isGerman()) {
            if (TextUtils.isEmpty(getDe())) {
                return getDefaultDistrictName();
            }
            return getDe();
        } else if (LanguageManager.isItalian()) {
            if (TextUtils.isEmpty(getIt())) {
                return getDefaultDistrictName();
            }
            return getIt();
        } else if (LanguageManager.isJapanese()) {
            if (TextUtils.isEmpty(getJp())) {
                return getDefaultDistrictName();
            }
            return getJp();
        } else if (LanguageManager.isChinese()) {
            if (TextUtils.isEmpty(getZh())) {
                return getDefaultDistrictName();
            }
            return getZh();
        } else if (LanguageManager.isSpanish()) {
            if (TextUtils.isEmpty(getEs())) {
                return getDefaultDistrictName();
            }
            return getEs();
        }
        return getDefaultDistrictName();
    }


    /**
     * When LanguageManager.defaultLanguage is "zh", zh is preferred and en is used only if zh is
     * empty. Any other default language returns en directly. en has no further fallback and may
     * itself be null or empty.
     */
    public String getDefaultDistrictName() {
        if (TextUtils.equals(LanguageManager.defaultLanguage, "zh")) {
            if (TextUtils.isEmpty(getZh())) {
                return getEn();
            }
            return getZh();
        }
        return getEn();
    }


    /**
     * Both arguments are dereferenced, so a null entity throws NullPointerException. Time zone
     * fields come from the first argument and every language name comes from the second.
     */
    public TimeZoneInfoBean(TimeZoneEntity timeZoneEntity, TzDistrictEntity tzDistrictEntity) {
        this.tzGmt = timeZoneEntity.getTzGmt();
        this.tzName = timeZoneEntity.getTzName();
        this.tzUtc = timeZoneEntity.getTzUtc();
        this.tzValue = timeZoneEntity.getTzValue();
        this.tzString = timeZoneEntity.getTzString();
        this.isSelected = false;

        this.en = tzDistrictEntity.getEn();
        this.zh = tzDistrictEntity.getZh();
        this.jp = tzDistrictEntity.getJp();
        this.de = tzDistrictEntity.getDe();
        this.fr = tzDistrictEntity.getFr();
        this.it = tzDistrictEntity.getIt();
        this.es = tzDistrictEntity.getEs();
        this.pt = tzDistrictEntity.getPt();
        this.ko = tzDistrictEntity.getKo();
    }

    /**
     * The flag is false after either constructor and changes only through setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTzGmt() {
        return tzGmt;
    }

    public void setTzGmt(String tzGmt) {
        this.tzGmt = tzGmt;
    }

    public String getTzUtc() {
        return tzUtc;
    }

    public void setTzUtc(String tzUtc) {
        this.tzUtc = tzUtc;
    }

    public String getTzValue() {
        return tzValue;
    }

    public void setTzValue(String tzValue) {
        this.tzValue = tzValue;
    }

    public String getTzName() {
        return tzName;
    }

    public void setTzName(String tzName) {
        this.tzName = tzName;
    }

    public String getTzString() {
        return tzString;
    }

    public void setTzString(String tzString) {
        this.tzString = tzString;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getKo() {
        return ko;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    //西班牙
    private String es;
    //葡萄牙
    private String pt;
    //韩语
    private String ko;


    /**
     * tzUtc receives the same tzGmt value as tzGmt. tzString and it are set to "", so an Italian
     * UI always falls back to getDefaultDistrictName() for beans built this way. The Japanese name
     * is read from the source's ja field.
     */
    public TimeZoneInfoBean(TimezonesBean.TimezoneInfo timezoneInfo) {
        this.tzGmt = timezoneInfo.tzGmt;
        this.tzName = timezoneInfo.tzName;
        this.tzUtc = timezoneInfo.tzGmt;
        this.tzValue = timezoneInfo.tzValue;
        this.tzString = "";
        this.isSelected = false;

        this.en = timezoneInfo.en;
        this.zh = timezoneInfo.zh;
        this.jp = timezoneInfo.ja;
        this.de = timezoneInfo.de;
        this.fr = timezoneInfo.fr;
        this.it = "";
        this.es = timezoneInfo.es;
        this.pt = timezoneInfo.pt;
        this.ko = timezoneInfo.ko;
    }

}
