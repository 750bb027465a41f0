/*
 * Uses a caption track's file as its id, so two tracks with the same file share an id.
 */
package trackids;

import media.CaptionTrack;

/**
 * The id a side-loaded caption track plays under: its file, which the caption list shows it by.
 */
public final class TrackIds {
    public static String getTrackId(CaptionTrack track) {
        return track.getFile();
    }
}
