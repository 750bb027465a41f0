/*
 * Posts a kind-0 ScriptRunnable so that, on the handler's thread, the WebView exposes this object
 * to page script. The exposed callback then resolves the player bridge's promise.
 */
package app.player;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import json.PlaylistItemParser;

public final class PlaylistCallbackBridge {
    public final PlayerBridge listener;

    public PlaylistCallbackBridge(Handler handler, WebView webView, PlayerBridge playerBridge, PlaylistItemParser itemParser) {
        this.listener = playerBridge;
        handler.post(new ScriptRunnable(this, webView, 0));
    }

    /**
     * Both arguments are ignored, and listener must be a JsPlayerBridge or the cast fails.
     */
    @JavascriptInterface
    public final void onPlaylistItemCallbackInvoked(String str, int i) {
        ((JsPlayerBridge) this.listener).resolvePromise(null);
    }
}
