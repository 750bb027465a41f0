// Stands in for the OM SDK's AdEvents under its R8 name: a is the session they belong to.
package o0;

public final class a_2 {
    public final j_2 a;

    public a_2(j_2 session) {
        this.a = session;
    }
}
