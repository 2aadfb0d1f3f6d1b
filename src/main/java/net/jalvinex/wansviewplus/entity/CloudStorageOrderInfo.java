/*
 * Turns a plan order from the network layer into list rows. getTittle, getFoot and getData copy
 * the order's fields and mark each row as header, footer or device entry through isHead and
 * isFoot. The public constructor clones a row for a single device ID, and getOrderBean turns a row
 * back into an order object. The copies are shallow: lists and nested beans are shared by
 * reference, so all rows built from one order see changes to its devices list.
 */
package net.jalvinex.wansviewplus.entity;

import java.io.Serializable;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.BuyerBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Paypal;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Produce;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder;

public class CloudStorageOrderInfo implements Serializable {
    public String name;
    public Produce product;//产品信息
    public BuyerBean buyerBean;//购买者
    public String limitDevices;//可绑定摄像机总数
    public String alarmVideo;
    public String limitFullDayDevices;//可绑定全天录像摄像机总数
    public String status;//套餐启用状态
    public String _id;
    public String sku;//套餐编码
    public String level;//套餐等级
    public String cycleDays;//套餐周期
    public String payMode;//付费方式

    public String trialPeriod;//试用期

    public long validTsStart;
    public long validTsEnd;
    public List<String> relDids;
    public CloudStorageDeviceBean device; //套餐列表中当前绑定的设备
    /**
     * Header rows have only isHead true, footer rows only isFoot true. Device rows from getData
     * and rows from the copy constructor have both false.
     */
    public boolean isFoot;
    public boolean isHead;
    /**
     * Set only by the two-argument private constructor, used for header and footer rows, as
     * devices.size(); it stays 0 on device rows and on copies.
     */
    public int deviceNum;
    public Paypal paypal;
    public int devShareCount;
    public String saleRegion;
    public boolean localStorFullDay = false;
    public boolean cloudStorFullDay = false;
    public boolean genAlarmThumb = false;
    public String trialDays;
    public List<CloudStorageDeviceBean> devices;//包含的所有设备

    /**
     * Copies the plan fields from another row but not name or deviceNum, so deviceNum stays 0. It
     * also replaces device with a new bean whose only set field is did, e.g. favedid "X" gives
     * device.did == "X" whatever the source row's device was.
     */
    public CloudStorageOrderInfo(CloudStorageOrderInfo orderInfo, String favedid) {
        this.product = orderInfo.product;
        this.buyerBean = orderInfo.buyerBean;
        this.limitDevices = orderInfo.limitDevices;
        this.alarmVideo = orderInfo.alarmVideo;
        this.limitFullDayDevices = orderInfo.limitFullDayDevices;
        this.status = orderInfo.status;
        this._id = orderInfo._id;
        this.sku = orderInfo.sku;
        this.level = orderInfo.level;
        this.cycleDays = orderInfo.cycleDays;
        this.payMode = orderInfo.payMode;
        this.trialPeriod = orderInfo.trialPeriod;
        this.validTsStart = orderInfo.validTsStart;
        this.validTsEnd = orderInfo.validTsEnd;
        this.relDids = orderInfo.relDids;
        this.paypal = orderInfo.paypal;
        // A fresh bean is used so that setting did does not change the source row's device object.
        device = new CloudStorageDeviceBean();
        device.did = favedid;
        isFoot = false;
        isHead = false;
        this.devShareCount = orderInfo.devShareCount;
        this.saleRegion = orderInfo.saleRegion;
        this.localStorFullDay = orderInfo.localStorFullDay;
        this.cloudStorFullDay = orderInfo.cloudStorFullDay;
        this.genAlarmThumb = orderInfo.genAlarmThumb;
        this.trialDays = orderInfo.trialDays;
        this.devices = orderInfo.devices;
    }

