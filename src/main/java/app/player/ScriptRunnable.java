/*
 * Runs one of two deferred actions chosen by kind. Kind 0 adds a PlaylistCallbackBridge to a
 * WebView as a JavaScript interface; any other kind passes the string argument to
 * ScriptHost.evaluate with the target as host.
 */
package app.player;

import android.webkit.WebView;

import java.util.Objects;

import web.ScriptHost;

public final class ScriptRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ScriptRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PlaylistCallbackBridge bridge = (PlaylistCallbackBridge) target;
                WebView webview = (WebView) argument;
                Objects.requireNonNull(bridge);
                // Page script calls the bridge's @JavascriptInterface methods through this name.
                webview.addJavascriptInterface(bridge, "SDKPlaylistItemCallbackController");
                return;
            default:
                ScriptHost.evaluate((ScriptHost) target, (String) argument);
                return;
        }
    }
}
