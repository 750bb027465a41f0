// Stands in for ExoPlayer 2.18's HlsTrackMetadataEntry: a track's HLS group id and the variants that name it.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class HlsTrackMetadataEntry implements Metadata.Entry {
    public final String groupId;
    public final List<VariantInfo> variantInfos;

    public HlsTrackMetadataEntry(String groupId, List<VariantInfo> variantInfos) {
        this.groupId = groupId;
        this.variantInfos = variantInfos;
    }

    public static final class VariantInfo {
        public final String audioGroupId;

        /**
         * ExoPlayer's VariantInfo also carries bitrates and other group ids.
         */
        public VariantInfo(String audioGroupId) {
            this.audioGroupId = audioGroupId;
        }
    }
}
