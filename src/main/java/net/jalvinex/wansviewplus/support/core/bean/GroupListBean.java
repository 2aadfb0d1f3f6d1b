package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.ArrayList;

import net.jalvinex.wansviewplus.support.objectbox.Cognitives;

/**
 * The recordings of one day (cloud, or TF card through the camera), as the app uses them.
 */
public class GroupListBean implements Serializable {

    public ArrayList<GroupInfo> groups;

    /**
     * One recording: its clips (m3u8) and first frames per lens, times in milliseconds, numbers the
     * server sends as text kept as text.
     */
    public static class GroupInfo implements Serializable {
        public String _id;
        public String did;
        public String aclid;
        public String groupId;
        public String __v;
        public String uid;
        public String intraPicture;
        public String intraPicture2;
        public String intraPicture3;
        public String m3u8Url;
        public String m3u8Url2;
        public String m3u8Url3;
        public String fps;
        public String encryptMode;
        public String sessionKey;
        public long tsStart;
        public long tsEnd;
        public String expireViewAt;
        public String keepDays;
        public String createLocalDate;
        public String expireViewLocalDate;
        public String tzValue;
        public String tzName;
        public String duration;
        public String segments;
        public String bytes;
        public String recordType;
        public String date;
        public boolean isSelected;
        public ArrayList<Cognitives> cognitives;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
