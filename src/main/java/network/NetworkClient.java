/*
 * Empty final class with no fields, methods or declared constructor.
 */
package network;

public final class NetworkClient {
}
