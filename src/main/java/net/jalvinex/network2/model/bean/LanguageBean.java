/*
 * Pairs a language string with a selection flag. The constructor sets only the language, so a new
 * bean starts unselected until setSelected(true) is called.
 */
package net.jalvinex.network2.model.bean;

public class LanguageBean {
    private String language;//语言
    private boolean isSelected;//是否选择

    public LanguageBean(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
