// Stands in for appcompat's action bar (obfuscated a_2): f() hides the bar the host's window shows.
package androidx.appcompat.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void f() {
        if (bar != null) {
            bar.hide();
        }
    }
}
