package net.jalvinex.network2.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The cloud plan the camera is bound to. level is the plan id: 20 to 22 are the bird plans, 30 to
 * 32 the pet plans with pet activity recognition.
 */
public class ProtectionPlanBean implements Serializable {
    public String orderId;
    public String level;
    public String limitDevices;
    public String validTsStart;
    public String validTsEnd;
    public String cognitiveTypes;

    public boolean isBirdPlan() {
        return TextUtils.equals(level, "20") || TextUtils.equals(level, "21") || TextUtils.equals(level, "22");
    }

    /** Whether the plan runs now: its end (ms) is still to come. */
    public boolean isValid() {
        try {
            return validTsEnd != null && Long.parseLong(validTsEnd) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isPetActPlan() {
        return TextUtils.equals(level, "30") || TextUtils.equals(level, "31") || TextUtils.equals(level, "32");
    }
}
