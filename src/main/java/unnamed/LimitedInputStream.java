/*
 * Wraps another stream, forwarding reads, skip and close, and passes every read result through
 * checkEndOfStream. That check is the only thing that moves available() from its starting count to
 * zero, and nothing moves it back.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that reports a large fixed available() count until the
 * wrapped stream reaches its end. */
public final class LimitedInputStream extends InputStream
{
    private static final int LIMIT_1G_INT = 1073741824;

    public final InputStream delegate;
    /**
     * Starts at 1073741824 (2^30) and is never decremented by reads; only an end-of-stream result
     * changes it, to 0.
     */
    public int remaining;

    public LimitedInputStream(InputStream inputStream)
    {
        delegate = inputStream;
        remaining = LIMIT_1G_INT;
    }

    @Override
    public int read() throws IOException
    {
        return checkEndOfStream(delegate.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException
    {
        return checkEndOfStream(delegate.read(buffer));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        return checkEndOfStream(delegate.read(buffer, offset, length));
    }

    /**
     * Skip is not routed through checkEndOfStream, so skipping to the end leaves available()
     * unchanged.
     */
    @Override
    public long skip(long skipCount) throws IOException
    {
        return delegate.skip(skipCount);
    }

    @Override
    public int available()
    {
        return remaining;
    }

    @Override
    public void close() throws IOException
    {
        delegate.close();
    }

    /**
     * A read returning 0 bytes leaves the count untouched; only -1 zeroes it.
     */
    public final int checkEndOfStream(int byteCount)
    {
        if (byteCount == -1) {
            remaining = 0;
        }
        return byteCount;
    }
}
