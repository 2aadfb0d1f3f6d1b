/*
 * Serializable record of public fields with no methods. Its list fields are declared as ArrayList,
 * which is itself Serializable, so the whole object serializes as long as every ItemInfoBean and
 * CognitiveItemBean element does too. Beyond the per-source image and AV lists, it carries two tag
 * lists and a pair of long timestamps.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmItemBean implements Serializable {

    public String uid;
    public String did;
    public String dname;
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
    public ArrayList<ItemInfoBean> images;
    public ArrayList<ItemInfoBean> avs;
    //fall,squirrel
    public int fall;
    public int squirrel;
    //第二个摄像头
    public String realVideoUrl2;
    public ArrayList<ItemInfoBean> images2;
    public ArrayList<ItemInfoBean> avs2;
    //第三个摄像头
    public String realVideoUrl3;
    public ArrayList<ItemInfoBean> images3;
    public ArrayList<ItemInfoBean> avs3;
    //声音检测的标签
    public int sound;
    public ArrayList<CognitiveItemBean> soundCognitives;
    //图像检测的标签
    public ArrayList<CognitiveItemBean> cognitives;
    //事件起止时间
    public long tsStart;
    public long tsEnd;

}
