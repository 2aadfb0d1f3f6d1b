/*
 * Accepts byteCount bytes from a DataBuffer per write, and exposes flush, close and a timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** Sink */
public interface Sink extends Closeable, Flushable {

  void write(DataBuffer source, long byteCount);

  @Override
  void flush();

  IoTimeout timeout();

  @Override
  void close();
}
