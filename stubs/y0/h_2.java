// Stands in for Volley's JsonObjectRequest under its R8 name: the body as a JSONObject (the callers send none).
package y0;

import org.json.JSONException;
import org.json.JSONObject;

import x0.Request;
import x0.Response;
import x0.u_2;

public class h_2 extends Request<JSONObject> {
    public h_2(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /** A body that isn't a JSON object goes to the error listener, with no status. */
    @Override
    protected JSONObject parse(String body) throws u_2 {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new u_2(e);
        }
    }
}
