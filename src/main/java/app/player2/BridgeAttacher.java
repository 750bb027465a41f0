/*
 * Registers a WebPlayerBridge with a WebView under the JavaScript name "exoPlayerProvider"
 * followed by the port, so port 8080 gives exoPlayerProvider8080 and bridges on different ports
 * get distinct names. The bridge constructor posts this runnable to its handler.
 */
package app.player2;

import android.webkit.WebView;

import java.util.Objects;

public final class BridgeAttacher implements Runnable {
    public final WebPlayerBridge bridge;
    public final WebView webView;
    public final int port;

    public BridgeAttacher(WebPlayerBridge bridge, WebView webView, int port) {
        this.bridge = bridge;
        this.webView = webView;
        this.port = port;
    }

    @Override
    public final void run() {
        WebPlayerBridge bridge2 = this.bridge;
        WebView webView2 = this.webView;
        int port2 = this.port;
        Objects.requireNonNull(bridge2);
        webView2.addJavascriptInterface(bridge2, "exoPlayerProvider" + port2);
    }
}
