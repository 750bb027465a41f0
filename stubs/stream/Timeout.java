// Stands in for okio's Timeout: the time limit an AsyncTimeout reads (no deadline can be set here).
package stream;

import java.util.concurrent.TimeUnit;

public class Timeout {
  private long timeoutNanos;

  /** Sets the longest wait for one operation; zero means no limit. */
  public Timeout timeout(long timeout, TimeUnit unit) {
    timeoutNanos = unit.toNanos(timeout);
    return this;
  }

  public long timeoutNanos() {
    return timeoutNanos;
  }

  /**
   * Always false, unlike okio, where deadlineNanoTime(long) can set one.
   */
  public boolean hasDeadline() {
    return false;
  }

  public long deadlineNanoTime() {
    throw new IllegalStateException("No deadline");
  }
}
