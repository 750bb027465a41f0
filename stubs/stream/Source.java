// Stands in for okio's Source: an origin that appends bytes to a Buffer.
package stream;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
  /** Appends up to {@code byteCount} bytes to {@code sink}; returns the count, or -1 when exhausted. */
  long read(Buffer sink, long byteCount) throws IOException;

  @Override void close() throws IOException;

  Timeout timeout();
}
