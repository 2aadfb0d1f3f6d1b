package com.zenletix.avconf.audio;

/** Possible states for the Bluetooth SCO connection. */
public enum AppRTCBluetoothManager$State {
  UNINITIALIZED,
  ERROR,
  HEADSET_UNAVAILABLE,
  HEADSET_AVAILABLE,
  SCO_DISCONNECTING,
  SCO_CONNECTING,
  SCO_CONNECTED
}
