// Stands in for the OM SDK's MediaEvents under its R8 package: publishes skipped() and volumeChange(v) through q0.e_2.
package p0;

import android.webkit.WebView;

import org.json.JSONObject;

public final class MediaEvents {
    public final D.c_2 a;

    public MediaEvents(o0.j_2 session) {
        this.a = session;
    }

    public void skipped() {
        o0.j_2 session = (o0.j_2) a;
        X2.b_2.c(session);
        q0.e_2.a().b((WebView) session.e.a.get(), "skipped", null);
    }

    /**
     * No 0-to-1 range check on volume, unlike the OM SDK, which throws outside it.
     */
    public void volumeChange(float volume) {
        o0.j_2 session = (o0.j_2) a;
        X2.b_2.c(session);
        JSONObject data = new JSONObject();
        s0.a_2.d(data, "mediaPlayerVolume", volume);
        s0.a_2.d(data, "deviceVolume", q0.f_2.a().a);
        q0.e_2.a().b((WebView) session.e.a.get(), "volumeChange", data);
    }
}
