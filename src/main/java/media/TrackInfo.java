/*
 * Immutable pair of a file and an optional type string; getType works out its number afresh on
 * each call.
 */
package media;

import app.media.MediaTypes;

/**
 * One source of an item: its file and type. getType is 0 for a source the native player can't
 * play, else the content type of MediaTypes plus one.
 */
public class TrackInfo {
    private final String file;
    private final String type;

    public TrackInfo(String file, String type) {
        this.file = file;
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public int getType() {
        // A null type makes MediaTypes.parse work from the file instead; a parse result of 2 gives
        // 3, and -1 gives 0.
        return MediaTypes.parse(type != null ? type : file) + 1;
    }
}
