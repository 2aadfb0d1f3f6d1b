package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * What a player (CustomMedia) reports while it plays: position, buffering, load, end, stop,
 * errors and a new surface.
 */
public interface VideoChangeLitener {
    void onTimeChange(long time);

    void onBufferChanged(float progress);

    void onFirstBufferChanged(float progress);

    void onLoadComplet();

    void onEnd();

    void onVideoStop();

    void onError();

    void onSurfaceChange();
}
