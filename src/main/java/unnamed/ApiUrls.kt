/*
 * Each function maps an older name onto an AlertEndpoints builder, so every URL is built at call
 * time from the current EMC portal base. For example, systemMessagesUrl gives the sysmsg path with
 * -list appended.
 */
package unnamed

/**
 * Legacy names of the portal URLs used by AlertApiUnit and SupportApiUnit.
 */
object ApiUrls {
    @JvmStatic fun systemMessagesUrl(): String = AlertEndpoints.sysmsg.getSysmsgUrl("-list")
    @JvmStatic fun systemMessageDetailUrl(): String = AlertEndpoints.sysmsg.getSysmsgUrl("-single")
    @JvmStatic fun systemMsgStatusUrl(): String = AlertEndpoints.sysmsg.getSysmsgUrl("-status")
    /**
     * pushAgentUrl is the URL that sets push settings (push-setting), while pushSettingsUrl below
     * is the one that fetches them (get-push-setting).
     */
    @JvmStatic fun pushAgentUrl(): String = AlertEndpoints.setPortalPushSettingUrl()
    @JvmStatic fun pushSettingsUrl(): String = AlertEndpoints.getPortalPushSettingUrl()
    @JvmStatic fun birdSummaryUrl(): String = AlertEndpoints.getBirdSummaryUrl()
    @JvmStatic fun birdRecordsUrl(): String = AlertEndpoints.getBirdRecordsUrl()
    @JvmStatic fun deleteBirdRecordsUrl(): String = AlertEndpoints.removeBirdRecordsUrl()
    @JvmStatic fun getUrl(path: String): String = AlertEndpoints.supportUrl(path)
}
