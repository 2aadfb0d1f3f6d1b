/*
 * Holds four nullable string settings, one for each kind of ad placement.
 */
package net.jalvinex.network2.model.bean

data class AdsShowBans(
    var startup: String?,
    var banner: String?,
    var nativeFeed: String?,
    var interstitial: String?
)
