/*
 * Describes one function entry as a tag, display text and enable flag, plus either two int image
 * references or a lottie animation path. Which of the two it carries depends on the constructor
 * that builds it. All state is private and changes only through the setters, and no getter derives
 * anything.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class FunctionBean implements Serializable {
    /**
     * Neither constructor sets badgeSrc or isLowData, so they start at 0 and false until
     * setBadgeSrc or setLowData runs.
     */
    private int badgeSrc;//徽章图片
    private int functionSrc;//功能图片
    private int functionSrcSmall;//小功能图片
    private String text;//文本
    private boolean isLowData;//是否低流量
    private String lottiePath;//lottie动画路径
    private String tag;//tag
    private boolean enable;//是否可使用

    /**
     * Image form: lottiePath stays null unless setLottiePath is called later.
     */
    public FunctionBean(String tag, int functionSrc, int functionSrcSmall, String text, boolean enable) {
        this.tag = tag;
        this.functionSrc = functionSrc;
        this.functionSrcSmall = functionSrcSmall;
        this.text = text;
        this.enable = enable;
    }

    /**
     * Animation form: functionSrc and functionSrcSmall stay 0 unless their setters are called
     * later.
     */
    public FunctionBean(String tag, String lottiePath, String text, boolean enable) {
        this.tag = tag;
        this.lottiePath = lottiePath;
        this.text = text;
        this.enable = enable;
    }

    public int getBadgeSrc() {
        return badgeSrc;
    }

    public void setBadgeSrc(int badgeSrc) {
        this.badgeSrc = badgeSrc;
    }

    public int getFunctionSrc() {
        return functionSrc;
    }

    public void setFunctionSrc(int functionSrc) {
        this.functionSrc = functionSrc;
    }

    public int getFunctionSrcSmall() {
        return functionSrcSmall;
    }

    public void setFunctionSrcSmall(int functionSrcSmall) {
        this.functionSrcSmall = functionSrcSmall;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getLottiePath() {
        return lottiePath;
    }

    public void setLottiePath(String lottiePath) {
        this.lottiePath = lottiePath;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * No constructor leaves enable unset; both take it as an argument, and this setter changes it
     * afterwards.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isLowData() {
        return isLowData;
    }

    public void setLowData(boolean lowData) {
        isLowData = lowData;
    }
}
