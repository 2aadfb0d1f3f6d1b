/*
 * Serializable holder of four String fields, all null until assigned.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class WifiResultBean implements Serializable {
    public String result;
    public String ssid;
    public String setTs;
    public String notifyTs;
}
