package net.jalvinex.wansviewplus.main.device.replay

/**
 * Releases the video player instance.
 */
object ReleasePlayerJob {
    fun execute(activity: AIReplayActivity) {
        // Does nothing when no player is set.
        activity.player?.release()
    }
}
