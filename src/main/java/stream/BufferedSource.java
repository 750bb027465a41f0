/*
 * Contract for a buffered byte source that is also a NIO readable channel. It offers typed reads,
 * including Le variants for short and int, plus line, UTF-8, byte-array and ByteString reads, byte
 * search, range comparison and skipping.
 */
package stream;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

/** A source that keeps a buffer internally. */
public interface BufferedSource extends Source, ReadableByteChannel {
  /** Returns this source's internal buffer. */
  Buffer getBuffer();

  /**
   * Deprecated; getBuffer is the other accessor for the internal buffer.
   */
  @Deprecated Buffer buffer();

  boolean exhausted();

  void require(long byteCount);

  byte readByte();

  short readShort();

  short readShortLe();

  int readInt();

  int readIntLe();

  String readUtf8Line() throws EOFException;

  long size();

  boolean rangeEquals(long offset, ByteString bytes);

  byte[] readByteArray();

  void readFully(byte[] sink) throws EOFException;

  String readUtf8(long byteCount) throws EOFException;

  byte[] readByteArray(long byteCount) throws EOFException;

  ByteString readByteString(long byteCount);

  InputStream inputStream();

  long indexOf(byte b);

  void skip(long byteCount);

  long bufferSize();
}
