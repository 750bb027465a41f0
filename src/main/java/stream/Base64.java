/*
 * Encodes bytes as padded Base64 text using the standard alphabet table, turning each three input
 * bytes into four output characters.
 */
package stream;

import java.io.UnsupportedEncodingException;

final class Base64 {
  private static final byte[] MAP = new byte[] {
      'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
      'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
      'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
      'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
  };

  /** Returns the padded Base64 encoded form of {@code source}. */
  public static String encode(byte[] source) {
    byte[] map = MAP;
    // Rounds the output up to whole groups: 4 bytes give (4+2)/3*4 = 8 characters.
    byte[] out = new byte[(source.length + 2) / 3 * 4];
    // Marks the end of the full three-byte groups; for 4 bytes, end is 3, which leaves one byte
    // for the switch.
    int end = source.length - source.length % 3;
    int index = 0;
    for (int i = 0; i < end; i += 3) {
      // A group's 24 bits are split into four 6-bit indexes, and & 0xff stops negative bytes from
      // sign-extending before the shift.
      out[index++] = map[(source[i] & 0xff) >> 2];
      out[index++] = map[((source[i] & 0x03) << 4) | ((source[i + 1] & 0xff) >> 4)];
      out[index++] = map[((source[i + 1] & 0x0f) << 2) | ((source[i + 2] & 0xff) >> 6)];
      out[index++] = map[source[i + 2] & 0x3f];
    }
    switch (source.length % 3) {
      case 0:
        break;
      // One leftover byte gives two characters, with its low two bits moved to the top of the
      // second index, followed by two pad signs.
      case 1:
        out[index++] = map[(source[end] & 0xff) >> 2];
        out[index++] = map[(source[end] & 0x03) << 4];
        out[index++] = '=';
        out[index++] = '=';
        break;
      // Two leftover bytes give three characters and one pad sign.
      case 2:
        out[index++] = map[(source[end] & 0xff) >> 2];
        out[index++] = map[((source[end] & 0x03) << 4) | ((source[end + 1] & 0xff) >> 4)];
        out[index++] = map[((source[end + 1] & 0x0f) << 2)];
        out[index++] = '=';
        break;
    }
    try {
      // Every JVM must support US-ASCII, so the catch below is not reached in practice.
      return new String(out, "US-ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }
}
