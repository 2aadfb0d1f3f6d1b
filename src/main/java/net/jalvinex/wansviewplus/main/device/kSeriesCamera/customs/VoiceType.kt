/*
 * Lists three voice choices in the order origin, uncle, funny, so their ordinals are 0 to 2.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs

enum class VoiceType {
    VOICE_ORIGIN,
    VOICE_UNCLE,
    VOICE_FUNNY
}
