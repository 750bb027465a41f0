// Stands in for the OM SDK's script bridge under its R8 name: records each event published to a session's WebView; runs no script.
package q0;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    /** Each published call in order: its name followed by its arguments. */
    public final List<List<Object>> calls = new ArrayList<>();

    public static e_2 a() {
        return INSTANCE;
    }

    public void c(WebView webView, String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    /**
     * The WebView is ignored and no script runs; the OM SDK evaluates the event in it.
     */
    public void b(WebView webView, String eventType, JSONObject data) {
        calls.add(Arrays.asList(eventType, data));
    }
}
