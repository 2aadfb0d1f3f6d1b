/*
 * Builds request objects for the cloud-storage plan, order, payment, device-binding and
 * event-group endpoints, without sending anything at the point of the call. Nearly every method
 * follows one path: it resolves a URL from ApiEndpoints2 or from a caller-given base URL, turns a
 * request model into JSON with toDataJson, and wraps that JSON with
 * RequestBodyBuilder.buildRequestBody. It then returns a NetworkCall whose lambda posts the body
 * through the inherited client and converts the reply with ApiResponseConverter. Endpoints with no
 * typed reply go through the inherited postVoidCall instead. Overloads that take plain values only
 * pack them into the matching request model and delegate.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.model.bean.FreeClaims
import net.jalvinex.network2.model.bean.GroupListBean
import net.jalvinex.network2.model.bean.RequestBuyBean
import net.jalvinex.network2.model.bean.RequestBuyCnBean
import net.jalvinex.network2.model.bean.TrafficIccidRechargeBean
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionListBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean
import net.jalvinex.network2.model.request.FreeClaimConfirmRequest
import net.jalvinex.network2.model.request.FreeClaimRequest
import net.jalvinex.network2.model.request.OrderBuyCnRequest
import net.jalvinex.network2.model.request.OrderBuyCnTrialRequest
import net.jalvinex.network2.model.request.OrderBuyRequest
import net.jalvinex.network2.model.request.OrderCancelRequest
import net.jalvinex.network2.model.request.OrderListExRequest
import net.jalvinex.network2.model.request.OrderListRequest
import net.jalvinex.network2.model.request.OrderRelDeviceRequest
import net.jalvinex.network2.model.request.OrderUnrelDeviceRequest
import net.jalvinex.network2.model.request.PaypalCallbackRequest
import net.jalvinex.network2.model.request.PlanListExtRequest
import net.jalvinex.network2.model.request.RemoveGroupsRequest
import net.jalvinex.network2.model.request.StorageGroupQueryRequest
import net.jalvinex.network2.model.request.TrafficIccidRechargeRequest
import net.jalvinex.network2.model.request.TransactionListRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONObject
import unnamed.ApiEndpoints
import unnamed.ApiResponseConverter
import unnamed.ApiEndpoints2

/**
 * Declares no fields of its own, so every method builds a new NetworkCall from its arguments and
 * the inherited client, and one instance can serve many calls.
 */
class CloudStorageApiRepository : BaseNetworkRepository() {

