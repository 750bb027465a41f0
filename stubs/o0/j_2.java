// Stands in for the OM SDK's AdSession under its R8 name: holds its state flags and the ad view; it measures nothing.
package o0;

import android.view.View;

public final class j_2 extends D.c_2 {
    public final AdSessionConfiguration b;
    public final AdSessionContext context;
    public final u0.AdSessionStatePublisher e;
    // f: started, g: finished, i: impression sent, j: loaded sent
    public boolean f;
    public boolean g;
    public boolean i;
    public boolean j;
    public View adView;

    public j_2(AdSessionConfiguration configuration, AdSessionContext context) {
        this.b = configuration;
        this.context = context;
        this.e = new u0.AdSessionStatePublisher(context.webView);
    }

    public void s(View adView) {
        this.adView = adView;
    }

    /**
     * Only sets the flag, unlike the OM SDK, whose session also publishes its start.
     */
    @Override
    public void start() {
        f = true;
    }

    @Override
    public void finish() {
        g = true;
    }
}
