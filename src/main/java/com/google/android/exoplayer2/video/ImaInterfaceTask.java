/*
 * A Runnable holding a target, a payload and a kind. Kind 2 registers the target as a JavaScript
 * interface on the WebView given as payload, and other kinds do nothing.
 */
package com.google.android.exoplayer2.video;

import android.webkit.WebView;

import ima.ImaWebBridge;

/**
 * kind 2 exposes an ImaWebBridge to the scripts of the WebView in payload, as "SDKImaController".
 */
public final class ImaInterfaceTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ImaInterfaceTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The object is visible to page scripts under the global name SDKImaController, and
            // only from the next page load after this call.
            case 2:
                ((WebView) payload).addJavascriptInterface((ImaWebBridge) target, "SDKImaController");
                return;
            default:
                return;
        }
    }
}
