package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * A class that allows us to keep track of exceptions read from the provided
 * {@link java.io.InputStream}.
 */
public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * One pool shared by all callers. Every access to it is guarded by synchronizing on the pool
     * itself.
     */
    public static final Queue<ExceptionCatchingInputStream> pool = Pools.createQueue(0);

    public InputStream wrapped;
    public IOException exception;

    /**
     * Returns an instance, pooled or new, wrapping the given {@link java.io.InputStream}.
     *
     * @param toWrap stream to wrap.
     */
    public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
        ExceptionCatchingInputStream result;
        // Only the poll is locked. A new instance is built outside the lock when the pool is
        // empty.
        synchronized (pool) {
            result = pool.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }

        // Pooled instances come back with exception already cleared by release, so only the stream
        // needs setting.
        result.setWrapped(toWrap);
        return result;
    }

    /**
     * Returns the last {@link java.io.IOException} read from the wrapped {@link java.io.InputStream}
     * or {@code null} if no such exception has been read.
     */
    public IOException getException() {
        return exception;
    }

    public void setWrapped(InputStream toWrap) {
        wrapped = toWrap;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Each read and skip records the exception before rethrowing it. getException then reports
        // it until release.
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    /** Clears this stream and returns it to the pool. */
    public void release() {
        // The fields are cleared before pooling so a pooled instance holds no stream. Callers must
        // not use this object after release.
        exception = null;
        wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
