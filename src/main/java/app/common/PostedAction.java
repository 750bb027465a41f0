/*
 * A Runnable that defers a call on a player part until it is run. Only kind 3 is handled, which
 * resumes the WebPlayer target; other kinds do nothing.
 */
package app.common;

import app.player.WebPlayer;

/**
 * A posted call on a player part; kind picks the call (3: resume the web view).
 */
public final class PostedAction implements Runnable {
    private final Object target;
    private final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                WebPlayer.resumeWebView((WebPlayer) target);
                break;
            default:
                break;
        }
    }
}
