/*
 * Stand-in for the consent state of Google's User Messaging Platform, which can't be had here.
 * The stand-in's state (UserMessagingPlatform) has no consent: ads may not be requested, and no
 * privacy options form is required.
 */
package com.google.android.ump;

public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    boolean canRequestAds();
}
