// Stands in for ExoPlayer 2.18's TrackSelectionParameters: the overrides and disabled track types the player applies.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new Builder().build();

    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;

    private TrackSelectionParameters(Builder builder) {
        // Copies into a mutable HashMap and HashSet, where ExoPlayer keeps immutable collections,
        // so writing to these public fields changes this instance.
        overrides = new HashMap<>(builder.overrides);
        disabledTrackTypes = new HashSet<>(builder.disabled);
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.overrides.putAll(overrides);
        builder.disabled.addAll(disabledTrackTypes);
        return builder;
    }

    public static final class Builder {
        private final Map<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();
        private final Set<Integer> disabled = new HashSet<>();

        public Builder setOverrideForType(TrackSelectionOverride override) {
            clearOverridesOfType(override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public Builder clearOverridesOfType(int trackType) {
            overrides.values().removeIf(o -> o.getType() == trackType);
            return this;
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                this.disabled.add(trackType);
            } else {
                this.disabled.remove(trackType);
            }
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
