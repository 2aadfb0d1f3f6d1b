/*
 * Inverts the play flag into the UI state: true gives PlayState.STOP and false gives
 * PlayState.PLAY.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal class PlayStateCollector(private val activity: AIReplayActivity) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isPlay: Boolean) {
        if (isPlay) activity.updatePlayUIState(PlayState.STOP)
        else activity.updatePlayUIState(PlayState.PLAY)
    }

}
