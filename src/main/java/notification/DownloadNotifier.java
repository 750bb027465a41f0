/*
 * The constructor takes a context, a notification helper and a download manager but stores none,
 * so instances hold no state.
 */
package notification;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

public final class DownloadNotifier {

    public DownloadNotifier(Context context, DownloadNotificationHelper helper, DownloadManager downloadManager) {
    }
}
