/*
 * Serializable on-screen display settings: logo and datetime Int flags, logo URL and datetime
 * style.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class OSDConfig(var logoShow: Int = 0, var datetimeShow: Int = 0, var logoUrl: String = "", var datetimeStyle: String = "") : Serializable
