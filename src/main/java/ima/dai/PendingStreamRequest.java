/*
 * Created by DaiController.requestStream and held by the stream player; it only keeps the handler
 * whose request is waiting.
 */
package ima.dai;

/**
 * The pending stream request of a DaiRequestHandler: the stream player answers the page through
 * handler once IMA hands it the stream URL.
 */
public final class PendingStreamRequest implements DaiController.RequestCallback {
    final DaiRequestHandler handler;

    PendingStreamRequest(DaiRequestHandler handler) {
        this.handler = handler;
    }
}
