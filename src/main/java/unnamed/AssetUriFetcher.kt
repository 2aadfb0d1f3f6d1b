/*
 * Opens a bundled app asset named by a uri and returns it as a Scope holding a buffered source, a
 * MIME type guessed from the file extension, and DataSource.DISK. Factory creates this fetcher
 * only for uris that FetchUtils.isAssetUri accepts.
 */
package unnamed

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.decode.DataSource

class AssetUriFetcher(
    private val uri: Uri,
    private val options: Dispatcher
) : Fetcher2 {

    override suspend fun fetch(): Metadata {
        // The first path segment is dropped and the rest joined, so segments [x, dir, a.png] open
        // "dir/a.png".
        val fileAssetPath = uri.pathSegments.drop(1).joinToString("/")
        return Scope(
            SourceFactory.create(
                Buffers.buffer(Buffers.source(options.context.assets.open(fileAssetPath))),
                options.context,
                AssetPathProvider(fileAssetPath)
            ),
            FetchUtils.getMimeType(MimeTypeMap.getSingleton(), fileAssetPath),
            DataSource.DISK
        )
    }

    class Factory : Fetcher2.Factory<Uri> {
        override fun create(data: Uri, options: Dispatcher, callback: Callback): Fetcher2? {
            // Any uri that fails the check gets null here, not a fetcher.
            if (!FetchUtils.isAssetUri(data)) return null

            return AssetUriFetcher(data, options)
        }
    }
}
