package tracks;

/**
 * A text track of a feed item.
 */
public class Track {
    public String file;

    public static final class Builder {
        private final Track track = new Track();

        public void setFile(String file) {
            track.file = file;
        }

        public Track build() {
            return track;
        }
    }
}
