/*
 * Serializable country entry whose continent and selection flag can change; it is not a data
 * class, so equality is by identity.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class CountryCodesBean(
        val code: String,
        val zht: String,
        val en: String,
        val zhs: String,
        val locale: String,
        var continent: String,
        var isSelected: Boolean
) : Serializable {
    fun getCountryName(): String {
        return en
    }
    // Left-pads codes shorter than four characters with zeros
    fun getFormatCode(): String {
        // Example: "86" becomes "0086"; empty or longer codes come back unchanged.
        return when (code.length) {
            3 -> "0$code"
            2 -> "00$code"
            1 -> "000$code"
            else -> code
        }
    }
}
