/*
 * Builds script calls that raise captionsChanged and captionsList events on the page's
 * playerInstance and runs them through the web view.
 */
package webview.captions;

import com.onesignal.m0_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tracks.CaptionTrackConverter;

public final class CaptionsBridge {
    private final m0_2 webView;
    private final CaptionTrackConverter converter;

    public CaptionsBridge(m0_2 webView, CaptionTrackConverter converter) {
        this.webView = webView;
        this.converter = converter;
    }

    public void sendCaptionsChanged(int track) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("track", track);
        } catch (JSONException e) {
            // A JSON error is only printed; the script is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }

        // For track 2 this gives trigger('captionsChanged', {"track":2}); which is then prefixed
        // with playerInstance.
        String str = String.format("trigger('%s', %s);", "captionsChanged", jsonObject.toString());

        webView.f(String.format("playerInstance.%s", str), true, true);
    }

    public void sendCaptionsList(List tracks, int track) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The converter turns the track list into JSON before the selected index is added.
            jsonObject.put("tracks", converter.toJson(tracks));
            jsonObject.put("track", track);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String str = String.format("trigger('%s', %s);", "captionsList", jsonObject.toString());

        webView.f(String.format("playerInstance.%s", str), true, true);
    }
}
