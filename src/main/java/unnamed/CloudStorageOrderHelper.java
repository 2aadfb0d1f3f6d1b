/*
 * Caches the signed-in account's cloud storage orders and answers questions about them for
 * individual cameras. Orders are held in memory and loaded lazily from SharedPrefs under the
 * current account uid. An account-wide network query replaces both the memory copy and the stored
 * copy. Query callers either get the cached bean or trigger requestOrders, and they always receive
 * a copy of it filtered by status. The lookup helpers (status, level, subscription, active-order
 * checks) all read getOrders(), so clearCache() makes the next lookup reread SharedPrefs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

public class CloudStorageOrderHelper {

    public Context context;
    public CloudStorageOrderBean orderBean;
    public List levels = Arrays.asList("0", "1", "2", "3", "4");

    /**
     * isPlanLevel checks membership in this list, so "20" counts as a plan level and "1" does not.
     */
    public List planCodes = Arrays.asList("5", "10", "11", "12",
            "20", "21", "22", "30", "31", "32");

    /**
     * Set on every successful network response: true only when the response's activity policy
     * subject is "PrimeDay".
     */
    public Boolean isPrimeDay = false;

    public boolean loading = false;

    public CloudStorageOrderHelper(Context context) {
        this.context = context;
    }

    public CloudStorageOrderBean getOrders() {
        ensureOrderBean();
        return orderBean;
    }

    /**
     * Only a null cache triggers a SharedPrefs read, so after clearCache() the next getOrders()
     * reloads the stored orders for whichever account is current at that moment.
     */
    public final void ensureOrderBean() {
        if (orderBean == null) {
            orderBean = SharedPrefs.getCloudStorageOrders(context, AccountManager.INSTANCE.getCurrentAccountUid());
        }
    }

    public void clearCache() {

        orderBean = null;
    }

    /**
     * Fetches every order with status 1, 2 or 3; the result only updates the cache, because no
     * callback is given.
     */
    public void loadOrders() {
        List stateList = new ArrayList<>();
        stateList.add(1);
        stateList.add(2);
        stateList.add(3);
        requestOrders(null, stateList, null);
    }
    public void loadOrders(OrderListCallback callback) {
        List stateList = new ArrayList<>();
        stateList.add(1);
        stateList.add(2);
        stateList.add(3);
        requestOrders(null, stateList, callback);
    }

    public interface OrderListCallback {
        void onOrderList(CloudStorageOrderBean list);

        void onFail(int code, String msg);
    }


    /**
     * Drops orders whose status is "3" but whose PayPal agreement is not "Active", replacing the
     * bean's list in place. The method returns true when any orders remain; for example, [status 3
     * with an inactive agreement, status 1] becomes [status 1] and returns true.
     */
    public static boolean removeInvalidateOrder(CloudStorageOrderBean orderBean) {
        if (orderBean == null || orderBean.orders == null || orderBean.orders.isEmpty()) {
            return false;
        }
        List list = new ArrayList<>();
        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
            if (TextUtils.equals(order.status, "3") && !order.paypal.agreementState.equals("Active")) {
                continue;
            }
            list.add(order);
        }
        orderBean.orders = list;
        return list.size() > 0 ? true : false;
    }

    public final void requestOrders(String did, List statusList, OrderListCallback callback) {
        // The server query always requests statuses 1, 2 and 3; the caller's statusList is applied
        // only afterwards, by filterOrdersByStatus.
        List list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        CloudStorageApiUnit service = new CloudStorageApiUnit(this.context);
        service.queryOrders(did, list, 1, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                CloudStorageOrderBean orderBean = (CloudStorageOrderBean) result;
                if (orderBean.activityPolicy != null && TextUtils.equals(orderBean.activityPolicy.subject, "PrimeDay")) {
                    isPrimeDay = true;
                } else {
                    isPrimeDay = false;
                }
                // A null or empty did means an account-wide query: its result is split, stored as
                // the cache and persisted. A per-device result is never cached and is filtered
                // directly.
                if (TextUtils.isEmpty(did) ){
                    //查询所有
                    CloudStorageOrderHelper.this.orderBean = splitOrars(orderBean);
                    saveOrders(getOrders());
                }

                if (callback != null) {
                    callback.onOrderList(filterOrdersByStatus(statusList, TextUtils.isEmpty(did) ? getOrders() : orderBean));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }


    /**
     * With refresh false, any cached or stored orders are served synchronously, with no network
     * call. In that path callback.onOrderList is called without a null check, so a callback is
     * required.
     */
    public void queryOrders(String did, List statusList, boolean refresh, OrderListCallback callback) {
        if (refresh) {
            requestOrders(did, statusList, callback);
        } else {
            CloudStorageOrderBean orderBean = getOrders();
            if (orderBean != null) {
                callback.onOrderList(filterOrdersByStatus(statusList, orderBean));
            } else {
                requestOrders(did, statusList, callback);
            }
        }
    }

    public void queryOrders(List statusList, boolean refresh, OrderListCallback callback) {
        queryOrders(null, statusList, refresh, callback);
    }

    /** queryOrders for every device; done runs once the list is there or the request failed. */
    public void refreshPlans(List statusList, boolean refresh, Runnable done) {
        // With refresh false and orders already cached, done runs immediately on the calling
        // thread.
        queryOrders(statusList, refresh, new OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean list) {
                done.run();
            }

            @Override
            public void onFail(int code, String msg) {
                done.run();
            }
        });
    }

    /**
     * 区域品牌时，按设备id拆分订单，然后再放入列表，否则不变
     */
    public final CloudStorageOrderBean splitOrars(CloudStorageOrderBean cloudStorageOrderBean) {
        // Under a regional brand, each order listing N devices becomes N deep-cloned orders, each
        // limited to one device. For example, an order for devices A and B becomes two orders, one
        // for A and one for B, each with limitDevices "1". Orders with no devices are dropped. The
        // input bean is modified and returned.
        if (AppEnvironment.isRegionalBrand()) {
            List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();
            cloudStorageOrderBean.orders.forEach(cloudStorageOrder -> {
                if (cloudStorageOrder.devices.isEmpty()) {
                    return;
                }
                cloudStorageOrder.devices.forEach(device -> {
                    // Each device gets a deep clone so that clearing its device list does not
                    // touch the original order or the other clones.
                    CloudStorageOrderBean.CloudStorageOrder cloud = (CloudStorageOrderBean.CloudStorageOrder) cloudStorageOrder.deepClone();
                    cloud.limitDevices = "1";
                    cloud.devices.clear();
                    cloud.devices.add(device);
                    orders.add(cloud);
                });
            });
            cloudStorageOrderBean.orders = orders;
        }
        return cloudStorageOrderBean;
    }

    public final void saveOrders(CloudStorageOrderBean cloudStorageOrders) {
        if (cloudStorageOrders == null) {
            return;
        }
        SharedPrefs.saveCloudStorageOrders(context, AccountManager.INSTANCE.getCurrentAccountUid(), cloudStorageOrders);

    }

    /**
     * Keeps orders with status 1, 2 or 3 and level 20, 21 or 22; an empty or missing cache yields
     * an immutable empty list.
     */
    public List getValidOrders() {
        CloudStorageOrderBean cloudStorageOrderBean = getOrders();
        if (cloudStorageOrderBean == null || cloudStorageOrderBean.orders == null || cloudStorageOrderBean.orders.isEmpty()) {
            return Collections.emptyList();
        }
        List<CloudStorageOrderBean.CloudStorageOrder> list = cloudStorageOrderBean.orders.stream().filter(cloudStorageOrder ->
                (cloudStorageOrder.status.equals("1") || cloudStorageOrder.status.equals("2") || cloudStorageOrder.status.equals("3"))
                        && (cloudStorageOrder.level.equals("20") || cloudStorageOrder.level.equals("21") || cloudStorageOrder.level.equals("22"))).
                collect(Collectors.toList());
        return list;
    }

    /**
     * The method returns 1 when the device is listed in any order whose status is not "3". Failing
     * that, it returns 3 when isDeviceSubscribed finds the device in a status-3 order, and 0
     * otherwise. For example, a device listed only in a status-3 order gives 3.
     */
    public int getDeviceOrderStatus(String did) {
        CloudStorageOrderBean orderBean = getOrders();
        if (orderBean == null || orderBean.orders == null || orderBean.orders.isEmpty()) {
            return 0;
        }
        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
            if (TextUtils.equals(order.status, "3")) {
                continue;
            }
            if (order.devices == null || order.devices.isEmpty()) {
                continue;
            }
            for (CloudStorageDeviceBean device : order.devices) {
                if (TextUtils.equals(device.did, did)) {
                    return 1;
                }
            }
        }
        if (isDeviceSubscribed(did)) {
            return 3;
        }
        return 0;
    }

    /**
     * The result is grouped in statusList order, so statuses [2, 1] put all status-2 orders before
     * all status-1 orders. A repeated status adds its orders twice, and a non-numeric order status
     * throws NumberFormatException.
     */
    public final CloudStorageOrderBean filterOrdersByStatus(List statusList, CloudStorageOrderBean oldOrders) {
        List<CloudStorageOrder> orders = new ArrayList<>();
        CloudStorageOrderBean orderBean = new CloudStorageOrderBean();
        if (oldOrders.orders != null) {
            for (Integer status : (List<Integer>) statusList) {
                for (CloudStorageOrder order : oldOrders.orders) {
                    if (status == Integer.parseInt(order.status)) {
                        orders.add(order);
                    }
                }
            }
            // relDids are copied only when the source has an order list, but trials, activity
            // policy and coupon deadline are always carried over.
            orderBean.relDids = oldOrders.relDids;
        }
        orderBean.orders = orders;
        orderBean.usedTrials = oldOrders.usedTrials;
        orderBean.activityPolicy = oldOrders.activityPolicy;
        orderBean.couponsDeadline = oldOrders.couponsDeadline;
        return orderBean;
    }

    /**
     * Returns the level of the first order, in list order, that lists the device, or an empty
     * string when no order lists it.
     */
    public String getDeviceLevel(String did) {
        CloudStorageOrderBean orderBean = getOrders();
        if (orderBean == null || orderBean.orders == null || orderBean.orders.isEmpty()) {
            return "";
        }
        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
            for (CloudStorageDeviceBean device : order.devices) {
                if (TextUtils.equals(device.did, did)) {
                    return order.level;
                }
            }
        }
        return "";
    }

    public boolean isDeviceSubscribed(String did) {
        CloudStorageOrderBean cloudStorageOrderBean = getOrders();
        if (cloudStorageOrderBean == null) {
            return false;
        }
        // Only the first order that lists the device decides the answer: true when that order's
        // status is "3", even if a later order lists the device too.
        for (CloudStorageOrderBean.CloudStorageOrder order : cloudStorageOrderBean.orders) {
            for (CloudStorageDeviceBean device : order.devices) {
                if (TextUtils.equals(device.did, did)) {
                    return TextUtils.equals(order.status, "3");
                }
            }
        }
        return false;
    }

    public boolean containsRelDid(String did) {
        CloudStorageOrderBean cloudStorageOrderBean = getOrders();
        if (cloudStorageOrderBean == null) {
            return false;
        }
        if (cloudStorageOrderBean.relDids == null) {
            return false;
        }
        for (String relDid : cloudStorageOrderBean.relDids) {
            if (TextUtils.equals(did, relDid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are epoch milliseconds as decimal strings, formatted in the default time zone
     * as "yyyy.MM.dd-yyyy.MM.dd". Non-numeric input throws NumberFormatException, and an empty
     * bound returns an empty string.
     */
    public String formatDateRange(String timeStart, String timeEnd) {
        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        return sf.format(new Date(Long.parseLong(timeStart))) + "-" + sf.format(new Date(Long.parseLong(timeEnd)));

    }

    /**
     * 查询用户当前有效订单
     */
    public CloudStorageOrder findOrderForCamera(Camera camera) {
        if (camera == null) {
            return null;
        }
        CloudStorageOrderBean cloudStorageOrderBean = getOrders(); //获取所有订单信息

        if (cloudStorageOrderBean == null || cloudStorageOrderBean.orders == null || cloudStorageOrderBean.orders.isEmpty()) {
            return null;
        }

        // Only status-3 orders whose PayPal agreement is "Active" qualify; the first such order
        // that lists the camera is returned.
        for (CloudStorageOrder order : cloudStorageOrderBean.orders) {
            if (!TextUtils.equals(order.status, "3") ||
                    !order.paypal.agreementState.equals("Active")) { //Paypay协议有效
                continue;
            }
            if (order.devices == null || order.devices.isEmpty()) {
                continue;
            }
            for (CloudStorageDeviceBean device : order.devices) {
                if (TextUtils.equals(device.did, camera.deviceId)) {
                    // Under a regional brand, an order that lists the camera matches only when the
                    // camera's protection plan names this order's id; otherwise the search moves
                    // on.
                    if (AppEnvironment.isRegionalBrand()) {
                        if (camera.protectionPlan != null && TextUtils.equals(camera.protectionPlan.orderId, order._id)) {
                            return order;
                        }
                        continue;
                    }
                    return order;
                }
            }
        }

        return null;
    }

    /**
     * 查询用户当前是否有资源可用的订单
     */
    public boolean hasActiveOrderForCamera(Camera camera) {
        CloudStorageOrderBean cloudStorageOrderBean = getOrders(); //获取所有订单信息

        if (cloudStorageOrderBean == null || cloudStorageOrderBean.orders == null || cloudStorageOrderBean.orders.isEmpty()) {
            return false;
        }

        // Under a regional brand, a camera without a protection plan never has an active order.
        if (AppEnvironment.isRegionalBrand() && camera != null && camera.protectionPlan == null) {
            return false;
        }

        //只判断第一个状态为1或2的订单
        for (CloudStorageOrder order : cloudStorageOrderBean.orders) {
            if ((TextUtils.equals(order.status, "3")) ||
                    (!TextUtils.equals(order.status, "1") && !TextUtils.equals(order.status, "2"))) {
                continue;
            }

            // Only the first order with status 1 or 2 decides the answer. Under a regional brand
            // with a camera, the answer is whether that order lists the camera; otherwise any such
            // order means true.
            if (AppEnvironment.isRegionalBrand() && camera != null) {
                if (order.devices == null || order.devices.isEmpty()) {
                    return false;
                }

                boolean hasAv = false;
                for (CloudStorageDeviceBean device : order.devices) {
                    if (TextUtils.equals(device.did, camera.deviceId)) {
                        hasAv = true;
                        break;
                    }
                }

                return hasAv;
            }

            return true;
        }

        return false;
    }

    /**
     * True when at least one order has status 1 or 2 and level 20, 21 or 22.
     */
    public boolean hasActivePaidOrders() {
        CloudStorageOrderBean cloudStorageOrderBean = getOrders(); //获取所有订单信息
        if (cloudStorageOrderBean == null || cloudStorageOrderBean.orders == null || cloudStorageOrderBean.orders.isEmpty()) {
            return false;
        }
        List<CloudStorageOrderBean.CloudStorageOrder> list = cloudStorageOrderBean.orders.stream().filter(cloudStorageOrder ->
                (cloudStorageOrder.status.equals("1") || cloudStorageOrder.status.equals("2"))
                        && (cloudStorageOrder.level.equals("20") || cloudStorageOrder.level.equals("21") || cloudStorageOrder.level.equals("22")))
                .collect(Collectors.toList());
        return !list.isEmpty();
    }

    /** A camera that can play back its TF card offers that playback first. */
    public boolean isTfPlaybackPreferred(Camera camera) {
        return camera != null && camera.isSupportTfPlayback();
    }

    public boolean isPlanLevel(String level) {
        return planCodes.contains(level);
    }
}
