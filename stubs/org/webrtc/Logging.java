/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
