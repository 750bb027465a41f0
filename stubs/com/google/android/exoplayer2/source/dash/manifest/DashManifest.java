// Stands in for ExoPlayer 2.18's DashManifest: a value type; dynamic means a live presentation.
package com.google.android.exoplayer2.source.dash.manifest;

public final class DashManifest {
    public final boolean dynamic;

    public DashManifest(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
