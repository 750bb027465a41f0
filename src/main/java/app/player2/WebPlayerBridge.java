/*
 * Exposes a WebPlayer to page JavaScript through a WebView and forwards each call to the wrapped
 * player. Commands and setters are posted to the Handler, so the player runs them on that
 * handler's thread. The plain getters, isAudioFile and supports read the player directly on the
 * caller's thread. getWebTickData instead posts a TickRunnable and blocks on a latch until the
 * result is written. The constructor posts a BridgeAttacher, so the JavaScript name is registered
 * on the handler's thread without waiting.
 */
package app.player2;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.tasks.BridgeIntCall;
import app.tasks.PlayerAction;
import app.tasks.PlayerCall;

import com.google.android.exoplayer2.analytics.WebPlayerTask;
import com.google.android.exoplayer2.source.dash.DestroyPlayerTask;
import com.google.android.exoplayer2.source.dash.PlayTask;
import com.google.android.exoplayer2.video.BridgeTask;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.player3.PlayerMetadata;

public final class WebPlayerBridge implements WebPlayer {
    /**
     * Marker type with no methods. TickRunnable accepts it but casts it to TickRequest, so any
     * other implementation would fail with ClassCastException.
     */
    interface TickSource {
    }

    private final Handler handler;
    private final WebPlayer player;

    /**
     * These static helpers take the bridge as an argument and call its private player, so code
     * outside the instance can run these calls. They post nothing themselves.
     */
    public static void applyCurrentQuality(WebPlayerBridge bridge, int quality) {
        bridge.player.setCurrentQuality(quality);
    }

    public static void destroyPlayer(WebPlayerBridge bridge) {
        bridge.player.destroy();
    }

    public static void applyProviderId(WebPlayerBridge bridge, String id) {
        bridge.player.setProviderId(id);
    }

    public static void loadPlayer(WebPlayerBridge bridge) {
        bridge.player.load();
    }

    public WebPlayerBridge(Handler handler2, WebPlayer player2, int port, WebView webView) {
        this.handler = handler2;
        this.player = player2;
        // JavaScript cannot see the bridge until the handler has run this BridgeAttacher.
        this.handler.post(new BridgeAttacher(this, webView, port));
    }

    @Override
    @JavascriptInterface
    public final void destroy() {
        // Queued on the handler instead of being run on the WebView's JavaScript thread;
        // DestroyPlayerTask receives the bridge, not the player.
        this.handler.post(new DestroyPlayerTask(this, 1));
    }

    @Override
    public final PlayerMetadata getMetadata() {
        return null;
    }

    @Override
    @JavascriptInterface
    public final String getAudioTracks() {
        // Runs on the WebView's JavaScript thread, not on the handler's, as do the other direct
        // getters below.
        return this.player.getAudioTracks();
    }

    @Override
    @JavascriptInterface
    public final int getBufferPercentage() {
        return this.player.getBufferPercentage();
    }

    @Override
    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return this.player.getCurrentAudioTrack();
    }

    @Override
    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return this.player.getCurrentPositionJS();
    }

    @Override
    @JavascriptInterface
    public final float getDurationJS() {
        return this.player.getDurationJS();
    }

    @Override
    @JavascriptInterface
    public final float getPositionJS() {
        return this.player.getPositionJS();
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return this.player.getProviderId();
    }

    @Override
    @JavascriptInterface
    public final String getQualityLevels() {
        return this.player.getQualityLevels();
    }

    @Override
    @JavascriptInterface
    public final int getTickInterval() {
        return this.player.getTickInterval();
    }

    @Override
    @JavascriptInterface
    public final String getWebTickData() {
        WebPlayer webPlayer = this.player;
        Objects.requireNonNull(webPlayer);
        TickRequest request = new TickRequest(webPlayer);
        // The one-element array lets the posted runnable hand the string back. The latch's count
        // of 1 lets await return after a single countDown.
        String[] result = {null};
        CountDownLatch countDownLatch = new CountDownLatch(1);
        this.handler.post(new TickRunnable(result, request, countDownLatch));
        try {
            // Must not be called from the handler's own thread, since that thread could then never
            // run the posted runnable. On interrupt, whatever result[0] holds is returned,
            // possibly null.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    @Override
    @JavascriptInterface
    public final void init(String arg1, String arg2, int arg3) {
        // The lambda captures the arguments and runs when the handler reaches it, so this method
        // returns before init does.
        this.handler.post(() -> WebPlayerBridge.this.player.init(arg1, arg2, arg3));
    }

    @Override
    @JavascriptInterface
    public final boolean isAudioFile() {
        return this.player.isAudioFile();
    }

    @Override
    @JavascriptInterface
    public final void load() {
        this.handler.post(new WebPlayerTask(this, 4));
    }

    @Override
    @JavascriptInterface
    public final void mute(boolean arg1) {
        this.handler.post(() -> WebPlayerBridge.this.player.mute(arg1));
    }

    @Override
    @JavascriptInterface
    public final void pause() {
        Handler handler2 = this.handler;
        WebPlayer webPlayer = this.player;
        Objects.requireNonNull(webPlayer);
        // requireNonNull makes a null player fail here on the caller's thread, not later on the
        // handler thread; stop and play do the same.
        handler2.post(new PlayerAction(webPlayer, 1));
    }

    @Override
    @JavascriptInterface
    public final void play() {
        Handler handler2 = this.handler;
        WebPlayer webPlayer = this.player;
        Objects.requireNonNull(webPlayer);
        handler2.post(new PlayTask(webPlayer, 2));
    }

    @Override
    @JavascriptInterface
    public final void seek(float arg1) {
        this.handler.post(() -> WebPlayerBridge.this.player.seek(arg1));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentAudioTrack(int arg1) {
        this.handler.post(() -> WebPlayerBridge.this.player.setCurrentAudioTrack(arg1));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentQuality(int arg1) {
        // Unlike the lambdas, BridgeIntCall and BridgeTask receive the bridge rather than the
        // player.
        this.handler.post(new BridgeIntCall(this, arg1, 1));
    }

    @Override
    @JavascriptInterface
    public final void setPlaybackRate(float arg1) {
        this.handler.post(() -> WebPlayerBridge.this.player.setPlaybackRate(arg1));
    }

    @Override
    @JavascriptInterface
    public final void setProviderId(String id) {
        this.handler.post(new BridgeTask(this, id, 2));
    }

    @Override
    @JavascriptInterface
    public final void setSource(String source, String mediaType, String config, float position, boolean autoPlay, float speed) {
        this.handler.post(() -> WebPlayerBridge.this.player.setSource(source, mediaType, config, position, autoPlay, speed));
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int arg1) {
        this.handler.post(() -> WebPlayerBridge.this.player.setSubtitlesTrack(arg1));
    }

    @Override
    @JavascriptInterface
    public final void stop() {
        Handler handler2 = this.handler;
        WebPlayer webPlayer = this.player;
        Objects.requireNonNull(webPlayer);
        handler2.post(new PlayerCall(webPlayer, 3));
    }

    @Override
    @JavascriptInterface
    public final boolean supports(String mediaType) {
        // Passes the string through unchanged on the caller's thread; BasePlayer implementations
        // parse it as source JSON.
        return this.player.supports(mediaType);
    }

    @Override
    @JavascriptInterface
    public final void volume(float arg1) {
        // Like the other void commands, this returns before the player applies the volume.
        this.handler.post(() -> WebPlayerBridge.this.player.volume(arg1));
    }
}
