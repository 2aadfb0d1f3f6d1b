package unnamed

/**
 * URLs of the event/message portal (EMC): push settings, system messages and bird records.
 * With ApiEndpoints.hostOverride set they are on that host under /api.
 */
object AlertEndpoints {

    private fun emc(path: String): String = ApiEndpoints.apiBase(ApiEndpoints.getEmcPortalUrl()) + "/v1" + path

    @JvmStatic fun getPortalPushSettingUrl(): String = emc("/get-push-setting")
    @JvmStatic fun setPortalPushSettingUrl(): String = emc("/push-setting")
    @JvmStatic fun getBirdSummaryUrl(): String = emc("/bird-summary")
    @JvmStatic fun getBirdRecordsUrl(): String = emc("/bird-records")
    @JvmStatic fun removeBirdRecordsUrl(): String = emc("/bird-records-remove")

    /** System messages: "-list", "-single" or "-status" after the sysmsg path. */
    object sysmsg {
        @JvmStatic fun getSysmsgUrl(suffix: String): String = emc("/sysmsg$suffix")
    }

    /** Support tips ("/fetch-tips" and the like). */
    @JvmStatic fun supportUrl(path: String): String = emc(path)
}
