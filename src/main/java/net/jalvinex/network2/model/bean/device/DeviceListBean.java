/*
 * Gathers five lists of ConDeviceBean, DeviceGeneralsBean, DevGroupBean, String and InvitesBean
 * entries, each null until assigned.
 */
package net.jalvinex.network2.model.bean.device;

import java.util.List;

public class DeviceListBean {

    public List<ConDeviceBean> conDevices;
    public List<DeviceGeneralsBean> devGenerals;
    public List<DevGroupBean> devGroups;
    public List<String> devPinners;
    public List<InvitesBean> invites;
}
