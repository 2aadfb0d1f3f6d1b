/*
 * Holds the plans on sale, the account's trial use and two discount policies. Each plan carries
 * its priced terms as monthly, quarterly and yearly Package fields.
 */
package net.jalvinex.network2.model.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud plans on sale, with the running discount and promotion.
 */
public class CloudStoragePlanBean implements Serializable {
    public List<CloudStoragePlan> plans;
    public int usedTrials;
    public PricePolicy pricePolicy;
    public ActivityPolicy activityPolicy;

    public static class CloudStoragePlan implements Serializable {
        public String sku;
        public String name;
        public String description;
        public String level;
        public String cycleDays;
        public String limitDevices;
        public String trialDays;
        public Package monthly;
        public Package quarterly;
        public Package yearly;
    }

    public static class PricePolicy implements Serializable {
        public String discountPercentage;
    }

    public static class ActivityPolicy implements Serializable {
        public String subject;
        public String startDate;
        public String endDate;
        /**
         * Discounts here are strings, while CloudStorageOrderBean's ActivityPolicy keeps
         * discountPercentage as an int, so the two policy classes cannot be swapped for each
         * other.
         */
        public String discountPercentage;
        public boolean combineWithTrial;
    }
}
