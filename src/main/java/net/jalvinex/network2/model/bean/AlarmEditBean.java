/*
 * Holds public record fields, three parallel sets of URL, image and AV lists, and two private
 * flags for selection and playing state. getAiCount sums the per-category int counts into one
 * number.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class AlarmEditBean {

    public String _id;
    public String uid;
    public String did;
    public String dname;
    public String dtzValue;
    public String cts;
    public String aclid;
    public String scene;
    public String title;
    public String body;
    public String ctime;
    public String pts;
    public String level;
    public String cdate;
    public long duration;
    public String type;
    public String category;
    public String ats;
    public int babyCrying;
    public int face;
    public int vehicle;
    public int bird;
    public String expireViewAt;
    public String expireDelAt;
    public int petEat;
    public int petToilet;
    public int petRest;
    public int petPlay;
    public String birdName;
    public String triggerSource;
    public int _package;
    public int pet;
    public int noise;
    public int human;
    public String _v;
    public String realVideoUrl;
    public List<ItemInfoBean> images;
    public List<ItemInfoBean> avs;
    //fall,squirrel
    public int fall;
    public int squirrel;
    //第二个摄像头
    public String realVideoUrl2;
    public List<ItemInfoBean> images2;
    public List<ItemInfoBean> avs2;
    //第三个摄像头
    public String realVideoUrl3;
    public List<ItemInfoBean> images3;
    public List<ItemInfoBean> avs3;

    // 是否选中
    private boolean isSelected;
    private boolean isPlaying;

    /**
     * Adds thirteen int fields, so with human 1, pet 2 and every other counted field 0 it returns
     * 3. face is not part of the sum, and a negative field would lower the total.
     */
    public int getAiCount() {
        return human + _package + pet + vehicle + fall + petEat + petToilet + petPlay + petRest + babyCrying + noise + bird + squirrel;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * The no-argument form flips the flag each time it is called, while the overload below sets it
     * outright.
     */
    public void setSelected() {
        this.isSelected = !isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }


}
