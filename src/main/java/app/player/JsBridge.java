/*
 * Runs JavaScript in the player's WebView. When queuing is requested before the ready flag is set,
 * a script is held in the shared PlayerBridgeState list; any other script has its dependencies
 * checked and is then posted to the main thread for evaluation. WebPlayer sets the ready flag and
 * replays the held list.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.onesignal.m0_2;

import java.util.List;

import app.dependencies.Dependencies;
import app.dependencies.Dependency;
import app.dependencies.ValidationMode;
import app.jsconfig.BridgeConfig;

public final class JsBridge extends m0_2
{
    public final PlayerBridgeState queue;
    public BridgeConfig jsConfig;
    private final WebView webView;
    private final Context context;
    private final Handler handler;
    boolean ready;

    public JsBridge(Context ctx, WebView wv)
    {
        super(7);
        context = ctx;
        webView = wv;
        handler = new Handler(Looper.getMainLooper());
        queue = new PlayerBridgeState(this);
    }

    @Override
    public final void f(final String script, boolean isLive, boolean queueUntilReady, Dependency... sources)
    {
        if (!ready && queueUntilReady)
        {
            List queue = this.queue.scripts;
            queue.add(new SourceEntry(script, isLive, sources));

        } else
        {
            // jsConfig must be set before any unqueued call, because its mode is read here. With
            // INVALID mode the dependency checks are skipped; otherwise one unavailable dependency
            // drops the whole script silently.
            ValidationMode validationMode = jsConfig.validationMode;
            if (validationMode != ValidationMode.INVALID)
            {
                for (Dependency source : sources)
                {
                    if (!Dependencies.isAvailable(context, source, validationMode))
                    {
                        return;
                    }
                }
            }
            handler.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
