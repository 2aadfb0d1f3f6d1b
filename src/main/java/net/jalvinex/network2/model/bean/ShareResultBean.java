package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Result of binding a camera through an invite code.
 */
public class ShareResultBean implements Serializable {
    public String deviceId;
}
