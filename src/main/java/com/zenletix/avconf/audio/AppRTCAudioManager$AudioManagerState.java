/*
 * Declares three audio manager states, in the order uninitialized, preinitialized, running;
 * ordinal() follows that order.
 */
package com.zenletix.avconf.audio;

/** AudioManager state. */
public enum AppRTCAudioManager$AudioManagerState {
  UNINITIALIZED,
  PREINITIALIZED,
  RUNNING,
}
