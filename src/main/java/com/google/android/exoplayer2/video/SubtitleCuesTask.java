/*
 * A Runnable holding a target, a payload and a kind. Kind 2 hands the payload as a cue list to
 * PlayerManager.setSubtitleCues, and any other kind does nothing.
 */
package com.google.android.exoplayer2.video;

import app.player3.PlayerManager;

import java.util.List;

/**
 * kind 2 hands the cues in payload (null clears them) to a PlayerManager's subtitle view.
 */
public final class SubtitleCuesTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public SubtitleCuesTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The target must be a PlayerManager, while the payload may be null and is passed
                // through unchecked as a raw List.
                PlayerManager.setSubtitleCues((PlayerManager) target, (List) payload);
                return;
            default:
                return;
        }
    }
}
