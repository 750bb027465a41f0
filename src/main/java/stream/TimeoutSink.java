/*
 * Wraps a Sink so that each write chunk, flush and close runs between one enter and exit of an
 * AsyncTimeout. A write is split into chunks of whole segments, so no single timed call covers the
 * whole request. An IOException thrown after the timeout fired becomes the cause of the timeout's
 * exception. A call that returns normally after the timeout fired still throws through exit(true).
 */
package stream;

import java.io.IOException;

/** A sink that applies {@code timeout} to each operation on the wrapped {@code sink}. */
class TimeoutSink implements Sink {
  final Sink sink;
  final AsyncTimeout timeout;

  TimeoutSink(AsyncTimeout timeout, Sink sink) {
    this.timeout = timeout;
    this.sink = sink;
  }

  @Override public void write(Buffer source, long byteCount) {
    Util.checkOffsetAndCount(source.size, 0, byteCount);
    while (byteCount > 0L) {
      // Count how many bytes to write. This loop guarantees we split on a segment boundary.
      long toWrite = 0L;
      // Example with 8192-byte segments and byteCount 100000: eight segments bring toWrite to
      // 65536, which ends the loop, so the first write is 65536 bytes and later passes send the
      // rest.
      for (Segment s = source.head; toWrite < 0x10000; s = s.next) {
        int segmentSize = s.limit - s.pos;
        toWrite += segmentSize;
        if (toWrite >= byteCount) {
          toWrite = byteCount;
          break;
        }
      }

      // Emit one write. Only this section is subject to the timeout.
      boolean throwOnTimeout = false;
      timeout.enter();
      try {
        sink.write(source, toWrite);
        byteCount -= toWrite;
        // This is set only after the call succeeds, so the finally block throws a timeout
        // exception only when the write itself returned normally.
        throwOnTimeout = true;
      } catch (Exception e) {
        // exit() runs here only for IOExceptions. If it reports that the timeout fired, the
        // IOException is wrapped by newTimeoutException; otherwise the original exception is
        // rethrown, through sneakyThrow, without being declared.
        throw AsyncTimeout.sneakyThrow(e instanceof IOException && timeout.exit()
            ? timeout.newTimeoutException((IOException) e) : e);
      } finally {
        timeout.exit(throwOnTimeout);
      }
    }
  }

  @Override public void flush() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.flush();
      throwOnTimeout = true;
    } catch (Exception e) {
      throw AsyncTimeout.sneakyThrow(e instanceof IOException && timeout.exit()
          ? timeout.newTimeoutException((IOException) e) : e);
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public void close() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.close();
      throwOnTimeout = true;
    } catch (Exception e) {
      throw AsyncTimeout.sneakyThrow(e instanceof IOException && timeout.exit()
          ? timeout.newTimeoutException((IOException) e) : e);
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return "AsyncTimeout.sink(" + sink + ")";
  }

}
