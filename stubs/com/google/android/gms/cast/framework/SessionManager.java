// Stand-in for the Cast framework's SessionManager: holds the current session; startSession stands for the framework starting one on a chosen route.
package com.google.android.gms.cast.framework;

public class SessionManager {
    private CastSession current;

    public CastSession getCurrentCastSession() {
        return current;
    }

    public void startSession(CastSession session) {
        current = session;
    }

    public void endCurrentSession(boolean stopCasting) {
        // Ignores stopCasting and tells no session listeners, unlike the Cast framework.
        current = null;
    }
}
