/*
 * Groups the lists that make up one device listing: general device records, pinned device ids,
 * connected devices, device groups and invites; each field stays null until assigned.
 */
package net.jalvinex.wansviewplus.support.core.bean.device;

import java.util.List;

import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.network2.model.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData;

public class DeviceListBean {
    public List<DeviceGeneralsBean> devGenerals;
    public List<String> devPinners;
    public List<ConDeviceBean> conDevices;
    public List<GroupInfoData> devGroups;
    public List<InvitesBean> invites;
}
