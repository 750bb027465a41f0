// Stands in for Volley's Request: one GET over HttpURLConnection, answered through its listeners on the main looper.
package x0;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public abstract class Request<T> {
    private final String url;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;

    /** The callers only pass method 0 (GET), which is what is sent. */
    protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Turns the response body into the answer for the listener. */
    protected abstract T parse(String body) throws u_2;

    /** Runs on the queue's worker thread. */
    final void perform() {
        Runnable answer;
        try {
            T response = parse(fetch());
            answer = () -> listener.onResponse(response);
        } catch (u_2 error) {
            answer = () -> errorListener.onErrorResponse(error);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * A malformed or non-HTTP URL fails with a "Bad URL" runtime cause, a status outside 2xx carries
     * the status, and an I/O failure is a t_2.
     */
    private String fetch() throws u_2 {
        URLConnection opened;
        try {
            opened = new URL(url).openConnection();
        } catch (MalformedURLException e) {
            throw badUrl(e);
        } catch (IOException e) {
            throw new t_2(e);
        }
        if (!(opened instanceof HttpURLConnection)) {
            throw badUrl(null);
        }
        HttpURLConnection connection = (HttpURLConnection) opened;
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new u_2(new l_2(status));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new t_2(e);
        } finally {
            connection.disconnect();
        }
    }

    private u_2 badUrl(Exception cause) {
        return new u_2(new RuntimeException("Bad URL " + url, cause));
    }
}
