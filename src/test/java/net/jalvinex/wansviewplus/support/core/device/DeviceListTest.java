/*
 * Robolectric tests that pass a device list and a fetch-infos answer, written as the cloud's JSON,
 * through Gson and NetworkBeanMappers into a DeviceCache, then read the resulting Camera objects.
 * setUp first calls upDate with the mapped connected devices and their general records, then adds
 * each info section. The tests check capabilities, kit and share relations, and how a later list
 * merges into the cache. The plain Application config keeps the app's own application class out of
 * these tests.
 */
package net.jalvinex.wansviewplus.support.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.util.Arrays;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device list and fetch-infos answers as the cloud sends them, turned into cached Cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceListTest {

    /**
     * Four connected devices and three general records: HUB1 lists CAM2 as a slave, and CAM2 names
     * HUB1 as its kit hub; SHARED3 has its own conType and conStatus, share capabilities and no
     * general record.
     */
    private static final String DEVICE_LIST = "{"
            + "\"conDevices\":["
            + "{\"deviceId\":\"DOOR1\",\"aliasName\":\"Front door\",\"deviceType\":\"6\",\"conType\":\"0\",\"conStatus\":\"1\"},"
            + "{\"deviceId\":\"HUB1\",\"aliasName\":\"Base\",\"deviceType\":\"8\",\"conType\":\"0\",\"conStatus\":\"1\"},"
            + "{\"deviceId\":\"CAM2\",\"deviceType\":\"4\",\"conType\":\"0\",\"conStatus\":\"1\"},"
            + "{\"deviceId\":\"SHARED3\",\"deviceType\":\"1\",\"conType\":\"1\",\"conStatus\":\"2\","
            + "\"shareCap\":{\"realTimeVideo\":true,\"cloudStorageRecord\":false}}],"
            + "\"devGenerals\":["
            + "{\"deviceId\":\"DOOR1\",\"prodName\":\"D1\",\"deviceMode\":\"M-D1\",\"vendorCode\":\"WVC\"},"
            + "{\"deviceId\":\"HUB1\",\"prodName\":\"G1\",\"deviceMode\":\"M-G1\",\"vendorCode\":\"WVC\",\"slaves\":[\"CAM2\"]},"
            + "{\"deviceId\":\"CAM2\",\"prodName\":\"B1\",\"deviceMode\":\"M-B1\",\"vendorCode\":\"WVC\",\"kitHubId\":\"HUB1\"}]}";

    /**
     * Fetch-infos answer for DOOR1 alone, so only the door gets base, capability, firmware and
     * storage-card sections.
     */
    private static final String INFOS = "{\"infos\":[{\"did\":\"DOOR1\",\"info\":{"
            + "\"base\":{\"deviceId\":\"DOOR1\",\"onlineStatus\":\"2\",\"accessKey\":\"key-1\",\"batteryCapacity\":8,"
            + "\"chargeStatus\":\"0\",\"fwVersion\":\"1.0\"},"
            + "\"capability\":{\"battery\":\"1\",\"networkConfig\":\"wifi,4g\",\"ptz\":1,\"soundDetect\":\"1\","
            + "\"cognitiveTypes\":\"humanoid,pet,package\",\"qualities\":\"1:SD,5:FHD\",\"subDevsMax\":4},"
            + "\"newFwversion\":{\"version\":\"1.1\"},"
            + "\"tfcardConfig\":{\"status\":2,\"capacityBytes\":1024}}}]}";

    private DeviceCache cache;

    @Before
    public void setUp() {
        Gson gson = new Gson();
        // The network bean is parsed first and then mapped into the app's DeviceListBean, the
        // shape that DeviceCache.upDate takes.
        DeviceListBean list = NetworkBeanMappers.toAppDeviceList(
                gson.fromJson(DEVICE_LIST, net.jalvinex.network2.model.bean.device.DeviceListBean.class));
        cache = new DeviceCache();
        cache.upDate(list.conDevices, list.devGenerals);
        // Each info section is added once the list is in the cache; SHARED3 has none.
        for (DevicesInfosBean.DeviceInfoBean info : gson.fromJson(INFOS, DevicesInfosBean.class).infos) {
            cache.add(info.info);
        }
    }

    @Test
    public void deviceListBecomesCamerasWithTheirCapabilities() {
        assertTrue(cache.isValid);
        // Ids come back in the order of conDevices in the list.
        assertEquals(Arrays.asList("DOOR1", "HUB1", "CAM2", "SHARED3"), cache.getAllDeviceIds());

        Camera door = cache.get("DOOR1");
        assertEquals("Front door", door.aliasName);
        assertEquals("D1", door.prodName);
        assertTrue(door.isRing());
        assertTrue(door.isOnline());
        assertEquals("key-1", door.accessKey);
        assertTrue(door.isBatteryCamera());
        assertTrue(door.is4GCamera());
        assertTrue(door.hasPtz());
        assertTrue(door.isSupportSoundDetect());
        // A batteryCapacity of 8 is expected to count as very low power.
        assertTrue(door.isBatteryVeryLowPower());
        assertTrue(door.hasFwNewVersion());
        assertTrue(door.hasTfCard());
        // The qualities string "1:SD,5:FHD" yields the numbers before each colon, 1 and 5, in
        // order.
        assertEquals(Arrays.asList(1, 5), door.getVideoQualities());
        // cognitiveTypes humanoid, pet and package map in that order to the three AI tags.
        assertEquals(Arrays.asList(AITag.HUMAN, AITag.PET, AITag.PACKAGE), Camera.generateFilter2TAG(door, false));
        assertEquals(Arrays.asList("5010", "5012", "5013", "6010"), Camera.generateFilter(door));
    }

    @Test
    public void kitsAndSharesAreToldApart() {
        Camera hub = cache.get("HUB1");
        Camera child = cache.get("CAM2");
        assertTrue(hub.isGW());
        assertTrue(child.isChildCamera());
        // masterId comes from CAM2's kitHubId; a kit child counts as neither a single nor a
        // multiple camera.
        assertEquals("HUB1", child.masterId);
        assertFalse(child.isMultipleCamera());
        assertFalse(child.isSingleCamera());
        assertTrue(cache.get("DOOR1").isSingleCamera());

        Camera shared = cache.get("SHARED3");
        assertTrue(shared.isShare());
        assertTrue(shared.isDeleteShare());
        // The share is expected to report itself as deleted and not valid.
        assertFalse(shared.isVaild());
        assertTrue(shared.sharePermission.getRealTimeVideo());
        // shared cameras are left out of the device list refresh: no fetch-infos section arrived
        assertNull(shared.capability);
        assertFalse(shared.isOnline());
    }

    @Test
    public void aNewDeviceListKeepsFetchedStateAndUrlsAndDropsRemovedDevices() {
        Camera door = cache.get("DOOR1");
        door.setGatewayUrl("https://gw.example/api");
        // Registering the door's gateway URL in the cache's URL table lets it outlive clear, as
        // checked below.
        cache.setDeviceUrlTable(door);

        DeviceListBean list = NetworkBeanMappers.toAppDeviceList(new Gson().fromJson(
                DEVICE_LIST.replace("\"Front door\"", "\"Porch\""),
                net.jalvinex.network2.model.bean.device.DeviceListBean.class));
        // Index 3 is SHARED3, so the new list drops the share.
        list.conDevices.remove(3);
        cache.upDate(list.conDevices, list.devGenerals);

        // The same Camera object is kept and updated in place, so fetched state such as the
        // battery flag survives the refresh.
        assertTrue(cache.get("DOOR1") == door);
        assertEquals("Porch", door.aliasName);
        assertTrue(door.isBatteryCamera());
        assertNull(cache.get("SHARED3"));

        cache.clear();
        cache.upDate(list.conDevices, list.devGenerals);
        assertEquals("https://gw.example/api", cache.get("DOOR1").getGatewayUrl());
        // clearUrl empties the URL table, so after the next clear and upDate the door has no
        // gateway URL.
        cache.clearUrl();
        cache.clear();
        cache.upDate(list.conDevices, list.devGenerals);
        assertNull(cache.get("DOOR1").getGatewayUrl());
    }
}
