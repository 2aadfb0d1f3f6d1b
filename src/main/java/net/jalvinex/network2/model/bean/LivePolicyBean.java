/*
 * Four int fields, one each for upnp, p2p, relay and rtmp, with no logic.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class LivePolicyBean implements Serializable {
    public int upnp;
    public int p2p;
    public int relay;
    public int rtmp;
}
