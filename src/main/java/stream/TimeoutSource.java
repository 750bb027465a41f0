/*
 * Wraps a Source so that each read and close runs inside one enter/exit span of its AsyncTimeout.
 * It handles exceptions the same way as TimeoutSink: an IOException thrown after the timeout fired
 * becomes the cause of the timeout's exception.
 */
package stream;

import java.io.IOException;

/** A source that applies {@code timeout} to each operation on the wrapped {@code source}. */
class TimeoutSource implements Source {
  final Source source;
  final AsyncTimeout timeout;

  TimeoutSource(AsyncTimeout timeout, Source source) {
    this.timeout = timeout;
    this.source = source;
  }

  @Override public long read(Buffer sink, long byteCount) {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      // Unlike TimeoutSink.write, the read is not split, so the whole byteCount request is one
      // timed call.
      long result = source.read(sink, byteCount);
      throwOnTimeout = true;
      return result;
    } catch (Exception e) {
      throw AsyncTimeout.sneakyThrow(e instanceof IOException && timeout.exit()
          ? timeout.newTimeoutException((IOException) e) : e);
    } finally {
      // Runs on every path, so the node leaves the watchdog queue even when the read throws; a
      // second exit after the catch returns false.
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public void close() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      source.close();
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
    return "AsyncTimeout.source(" + source + ")";
  }

}
