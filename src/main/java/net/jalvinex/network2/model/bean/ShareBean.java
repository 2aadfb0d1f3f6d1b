package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A share link for a camera.
 */
public class ShareBean implements Serializable {
    public String shareurl;
}
