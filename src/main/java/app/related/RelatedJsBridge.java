/*
 * Sends related-feed signals to the web player by building JavaScript calls on playerInstance and
 * passing each one to the webView field's f method.
 */
package app.related;

import com.onesignal.m0_2;

public final class RelatedJsBridge {
    private final m0_2 webView;

    public RelatedJsBridge(m0_2 webView) {
        this.webView = webView;
    }

    public final void sendRelatedReady() {
        this.webView.f("playerInstance.trigger('relatedReady', {});", true, true);
    }

    public final void sendRelatedEvent(String event, String data) {
        // data is inserted without quotes, so it has to be a JSON literal, such as the text
        // buildEventData returns.
        this.webView.f("playerInstance.plugins.related.trigger('" + event + "'," + data + ");", true, true);
    }
}
