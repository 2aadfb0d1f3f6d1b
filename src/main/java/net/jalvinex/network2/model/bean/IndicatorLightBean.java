/*
 * Stores the light state as an int defaulting to 0. enable() is true only when it equals 1.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class IndicatorLightBean implements Serializable {
    public int enable = 0;/** * 指示灯状态 0 关闭 1 打开 */

    public boolean enable() {
        return enable == 1;
    }
}
