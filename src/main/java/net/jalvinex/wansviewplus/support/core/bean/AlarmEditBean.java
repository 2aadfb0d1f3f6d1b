/*
 * Holds one alarm for display in an editable list. The constructor copies the record's fields from
 * an AlarmEntity, while the selection and playback flags are local view state that start false and
 * change only through the setters. getAiCount folds the per-type detection counters into one
 * total.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.util.List;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;

public class AlarmEditBean {
    public String did;
    public String dname;
    public String dtzValue;
    public String _id;
    public String title;
    public String body;
    public String level;
    public String pts;
    public String ats;
    public String uid;
    public String aclid;
    public String category;
    public String type;
    public String cdate;
    public String ctime;
    public String cts;
    /**
     * Per-type detection counters copied from the entity; getAiCount sums every one of these
     * except face.
     */
    public int human;
    public int face;
    public int pet;
    public int _package;
    public int vehicle;
    public int fall;
    public int babyCrying;
    public int noise;
    public int petEat;
    public int petToilet;
    public int petPlay;
    public int petRest;
    public int bird;
    public int squirrel;
    public String expireViewAt;
    public String expireDelAt;
    public String _v;
    public List<ItemInfoBean> avs;
    public List<ItemInfoBean> images;
    public List<ItemInfoBean> avs2;
    public List<ItemInfoBean> images2;
    public List<ItemInfoBean> avs3;
    public List<ItemInfoBean> images3;
    public String triggerSource;
    /**
     * 视频时长
     */
    public long duration;

    /**
     * 实际视频地址
     */
    public String realVideoUrl;
    public String realVideoUrl2;
    public String realVideoUrl3;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 是否播放中
     */
    private boolean isPlaying;
    /**
     * 鸟类智能识别名称
     */
    public String birdName;
    public String scene;

    /**
     * Copies each value from the entity at construction, so later changes made through the
     * entity's setters do not reach the fields here; the list fields get whatever list objects the
     * entity's getters return.
     */
    public AlarmEditBean(AlarmEntity bean) {
        this.did = bean.getDid();
        this.dname = bean.getDname();
        this.dtzValue = bean.getDtzValue();
        this.title = bean.getTitle();
        this.body = bean.getBody();
        this.level = bean.getLevel();
        this.pts = bean.getPts();
        this.ats = bean.getAts();
        this.uid = bean.getUid();
        this.aclid = bean.getAclid();
        this.category = bean.getCategory();
        this.type = bean.getType();
        this.cdate = bean.getCdate();
        this.ctime = bean.getCtime();
        this.cts = bean.getCts();
        this.expireViewAt = bean.getExpireViewAt();
        this.expireDelAt = bean.getExpireDelAt();
        this._v = bean.get_v();
        this.avs = bean.getAvs();
        this.images = bean.getImages();
        this.avs2 = bean.getAvs2();
        this.images2 = bean.getImages2();
        this.avs3 = bean.getAvs3();
        this.images3 = bean.getImages3();
        // Selection and playback are never taken from the entity, so every new bean starts
        // unselected and not playing.
        this.isSelected = false;
        this.isPlaying = false;
        this.human = bean.getHuman();
        this.face = bean.getFace();
        this.pet = bean.getPet();
        this._package = bean.get_package();
        this.vehicle = bean.getVehicle();
        this.fall = bean.getFall();
        this.babyCrying = bean.getBabyCrying();
        this.noise = bean.getNoise();
        this.triggerSource = bean.getTriggerSource();
        this.petEat = bean.getPetEat();
        this.petToilet = bean.getPetToilet();
        this.petPlay = bean.getPetPlay();
        this.petRest = bean.getPetRest();
        this.duration = bean.getDuration();
        this.realVideoUrl = bean.getRealVideoUrl();
        this.realVideoUrl2 = bean.getRealVideoUrl2();
        this.realVideoUrl3 = bean.getRealVideoUrl3();
        this.scene = bean.getScene();
        this.bird = bean.getBird();
        this.birdName = bean.getBirdName();
        this.squirrel = bean.getSquirrel();

    }


    /**
     * Adds the thirteen counters with plain int addition and no clamping, e.g. human 1, pet 1 and
     * vehicle 2 with the rest 0 gives 4.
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

    /**
     * Only records the flag; nothing here starts or stops playback.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Flips the current selection, so two calls leave it as it was; use the boolean overload to
     * set an exact state.
     */
    public void setSelected() {
        this.isSelected = !isSelected;
    }

    /**
     * Sets the state directly, whatever it was before.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
