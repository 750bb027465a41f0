package stream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * This timeout uses a background thread to take action exactly when the timeout occurs.
 *
 * <p>Subclasses should override {@link #timedOut} to take action when a timeout occurs. This method
 * will be invoked by the shared watchdog thread so it should not do any long-running operations.
 * Otherwise we risk starving other timeouts from being triggered.
 *
 * <p>Callers should call {@link #enter} before doing work that is subject to timeouts, and {@link
 * #exit} afterwards. The return value of {@link #exit} indicates whether a timeout was triggered.
 * Note that the call to {@link #timedOut} is asynchronous, and may be called after {@link #exit}.
 *
 * <p>Subclasses should override {@link #newTimeoutException} to return custom exceptions.
 */
public class AsyncTimeout extends Timeout {
  /**
   * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
   * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
   *
   * <p>Head's 'next' points to the first element of the linked list. The first element is the next
   * node to time out, or null if the queue is empty. The head is null until the watchdog thread is
   * started.
   */
  static AsyncTimeout head;

  /** True if this node is currently in the queue. */
  private boolean inQueue;

  /** The next node in the linked list. */
  private AsyncTimeout next;

  /** If scheduled, this is the time that the watchdog should time this out. */
  private long timeoutAt;

  /**
   * Calling enter twice without exit throws. With neither a timeout nor a deadline the node is
   * never queued, and exit later reports false.
   */
  public final void enter() {
    if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
    long timeoutNanos = timeoutNanos();
    boolean hasDeadline = hasDeadline();
    if (timeoutNanos == 0 && !hasDeadline) {
      return; // No timeout and no deadline? Don't bother with the queue.
    }
    // Set before taking the lock. exit reads it first to decide whether the queue must be searched
    // at all.
    inQueue = true;
    synchronized (AsyncTimeout.class) {
      // Start the watchdog thread and create the head node when the first timeout is scheduled.
      if (head == null) {
        head = new AsyncTimeout();
        new Watchdog().start();
      }

      long now = System.nanoTime();
      // Takes whichever comes first. For example, with now=1000, timeout=500 and deadline=1200,
      // min(500, 200)=200 gives timeoutAt=1200.
      if (timeoutNanos != 0 && hasDeadline) {
        // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
        // minus is used to correctly compare the relative differences.
        timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now);
      } else if (timeoutNanos != 0) {
        timeoutAt = now + timeoutNanos;
      } else if (hasDeadline) {
        // A deadline is already an absolute nanoTime value, so it is used as is.
        timeoutAt = deadlineNanoTime();
      } else {
        // Unreachable, because the early return above handles the case of no timeout and no
        // deadline.
        throw new AssertionError();
      }

      // Insert the node in sorted order.
      long remainingNanos = timeoutAt - now;
      // Compares remaining times relative to now, so nanoTime wraparound does not break the
      // ordering. The comparison is strict, so a node with an equal time goes after existing ones.
      for (AsyncTimeout prev = head; true; prev = prev.next) {
        if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
          next = prev.next;
          prev.next = this;
          if (prev == head) {
            // The watchdog may be sleeping until the old first node's time. Waking it lets it
            // recompute the wait for the new, earlier node.
            AsyncTimeout.class.notify(); // Wake up the watchdog when inserting at the front.
          }
          break;
        }
      }
    }
  }

  /** Returns true if the timeout occurred. */
  public final boolean exit() {
    // A node that was never queued, or was already exited, reports no timeout.
    if (!inQueue) return false;
    inQueue = false;
    synchronized (AsyncTimeout.class) {
      // Remove the node from the linked list.
      for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
        // Found still queued means the watchdog has not removed it, so it did not time out.
        if (prev.next == this) {
          prev.next = next;
          next = null;
          return false;
        }
      }

      // The node wasn't found in the linked list: it must have timed out!
      return true;
    }
  }

  /**
   * Throws an IOException if {@code throwOnTimeout} is {@code true} and a timeout occurred. See
   * {@link #newTimeoutException(java.io.IOException)} for the type of exception thrown.
   */
  final void exit(boolean throwOnTimeout) {
    // exit() is evaluated first, so the node is always dequeued, even when throwOnTimeout is
    // false.
    if (exit() && throwOnTimeout) throw sneakyThrow(newTimeoutException(null));
  }

  /**
   * Returns an {@link IOException} to represent a timeout. By default this method returns {@link
   * InterruptedIOException}. If {@code cause} is non-null the returned exception will have {@code
   * cause} as its cause.
   */
  protected IOException newTimeoutException(IOException cause) {
    InterruptedIOException e = new InterruptedIOException("timeout");
    if (cause != null) {
      e.initCause(cause);
    }
    return e;
  }

  /** Invoked by the watchdog thread when the time between calls to {@link #enter()} and {@link #exit()} has exceeded the timeout. */
  protected void timedOut() {
  }

  /** Throws {@code throwable} without declaring it as a checked exception. */
  @SuppressWarnings("unchecked")
  static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged. The declared return
    // type only lets callers write "throw sneakyThrow(...)".
    throw (T) throwable;
  }

  private static final class Watchdog extends Thread {
    Watchdog() {
      super("Okio Watchdog");
      // Daemon thread, so an idle watchdog never keeps the JVM from exiting.
      setDaemon(true);
    }

    @Override
    public void run() {
      while (true) {
        try {
          AsyncTimeout timedOut;
          // Only node selection happens under the lock. timedOut runs after the lock is released,
          // so a slow callback does not block enter or exit.
          synchronized (AsyncTimeout.class) {
            timedOut = awaitTimeout();

            // Didn't find a node to interrupt. Try again.
            if (timedOut == null) continue;

            // The queue is completely empty. Let this thread exit and let another watchdog thread
            // get created on the next call to enter().
            if (timedOut == head) {
              // Clearing head makes the next enter create a fresh head and a new watchdog thread.
              head = null;
              return;
            }
          }

          // Close the timed out node.
          timedOut.timedOut();
        } catch (InterruptedException ignored) {
        }
      }
    }
  }

  /**
   * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
   * This returns {@link #head} if there was no node at the head of the list when starting, and
   * there continues to be no node after waiting one idle timeout period.
   */
  static AsyncTimeout awaitTimeout() throws InterruptedException {
    // Get the next eligible node.
    AsyncTimeout node = head.next;
    long startNanos = System.nanoTime();

    // The queue is empty. Wait for something to be enqueued.
    if (node == null) {
      // wait releases the class lock while sleeping. The queue is re-checked afterwards because a
      // notify or a spurious wakeup may end the wait early.
      AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
      // Returns head only if the queue is still empty after a full idle period. Otherwise it
      // returns null so the caller loops and looks again.
      return head.next == null && (System.nanoTime() - startNanos) >= IDLE_TIMEOUT_NANOS
          ? head  // The idle timeout elapsed.
          : null; // The situation has changed.
    }

    // Zero or negative means the first node is already due.
    long waitNanos = node.timeoutAt - startNanos;

    // The head of the queue hasn't timed out yet. Await that.
    if (waitNanos > 0) {
      // Waiting is made complicated by the fact that we work in nanoseconds,
      // but the API wants (millis, nanos) in two arguments.
      long waitMillis = waitNanos / 1000000L;
      // Splits the wait for the two-argument wait call. For example, 2,500,000 ns becomes wait(2,
      // 500000).
      waitNanos -= (waitMillis * 1000000L);
      AsyncTimeout.class.wait(waitMillis, (int) waitNanos);
      // Null makes the watchdog loop again, so a node inserted at the front during the wait is
      // seen.
      return null;
    }

    // The head of the queue has timed out. Remove it.
    head.next = node.next;
    // Once unlinked, exit cannot find the node and so reports that it timed out.
    node.next = null;
    return node;
  }

  /**
   * 60 seconds, which is 60000 ms or 60,000,000,000 ns.
   */
  private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
  private static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
}
