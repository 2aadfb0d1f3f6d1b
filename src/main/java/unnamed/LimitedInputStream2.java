package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A source stream wrapper that limits the number of bytes that can be read. */
public class LimitedInputStream2 extends FilterInputStream {

  /**
   * Remaining number of bytes that are allowed to be read since the last mark. Integer.MIN_VALUE
   * indicates that the stream has no limit.
   */
  public int limit;

  public LimitedInputStream2(InputStream in) {
    super(in);
    this.limit = Integer.MIN_VALUE; // Wrapping the raw input stream.
  }

  /**
   * Example: mark(100) then reading 30 bytes leaves limit 70. After 100 bytes every read returns
   * -1 until reset(), and mark(0) ends reads at once.
   */
  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    limit = readlimit; // Limit reads to the mark limit until reset().
  }

  /**
   * Returns the number of bytes that can be read from this stream without blocking, capped by the
   * remaining limit.
   */
  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      return Math.min(limit, super.available());
    }
  }

  @Override
  public int read() throws IOException {
    if (allowedBytes(1) == -1) {
      return -1;
    }

    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public int read(byte buffer[], int byteOffset, int byteCount) throws IOException {
    // The result is -1, limit or byteCount, all ints, so the cast cannot overflow. A spent limit
    // reports end of stream even if the source still has data.
    byteCount = (int) allowedBytes(byteCount);
    if (byteCount == -1) {
      return -1;
    }

    int result = super.read(buffer, byteOffset, byteCount);
    // consume ignores -1, so reaching end of stream leaves the limit unchanged.
    consume(result);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE; // Unwrap limited input stream.
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = allowedBytes(byteCount);
    if (byteCount == -1) {
      // skip has no end-of-stream value, so a spent limit skips nothing and returns 0.
      return 0;
    }

    byteCount = super.skip(byteCount);
    consume(byteCount);
    return byteCount;
  }

  public final long allowedBytes(long bytes) {
    if (this.limit == 0) {
      // The limit is exhausted. There are no allowed bytes remaining.
      return -1;
    }
    if (this.limit != Integer.MIN_VALUE && bytes > this.limit) {
      // The limit value is valid and requested bytes exceed the limit. Return remaining bytes.
      return this.limit;
    }
    return bytes;
  }

  public final void consume(long bytes) {
    if (this.limit == Integer.MIN_VALUE || bytes == -1) {
      // No limit or end of stream reached.
      return;
    }
    this.limit -= bytes;
  }
}
