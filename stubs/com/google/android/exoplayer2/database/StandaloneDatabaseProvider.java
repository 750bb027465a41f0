// Stands in for ExoPlayer 2.18's StandaloneDatabaseProvider: the app's offline database; stores nothing here.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {
    /**
     * Ignores the context; ExoPlayer's opens an SQLite database through it.
     */
    public StandaloneDatabaseProvider(Context context) {
    }
}
