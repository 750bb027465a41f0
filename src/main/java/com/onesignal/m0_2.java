/*
 * Every callback here has an empty body, so the base class ignores all calls and only subclasses
 * give them effect. kind is fixed at construction, and nothing in this class reads it.
 */
package com.onesignal;

import app.dependencies.Dependency;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * Base class of the program's script executor and listeners; kind tells the merged subclasses apart,
 * and every callback does nothing until a subclass overrides it. As a script executor: f (JsBridge
 * overrides it). As an ad listener: A shown, D/F/u other ad events, onAdClicked, w load failed; as a
 * full-screen content callback: failed to show, dismissed, impression.
 */
public class m0_2 {
    public final int kind;

    public m0_2(int kind) {
        this.kind = kind;
    }

    /**
     * sources is varargs and may be empty; this body ignores all four arguments.
     */
    public void f(String script, boolean isLive, boolean queueUntilReady, Dependency... sources) {
    }

    public void A() {
    }

    public void D() {
    }

    public void F() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void u() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void w(LoadAdError error) {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
