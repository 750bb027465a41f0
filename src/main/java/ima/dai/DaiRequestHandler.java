/*
 * Turns a JavaScript request into an IMA StreamRequest on the calling WebView thread, then posts
 * the hand-off onto handler, so DaiController.requestStream runs on that handler's thread.
 */
package ima.dai;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.onesignal.m0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's DAI plugin asks here for a stream: {assetKey, apiKey} for a live stream or
 * {contentSourceId, videoId, apiKey} for a VOD one. The answer goes back through webHost as
 * finishedDaiRequest(url, true). Bad JSON requests nothing.
 */
public final class DaiRequestHandler {
    final m0_2 webHost;
    private final DaiController controller;
    private final ImaSdkFactory sdkFactory;
    private final Handler handler;

    public DaiRequestHandler(DaiController controller, ImaSdkFactory sdkFactory, m0_2 webHost, Handler handler) {
        this.controller = controller;
        this.sdkFactory = sdkFactory;
        this.webHost = webHost;
        this.handler = handler;
    }

    @JavascriptInterface
    public void requestStream(String json) {
        StreamRequest request;
        try {
            JSONObject settings = new JSONObject(json);
            String apiKey = settings.optString("apiKey", null);
            // The presence of assetKey alone picks a live stream; for example, {"assetKey":"a"}
            // gives a live request with apiKey null, while a VOD request without videoId throws
            // and ends the call.
            request = settings.has("assetKey")
                    ? sdkFactory.createLiveStreamRequest(settings.getString("assetKey"), apiKey)
                    : sdkFactory.createVodStreamRequest(settings.getString("contentSourceId"), settings.getString("videoId"), apiKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // this is passed along so the pending request can reach webHost later.
        handler.post(() -> controller.requestStream(this, request));
    }
}
