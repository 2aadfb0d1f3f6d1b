/*
 * Returns a fixed WebRTC field-trial string and a log tag. The tag is the simple class name of
 * WebRtcManager.INSTANCE, computed once when the class is initialized.
 */
package unnamed;

public abstract class WebRtcFieldTrials {
  public static final String getFieldTrial() {
    return getFieldTrialString();
  }

  public static final String getFieldTrialString() {
    return "WebRTC-Video-H26xPacketBuffer/Enabled/";
  }

  public static final String getTag() {
    return TAG;
  }

  public static final String TAG = WebRtcManager.INSTANCE.getClass().getSimpleName();
}
