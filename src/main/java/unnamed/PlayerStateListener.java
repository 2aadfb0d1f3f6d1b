package unnamed;

import android.view.MotionEvent;

/**
 * Hears the touches on a video player's surface (the player views hand each event on).
 */
public interface PlayerStateListener {
    void onVideoTouch(MotionEvent event);
}
