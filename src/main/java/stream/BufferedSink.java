package stream;

import java.nio.channels.WritableByteChannel;

/** A sink that keeps a buffer internally. */
public interface BufferedSink extends Sink, WritableByteChannel {
  /** Returns this sink's internal buffer. */
  Buffer buffer();

  /**
   * Declares no checked exceptions. Each write method returns a BufferedSink so calls can be
   * chained.
   */
  @Override void flush();

  BufferedSink write(byte[] source);

  BufferedSink write(byte[] source, int offset, int byteCount);

  BufferedSink writeUtf8(String string);

  BufferedSink writeByte(int b);

  BufferedSink writeShort(int s);

  BufferedSink writeInt(int i);

  BufferedSink writeLong(long v);

  BufferedSink writeDecimalLong(long v);

  BufferedSink emit();
}
