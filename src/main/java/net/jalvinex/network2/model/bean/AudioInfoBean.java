/*
 * Serializable holder whose fields start at "1", "70" and 70 until they are overwritten.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class AudioInfoBean implements Serializable {
    // mic开关
    public String micEnable = "1";
    // 扬声器音量
    public String speakerVolume = "70";
    public int micVolume = 70;

}
