/*
 * Response body backed by a file, whose buffered source is opened on first request and then reused
 * until close. close and getBufferedSource share one lock, so the two never run at the same time.
 * close releases both the source and an optional extra Closeable.
 */
package unnamed;

import java.io.Closeable;

public final class OkioResponseBody extends ResponseBody {
    public final FileSystemPath file;
    public final MediaType mediaTypeValue;
    public final String path;
    public final ResponseBody.Metadata metadata;
    public final Closeable resource;
    public boolean closed;
    public BufferedSourceHandle bufferedSource;

    public OkioResponseBody(FileSystemPath file, MediaType mediaType, String path, Closeable resource, ResponseBody.Metadata metadata) {
        super(null);
        this.file = file;
        this.mediaTypeValue = mediaType;
        this.path = path;
        this.resource = resource;
        this.metadata = metadata;
    }

    @Override
    public ResponseBody.Metadata getMetadata() {
        return this.metadata;
    }

    @Override
    public synchronized void close() {
        // Set first so ensureOpen sees it on any later getBufferedSource call.
        this.closed = true;
        if (this.bufferedSource != null) {
            FetchUtils.closeQuietly(this.bufferedSource);
        }

        if (this.resource != null) {
            FetchUtils.closeQuietly(this.resource);
        }

    }

    @Override
    public synchronized BufferedSourceHandle getBufferedSource() {
        this.ensureOpen();
        if (this.bufferedSource != null) {
            return this.bufferedSource;
        } else {
            // Opened from the file through the media type returned by getMediaType, which
            // subclasses can override.
            BufferedSourceHandle buffered = Buffers.buffer(this.getMediaType().source(this.file));
            this.bufferedSource = buffered;
            return buffered;
        }
    }

    public final void ensureOpen() {
        if (this.closed) {
            ErrorReporter.report("closed");
        }

    }

    public final String getPath() {
        return this.path;
    }

    public MediaType getMediaType() {
        return this.mediaTypeValue;
    }
}
