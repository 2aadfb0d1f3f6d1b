package net.jalvinex.wansviewplus.main.device.replay

/** The action the play buttons offer: start playing, or stop. */
enum class PlayState {
    PLAY,
    STOP,
}
