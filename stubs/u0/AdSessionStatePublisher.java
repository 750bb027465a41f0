// Stands in for the OM SDK's AdSessionStatePublisher under its R8 package: the session's WebView and its event objects.
package u0;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class AdSessionStatePublisher {
    public final WeakReference<WebView> a;
    public o0.AdEvents b;
    public p0.MediaEvents c;

    public AdSessionStatePublisher(WebView webView) {
        this.a = new WeakReference<>(webView);
    }
}
