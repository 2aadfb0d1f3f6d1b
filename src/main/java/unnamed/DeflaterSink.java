/*
 * Compresses bytes with a java.util.zip.Deflater and writes the output into a downstream buffered
 * sink's buffer. write feeds the source's head segments to the deflater one at a time and calls
 * deflate, which drains the output into writable segments. flush does a sync flush. close finishes
 * the stream, ends the deflater and closes the downstream sink; it tries every step, rethrows the
 * first failure, and does nothing on later calls.
 */
package unnamed;

import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    public final BufferedSink bufferedSink;
    public final Deflater deflater;
    public boolean closed;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        this.bufferedSink = sink;
        this.deflater = deflater;
    }

    public final void deflate(boolean syncFlush) {
        Buffer buffer = this.bufferedSink.getBuffer();

        while(true) {
            // Gets a tail segment with at least one free byte. Output is written directly into its
            // data past limit, and the free space is 8192 minus limit.
            Segment segment = buffer.writableSegment(1);
            int deflated;
            Deflater deflater = this.deflater;
            try {
                // Mode 2 is Deflater.SYNC_FLUSH, which pushes out all pending output so that flush
                // delivers everything written so far.
                if (syncFlush) {
                    byte[] data = segment.data;
                    int limit = segment.limit;
                    deflated = deflater.deflate(data, limit, 8192 - limit, 2);
                } else {
                    byte[] data = segment.data;
                    int limit = segment.limit;
                    deflated = deflater.deflate(data, limit, 8192 - limit);
                }
            } catch (NullPointerException e) {
                IoErrorHelper.fail("Deflater already closed", e);
                return;
            }

            // New output extends the segment and the buffer size, and complete segments are handed
            // downstream. The loop repeats until the deflater produces nothing and asks for more
            // input.
            if (deflated > 0) {
                segment.limit = segment.limit + deflated;
                buffer.setSize(buffer.size() + (long)deflated);
                this.bufferedSink.emitCompleteSegments();
            } else if (this.deflater.needsInput()) {
                // A tail segment that was allocated but never written is returned to the pool, so
                // the buffer keeps no empty segment.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
                }

                return;
            }
        }
    }

    public void close() {
        // Each step runs even if an earlier one threw, so the deflater is ended and the downstream
        // sink is closed.
        if (!this.closed) {
            Throwable thrown = null;

            try {
                this.finishDeflater();
            } catch (Throwable e) {
                thrown = e;
            }

            try {
                this.deflater.end();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }

            try {
                this.bufferedSink.close();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }

            // The sink is marked closed before the rethrow, so a failed close is not retried.
            this.closed = true;
            if (thrown != null) {
                throw rethrow(thrown);
            }
        }
    }

    public void flush() {
        this.deflate(true);
        this.bufferedSink.flush();
    }

    public final void finishDeflater() {
        // finish marks the end of input, and deflate(false) then drains all remaining compressed
        // output.
        this.deflater.finish();
        this.deflate(false);
    }

    public Timeout timeout() {
        return this.bufferedSink.timeout();
    }

    public String toString() {
        return "DeflaterSink(" + this.bufferedSink + ")";
    }

    public void write(Buffer source, long byteCount) {
        Bounds.checkOffsetAndCount(source.size(), 0L, byteCount);

        while(byteCount > 0L) {
            Segment head = source.head;
            head.getClass();
            // Takes at most the bytes readable in the head segment. For example, with 10000
            // requested and 3000 readable in the head, this pass consumes 3000.
            int toDeflate = (int)Math.min(byteCount, (long)(head.limit - head.pos));
            // Deflater keeps a reference to this array rather than copying it, so deflate must run
            // before the segment is recycled below.
            this.deflater.setInput(head.data, head.pos, toDeflate);
            this.deflate(false);
            long size = source.size();
            source.setSize(size - (long)toDeflate);
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }

            byteCount -= (long)toDeflate;
        }

        // Clears the deflater's reference to the last segment's array, which may now be pooled and
        // reused.
        this.deflater.setInput(ByteArrays.empty(), 0, 0);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
