package com.zenletix.avconf.audio;

/**
 * AudioDevice is the names of possible audio devices that we currently
 * support.
 */
public enum AppRTCAudioManager$AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }
