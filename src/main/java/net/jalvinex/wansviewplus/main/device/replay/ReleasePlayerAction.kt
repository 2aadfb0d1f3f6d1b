/*
 * Releases the activity's player; if the player is null, nothing happens.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal fun AIReplayActivity.releasePlayerAction() {
    player?.let {
        it.release()
    }
}
