/*
 * Serializable wrapper pairing one CapabilityBean with a mode string.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class CapabilityListBean implements Serializable {
    public CapabilityBean capability;
    public String deviceMode;
}
