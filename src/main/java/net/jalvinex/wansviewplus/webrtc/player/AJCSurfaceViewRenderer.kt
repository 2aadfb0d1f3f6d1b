package net.jalvinex.wansviewplus.webrtc.player

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

/**
 * The WebRTC player's video view. A snapshot would save the frame on show; the WebRTC stand-in
 * (stubs/org/webrtc) delivers no frames, so there is nothing to save and false is returned.
 */
class AJCSurfaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceViewRenderer(context, attrs) {

    fun takeSnapshot(path: String, width: Int, height: Int): Boolean = false

    /**
     * Plays a recorded file in this view at the given size. Decoding is the library's part, and
     * the WebRTC stand-in decodes nothing, so the view stays as it is.
     */
    fun setPlayUrl(url: String, width: Int, height: Int) {
        playUrl = url
    }

    var playUrl: String? = null
        private set

    /** The replay screen's name for [takeSnapshot]. */
    fun saveSnapshot(path: String, width: Int, height: Int): Boolean = takeSnapshot(path, width, height)
}
