// Stand-in for the Google Mobile Ads background executor: each task on its own daemon thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class qk {
    public static final Executor b = task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        thread.start();
    };

    private qk() {
    }
}
