package com.onesignal;

import app.dependencies.Dependency;

/**
 * Script-executor base class; kind tells the merged subclasses apart. f is a no-op here and
 * JsBridge overrides it.
 */
public class m0_2 {
    public final int kind;

    public m0_2(int kind) {
        this.kind = kind;
    }

    public void f(String script, boolean isLive, boolean queueUntilReady, Dependency... sources) {
    }
}
