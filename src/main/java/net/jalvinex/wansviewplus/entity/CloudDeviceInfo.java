/*
 * Mutable record of a device's ID, status and flags; counters start at zero, type and name empty.
 */
package net.jalvinex.wansviewplus.entity;

public class CloudDeviceInfo {
    public String deviceId;
    public int status;
    public boolean hasAdded;
    public boolean isSelected;

    public int selectPosition = 0;
    public int orderImage = 0;
    public String deviceType = "";
    public String deviceName = "";
}
