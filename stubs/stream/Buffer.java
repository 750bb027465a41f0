// Stands in for okio's Buffer: bytes in a chain of segments, taken from the head and added at the tail.
package stream;

public final class Buffer implements Sink, Source {
  Segment head;
  long size;
  private final Timeout timeout = new Timeout();

  /** Appends {@code data}, filling the tail segment before starting a new one. */
  public Buffer write(byte[] data) {
    for (int i = 0; i < data.length; ) {
      Segment tail = tail();
      if (tail == null || tail.limit == Segment.SIZE) {
        tail = new Segment();
        append(tail);
      }
      int n = Math.min(data.length - i, Segment.SIZE - tail.limit);
      System.arraycopy(data, i, tail.data, tail.limit, n);
      tail.limit += n;
      size += n;
      i += n;
    }
    return this;
  }

  /** Moves whole segments from the head of {@code source}; a part of one is copied. */
  @Override public void write(Buffer source, long byteCount) {
    Util.checkOffsetAndCount(source.size, 0, byteCount);
    while (byteCount > 0) {
      Segment s = source.head;
      int n = (int) Math.min(byteCount, s.limit - s.pos);
      if (n == s.limit - s.pos) {
        source.head = s.next;
        s.next = null;
        append(s);
      } else {
        // A partial head segment is copied here, where okio splits and shares it.
        Segment part = new Segment();
        System.arraycopy(s.data, s.pos, part.data, 0, n);
        part.limit = n;
        s.pos += n;
        append(part);
      }
      source.size -= n;
      size += n;
      byteCount -= n;
    }
  }

  @Override public long read(Buffer sink, long byteCount) {
    // A negative byteCount is not rejected here, unlike okio, which throws
    // IllegalArgumentException; with bytes present, min(-5, size) gives -5 and Util's range check
    // throws ArrayIndexOutOfBoundsException instead.
    if (size == 0) return -1L;
    long n = Math.min(byteCount, size);
    sink.write(this, n);
    return n;
  }

  @Override public void flush() {
  }

  @Override public void close() {
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  /**
   * Walks the whole chain on each call, as segments here are singly linked rather than okio's
   * circular list.
   */
  private Segment tail() {
    Segment s = head;
    while (s != null && s.next != null) s = s.next;
    return s;
  }

  private void append(Segment s) {
    Segment tail = tail();
    if (tail == null) head = s; else tail.next = s;
  }
}
