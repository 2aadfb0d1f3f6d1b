package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

/**
 * Creates a MediaSession with the given tag and session info.
 */
public abstract class MediaSessionFactory {

    public static MediaSession createSession(Context context,String tag, Bundle sessionInfo) {
        return new MediaSession(context,tag, sessionInfo);
    }
}
