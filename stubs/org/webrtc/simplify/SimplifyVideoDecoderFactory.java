/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc.simplify;

import org.webrtc.EglBase;
import org.webrtc.VideoDecoderFactory;

public class SimplifyVideoDecoderFactory implements VideoDecoderFactory {
    public SimplifyVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
