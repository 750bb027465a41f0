// Stands in for ExoPlayer 2.18's DatabaseProvider: only handed to the download manager.
package com.google.android.exoplayer2.database;

/**
 * Declares no methods; ExoPlayer's opens readable and writable databases.
 */
public interface DatabaseProvider {
}
