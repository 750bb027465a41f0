/*
 * A Runnable holding a target, a payload and a kind. Kind 2 wires a LiveData observer across two
 * view models, kind 3 pushes a cue list to a PlayerManager, and other kinds do nothing.
 */
package com.google.android.exoplayer2.video;

import app.player3.PlayerManager;
import app.ui.controller.AttachCallback;
import app.ui.controller.PlayerViewModel;
import app.ui.controller.PlayerViewModel2;

import java.util.List;

/**
 * kind 2 has a PlayerViewModel observe the captions availability of the PlayerViewModel2 in
 * payload; kind 3 hands the cues in payload (null clears them) to a PlayerManager's subtitle view.
 */
public final class CaptionsTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public CaptionsTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The payload here is the PlayerViewModel2 and the target is the PlayerViewModel
            // wrapped in an AttachCallback with kind 0. observeForever must run on the main
            // thread, and nothing here removes the observer.
            case 2:
                ((PlayerViewModel2) payload).getCaptionsAvailable().observeForever(new AttachCallback((PlayerViewModel) target, 0));
                return;
            case 3:
                // The payload is passed as a raw List, and a null payload is handed on as null.
                PlayerManager.setSubtitleCues((PlayerManager) target, (List) payload);
                return;
            default:
                return;
        }
    }
}
