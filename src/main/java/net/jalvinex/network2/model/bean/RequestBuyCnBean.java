package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A new Alipay order: the order string for the pay SDK.
 */
public class RequestBuyCnBean implements Serializable {
    public String payMode;
    public Alipay alipay;

    public static class Alipay implements Serializable {
        public String orderString;
    }
}
