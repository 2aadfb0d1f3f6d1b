/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc;

public interface VideoDecoderFactory {
}
