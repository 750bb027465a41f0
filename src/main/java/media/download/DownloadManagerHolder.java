package media.download;

import android.content.Context;

import cache.CacheController;
import http.HttpSourceFactory;
import manager.DownloadManagerWrapper;
import notification.DownloadNotifier;
import offline.OfflineManager;
import sources.SourceProvider;

/**
 * Keeps only the wrapper, which the registry uses to release the underlying DownloadManager when
 * it clears its cache.
 */
public final class DownloadManagerHolder implements OfflineManager {

  public final DownloadManagerWrapper wrapper;

  public DownloadManagerHolder(
      final SourceProvider defaultMediaSourceFactory,
      final CacheController cache,
      final DownloadManagerWrapper wrapper,
      final HttpSourceFactory httpDataSourceFactory,
      final Context context,
      final DownloadNotifier notifications
  ) {
    this.wrapper = wrapper;
  }

}
