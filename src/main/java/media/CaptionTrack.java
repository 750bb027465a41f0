package media;

/**
 * A caption track of an item: the file, its label, and whether it is shown by default.
 */
public class CaptionTrack {
    private final String file;
    private final String label;
    private final boolean isDefault;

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

    public boolean isDefault() {
        return isDefault;
    }
}
