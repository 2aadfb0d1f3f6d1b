/*
 * Serializable wrapper around a single String color field, null until assigned.
 */
package net.jalvinex.network2.model.bean.advertise;

import java.io.Serializable;

public class TittleBean implements Serializable {
    public String color;
}
