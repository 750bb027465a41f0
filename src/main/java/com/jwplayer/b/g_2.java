package com.jwplayer.b;

/**
 * The cast session gate: a() tells whether one is running, and a is the player on the cast device
 * that playback rate and the native selections are mirrored to.
 */
public class g_2 {
    public RemotePlayer a;

    public boolean a() {
        return a != null;
    }

    public interface RemotePlayer {
        void a(float rate);

        void a(int track);

        /** What the page's setup is told of the cast session; none by default. */
        default org.json.JSONObject a() {
            return null;
        }
    }
}
