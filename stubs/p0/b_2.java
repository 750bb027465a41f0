// Stands in for the OM SDK's MediaEvents under its R8 name: publishes skipped (a()) and volume changes (b(v)) through q0.e_2.
package p0;

import android.webkit.WebView;

import org.json.JSONObject;

public final class b_2 {
    public final D.c_2 a;

    public b_2(o0.j_2 session) {
        this.a = session;
    }

    public void a() {
        o0.j_2 session = (o0.j_2) a;
        X2.b_2.c(session);
        q0.e_2.a().b((WebView) session.e.a.get(), "skipped", null);
    }

    public void b(float volume) {
        o0.j_2 session = (o0.j_2) a;
        X2.b_2.c(session);
        JSONObject data = new JSONObject();
        s0.a_2.d(data, "mediaPlayerVolume", volume);
        s0.a_2.d(data, "deviceVolume", q0.f_2.a().a);
        q0.e_2.a().b((WebView) session.e.a.get(), "volumeChange", data);
    }
}
