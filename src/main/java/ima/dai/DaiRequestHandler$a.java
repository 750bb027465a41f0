package ima.dai;

/**
 * The pending stream request of a DaiRequestHandler: the stream player answers the page through
 * val$a once IMA hands it the stream URL.
 */
public final class DaiRequestHandler$a implements DaiController.RequestCallback {
    final DaiRequestHandler val$a;

    DaiRequestHandler$a(DaiRequestHandler handler) {
        this.val$a = handler;
    }
}
