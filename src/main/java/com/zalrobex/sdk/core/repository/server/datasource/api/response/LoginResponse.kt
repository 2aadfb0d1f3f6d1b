/*
 * Maps the login reply from the server, as parsed by Gson, onto the LoginContract the SDK
 * consumes. Every JSON section starts as a default instance, so a key absent from the reply still
 * leaves a non-null object. The account and auth views are built as new anonymous objects on each
 * call. The config and KPI settings are returned as the parsed objects themselves. Amazon
 * credentials are joined with the kpiEndpointV2 section so that each firehose stream can be
 * resolved to its endpoint and region.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.Auth
import com.zalrobex.weplansdk.AmazonCredential
import com.zalrobex.weplansdk.ApiCredential
import com.zalrobex.weplansdk.FirehoseStream
import com.zalrobex.weplansdk.KpiGlobalSettings
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkCustomKpiSettings
import com.zalrobex.weplansdk.SdkSubscription
import com.zalrobex.weplansdk.LoginContract
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class LoginResponse: LoginContract {

    @SerializedName("user")
    @Expose
    private val user: UserResponse = UserResponse()

    /**
     * The JSON key is slots. The account view returns this same list as its active subscription
     * list, so later changes to it show through any account view already handed out.
     */
    @SerializedName("slots")
    @Expose
    private val sims: MutableList<SimsResponse> = arrayListOf()

    @SerializedName("sareco")
    @Expose
    private val sarecoResponse: SarecoResponse = SarecoResponse()

    @SerializedName("auth")
    @Expose
    private val authResponse: AuthResponse = AuthResponse()

    @SerializedName("config")
    @Expose
    private val configResponse: SdkConfigResponse = SdkConfigResponse()

    @SerializedName("kpiConfig")
    @Expose
    private val kpiConfigResponse: KpiConfigResponse = KpiConfigResponse()

    @SerializedName("kpiEndpointV2")
    @Expose
    private val kpiEndpoint: KpiEndpointResponse = KpiEndpointResponse()

    override fun getSdkConfig(): SdkConfig {
        return configResponse
    }

    override fun getSdkAccount(): SdkAccount {
        // A fresh SdkAccount is built on each call. Username and password are always null, and the
        // creation date is the time of each getCreationDate() call, not a stored value.
        return object : SdkAccount {
            override fun getUsername(): String? = null
            override fun getPassword(): String? = null
            override fun getActiveSdkSubscriptionList(): List<SdkSubscription> = sims
            override fun getCreationDate(): WeplanDate = WeplanDateUtils.now()
            override fun getWeplanAccountId(): Int = user.getIdWeplanAccount()
            /**
             * Opt-in comes from the sareco section and is false when the reply omits it.
             */
            override fun isOptIn(): Boolean = sarecoResponse.optIn
        }
    }

    /**
     * Both KPI settings accessors return the same KpiConfigResponse, which implements both
     * interfaces.
     */
    override fun getSdkCustomKpiSettings(): SdkCustomKpiSettings {
        return kpiConfigResponse
    }

    override fun getSdkGlobalKpiSettings(): KpiGlobalSettings {
        return kpiConfigResponse
    }

    override fun getAuth(): Auth {
        return object : Auth{
            override fun getApiCredential(): ApiCredential? {
                // Without an API section in auth, no API credential is offered; the client id and
                // secret are read from that section on each call.
                val credential = authResponse.getApiResponse() ?: return null
                return object : ApiCredential {
                    override fun getClientId(): String = credential.getClientId()
                    override fun getClientSecret(): String = credential.getClientSecret()
                }
            }

            override fun getAmazonCredential(): AmazonCredential? {
                val credential = authResponse.getAmazonResponse() ?: return null
                // The Amazon keys are paired with the endpoint table so that the stream name and
                // region can be looked up per firehose stream.
                return NewAmazonCredential(credential, kpiEndpoint)
            }
        }
    }

    class NewAmazonCredential(
        private val amazonResponse: AuthResponse.AmazonResponse,
        private val kpiEndpoint: KpiEndpointResponse
    ): AmazonCredential {

        // Endpoint configured for the given firehose stream
        private fun selectEndpoint(firehoseStream: FirehoseStream): KpiEndpointResponse.EndpointResponse {
            // The when is an expression, so it must cover every FirehoseStream; a new stream needs
            // a branch here or the code will not compile.
            return when(firehoseStream) {
                FirehoseStream.AppCellTraffic -> kpiEndpoint.getAppCellTraffic()
                FirehoseStream.GlobalThroughput -> kpiEndpoint.getGlobalThroughput()
                FirehoseStream.AppUsage -> kpiEndpoint.getAppUsage()
                FirehoseStream.Battery -> kpiEndpoint.getBatteryUsage()
                FirehoseStream.Ping -> kpiEndpoint.getPing()
                FirehoseStream.CellData -> kpiEndpoint.getCellData()
                FirehoseStream.PhoneCall -> kpiEndpoint.getPhoneCall()
                FirehoseStream.ScanWifi -> kpiEndpoint.getScanWifi()
                FirehoseStream.LocationGroup -> kpiEndpoint.getLocationGroup()
                FirehoseStream.Indoor -> kpiEndpoint.getIndoor()
                FirehoseStream.NetworkDevices -> kpiEndpoint.getNetworkDevices()
                FirehoseStream.AppStats -> kpiEndpoint.getAppStats()
                FirehoseStream.LocationCell -> kpiEndpoint.getLocationCell()
                FirehoseStream.Video -> kpiEndpoint.getVideo()

                FirehoseStream.AppCellTrafficV2 -> kpiEndpoint.getAppCellTrafficV2()
                FirehoseStream.GlobalThroughputV2 -> kpiEndpoint.getGlobalThroughputV2()
                FirehoseStream.AppUsageV2 -> kpiEndpoint.getAppUsageV2()
                FirehoseStream.BatteryV2 -> kpiEndpoint.getBatteryUsageV2()
                FirehoseStream.PingV2 -> kpiEndpoint.getPingV2()
                FirehoseStream.CellDataV2 -> kpiEndpoint.getCellDataV2()
                FirehoseStream.PhoneCallV2 -> kpiEndpoint.getPhoneCallV2()
                FirehoseStream.ScanWifiV2 -> kpiEndpoint.getScanWifiV2()
                FirehoseStream.LocationGroupV2 -> kpiEndpoint.getLocationGroupV2()
                FirehoseStream.IndoorV2 -> kpiEndpoint.getIndoorV2()
                FirehoseStream.NetworkDevicesV2 -> kpiEndpoint.getNetworkDevicesV2()
                FirehoseStream.AppStatsV2 -> kpiEndpoint.getAppStatsV2()
                FirehoseStream.LocationCellV2 -> kpiEndpoint.getLocationCellV2()
                FirehoseStream.VideoV2 -> kpiEndpoint.getVideoV2()
                FirehoseStream.WebV2 -> kpiEndpoint.getWebV2()
                FirehoseStream.SpeedTestV2 -> kpiEndpoint.getSpeedTestV2()

                FirehoseStream.SensorListWindow -> kpiEndpoint.getSensorListWindow()
                FirehoseStream.MobilityInterval -> kpiEndpoint.getMobilityInterval()

                // Any has no configured endpoint and gets a fresh default EndpointResponse, so its
                // name and region are whatever that class defaults to.
                FirehoseStream.Any -> KpiEndpointResponse.EndpointResponse()
            }
        }

        override fun getAccessKeyId(): String = amazonResponse.getAccessKeyId()

        override fun getKeySecret(): String = amazonResponse.getSecretKey()

        /**
         * The expiry from the Amazon section is wrapped in a new WeplanDate on every call.
         */
        override fun getExpireDate(): WeplanDate = WeplanDate(amazonResponse.getExpireTime())

        /**
         * The stream name is the endpoint value of the entry chosen by selectEndpoint, and the
         * region below comes from that same entry.
         */
        override fun getStreamName(firehoseStream: FirehoseStream): String {
            return selectEndpoint(firehoseStream).getEndpoint()
        }

        override fun getStreamRegion(firehoseStream: FirehoseStream): String {
            return selectEndpoint(firehoseStream).getRegion()
        }

        /**
         * This always returns false, so this credential never asks callers to refresh stream
         * settings.
         */
        override fun needRefreshStream(): Boolean {
            return false
        }

    }

    /**
     * Only the opt-in flag is read from the sareco object. The private setter means nothing
     * outside this class can assign it, so it is filled only by Gson during parsing.
     */
    class SarecoResponse {
        @SerializedName("optIn")
        @Expose
        var optIn: Boolean = false
            private set
    }
}
