// Stands in for the R8-merged base of the OM SDK's AdSession (b() start, d() finish) and the GMA load callback.
package D;

public abstract class c_2 {
    public void b() {
    }

    public void d() {
    }
}
