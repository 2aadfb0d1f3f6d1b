package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/** The camera's streams: for each, its quality id and its URL on the LAN (RTSP). */
public class StreamInfoBean implements Serializable {
    public List<StreamInfo> streams;

    public static class StreamInfo implements Serializable {
        public String quality;
        public String localUrl;
    }
}
