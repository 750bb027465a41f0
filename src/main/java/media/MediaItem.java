/*
 * Immutable holder of a single untyped metadata object returned as given; readers must cast it.
 */
package media;

/**
 * The media of a playlist item as the playlistItem key carries it; its metadata is what the
 * control bar shows as the current item.
 */
public class MediaItem {
    private final Object metadata;

    public MediaItem(Object metadata) {
        this.metadata = metadata;
    }

    public Object getMetadata() {
        return metadata;
    }
}
