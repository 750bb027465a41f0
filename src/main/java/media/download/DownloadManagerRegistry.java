/*
 * Caches one download stack per non-empty user agent, builds it on the first request and returns
 * the cached holder afterwards. Building creates a six-thread executor and a DownloadManager over
 * the shared download components and the agent's cache. It also creates a source provider, a
 * notifier and a cache controller that share one NetworkClient, then stores the manager, wrapped
 * in a DownloadManagerHolder, under the agent. getInstance is synchronized static, so the class
 * lock guards both static collections.
 */
package media.download;

import android.content.Context;

import cache.CacheController;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import data.AdData;
import http.HttpSourceFactory;
import manager.DownloadComponents;
import manager.DownloadManagerWrapper;
import network.NetworkClient;
import network.NetworkConfig;
import notification.DownloadNotifier;
import offline.OfflineManager;
import offline.OfflineSettings;
import providers.HttpSourceProvider;
import sources.SourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManagerRegistry {

  /**
   * Keyed by user agent; each value owns one DownloadManager, which is released when the map is
   * cleared.
   */
  private static Map<String, DownloadManagerHolder> instances = new HashMap<>();
  /**
   * Every executor created for a cached manager is listed here, so that eviction can shut them all
   * down together.
   */
  private static List<ExecutorService> executors = new ArrayList<>();

  public synchronized static OfflineManager getInstance(
      final Context context,
      final String userAgent
  ) {
    if (
        userAgent != null
            && !userAgent.isEmpty()
    ) {
      // A repeat call with the same agent returns the same holder, so no second executor or
      // manager is built.
      final DownloadManagerHolder instance = instances.get(userAgent);

      if (instance != null) {
        return instance;
      }

      // The size is checked before the put, so the map holds at most four agents. Adding a fifth
      // releases every cached DownloadManager, shuts down their thread pools and starts again
      // from one entry. Callers still holding an evicted manager keep a released instance.
      if (instances.size() > 3) {
        for (final DownloadManagerHolder holder : instances.values()) {
          holder.wrapper.downloadManager.release();
        }
        for (final ExecutorService executor : executors) {
          executor.shutdown();
        }

        instances.clear();
        executors.clear();
      }

      final NetworkClient networkClient = new NetworkClient();

      final AdData adData = new AdData(context);

      final HttpSourceFactory httpDataSourceFactory = HttpSourceProvider.get();

      // Each manager gets its own six-thread pool, which is registered before the manager is
      // built.
      final ExecutorService executor = Executors.newFixedThreadPool(6);
      executors.add(executor);
      final DownloadManager downloadManager =
          new DownloadManager(
              context,
              DownloadComponents.getDatabaseProvider(context),
              DownloadComponents.getCache(context, userAgent),
              DownloadComponents.getDataSourceFactory(),
              executor
          );

      final SourceProvider sourceProvider =
          new SourceProvider(
              DownloadComponents.getDataSourceFactory(),
              DownloadComponents.getStorage(context),
              networkClient
          );

      // Both the notifier and its helper take the application context rather than the context that
      // was passed in.
      final DownloadNotifier notifications =
          new DownloadNotifier(
              context.getApplicationContext(),
              new DownloadNotificationHelper(
                  context.getApplicationContext(),
                  "download_channel"
              ),
              downloadManager
          );

      final CacheController cache =
          new CacheController(
              DownloadComponents.getStorage(context),
              DownloadComponents.getDataSourceFactory(),
              networkClient,
              sourceProvider,
              downloadManager,
              httpDataSourceFactory,
              new NetworkConfig(adData.getData())
          );

      // The holder receives the source provider, cache controller, HTTP factory and notifier, but
      // it keeps only the wrapper and a tracker of its manager.
      final DownloadManagerHolder downloadManagerHolder =
          new DownloadManagerHolder(
              sourceProvider,
              cache,
              new DownloadManagerWrapper(downloadManager),
              httpDataSourceFactory,
              context,
              notifications
          );

      instances.put(
          userAgent,
          downloadManagerHolder
      );

      int mode = OfflineSettings.mode;

      return downloadManagerHolder;
    }

    // A null or empty user agent gives no cache key, so nothing is built and the caller gets null.
    return null;
  }

}
