/*
 * Keeps the account's cameras in device-list order, plus a table of service URLs kept per device
 * id, the pinner ids and the share invites. Every public method locks the same cache object.
 * upDate rebuilds the camera list from device beans, reuses cached Camera objects and links
 * gateway children to their master. URLs stored with setDeviceUrlTable are copied onto a camera in
 * upDate and add only when its gateway URL is empty. clear resets the cameras, pinners, invites
 * and isValid but keeps the URL table, which only clearUrl empties.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.network2.model.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

/**
 * The account's cameras in device-list order, with the service URLs each got from dev-config
 * (kept by device id, so a new device list keeps them) and the share invites.
 */
public class DeviceCache {

    /**
     * upDate refills this same list object in place, so a reference taken from getAllDevices still
     * shows later updates.
     */
    private final List<Camera> devices = new ArrayList<>();
    /**
     * Holds URL-only Camera objects by device id; it outlives upDate and clear.
     */
    private final Map<String, Camera> urlTable = new HashMap<>();
    /**
     * After setPinners this is always the cache's own copy and never null.
     */
    private List<String> pinners = new ArrayList<>();
    private List<InvitesBean> invites = new ArrayList<>();
    /** True once a device list was applied, also when it was empty. */
    public boolean isValid;

    /**
     * A linear search that returns the first match; because TextUtils.equals treats two nulls as
     * equal, get(null) finds a camera whose id is null.
     */
    public synchronized Camera get(String deviceId) {
        for (Camera camera : devices) {
            if (TextUtils.equals(camera.deviceId, deviceId)) {
                return camera;
            }
        }
        return null;
    }

    /** The cache's own list, in device-list order. */
    public synchronized List<Camera> getAllDevices() {
        return devices;
    }

