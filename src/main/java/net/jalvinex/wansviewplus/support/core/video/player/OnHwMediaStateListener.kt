/*
 * Lets HwMediaPlayer tell its owner that the device answered the video start.
 */
package net.jalvinex.wansviewplus.support.core.video.player

interface OnHwMediaStateListener {
    //播放完毕
    fun onComplete()
}
