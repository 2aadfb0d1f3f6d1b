package unnamed;

/**
 * A {@link SuffixList} for peeking ahead in an upstream source without
 * consuming bytes from it.
 */
public final class PeekSource implements SuffixList {
    public final BufferedSourceHandle source;
    public final DataBuffer buffer;
    public BufferSegment segment;
    public int segmentPos;
    public long position;
    public boolean closed;

    /**
     * Captures the upstream head segment and its pos; an empty buffer leaves segment null and
     * segmentPos -1 until the first read.
     */
    public PeekSource(BufferedSourceHandle source) {
    this.source = source;
    this.buffer = source.getBuffer();
    this.segment = buffer.head;
    this.segmentPos = segment != null ? segment.pos : -1;
}

    @Override
    public void close() {
    closed = true;
}

    @Override
    public IoTimeout timeout() {
    return source.timeout();
}

    @Override
    public long read(DataBuffer sink, long byteCount) {
    if (byteCount < 0) {
        ArgumentErrors.illegalArgument("byteCount < 0: ", byteCount);
        return 0L;
    }
    if (closed) {
        ErrorReporter.illegalState("closed");
        return 0L;
    }

    // Source becomes invalid if there is an expected Segment and it and the expected position
    // do not match the current Segment and position.
    if (segment != null
            && (segment != buffer.head || segmentPos != buffer.head.pos)) {
        ErrorReporter.illegalState(
                "Peek source is invalid because upstream source was used");
        return 0L;
    }
    if (byteCount == 0) return 0L;
    // Asks upstream to buffer one byte past what this view has already returned; false means
    // upstream is exhausted, so -1 signals end.
    if (!source.request(position + 1)) return -1L;

    // Peek source has not been read before. Assign segment to the head and segmentPos to the
    // pos.
    if (segment == null && buffer.head != null) {
        segment = buffer.head;
        segmentPos = buffer.head.pos;
    }

    // Copies without consuming upstream. For example, size 10, position 4 and byteCount 100 copy 6
    // bytes.
    long toCopy = Math.min(byteCount, buffer.size() - position);
    buffer.copyTo(sink, position, toCopy);
    position += toCopy;
    return toCopy;
}
}
