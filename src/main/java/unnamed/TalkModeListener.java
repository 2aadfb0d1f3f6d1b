/*
 * Callback that receives the talk mode integer when the mode changes.
 */
package unnamed;

public interface TalkModeListener {
    void onTalkModeChange(int talkModel);
}
