/*
 * Pairs each device id did with its full DeviceConfigBean, one entry per device in infos.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class DevicesInfosBean {

    public List<DeviceInfoBean> infos;

    public static class DeviceInfoBean {
        public String did;
        public DeviceConfigBean info;
    }
}
