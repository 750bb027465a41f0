// Stands in for the OM SDK's session checks under their R8 name: c(session) throws unless it is started and not finished.
package X2;

public final class b_2 {
    public static void c(o0.j_2 session) {
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
