package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A system message: title, rich content, images, actions and the time it was created.
 */
public class SystemMsgBean implements Serializable {
    public String msgid;
    public String title;
    public String content;
    public long cts;
    public List<Image> images;
    public List<Act> acts;
    public Props props;

    public static class Image implements Serializable {
        public String url;
    }

    public static class Act implements Serializable {
        public String url;
        public String tags;
    }

    public static class Props implements Serializable {
        public String did;
    }
}
