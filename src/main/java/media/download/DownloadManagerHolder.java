package media.download;

import android.content.Context;

import cache.CacheController;
import http.HttpSourceFactory;
import manager.DownloadManagerWrapper;
import notification.DownloadNotifier;
import offline.DownloadTracker;
import offline.OfflineManager;
import sources.SourceProvider;

/**
 * Keeps the wrapper, which the registry uses to release the underlying DownloadManager when it
 * clears its cache, and the tracker of that manager's downloads.
 */
public final class DownloadManagerHolder implements OfflineManager {

  public final DownloadManagerWrapper wrapper;
  public final DownloadTracker downloadTracker;

  public DownloadManagerHolder(
      final SourceProvider sourceProvider,
      final CacheController cache,
      final DownloadManagerWrapper wrapper,
      final HttpSourceFactory httpDataSourceFactory,
      final Context context,
      final DownloadNotifier notifications
  ) {
    this.wrapper = wrapper;
    this.downloadTracker = new DownloadTracker(wrapper.downloadManager);
  }

}
