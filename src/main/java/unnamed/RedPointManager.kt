package unnamed

/**
 * The red points of the home screen, recorded per key. A key names its bottom tab before the first
 * '_' ("cloud_new_user" belongs to "cloud"); the keys of one tab are related, and the tab shows a
 * point while any of them is recorded.
 */
object RedPointManager {

    private val keysByType: Map<String, List<String>> = mapOf(
        "alert" to listOf("alert_alert"),
        "cloud" to listOf("cloud_url_change", "cloud_new_user"),
        "mall" to listOf("mall_url_change"),
        "mine" to listOf("mine_coupons", "mine_account", "mine_support_center", "mine_account_name"),
    )

    private val recorded = HashMap<String, Boolean>()

    @Synchronized
    fun record(key: String, value: Boolean) {
        recorded[key] = value
    }

    @Synchronized
    fun isRecorded(key: String): Boolean = recorded[key] == true

    fun getBottomType(key: String): String = key.substringBefore('_')

    /** The keys of a bottom tab; an unknown tab has none. */
    fun getKeysByType(type: String): List<String> = keysByType[type] ?: emptyList()

    /** The keys that share the key's tab, the key included. */
    fun getRelatedKeys(key: String): List<String> = keysByType[getBottomType(key)] ?: listOf(key)
}
