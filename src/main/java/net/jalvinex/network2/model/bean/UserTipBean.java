/*
 * Carries a list of nested userTip records, each holding five public String fields.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class UserTipBean {


    public List<userTip> currentTips;

    /**
     * Static nested, so instances can be created without an enclosing UserTipBean.
     */
    public static class userTip {
        public String current;
        public String tipSubject;
        public String vendorCode;
        public String tipTimestamp;
        public String uid;
    }

}
