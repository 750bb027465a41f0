/*
 * Holds one bridge instance so it can be shared as a field.
 */
package app.player.bridge;

import com.onesignal.m0_2;

public final class ScriptBridgeHolder {

    public final m0_2 bridge;

    public ScriptBridgeHolder(m0_2 bridge) {
        this.bridge = bridge;
    }
}