    /**
     * Header and footer constructor: device stays null, and orderInfo.devices must be non-null
     * because its size is read to fill deviceNum.
     */
    private CloudStorageOrderInfo(CloudStorageOrder orderInfo, List<String> relDids) {
        this.product = orderInfo.product;
        this.buyerBean = orderInfo.buyer;
        this.limitDevices = orderInfo.limitDevices;
        this.alarmVideo = orderInfo.alarmVideo;
        this.limitFullDayDevices = orderInfo.limitFullDayDevices;
        this.status = orderInfo.status;
        this._id = orderInfo._id;
        this.sku = orderInfo.sku;
        this.level = orderInfo.level;
        this.cycleDays = orderInfo.cycleDays;
        this.payMode = orderInfo.payMode;
        this.trialPeriod = orderInfo.trialPeriod;
        this.validTsStart = orderInfo.validTsStart;
        this.validTsEnd = orderInfo.validTsEnd;
        this.relDids = relDids;
        this.deviceNum = orderInfo.devices.size();
        this.paypal = orderInfo.paypal;
        this.devShareCount = orderInfo.devShareCount;
        this.saleRegion = orderInfo.saleRegion;
        this.localStorFullDay = orderInfo.localStorFullDay;
        this.cloudStorFullDay = orderInfo.cloudStorFullDay;
        this.genAlarmThumb = orderInfo.genAlarmThumb;
        this.trialDays = orderInfo.trialDays;
        this.devices = orderInfo.devices;
    }

    /**
     * Device-row constructor: the given bean becomes device, and deviceNum is left at 0.
     */
    private CloudStorageOrderInfo(CloudStorageOrder orderInfo, CloudStorageDeviceBean bean, List<String> relDids) {
        this.product = orderInfo.product;
        this.limitDevices = orderInfo.limitDevices;
        this.alarmVideo = orderInfo.alarmVideo;
        this.limitFullDayDevices = orderInfo.limitFullDayDevices;
        this.status = orderInfo.status;
        this._id = orderInfo._id;
        this.buyerBean = orderInfo.buyer;
        this.sku = orderInfo.sku;
        this.level = orderInfo.level;
        this.cycleDays = orderInfo.cycleDays;
        this.payMode = orderInfo.payMode;
        this.trialPeriod = orderInfo.trialPeriod;
        this.validTsStart = orderInfo.validTsStart;
        this.validTsEnd = orderInfo.validTsEnd;
        this.paypal = orderInfo.paypal;
        this.saleRegion = orderInfo.saleRegion;
        this.relDids = relDids;
        this.device = bean;
        this.devices = orderInfo.devices;
        this.devShareCount = orderInfo.devShareCount;
        this.localStorFullDay = orderInfo.localStorFullDay;
        this.cloudStorFullDay = orderInfo.cloudStorFullDay;
        this.genAlarmThumb = orderInfo.genAlarmThumb;
        this.trialDays = orderInfo.trialDays;
    }

    /**
     * Builds a device entry row; relDids is stored as given, not taken from the order.
     */
    public static CloudStorageOrderInfo getData(CloudStorageOrder orderInfo, CloudStorageDeviceBean bean, List<String> relDids) {
        CloudStorageOrderInfo row = new CloudStorageOrderInfo(orderInfo, bean, relDids);
        row.isHead = false;
        row.isFoot = false;
        return row;
    }

    public static CloudStorageOrderInfo getFoot(CloudStorageOrder orderInfo, List<String> relDids) {
        CloudStorageOrderInfo row = new CloudStorageOrderInfo(orderInfo, relDids);
        row.isHead = false;
        row.isFoot = true;
        return row;
    }

    public static CloudStorageOrderInfo getTittle(CloudStorageOrder orderInfo, List<String> relDids) {
        CloudStorageOrderInfo row = new CloudStorageOrderInfo(orderInfo, relDids);
        row.isHead = true;
        row.isFoot = false;
        return row;
    }

    /**
     * Copies back only the plan fields. relDids, device, deviceNum, name and the head and foot
     * flags exist only on rows and are dropped, so a round trip through the factories loses them.
     */
    public CloudStorageOrder getOrderBean() {
        CloudStorageOrder order = new CloudStorageOrder();
        order.product = this.product;
        order.buyer = this.buyerBean;
        order.limitDevices = this.limitDevices;
        order.alarmVideo = this.alarmVideo;
        order.limitFullDayDevices = this.limitFullDayDevices;
        order.status = this.status;
        order._id = this._id;
        order.sku = this.sku;
        order.level = this.level;
        order.cycleDays = this.cycleDays;
        order.payMode = this.payMode;
        order.trialPeriod = this.trialPeriod;
        order.validTsStart = this.validTsStart;
        order.validTsEnd = this.validTsEnd;
        order.paypal = this.paypal;
        order.devShareCount = this.devShareCount;
        order.localStorFullDay = this.localStorFullDay;
        order.cloudStorFullDay = this.cloudStorFullDay;
        order.genAlarmThumb = this.genAlarmThumb;
        order.trialDays = this.trialDays;
        order.devices = this.devices;
        order.saleRegion = this.saleRegion;
        return order;
    }
}
