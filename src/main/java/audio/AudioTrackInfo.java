/*
 * One audio track's label, language, codec and its selected and autoSelect flags, all final and
 * set once by the constructor.
 */
package audio;

public final class AudioTrackInfo {
    public final String label;
    public final String language;
    public final String codec;
    public final boolean selected;
    public final boolean autoSelect;

    public AudioTrackInfo(String label, String language, String codec, boolean selected, boolean autoSelect) {
        this.label = label;
        this.language = language;
        this.codec = codec;
        this.selected = selected;
        this.autoSelect = autoSelect;
    }
}
