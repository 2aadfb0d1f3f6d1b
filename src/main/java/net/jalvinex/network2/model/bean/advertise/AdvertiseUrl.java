/*
 * Serializable set of three String variants named large, medial and small.
 */
package net.jalvinex.network2.model.bean.advertise;

import java.io.Serializable;

public class AdvertiseUrl implements Serializable{
    public String large;
    public String medial;
    public String small;
}
