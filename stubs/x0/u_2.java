// Stands in for Volley's VolleyError under its R8 name: a failed request, with the response (b) when the server answered.
package x0;

public class u_2 extends Exception {
    public final l_2 b;

    public u_2(l_2 response) {
        super("HTTP status " + response.a);
        this.b = response;
    }

    public u_2(Throwable cause) {
        super(cause);
        this.b = null;
    }
}
