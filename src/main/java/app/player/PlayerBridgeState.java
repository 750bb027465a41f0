package app.player;

import com.onesignal.m0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the bridge with the current config and a raw listener list.
 */
public final class PlayerBridgeState {
    public final m0_2 bridge;
    public SourceEntry config;
    final List listeners = new ArrayList();

    public PlayerBridgeState(m0_2 bridge) {
        this.bridge = bridge;
    }
}
