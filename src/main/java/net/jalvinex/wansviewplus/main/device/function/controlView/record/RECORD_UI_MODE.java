package net.jalvinex.wansviewplus.main.device.function.controlView.record;

/**
 * Display states for the record view. Each value selects what the view presents.
 */
public enum RECORD_UI_MODE {
    /**
     * normal
     */
    NORMAL,
    /**
     * no cloud plan
     */
    NO_CLOUD,
    NOT_JOIN,
    /**
     * no tf card
     */
    NO_TF,
    /**
     * out of LAN
     */
    NOT_IN_LAN,
    OFFLINE,
    /**
     * cancel playback state
     */
    CANCEL,
    /**
     * live playback state
     */
    LIVE_REPLAY,
    LOW_DATA,
    LOW_POWER;
}
