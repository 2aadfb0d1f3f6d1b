/*
 * Builds full endpoint URLs by appending a fixed path to one of three base URLs taken from
 * ApiEndpoints.instance. Each static method delegates to the shared INSTANCE and picks a base
 * through withPrimaryHost, withSecondaryHost or withTertiaryHost. The base is read again on every
 * call and never cached here, so the URL returned always reflects the current values in
 * ApiEndpoints.
 */
package unnamed;

public final class ApiEndpoints2 {

    /**
     * The class has no fields of its own, so this single instance only gives the static methods
     * access to the host helpers.
     */
    public static final ApiEndpoints2 INSTANCE = new ApiEndpoints2();

    public static final String freeClaimUrl() {
        return INSTANCE.withPrimaryHost("/free-claim");
    }

    public static final String freeClaimConfirmUrl() {
        return INSTANCE.withPrimaryHost("/free-claim-confirm");
    }

    public static final String orderCancelUrl() {
        return INSTANCE.withSecondaryHost("/order-cancel");
    }

    public static final String orderListExUrl() {
        return INSTANCE.withTertiaryHost("/order-list-ex");
    }

    public static final String orderRelDeviceUrl() {
        return INSTANCE.withTertiaryHost("/order-rel-device");
    }

    public static final String orderRemoveUrl() {
        return INSTANCE.withPrimaryHost("/order-remove");
    }

    public static final String orderRequestUrl() {
        return INSTANCE.withTertiaryHost("/order-reqnew");
    }

    public static final String orderRequestChnUrl() {
        return INSTANCE.withPrimaryHost("/order-reqnew-chn");
    }

    /**
     * Same path as orderRequestUrl but on the V2 base instead of the V4 base, so the two URLs
     * differ only in their base.
     */
    public static final String orderRequestAltUrl() {
        return INSTANCE.withSecondaryHost("/order-reqnew");
    }

    public static final String orderUnrelDeviceUrl() {
        return INSTANCE.withTertiaryHost("/order-unrel-device");
    }

    public static final String paypalCancelUrl() {
        return INSTANCE.withSecondaryHost("/paypal-cancel");
    }

    public static final String paypalReturnUrl() {
        return INSTANCE.withSecondaryHost("/paypal-return");
    }

    public static final String planListExUrl() {
        return INSTANCE.withTertiaryHost("/plan-list-ext");
    }

    public static final String trafficIccidRechargeUrl() {
        return INSTANCE.withSecondaryHost("/traffic-iccid-recharge");
    }

    public static final String transactionListUrl() {
        return INSTANCE.withPrimaryHost("/transaction-list");
    }

    public static final String trialOrderRequestChnUrl() {
        return INSTANCE.withPrimaryHost("/trial-order-reqnew-chn");
    }

    /**
     * Plain concatenation with no separator added, so path must begin with "/": a base B gives B +
     * "/free-claim".
     */
    public final String withPrimaryHost(String path) {
        ApiEndpoints endpoints = ApiEndpoints.instance;
        return endpoints.getCloudStorApiV1() + path;
    }

    /**
     * Secondary maps to getCloudStorApiV2.
     */
    public final String withSecondaryHost(final String path) {
        ApiEndpoints endpoints = ApiEndpoints.instance;
        return endpoints.getCloudStorApiV2() + path;
    }

    /**
     * Tertiary maps to getCloudStorApiV4.
     */
    public final String withTertiaryHost(final String path) {
        ApiEndpoints endpoints = ApiEndpoints.instance;
        return endpoints.getCloudStorApiV4() + path;
    }
}
