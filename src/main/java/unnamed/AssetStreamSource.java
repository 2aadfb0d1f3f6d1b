/*
 * StreamSource that opens the same asset path from the application's assets on every openStream
 * call.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamSource extends StreamSource {
    public final String assetPath;
    public final Context appContext;

    public AssetStreamSource(Context context, String assetPath) {
        // Only the application context is kept, so the context passed in is not retained.
        this.appContext = context.getApplicationContext();
        this.assetPath = assetPath;
    }

    @Override
    public InputStream openStream() throws IOException {
        return this.appContext.getAssets().open(this.assetPath);
    }
}
