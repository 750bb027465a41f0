// Stands in for the OM SDK's AdSessionContext under its R8 name: records what a session is built from.
package o0;

import android.webkit.WebView;

import java.util.List;

public final class c_2 {
    public final h_2 partner;
    public final WebView webView;
    public final String omidJs;
    public final List<i> scripts;
    public final String contentUrl;
    public final String customReferenceData;
    public final d_2 type;

    public c_2(h_2 partner, WebView webView, String omidJs, List<i> scripts, String contentUrl,
            String customReferenceData, d_2 type) {
        this.partner = partner;
        this.webView = webView;
        this.omidJs = omidJs;
        this.scripts = scripts;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
        this.type = type;
    }
}
