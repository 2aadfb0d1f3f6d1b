/*
 * Builds and sends the alarm, feed-log, push-setting, action-button, system-message and
 * bird-record requests, each as a POST. Each method picks a URL: either a path joined onto a
 * caller-supplied base URL by ApiEndpoints, or a fixed URL from AlertEndpoints. It then turns a
 * request object into JSON through toDataJson and wraps the post in a NetworkCall. Methods
 * expecting a typed reply call client.postApi with the matching bean type and convert the result
 * through toNetworkResult. Methods with no typed reply hand off to postVoidCall. Many overloads
 * only assemble a request object from plain arguments and delegate to the overload that takes the
 * request.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.model.bean.AlermsBean
import net.jalvinex.network2.model.bean.BindButtonResult
import net.jalvinex.network2.model.bean.PushSetList
import net.jalvinex.network2.model.bean.SystemMsgJsonBean
import net.jalvinex.network2.model.bean.SystemMsgSingleBean
import net.jalvinex.network2.model.bean.SystemMsgStatusBean
import net.jalvinex.network2.model.request.ActBtnButton
import net.jalvinex.network2.model.request.ActBtnSettingRequest
import net.jalvinex.network2.model.request.ActBtnUpsertRequest
import net.jalvinex.network2.model.request.AlarmsCalendarRequest
import net.jalvinex.network2.model.request.AlarmsListRequest
import net.jalvinex.network2.model.request.AlarmsSurveyAclid
import net.jalvinex.network2.model.request.AlarmsSurveyRequest
import net.jalvinex.network2.model.request.BirdRecordsRequest
import net.jalvinex.network2.model.request.FeedLogsListRequest
import net.jalvinex.network2.model.request.PushSettingQueryRequest
import net.jalvinex.network2.model.request.PushSettingRel
import net.jalvinex.network2.model.request.PushSettingRequest
import net.jalvinex.network2.model.request.RekFeedbackRequest
import net.jalvinex.network2.model.request.RemoveAlarmsRequest
import net.jalvinex.network2.model.request.RemoveBirdRecordsRequest
import net.jalvinex.network2.model.request.RemoveFeedLogsRequest
import net.jalvinex.network2.model.request.SysmsgSingleRequest
import net.jalvinex.network2.provider.RequestBodyBuilder

import unnamed.AlertEndpoints
import unnamed.ApiEndpoints
import unnamed.toNetworkResult

/**
 * Holds no state of its own; every method uses the client and helpers inherited from
 * BaseNetworkRepository, so calls can be made in any order.
 */
class AlertApiRepository : BaseNetworkRepository() {

