// Stand-in for the Google Mobile Ads crash reporter: logs and keeps each report as "tag: error".
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Ih {
    private static final Ih INSTANCE = new Ih();

    public final List<String> reports = new CopyOnWriteArrayList<>();

    public static Ih a(Context context) {
        return INSTANCE;
    }

    public void g(Throwable error, String tag) {
        Log.e("Ads", tag, error);
        reports.add(tag + ": " + error);
    }
}
