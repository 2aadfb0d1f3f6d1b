package net.jalvinex.network2.model.request

/**
 * Smart button configuration information for each button
 */
data class ActBtnButton(
    /**
     * Smart button number
     */
    var no: Int,
    /**
     * Associated device ID
     */
    var uid: String? = null
): java.io.Serializable
