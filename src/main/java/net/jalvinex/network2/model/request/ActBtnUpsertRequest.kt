package net.jalvinex.network2.model.request

/**
 * Settings for device linkage
 */
data class ActBtnUpsertRequest(
    /**
     * Master-controlled device ID (monitor)
     */
    var did: String,
    /**
     * Master device ID
     */
    var masterUid: String? = null,
    /**
     * Smart button configuration information
     * For each button
     */
    var buttons: MutableList<ActBtnButton>? = null
): java.io.Serializable{
}
