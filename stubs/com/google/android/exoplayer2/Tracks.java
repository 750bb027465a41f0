// Stands in for ExoPlayer 2.18's Tracks: a value type listing track groups and which tracks are selected.
package com.google.android.exoplayer2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** The first selected format of the first group of this C.TRACK_TYPE_*, or null. */
    Format getSelectedFormat(int type) {
        for (Group group : groups) {
            for (int i = 0; group.getType() == type && i < group.length; i++) {
                if (group.isTrackSelected(i)) {
                    return group.getTrackFormat(i);
                }
            }
        }
        return null;
    }

    public static final class Group {
        public final int length;
        private final int type;
        private final Format[] formats;
        private final boolean[] selected;

        public Group(int type, Format[] formats, boolean[] selected) {
            this.type = type;
            this.formats = formats.clone();
            this.selected = Arrays.copyOf(selected, formats.length);
            this.length = formats.length;
        }

        public int getType() {
            return type;
        }

        public Format getTrackFormat(int index) {
            return formats[index];
        }

        public boolean isTrackSelected(int index) {
            return selected[index];
        }
    }
}
