package unnamed;

/**
 * Told by the battery camera's play and replay fragments when their video view has finished
 * loading; the host screen then rebuilds its bottom bar.
 */
public interface VideoViewChangeListener {
    void onVideoViewComplete();
}
