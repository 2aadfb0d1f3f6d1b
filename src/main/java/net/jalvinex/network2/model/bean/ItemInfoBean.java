/*
 * Serializable record of one item's url, tags, format, size and duration, all kept as strings.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class ItemInfoBean implements Serializable {
    public String url;
    public String tags;
    public String format;
    public String size;
    public String duration;
}
