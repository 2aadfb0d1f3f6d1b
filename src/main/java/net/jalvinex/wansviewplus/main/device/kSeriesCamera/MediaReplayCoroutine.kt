/*
 * Passes the media source, start and end unchanged to the activity's onMediaReplay.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

fun DeviceDetailNewActivity.replayMedia(mediaSource: String, mediaStart: String, mediaEnd: String) {
    onMediaReplay(mediaSource, mediaStart, mediaEnd)
}