    /**
     * A copy, so the caller can change it without touching the cache.
     */
    public synchronized List<Camera> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<String> getAllDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (Camera camera : devices) {
            ids.add(camera.deviceId);
        }
        return ids;
    }

    public synchronized int getCounts() {
        return devices.size();
    }

    /**
     * Applies a device list: cameras keep their object (and what fetch-infos filled in) when they
     * stay, new ones are added, the others dropped. Children of a gateway get the gateway as master.
     */
    public synchronized void upDate(List<ConDeviceBean> conDevices, List<DeviceGeneralsBean> generals) {
        // The new list is built aside and swapped in at the end, so get below still searches the
        // previous list.
        List<Camera> list = new ArrayList<>();
        if (conDevices != null) {
            for (ConDeviceBean con : conDevices) {
                if (con == null || TextUtils.isEmpty(con.deviceId)) continue;
                DeviceGeneralsBean general = null;
                if (generals != null) {
                    // The first general with a matching id is used; with none, general stays null.
                    for (DeviceGeneralsBean g : generals) {
                        if (g != null && TextUtils.equals(g.deviceId, con.deviceId)) {
                            general = g;
                            break;
                        }
                    }
                }
                // A camera already cached keeps its object and fetched info; if the list names one
                // id twice, both entries are then the same object.
                Camera camera = get(con.deviceId);
                if (camera == null) {
                    camera = new Camera(con, general);
                } else {
                    camera.setDevice(con, general);
                }
                // Clears any master link from the previous list; the second pass sets it again.
                camera.masterId = null;
                applyUrls(camera);
                list.add(camera);
            }
        }
        // A second pass, so links work whatever the order; a child listed before its gateway still
        // gets it as master. If both a slaves list and kitHubId set a master, the one handled last
        // in this loop wins.
        for (Camera camera : list) {
            // Only looked up when missing, so a capability found earlier is kept.
            if (camera.capability == null) {
                camera.capability = capabilityOf(camera.deviceMode);
            }
            if (camera.slaves != null) {
                for (Camera child : list) {
                    if (camera.slaves.contains(child.deviceId)) child.masterId = camera.deviceId;
                }
            }
            if (!TextUtils.isEmpty(camera.kitHubId)) {
                for (Camera hub : list) {
                    if (hub.isGW() && TextUtils.equals(hub.deviceId, camera.kitHubId)) camera.masterId = hub.deviceId;
                }
            }
        }
        devices.clear();
        devices.addAll(list);
        isValid = true;
    }

    private static CapabilityBean capabilityOf(String deviceMode) {
        MainApplication app = MainApplication.getApplication();
        // Returns null while the application or its capability cache is not ready; the camera's
        // capability then stays null and the next upDate tries again.
        if (app == null || app.getCapabilityCache() == null || deviceMode == null) return null;
        return app.getCapabilityCache().getCapability(deviceMode);
    }

    /** Adds a camera, or replaces the cached one with the same id. */
    public synchronized void add(Camera camera) {
        if (camera == null) return;
        // URLs are applied before the camera goes in, whether it replaces one or is appended.
        applyUrls(camera);
        // Replacing at the same index keeps the list order; a new id is appended at the end.
        for (int i = 0; i < devices.size(); i++) {
            if (TextUtils.equals(devices.get(i).deviceId, camera.deviceId)) {
                devices.set(i, camera);
                return;
            }
        }
        devices.add(camera);
    }

    /** Takes a fetch-infos answer into the cached camera of its device id. */
    public synchronized void add(DeviceConfigBean info) {
        if (info == null || info.base == null) return;
        // Only a camera already cached is updated; an answer for an unknown id is dropped.
        Camera camera = get(info.base.deviceId);
        if (camera != null) {
            camera.setInfo(info);
        }
    }

    public synchronized void remove(String deviceId) {
        Camera camera = get(deviceId);
        if (camera != null) {
            devices.remove(camera);
        }
    }

    public synchronized void clear() {
        // The URL table is left alone, so URLs return when the devices are listed again.
        devices.clear();
        pinners = new ArrayList<>();
        invites = new ArrayList<>();
        isValid = false;
    }

    /** Keeps the camera's dev-config URLs for its device id. */
    public synchronized void setDeviceUrlTable(Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.deviceId)) return;
        // A blank Camera holds only the copied URL fields, so the table does not keep the live
        // camera.
        Camera urls = new Camera();
        copyUrls(camera, urls);
        urlTable.put(camera.deviceId, urls);
    }

    public synchronized void clearUrl() {
        urlTable.clear();
    }

    private void applyUrls(Camera camera) {
        Camera urls = urlTable.get(camera.deviceId);
        // A camera whose gateway URL is already set keeps all its own URLs, even when its other
        // URL fields are empty.
        if (urls != null && TextUtils.isEmpty(camera.getGatewayUrl())) {
            copyUrls(urls, camera);
        }
    }

    private static void copyUrls(Camera from, Camera to) {
        to.setGatewayUrl(from.getGatewayUrl());
        to.setTunnelUrl(from.getTunnelUrl());
        to.setCloudStorUrl(from.getCloudStorUrl());
        to.setEmcUrl(from.getEmcUrl());
        to.setDevCloudStorUrl(from.getDevCloudStorUrl());
        to.setDevEmcUrl(from.getDevEmcUrl());
        to.setDevGatewayUrl(from.getDevGatewayUrl());
        to.setAppKeepAliveUrl(from.getAppKeepAliveUrl());
        to.setDevKeepAliveUrl(from.getDevKeepAliveUrl());
        to.setStunServers(from.getStunServers());
        to.devConfigUrl = from.devConfigUrl;
        to.sdcName = from.sdcName;
        to.region = from.region;
    }

    public synchronized void setPinners(List<String> pinners) {
        // A null list gives an empty one, and the caller's list is copied so that its later
        // changes do not reach the cache.
        this.pinners = pinners == null ? new ArrayList<>() : new ArrayList<>(pinners);
    }

    public synchronized void setInvitesBeanList(List<InvitesBean> invites) {
        this.invites = invites == null ? new ArrayList<>() : new ArrayList<>(invites);
    }

    /** How many invites the account sent for the device. */
    public synchronized int getInvitesNum(String deviceId) {
        int n = 0;
        // Sums across every bean for the id; two beans with 2 and 3 invites give 5.
        for (InvitesBean bean : invites) {
            if (bean != null && TextUtils.equals(bean.deviceId, deviceId) && bean.invites != null) {
                n += bean.invites.size();
            }
        }
        return n;
    }

    /** The owners of the devices shared with this account, each once. */
    public synchronized List<String> getAllMasterUid() {
        List<String> uids = new ArrayList<>();
        for (Camera camera : devices) {
            // The contains check keeps each owner once, in the order first met.
            if (camera.isShare() && !TextUtils.isEmpty(camera.masterUid) && !uids.contains(camera.masterUid)) {
                uids.add(camera.masterUid);
            }
        }
        return uids;
    }

    /** Own cameras that can hold a cloud plan. */
    public synchronized List<Camera> getCloudAbleDevices() {
        List<Camera> list = new ArrayList<>();
        for (Camera camera : devices) {
            // Shared cameras and gateways are left out before the cloud-support check runs.
            if (!camera.isShare() && !camera.isGW() && SharedMethod.INSTANCE.isCloudSupported(camera, false)) {
                list.add(camera);
            }
        }
        return list;
    }

    /** Cloud-able cameras that are in no plan yet. */
    public synchronized List<Camera> getCloudCanAddDevice() {
        List<Camera> list = new ArrayList<>();
        // Calls getCloudAbleDevices while holding the lock; Java locks are reentrant, so this does
        // not block.
        for (Camera camera : getCloudAbleDevices()) {
            if (!camera.isCloudInService()) {
                list.add(camera);
            }
        }
        return list;
    }

    /**
     * Stops at the first bird feeder found; with no devices the answer is false.
     */
    public synchronized boolean haveBirdFeeder() {
        for (Camera camera : devices) {
            if (camera.isBirdFeeder()) return true;
        }
        return false;
    }

    public synchronized boolean haveOwnBirdFeeder() {
        for (Camera camera : devices) {
            if (!camera.isShare() && camera.isBirdFeeder()) return true;
        }
        return false;
    }

    /**
     * Like haveOwnBirdFeeder, but only counts bird feeders shared with this account.
     */
    public synchronized boolean haveSharedBirdFeeder() {
        for (Camera camera : devices) {
            if (camera.isShare() && camera.isBirdFeeder()) return true;
        }
        return false;
    }
}