    /**
     * deviceType is read only when useDeviceTypePath is true, so a caller setting the flag must
     * also pass a type or the empty default goes into the path.
     */
    fun getAlarmsCalendar(
        emcUrl: String,
        deviceId: String,
        accessKey: String,
        tzValue: String,
        useDeviceTypePath: Boolean = false,
        deviceType: String = ""
    ): NetworkCall<AlarmCalendarBean> {
        val body = AlarmsCalendarRequest(deviceId, accessKey, tzValue)
        // The flag picks between a template whose %1$s slot is filled with deviceType by
        // replacePlaceholder and the plain path without a type segment.
        val path = if (useDeviceTypePath) {
            ApiEndpoints.instance.replacePlaceholder("/v1/%1\$s/alarms-calendar", deviceType)
        } else {
            "/v1/alarms-calendar"
        }
        // joinUrlSafe joins the base URL and path, so emcUrl is passed as given, with no slash
        // handling here.
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, path)
        // deviceId is the only extra argument passed to the body builder; the last two stay null.
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(body), deviceId, null, null)
        // URL and body are computed now, when the method runs, but the post itself sits inside the
        // lambda handed to NetworkCall and happens only when that lambda is invoked.
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(AlarmCalendarBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Same path choice as getAlarmsCalendar, but the caller builds the request; its deviceId is
     * the one passed to the body builder.
     */
    fun getAlarmsList(emcUrl: String, request: AlarmsListRequest, useDeviceTypePath: Boolean = false, deviceType: String = ""): NetworkCall<net.jalvinex.network2.model.bean.AlarmListBean> {
        val path = if (useDeviceTypePath) {
            ApiEndpoints.instance.replacePlaceholder("/v1/%1\$s/alarms-list", deviceType)
        } else {
            "/v1/alarms-list"
        }
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, path)
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.deviceId, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(net.jalvinex.network2.model.bean.AlarmListBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Posts straight to emcPortalUrl with no path appended and no device id, because the request
     * may cover several devices.
     */
    fun getAlarmsSurvey(emcPortalUrl: String, request: AlarmsSurveyRequest): NetworkCall<AlermsBean> {
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall {
            client.postApi(
                emcPortalUrl,
                requestBody,
                client.apiResponseType(AlermsBean::class.java)
            ).toNetworkResult()
        }
    }

    fun getAlarmsSurvey(
        emcPortalUrl: String,
        devices: List<Pair<String, String>>
    ): NetworkCall<AlermsBean> {
        // Each pair becomes one aclid entry, first then second, in list order; an empty list
        // yields a request with no entries rather than an error here.
        val aclids = devices.map { AlarmsSurveyAclid(it.first, it.second) }
        val body = AlarmsSurveyRequest(aclids)
        return getAlarmsSurvey(emcPortalUrl, body)
    }

    /**
     * The request's did field doubles as the device id given to the body builder.
     */
    fun getActBtnSetting(emcUrl: String, request: ActBtnSettingRequest): NetworkCall<BindButtonResult> {
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/act-btn-setting")
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.did, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(BindButtonResult::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Convenience overload that wraps a single did in an ActBtnSettingRequest.
     */
    fun getActBtnSetting(emcUrl: String, did: String): NetworkCall<BindButtonResult> {
        val body = ActBtnSettingRequest(did)
        return getActBtnSetting(emcUrl, body)
    }

    /**
     * Feed-log queries use a fixed path with no device-type variant, unlike the alarm calls.
     */
    fun getFeedLogsList(emcUrl: String, request: FeedLogsListRequest): NetworkCall<net.jalvinex.network2.model.bean.FeedLogListBean> {
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/feedlogs-list")
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), request.deviceId, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(net.jalvinex.network2.model.bean.FeedLogListBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * ctime and limit are passed through unchanged into the request; no paging logic or bounds
     * checks happen here.
     */
    fun getFeedLogsList(
        emcUrl: String,
        deviceId: String,
        accessKey: String,
        ctime: String,
        limit: Int
    ): NetworkCall<net.jalvinex.network2.model.bean.FeedLogListBean> {
        val body = FeedLogsListRequest(deviceId, accessKey, ctime, limit)
        return getFeedLogsList(emcUrl, body)
    }

    fun getPushSetting(emcUrl: String, deviceId: String, isShare: Boolean = false): NetworkCall<PushSetList> {
        // Relation type: "2" for a shared device, "1" otherwise
        val body = PushSettingQueryRequest(listOf(PushSettingRel(deviceId, if (isShare) "2" else "1")))
        // The body always holds exactly one relation entry, for the given deviceId.
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/get-push-setting")
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(body), deviceId, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(PushSetList::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * The three system-message calls share getSysmsgUrl and differ only in the suffix passed:
     * "-list", "-single" or "-status".
     */
    fun getSysmsgList(): NetworkCall<SystemMsgJsonBean> {
        val url = AlertEndpoints.sysmsg.getSysmsgUrl("-list")
        // An empty JSON object is sent as the body, since the list call takes no parameters.
        val requestBody = RequestBodyBuilder.buildRequestBody(org.json.JSONObject(), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(SystemMsgJsonBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * No device id is passed to the body builder, since system messages are not tied to one
     * device.
     */
    fun getSysmsgSingle(request: SysmsgSingleRequest): NetworkCall<SystemMsgSingleBean> {
        val url = AlertEndpoints.sysmsg.getSysmsgUrl("-single")
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(SystemMsgSingleBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Wraps the messageId in a SysmsgSingleRequest and delegates.
     */
    fun getSysmsgSingle(messageId: String): NetworkCall<SystemMsgSingleBean> {
        val body = SysmsgSingleRequest(messageId)
        return getSysmsgSingle(body)
    }

    /**
     * Same empty-body pattern as getSysmsgList, with the "-status" suffix.
     */
    fun getSysmsgStatus(): NetworkCall<SystemMsgStatusBean> {
        val url = AlertEndpoints.sysmsg.getSysmsgUrl("-status")
        val requestBody = RequestBodyBuilder.buildRequestBody(org.json.JSONObject(), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(SystemMsgStatusBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Portal variant of getPushSetting: fixed URL, empty body, no device id, same PushSetList
     * reply type.
     */
    fun portalGetPushSetting(): NetworkCall<PushSetList> {
        val url = AlertEndpoints.getPortalPushSettingUrl()
        val requestBody = RequestBodyBuilder.buildRequestBody(org.json.JSONObject(), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(PushSetList::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * Returns NetworkCall<Any> through postVoidCall because the reply carries no typed payload.
     */
    fun setPushSetting(emcUrl: String, request: PushSettingRequest): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/push-setting")
        // device is nullable, so the device id passed on may be null when the request names no
        // device.
        return postVoidCall(url, toDataJson(request), request.device?.did)
    }

    /**
     * Portal variant of setPushSetting: fixed URL and no device id argument.
     */
    fun portalSetPushSetting(request: PushSettingRequest): NetworkCall<Any> {
        val url = AlertEndpoints.setPortalPushSettingUrl()
        return postVoidCall(url, toDataJson(request))
    }

    /**
     * Uses the same flag-driven path choice as the other alarm calls, with the reply reduced to
     * postVoidCall.
     */
    fun removeAlarms(emcUrl: String, request: RemoveAlarmsRequest, useDeviceTypePath: Boolean = false, deviceType: String = ""): NetworkCall<Any> {
        val path = if (useDeviceTypePath) {
            ApiEndpoints.instance.replacePlaceholder("/v1/%1\$s/alarms-remove", deviceType)
        } else {
            "/v1/alarms-remove"
        }
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, path)
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeAllFeedLogs(emcUrl: String, deviceId: String, accessKey: String): NetworkCall<Any> {
        // "-1" with no ids targets all feed logs of the device
        val body = RemoveFeedLogsRequest(deviceId, accessKey, "-1", emptyList())
        return removeFeedLogs(emcUrl, body)
    }

    /**
     * The base URL is named baseUrl here but is treated like emcUrl elsewhere: the fixed path is
     * joined onto it.
     */
    fun removeFeedLogs(baseUrl: String, request: RemoveFeedLogsRequest): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrlSafe(baseUrl, "/v1/feedlogs-remove")
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    /**
     * The request's did is forwarded to postVoidCall as the device id.
     */
    fun upsertActBtnSetting(emcUrl: String, request: ActBtnUpsertRequest): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/act-btn-setting-upsert")
        return postVoidCall(url, toDataJson(request), request.did)
    }

    /**
     * Same shape as upsertActBtnSetting: fixed path on emcUrl and the did forwarded as the device
     * id.
     */
    fun submitRekFeedback(emcUrl: String, request: RekFeedbackRequest): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrlSafe(emcUrl, "/v1/submit-rek-feedback")
        return postVoidCall(url, toDataJson(request), request.did)
    }

    /**
     * Bird-record calls use fixed AlertEndpoints URLs and send no device id, since they are keyed
     * by species name.
     */
    fun getBirdRecords(request: BirdRecordsRequest): NetworkCall<net.jalvinex.network2.model.bean.BirdRecordsBean> {
        val url = AlertEndpoints.getBirdRecordsUrl()
        val requestBody = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(net.jalvinex.network2.model.bean.BirdRecordsBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * cts goes into the request as given, beside the scientificName.
     */
    fun getBirdRecords(scientificName: String, cts: Int): NetworkCall<net.jalvinex.network2.model.bean.BirdRecordsBean> {
        val body = BirdRecordsRequest(scientificName, cts)
        return getBirdRecords(body)
    }

    /**
     * The reply is discarded into NetworkCall<Any> via postVoidCall, with no device id.
     */
    fun removeBirdRecords(request: RemoveBirdRecordsRequest): NetworkCall<Any> {
        val url = AlertEndpoints.removeBirdRecordsUrl()
        return postVoidCall(url, toDataJson(request))
    }

    /**
     * recordIds is passed through as given; an empty list is not rejected here.
     */
    fun removeBirdRecords(scientificName: String, recordIds: List<String>): NetworkCall<Any> {
        val body = RemoveBirdRecordsRequest(scientificName, recordIds)
        return removeBirdRecords(body)
    }

    /**
     * Takes no arguments, so the body is an empty JSON object.
     */
    fun getBirdSummary(): NetworkCall<net.jalvinex.network2.model.bean.BirdSummaryBean> {
        val url = AlertEndpoints.getBirdSummaryUrl()
        val requestBody = RequestBodyBuilder.buildRequestBody(org.json.JSONObject(), null, null, null)
        return NetworkCall {
            client.postApi(
                url,
                requestBody,
                client.apiResponseType(net.jalvinex.network2.model.bean.BirdSummaryBean::class.java)
            ).toNetworkResult()
        }
    }

    /**
     * masterUid may be null and is passed through to the request unchanged.
     */
    fun upsertActBtnSetting(
        emcUrl: String,
        did: String,
        masterUid: String?,
        buttons: List<ActBtnButton>
    ): NetworkCall<Any> {
        // toMutableList makes a fresh copy of buttons, so later changes to the request's list do
        // not touch the caller's list.
        val body = ActBtnUpsertRequest(did, masterUid, buttons.toMutableList())
        return upsertActBtnSetting(emcUrl, body)
    }
}
