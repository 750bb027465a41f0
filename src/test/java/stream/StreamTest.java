/*
 * Tests the stream timeouts: an AsyncTimeout watchdog, a sink and a source that run their
 * delegates' calls under it, and the Base64 encoder. Watch marks its timeout with a latch; Failing
 * is a sink and source whose calls throw one fixed IOException, either at once or only after its
 * 20 ms watch has fired. assertFailure then expects the fixed exception unchanged when the
 * deadline was not passed, or an InterruptedIOException carrying it as the cause when it was.
 */
package stream;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class StreamTest {
  /** An AsyncTimeout that counts down when the watchdog times it out. */
  static class Watch extends AsyncTimeout {
    /**
     * Counted down by timedOut, so a test can wait for the watchdog.
     */
    final CountDownLatch fired = new CountDownLatch(1);

    Watch(long millis) {
      timeout(millis, TimeUnit.MILLISECONDS);
    }

    @Override protected void timedOut() {
      fired.countDown();
    }
  }

  /** Fails each call with {@code cause}; a late one fails only after its watch has fired. */
  static class Failing implements Sink, Source {
    final IOException cause = new IOException("io");
    final Watch watch;
    final boolean late;

    Failing(boolean late) {
      this.late = late;
      // A late Failing times out after 20 ms; the 60 s deadline of the other is never reached
      // during a test.
      watch = new Watch(late ? 20 : 60_000);
    }

    IOException fail() throws IOException {
      try {
        // A late failure waits up to 5 s for its watch to fire, so the exception is thrown only
        // after the deadline has passed.
        if (late) watch.fired.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      throw cause;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException { fail(); }
    /**
     * fail() never returns normally; throwing its result satisfies the compiler's need for a long.
     */
    @Override public long read(Buffer sink, long byteCount) throws IOException { throw fail(); }
    @Override public void flush() throws IOException { fail(); }
    @Override public void close() throws IOException { fail(); }
    @Override public Timeout timeout() { return watch; }
  }

  static void assertFailure(Failing f, ThrowingRunnable call) {
    IOException e = assertThrows(IOException.class, call);
    if (f.late) {
      assertEquals(InterruptedIOException.class, e.getClass());
      assertSame(f.cause, e.getCause());
    } else {
      assertSame(f.cause, e);
    }
  }

  @Test public void watchdogTimesOutOnlyOverrunningSections() throws Exception {
    // The 20 ms watch fires while entered, so exit reports true.
    Watch late = new Watch(20);
    late.enter();
    assertTrue(late.fired.await(5, TimeUnit.SECONDS));
    assertTrue(late.exit());

    Watch inTime = new Watch(60_000);
    inTime.enter();
    assertFalse(inTime.exit());

    // A zero timeout never fires: 50 ms later exit is false and the latch is untouched.
    Watch never = new Watch(0);
    never.enter();
    Thread.sleep(50);
    assertFalse(never.exit());
    assertEquals(1, never.fired.getCount());
  }

  @Test public void sinkWritesChunksOnSegmentBoundaries() {
    Buffer source = new Buffer().write(new byte[100_000]);
    // 8192-byte segments: reading 1000 bytes leaves the head segment with 7192.
    source.read(new Buffer(), 1000); // head segment now holds 7192 bytes
    Buffer out = new Buffer();
    Watch watch = new Watch(60_000);
    List<Long> chunks = new ArrayList<>();
    Sink recording = new Sink() {
      @Override public void write(Buffer s, long n) {
        // The timeout sink has already entered the watch around this call, so entering again
        // throws.
        assertThrows(IllegalStateException.class, watch::enter); // already entered
        chunks.add(n);
        out.write(s, n);
      }
      @Override public void flush() {}
      @Override public void close() {}
      @Override public Timeout timeout() { return watch; }
    };
    new TimeoutSink(watch, recording).write(source, 99_000);
    // The first chunk is the head's 7192 bytes plus eight full segments, 72,728; the remaining
    // 26,272 go in the second.
    assertEquals(Arrays.asList(7192L + 8 * 8192, 99_000L - 7192 - 8 * 8192), chunks);
    assertEquals(99_000, out.size);
    assertEquals(0, source.size);
  }

  @Test public void sinkFailuresBecomeTimeoutsOnlyPastTheDeadline() {
    for (boolean late : new boolean[] {true, false}) {
      Failing f = new Failing(late);
      Buffer data = new Buffer().write(new byte[10]);
      assertFailure(f, () -> new TimeoutSink(f.watch, f).write(data, 10));
    }
  }

  @Test public void sourceReadsAndClosesUnderTheTimeout() {
    Buffer out = new Buffer();
    Buffer in = new Buffer().write(new byte[10]);
    // Asking for 20 bytes from 10 returns the 10 available.
    assertEquals(10, new TimeoutSource(new Watch(60_000), in).read(out, 20));
    assertEquals(10, out.size);
    for (boolean late : new boolean[] {true, false}) {
      Failing reads = new Failing(late);
      assertFailure(reads, () -> new TimeoutSource(reads.watch, reads).read(out, 1));
      Failing closes = new Failing(late);
      assertFailure(closes, () -> new TimeoutSource(closes.watch, closes).close());
    }
  }

  @Test public void base64PadsEveryLength() {
    // Bytes with the high bit set check the encoding of bytes Java reads as negative.
    byte[] bytes = {(byte) 0xff, 0x10, (byte) 0x80, 7};
    // Lengths 0 to 4 give every remainder mod 3, so every padding case is compared with the JDK's
    // encoder.
    for (int n = 0; n <= bytes.length; n++) {
      byte[] in = Arrays.copyOf(bytes, n);
      assertEquals(java.util.Base64.getEncoder().encodeToString(in), Base64.encode(in));
    }
  }
}
