// Stands in for Volley's NetworkResponse under its R8 name: the HTTP status (a) of an answer.
package x0;

public class l_2 {
    public final int a;

    public l_2(int a) {
        this.a = a;
    }
}
