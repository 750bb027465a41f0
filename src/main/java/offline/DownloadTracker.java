/*
 * Mirrors a download manager's downloads in a map keyed by request id. The constructor seeds the
 * map from the current downloads, then registers itself, so each later change replaces the entry
 * under the same id.
 */
package offline;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloads of one download manager, by their id (the item's media id), kept current as they
 * change.
 */
public final class DownloadTracker implements DownloadManager.Listener {
    public final Map<String, Download> downloads = new HashMap<>();

    public DownloadTracker(DownloadManager downloadManager) {
        for (Download download : downloadManager.getCurrentDownloads()) {
            downloads.put(download.request.id, download);
        }
        // Registered only after seeding, so changes that arrive from here on overwrite the seeded
        // entries.
        downloadManager.addListener(this);
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        downloads.put(download.request.id, download);
    }
}
