/*
 * Serializable holder of ViewAngle entries; the nested class is Serializable too, so the whole
 * object graph can be serialized.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewAnglesBean implements Serializable {
    /**
     * Starts as an empty ArrayList, so readers get an empty list rather than null unless it is
     * reassigned.
     */
    public List<ViewAngle> viewAngles = new ArrayList<>();


    public static class ViewAngle implements Serializable {
        public String name;
        public String url;
        public String ts;
        public int viewAngle;
        public int sensorIdx;
    }

}
