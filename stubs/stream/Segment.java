// Stands in for okio's Segment: one block of a Buffer's bytes, readable from pos up to limit.
package stream;

/**
 * No prev, shared or owner fields, unlike okio.
 */
final class Segment {
  static final int SIZE = 8192;

  final byte[] data = new byte[SIZE];
  int pos;
  int limit;
  Segment next;
}
