// Stands in for Volley's StringRequest under its R8 name: the body as text.
package y0;

import x0.Request;
import x0.Response;

public class l_2 extends Request<String> {
    public l_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parse(String body) {
        return body;
    }
}
