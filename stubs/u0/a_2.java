// Stands in for the OM SDK's AdSessionStatePublisher under its R8 name: the session's WebView and its event objects.
package u0;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class a_2 {
    public final WeakReference<WebView> a;
    public o0.a_2 b;
    public p0.b_2 c;

    public a_2(WebView webView) {
        this.a = new WeakReference<>(webView);
    }
}
