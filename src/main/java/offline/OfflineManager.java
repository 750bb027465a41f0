package offline;

/**
 * The offline (download) side of the player for one key (DownloadManagerHolder).
 */
public interface OfflineManager {
}
