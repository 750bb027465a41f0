package app.player;

import com.onesignal.m0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the bridge with the setup parked until the page loads and the scripts queued until ready.
 */
public final class PlayerBridgeState {
    public final m0_2 bridge;
    public SourceEntry setup;
    final List scripts = new ArrayList();

    public PlayerBridgeState(m0_2 bridge) {
        this.bridge = bridge;
    }
}
