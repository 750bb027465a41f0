/*
 * Holds one flag fixed at construction and hands out the load control the native player buffers
 * with.
 */
package loading;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;

/**
 * How the native player loads: the engine's default buffering, and whether HLS may prepare
 * without loading chunks.
 */
public class LoadConfig {
    private final boolean chunklessPreparation;

    public LoadConfig(boolean chunklessPreparation) {
        this.chunklessPreparation = chunklessPreparation;
    }

    public LoadControl getLoadControl() {
        // Builds a new DefaultLoadControl on every call, so each caller gets its own instance
        // rather than a shared one.
        return new DefaultLoadControl();
    }

    public boolean isChunkLessPreparationEnabled() {
        return chunklessPreparation;
    }
}
