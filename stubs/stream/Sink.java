// Stands in for okio's Sink: a destination that takes bytes out of a Buffer.
package stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
  /** Removes {@code byteCount} bytes from the head of {@code source} and writes them. */
  void write(Buffer source, long byteCount) throws IOException;

  @Override void flush() throws IOException;

  @Override void close() throws IOException;

  Timeout timeout();
}
