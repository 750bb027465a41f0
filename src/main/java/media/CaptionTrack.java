package media;

/**
 * A caption track of an item: the file, its label, and whether it is shown by default.
 */
public class CaptionTrack {
    private String file;
    private String label;
    private boolean isDefault;
    /** The track's kind code. */
    public int kind;

    public CaptionTrack(String file, String label, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.isDefault = isDefault;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public int getKind() {
        return kind;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public static final class Builder {
        private final CaptionTrack track = new CaptionTrack(null, null, false);

        public void setFile(String file) {
            track.file = file;
        }

        public CaptionTrack build() {
            return track;
        }
    }
}
