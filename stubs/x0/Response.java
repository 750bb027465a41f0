// Stands in for Volley's Response listeners: what a request answers through on the main looper.
package x0;

public final class Response {
    private Response() {
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(u_2 error);
    }
}
