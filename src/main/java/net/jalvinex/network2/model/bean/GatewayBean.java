/*
 * Three public fields for one gateway: an int open value, its ssid string and an int signal.
 */
package net.jalvinex.network2.model.bean;

public class GatewayBean {
    public int open;
    public String ssid;
    public int signal;
}
