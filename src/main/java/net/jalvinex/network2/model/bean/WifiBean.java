/*
 * Holds one network entry; open and signal are plain ints with no range checks.
 */
package net.jalvinex.network2.model.bean;

public class WifiBean {
    public String ssid;
    public int open;
    public int signal;
}
