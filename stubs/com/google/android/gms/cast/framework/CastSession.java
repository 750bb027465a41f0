// Stand-in for the Cast framework's CastSession: a running session to a cast device; opaque.
package com.google.android.gms.cast.framework;

public class CastSession {
}
