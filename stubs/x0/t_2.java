// Stands in for Volley's NetworkError under its R8 name: the request got no answer (connection or read failed).
package x0;

public class t_2 extends u_2 {
    public t_2(Throwable cause) {
        super(cause);
    }
}
