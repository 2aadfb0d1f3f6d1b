/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc;

/** Receives the frames of a video track; no frames arrive here. */
public interface VideoSink {
}
