package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/** ONVIF service on the LAN: on (1) or off, its port, and whether clients must sign in (1). */
public class OnvifConfigBean implements Serializable {
    public int enable;
    public int port;
    public int verify;

    public boolean enable() {
        return enable == 1;
    }

    public boolean enableVerification() {
        return verify == 1;
    }
}
