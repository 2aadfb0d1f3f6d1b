package net.jalvinex.wansviewplus.support.network.legacy.model;

import java.io.Serializable;

/**
 * Transfer progress of a download or upload: bytes so far, total, fraction done and speed in
 * bytes per second.
 */
public class Progress implements Serializable {
    public String url;
    public String fileName;
    public long currentSize;
    public long totalSize;
    public float fraction;
    public long speed;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", speed=" + speed + "}";
    }
}
