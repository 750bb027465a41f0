/*
 * Holds one DownloadManager in a public final field set at construction; adds no behaviour.
 */
package manager;

import com.google.android.exoplayer2.offline.DownloadManager;

public final class DownloadManagerWrapper {
    public final DownloadManager downloadManager;

    public DownloadManagerWrapper(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
