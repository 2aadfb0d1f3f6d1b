/*
 * Base SdpObserver that logs each WebRTC session description callback under the WebRtcConfig log
 * tag. Failures are logged at error level with their message, and successes at info level with the
 * description type's name. Null values log as empty text.
 */
package unnamed;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public abstract class SdpObserverAdapter implements SdpObserver {
    @Override
    public void onCreateFailure(String error) {
        // Output depends on DebugLog.enabled, so with logging off these callbacks do nothing.
        DebugLog.error(WebRtcConfig.getLogTag(), "onCreateFailure: " + (error != null ? error : ""));
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        DebugLog.infoTagged(WebRtcConfig.getLogTag(), "onCreateSuccess: " + (description != null && description.type != null ? description.type.name() : ""));
    }

    @Override
    public void onSetFailure(String error) {
        DebugLog.error(WebRtcConfig.getLogTag(), "onSetFailure: " + (error != null ? error : ""));
    }

    @Override
    public void onSetSuccess() {
        DebugLog.infoTagged(WebRtcConfig.getLogTag(), "onSetSuccess");
    }
}
