package com.jwplayer.b;

/**
 * The remote (cast) session gate: while a session is active, a is the remote player it drives.
 */
public class g_2 {
    public RemotePlayer a;

    public boolean a() {
        return a != null;
    }

    public interface RemotePlayer {
        void a(float rate);
    }
}
