package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A new order: the pay mode and, for PayPal, where to approve it.
 */
public class RequestBuyBean implements Serializable {
    public String payMode;
    public Url paypal;

    public static class Url implements Serializable {
        public String subscribeUrl;
        public String orderId;
    }
}
