package com.jwplayer.b;

/**
 * The cast session: a() tells whether one is running, and a is the player on the cast device that
 * the native selections are mirrored to.
 */
public class g_2 {
    public Remote a;

    public boolean a() {
        return a != null;
    }

    public interface Remote {
        void a(int track);
    }
}
