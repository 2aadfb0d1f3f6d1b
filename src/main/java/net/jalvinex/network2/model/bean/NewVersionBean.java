package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/** The newest firmware the cloud offers for the camera. */
public class NewVersionBean implements Serializable {
    public String version;
}
