/*
 * Describes one caption track: the constructors fix file, label, default flag and kind, and the
 * nested Builder creates or copies a track but can only replace its file. Getters return the
 * fields as stored.
 */
package media;

/**
 * A caption track of an item: the file, its label, and whether it is shown by default.
 */
public class CaptionTrack {
    private String file;
    private String label;
    private boolean isDefault;
    /** 1 for captions (the kind the native player shows), 0 for any other kind of track. */
    private int kind = 1;

    public CaptionTrack(String file, String label, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.isDefault = isDefault;
    }

    public CaptionTrack(String file, String label, boolean isDefault, int kind) {
        // Runs the three-argument constructor first, where the field initializer has set kind to
        // 1, then overwrites kind.
        this(file, label, isDefault);
        this.kind = kind;
    }

    public int getKind() {
        return kind;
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

    public static final class Builder {
        private final CaptionTrack track;

        public Builder() {
            // Starts with a null file and label, not default, and kind 1.
            track = new CaptionTrack(null, null, false);
        }

        public Builder(CaptionTrack source) {
            // Copies each field into a new track, so later setFile calls leave the source
            // untouched.
            track = new CaptionTrack(source.file, source.label, source.isDefault, source.kind);
        }

        public Builder file(String file) {
            setFile(file);
            return this;
        }

        public void setFile(String file) {
            track.file = file;
        }

        public CaptionTrack build() {
            // Returns the builder's own track, not a copy, so a setFile after build also changes
            // the track already returned.
            return track;
        }
    }
}
