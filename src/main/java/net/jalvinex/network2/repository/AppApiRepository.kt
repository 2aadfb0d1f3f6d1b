/*
 * Builds network calls for the startup, capability, device config, timezone and data-wipe
 * endpoints. Each method resolves a URL, wraps a JSON payload with RequestBodyBuilder, and returns
 * a NetworkCall whose block posts through the inherited client and turns the typed response into a
 * NetworkResult. Only appStartUp adds a success hook, and the Flow and callback variants reuse
 * that call, so they get the hook too.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.jalvinex.network2.api.StartupUrlSync
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.CapabilityListBean
import net.jalvinex.network2.model.bean.DeviceUrlBean
import net.jalvinex.network2.model.bean.TimezonesBean
import net.jalvinex.network2.model.bean.start.AppConfigBean
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.network2.model.request.AppStartUpRequest
import net.jalvinex.network2.model.request.DevConfigDevicesRequest
import net.jalvinex.network2.model.request.WipeDataRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONObject
import unnamed.ApiEndpoints
import unnamed.GatewayHosts
import unnamed.toNetworkResult

class AppApiRepository : BaseNetworkRepository() {

    /**
     * The onSuccess hook hands the decoded AppStartUpBean to StartupUrlSync.apply, so its effect
     * follows every successful startup call made through this method.
     */
    fun appStartUp(deviceModes: List<String>): NetworkCall<AppStartUpBean> {
        val url = ApiEndpoints.instance.getAppStartupUrl()
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(AppStartUpRequest(deviceModes)), null, null, null)
        return NetworkCall<AppStartUpBean> {
            client.postApi(url, body, client.apiResponseType(AppStartUpBean::class.java)).toNetworkResult()
        }.onSuccess { StartupUrlSync.apply(it) }
    }

    /**
     * Delegates to appStartUp, so the StartupUrlSync hook also runs for results collected from
     * this Flow.
     */
    fun appStartUpFlow(deviceModes: List<String>): Flow<NetworkResult<AppStartUpBean>> =
        appStartUp(deviceModes).asFlow()

    fun getCapability(): NetworkCall<CapabilityListBean> {
        val url = GatewayHosts.getCapabilityUrl()
        // Endpoints without parameters still send an empty JSONObject through buildRequestBody.
        // This URL comes from GatewayHosts rather than ApiEndpoints.
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall<CapabilityListBean> {
            client.postApi(url, body, client.apiResponseType(CapabilityListBean::class.java)).toNetworkResult()
        }
    }

    fun getDevConfig(): NetworkCall<AppConfigBean> {
        val url = ApiEndpoints.instance.getDevConfigUrl()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall<AppConfigBean> {
            client.postApi(url, body, client.apiResponseType(AppConfigBean::class.java)).toNetworkResult()
        }
    }

    /**
     * Decodes into AppStartUpBean, as appStartUp does, but does not pass the result to
     * StartupUrlSync.
     */
    fun getMsdcConfig(): NetworkCall<AppStartUpBean> {
        val url = ApiEndpoints.instance.getMsdcConfigUrl()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall<AppStartUpBean> {
            client.postApi(url, body, client.apiResponseType(AppStartUpBean::class.java)).toNetworkResult()
        }
    }

    fun getTimezones(): NetworkCall<TimezonesBean> {
        val url = ApiEndpoints.instance.getTimezonesUrl()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall<TimezonesBean> {
            client.postApi(url, body, client.apiResponseType(TimezonesBean::class.java)).toNetworkResult()
        }
    }

    /**
     * A non-null devConfigBaseUrl gets "/v1/wipe-data" joined onto it by joinUrl, and null falls
     * back to getWipeDataUrl.
     */
    fun wipeData(request: WipeDataRequest, devConfigBaseUrl: String? = null): NetworkCall<Any> {
        return postVoidCall(
            url = if (devConfigBaseUrl != null) ApiEndpoints.instance.joinUrl(devConfigBaseUrl, "/v1/wipe-data")
            else ApiEndpoints.instance.getWipeDataUrl(),
            data = toDataJson(request)
        )
    }

    /**
     * Because request has no default and comes second, the default URL is used only when request
     * is passed by name. That default is evaluated on each call.
     */
    fun getDevConfig(
        devConfigUrl: String = ApiEndpoints.instance.getDevConfigUrl(),
        request: DevConfigDevicesRequest
    ): NetworkCall<DeviceUrlBean> {
        val body = RequestBodyBuilder.buildRequestBody(toDataJson(request), null, null, null)
        return NetworkCall<DeviceUrlBean> {
            client.postApi(devConfigUrl, body, client.apiResponseType(DeviceUrlBean::class.java)).toNetworkResult()
        }
    }

    @JvmOverloads
    fun appStartUp(
        deviceModes: List<String>,
        callback: NetworkCallback<AppStartUpBean>,
        scope: CoroutineScope = NetworkScope.get(),
    ) {
        appStartUp(deviceModes).enqueue(callback, scope)
    }
}
