// Stands in for the OM SDK's AdSessionContext under its R8 package: records what a session is built from.
package o0;

import android.webkit.WebView;

import java.util.List;

public final class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String omidJs;
    public final List<VerificationScriptResource> scripts;
    public final String contentUrl;
    public final String customReferenceData;
    public final AdSessionContextType type;

    /**
     * No null checks, unlike the OM SDK's factory methods, which reject a null partner.
     */
    public AdSessionContext(Partner partner, WebView webView, String omidJs, List<VerificationScriptResource> scripts,
            String contentUrl, String customReferenceData, AdSessionContextType type) {
        this.partner = partner;
        this.webView = webView;
        this.omidJs = omidJs;
        this.scripts = scripts;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
        this.type = type;
    }
}
