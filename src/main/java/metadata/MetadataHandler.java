/*
 * Metadata listener that receives whole ExoPlayer Metadata objects through handleMetadata.
 */
package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

import listeners.MetadataListener;

public interface MetadataHandler extends MetadataListener {

    void handleMetadata(Metadata metadata);

}
