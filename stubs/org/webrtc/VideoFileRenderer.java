/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc;

/** Writes a video track to a file; with no frames here there is nothing to write. */
public class VideoFileRenderer implements VideoSink {
}
