/*
 * Serializable set of eight primitive boolean flags, each defaulting to false, so any flag never
 * assigned reads as false.
 */
package net.jalvinex.network2.model.bean.device;

import java.io.Serializable;

public class SharePermissionBean implements Serializable {

    public boolean lightControl;
    public boolean consoleControl;
    public boolean alertPush;
    public boolean alarmWhistle;
    public boolean voiceDialogue;
    public boolean localStorageRecord;
    public boolean cloudStorageRecord;
    public boolean realTimeVideo;
}
