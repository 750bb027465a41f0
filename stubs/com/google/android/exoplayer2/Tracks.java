// Stands in for ExoPlayer 2.18's Tracks: a value type listing track groups and which tracks are selected.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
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

    /** These tracks as the player selects them under the parameters: a disabled type selects nothing, an override its tracks. */
    Tracks select(TrackSelectionParameters parameters) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups) {
            int type = group.getType();
            boolean cleared = parameters.disabledTrackTypes.contains(type);
            boolean[] selected = group.selected.clone();
            for (TrackSelectionOverride override : parameters.overrides.values()) {
                cleared |= override.getType() == type;
            }
            if (cleared) {
                Arrays.fill(selected, false);
                TrackSelectionOverride override = parameters.overrides.get(group.group);
                for (int i = 0; override != null && !parameters.disabledTrackTypes.contains(type) && i < override.trackIndices.size(); i++) {
                    selected[override.trackIndices.get(i)] = true;
                }
            }
            result.add(new Group(group.group, selected));
        }
        return new Tracks(result);
    }

    public static final class Group {
        public final int length;
        private final TrackGroup group;
        private final boolean[] selected;

        /**
         * Takes a type and formats, unlike ExoPlayer, whose constructor takes a TrackGroup plus
         * adaptive and support flags.
         */
        public Group(int type, Format[] formats, boolean[] selected) {
            this(new TrackGroup(type, formats.clone()), selected);
        }

        private Group(TrackGroup group, boolean[] selected) {
            this.group = group;
            // Pads or cuts the flags to the group's length, where ExoPlayer rejects arrays of the
            // wrong length.
            this.selected = Arrays.copyOf(selected, group.length);
            this.length = group.length;
        }

        public int getType() {
            return group.type;
        }

        public TrackGroup getMediaTrackGroup() {
            return group;
        }

        public Format getTrackFormat(int index) {
            return group.getFormat(index);
        }

        public boolean isTrackSelected(int index) {
            return selected[index];
        }
    }
}