    /**
     * Takes no parameters, so it sends an empty JSONObject as the data. Unlike getPlanListExt, it
     * uses the primary host rather than the tertiary one.
     */
    fun getPlanList(): NetworkCall<CloudStoragePlanBean> {
        val url = ApiEndpoints2.INSTANCE.withPrimaryHost("/plan-list")
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        // The URL and body above are computed as soon as getPlanList is called, but client is only
        // read when this lambda runs. Whatever client the base class holds at that moment is the
        // one that posts.
        return NetworkCall {
            val networkClient = client
            // The bean class is handed to the client to build the response type, so the reply is
            // parsed as a CloudStoragePlanBean inside the client's response wrapper.
            val type = networkClient.apiResponseType(CloudStoragePlanBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    @JvmOverloads
    fun getPlanList(
        callback: NetworkCallback<CloudStoragePlanBean>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // Builds a new NetworkCall and passes it with the callback and scope to enqueue. The
        // caller never holds the call object.
        getPlanList().enqueue(callback, scope)
    }

    /**
     * Each call builds its own NetworkCall, so two collectors of two returned flows issue two
     * separate requests.
     */
    fun getPlanListFlow(): Flow<NetworkResult<CloudStoragePlanBean>> {
        return getPlanList().asFlow()
    }

    /**
     * saleRegion defaults to 1 when the caller leaves it out, so getPlanListExt("x") sends
     * PlanListExtRequest("x", 1).
     */
    fun getPlanListExt(
        supportDevTypeName: String,
        saleRegion: Int = 1
    ): NetworkCall<CloudStoragePlanBean> {
        return getPlanListExt(
            PlanListExtRequest(
                supportDevTypeName,
                saleRegion
            )
        )
    }

    fun getPlanListExt(request: PlanListExtRequest): NetworkCall<CloudStoragePlanBean> {
        val url = ApiEndpoints2.INSTANCE.withTertiaryHost("/plan-list-ext")
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(CloudStoragePlanBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun getOrderList(
        status: List<Int>,
        supportDevTypes: List<Int>
    ): NetworkCall<CloudStorageOrderBean> {
        return getOrderList(
            OrderListRequest(
                status,
                supportDevTypes
            )
        )
    }

    /**
     * Posts to "/order-list-ex" on the tertiary host, the same path getOrderListEx uses. The two
     * differ only in which request model supplies the JSON.
     */
    fun getOrderList(request: OrderListRequest): NetworkCall<CloudStorageOrderBean> {
        val url = ApiEndpoints2.INSTANCE.withTertiaryHost("/order-list-ex")
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(CloudStorageOrderBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun getOrderListEx(request: OrderListExRequest): NetworkCall<CloudStorageOrderBean> {
        val url = ApiEndpoints2.INSTANCE.withTertiaryHost("/order-list-ex")
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(CloudStorageOrderBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * refresh defaults to false, so getTransactionList(id) is the same as
     * getTransactionList(TransactionListRequest(id, false)).
     */
    fun getTransactionList(
        orderId: String,
        refresh: Boolean = false
    ): NetworkCall<TransactionListBean> {
        return getTransactionList(
            TransactionListRequest(
                orderId,
                refresh
            )
        )
    }

    fun getTransactionList(request: TransactionListRequest): NetworkCall<TransactionListBean> {
        val url = ApiEndpoints2.transactionListUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(TransactionListBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * context may be null and is passed on unchanged into PaypalCallbackRequest. Any null handling
     * belongs to that model's toDataJson.
     */
    fun paypalReturn(context: String?, orderId: String): NetworkCall<Any> {
        return paypalReturn(
            PaypalCallbackRequest(
                context,
                orderId
            )
        )
    }

    /**
     * postVoidCall from the base class does the body building and posting here, so this method has
     * no bean type of its own and the reply is typed as Any.
     */
    fun paypalReturn(request: PaypalCallbackRequest): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints2.paypalReturnUrl(),
            request.toDataJson()
        )
    }

    fun paypalCancel(context: String?, orderId: String): NetworkCall<Any> {
        return paypalCancel(
            PaypalCallbackRequest(
                context,
                orderId
            )
        )
    }

    /**
     * Sends the same PaypalCallbackRequest shape as paypalReturn, but to the cancel URL.
     */
    fun paypalCancel(request: PaypalCallbackRequest): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints2.paypalCancelUrl(),
            request.toDataJson()
        )
    }

    /**
     * Uses orderRequestAltUrl and parses the reply as RequestBuyBean. requestBuyCn uses other
     * order URLs and RequestBuyCnBean.
     */
    fun requestBuy(request: OrderBuyRequest): NetworkCall<RequestBuyBean> {
        val url = ApiEndpoints2.orderRequestAltUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(RequestBuyBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun requestBuyCn(
        request: OrderBuyCnRequest,
        useAliEndpoint: Boolean = false
    ): NetworkCall<RequestBuyCnBean> {
        // The flag picks the endpoint: true selects orderRequestChnUrl and the default false
        // selects orderRequestUrl. The body and the reply type are the same either way.
        val url = if (useAliEndpoint) ApiEndpoints2.orderRequestChnUrl() else ApiEndpoints2.orderRequestUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(RequestBuyCnBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun trafficIccidRecharge(
        request: TrafficIccidRechargeRequest
    ): NetworkCall<TrafficIccidRechargeBean> {
        val url = ApiEndpoints2.trafficIccidRechargeUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(TrafficIccidRechargeBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Trial orders have their own URL and request model, yet their reply is parsed as the same
     * RequestBuyCnBean that requestBuyCn returns.
     */
    fun requestBuyCnTrial(request: OrderBuyCnTrialRequest): NetworkCall<RequestBuyCnBean> {
        val url = ApiEndpoints2.trialOrderRequestChnUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(RequestBuyCnBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Only wraps the id. removeOrder builds the same OrderCancelRequest, so the endpoint URL alone
     * separates cancel from remove.
     */
    fun cancelOrder(orderId: String): NetworkCall<UpdateBean> {
        return cancelOrder(OrderCancelRequest(orderId))
    }

    fun cancelOrder(request: OrderCancelRequest): NetworkCall<UpdateBean> {
        val url = ApiEndpoints2.orderCancelUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(UpdateBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun removeOrder(orderId: String): NetworkCall<UpdateBean> {
        return removeOrder(OrderCancelRequest(orderId))
    }

    /**
     * Same body as cancelOrder, posted to orderRemoveUrl, with the reply parsed as UpdateBean.
     */
    fun removeOrder(request: OrderCancelRequest): NetworkCall<UpdateBean> {
        val url = ApiEndpoints2.orderRemoveUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(UpdateBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun orderRelDevice(request: OrderRelDeviceRequest): NetworkCall<UpdateBean> {
        val url = ApiEndpoints2.orderRelDeviceUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(UpdateBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Wraps orderId and did into OrderUnrelDeviceRequest. Binding a device has no plain-value
     * overload and takes an OrderRelDeviceRequest directly.
     */
    fun orderUnrelDevice(orderId: String, did: String): NetworkCall<UpdateBean> {
        return orderUnrelDevice(
            OrderUnrelDeviceRequest(
                orderId,
                did
            )
        )
    }

    fun orderUnrelDevice(request: OrderUnrelDeviceRequest): NetworkCall<UpdateBean> {
        val url = ApiEndpoints2.orderUnrelDeviceUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(UpdateBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * The host comes from the caller through cloudStorUrl rather than from ApiEndpoints2, so the
     * group endpoints follow whatever storage base URL the caller has.
     */
    fun getGroupListEx(
        cloudStorUrl: String,
        request: StorageGroupQueryRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<GroupListBean> {
        // When the flag is true, the template is passed with its %1$s slot and deviceType to
        // ApiEndpoints.replacePlaceholder. When it is false, the fixed "/v1/group-list-ex" path is
        // used and deviceType is ignored.
        val apiPath = if (useDeviceTypePath) {
            ApiEndpoints.replacePlaceholder(
                "/v1/%1\$s/group-list-ex",
                deviceType
            )
        } else {
            "/v1/group-list-ex"
        }
        val url = ApiEndpoints.joinUrl(cloudStorUrl, apiPath)
        // Unlike the plan and order calls, the second argument is request.deviceId instead of
        // null, so the device id goes to the body builder as well as the data JSON.
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), request.deviceId, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(GroupListBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun getGroupCalendarEx(
        cloudStorUrl: String,
        request: StorageGroupQueryRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmCalendarBean> {
        // Same path choice as getGroupListEx, but with the group-calendar-ex template. The reply
        // is parsed as AlarmCalendarBean.
        val apiPath = if (useDeviceTypePath) {
            ApiEndpoints.replacePlaceholder(
                "/v1/%1\$s/group-calendar-ex",
                deviceType
            )
        } else {
            "/v1/group-calendar-ex"
        }
        val url = ApiEndpoints.joinUrl(cloudStorUrl, apiPath)
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), request.deviceId, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(AlarmCalendarBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Builds its path like the other group methods but has no typed reply, so it returns
     * postVoidCall's NetworkCall<Any>.
     */
    fun removeGroups(
        cloudStorUrl: String,
        request: RemoveGroupsRequest,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<Any> {
        val apiPath = if (useDeviceTypePath) {
            ApiEndpoints.replacePlaceholder(
                "/v1/%1\$s/remove-groups",
                deviceType
            )
        } else {
            "/v1/remove-groups"
        }

        // The third argument hands request.deviceId to postVoidCall, matching the device id that
        // the other group calls pass to buildRequestBody.
        return postVoidCall(
            ApiEndpoints.joinUrl(cloudStorUrl, apiPath),
            request.toDataJson(),
            request.deviceId
        )
    }

    /**
     * Posts the claim request and parses the reply as FreeClaims. freeClaimConfirm is a separate
     * call that takes its own FreeClaimConfirmRequest.
     */
    fun freeClaim(request: FreeClaimRequest): NetworkCall<FreeClaims> {
        val url = ApiEndpoints2.freeClaimUrl()
        val body = RequestBodyBuilder.buildRequestBody(request.toDataJson(), null, null, null)

        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(FreeClaims::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Goes through postVoidCall with no device id, so a successful reply carries nothing typed
     * back to the caller.
     */
    fun freeClaimConfirm(request: FreeClaimConfirmRequest): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints2.freeClaimConfirmUrl(),
            request.toDataJson()
        )
    }
}
