/*
 * Watches a container and remembers the last WebView added to it, so its owner can later remove
 * that view. Removing the tracked view clears the reference.
 */
package ima;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewTracker implements android.view.ViewGroup.OnHierarchyChangeListener {
    final ViewGroup parent;
    WebView webView;

    public WebViewTracker(ViewGroup parent, int i) {
        this.parent = parent;
        // A ViewGroup holds only one hierarchy listener, so this replaces any listener set before.
        parent.setOnHierarchyChangeListener(this);
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        if (view2 instanceof WebView) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.webView = (WebView) view2;
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        if (view2 == this.webView) {
            this.webView = null;
        }
    }
}
