package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * The account's cloud-storage orders as order-list-ex answers them, with the ids of the devices the
 * orders cover, whether the account used its trial ("1") and a running sale.
 */
public class CloudStorageOrderBean implements Serializable {
    public List<CloudStorageOrder> orders;
    public List<String> relDids;
    public String usedTrials;
    public ActivityPolicy activityPolicy;
    public String couponsDeadline;

    /** One order: its plan, its state (status "1" active, "2", "3" cancelled), period and devices. */
    public static class CloudStorageOrder implements Serializable {
        public String _id;
        public String status;
        public int type;
        public String sku;
        public String level;
        public String cycleDays;
        public String payMode;
        public String trialPeriod;
        public String trialDays;
        public String saleRegion;
        public String alarmVideo;
        public String alarmRek;
        public String limitDevices;
        public String limitFullDayDevices;
        public int devShareCount;
        public boolean localStorFullDay;
        public boolean cloudStorFullDay;
        public boolean genAlarmThumb;
        public long validTsStart;
        public long validTsEnd;
        public BuyerBean buyer;
        public Produce product;
        public Paypal paypal;
        public List<CloudStorageDeviceBean> devices;

        /** A copy through serialization; null when that fails. */
        public Object deepClone() {
            try {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bao);
                oos.writeObject(this);
                return new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray())).readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /** A sale: its name (e.g. "PrimeDay"), discount in percent and dates. */
    public static class ActivityPolicy implements Serializable {
        public String subject;
        public int discountPercentage;
        public String startDate;
        public String endDate;
    }
}
