// Stands in for okio's ByteString: an immutable run of bytes (BufferedSource names it; nothing builds one yet).
package stream;

/**
 * Holds no bytes or methods, unlike okio's.
 */
public final class ByteString {
}
