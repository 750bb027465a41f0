/*
 * Tests how JsBridge.f routes scripts to the WebView. Before the bridge is ready, a script with
 * the third argument true is kept in bridge.queue together with its dependencies, while one with
 * false is evaluated through the main looper. Once ready is set, scripts with true go straight to
 * the WebView as well. The second test shows that a script whose dependency cannot be found under
 * class-path validation is dropped.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import app.dependencies.Dependency;
import app.dependencies.ValidationMode;
import app.jsconfig.BridgeConfig;
import app.player3.PlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void scriptsWaitForThePageOrGoToTheWebView() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        JsBridge bridge = activity.bridge;
        // Finishing the page load does not flush the queue: the queued script below is still held
        // afterwards.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, null);

        bridge.f("queued();", false, true, Dependency.ADS);
        bridge.f("now();", false, false);
        // Evaluation is posted to the main looper, so nothing has run until the looper is idled.
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("now();", shadowOf(activity.webView).getLastEvaluatedJavascript());
        SourceEntry entry = (SourceEntry) bridge.queue.scripts.get(0);
        assertEquals("queued();", entry.script);
        assertEquals(Dependency.ADS, entry.sources[0]);

        bridge.ready = true;
        bridge.f("ready();", false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ready();", shadowOf(activity.webView).getLastEvaluatedJavascript());
        // Setting ready does not replay the earlier queued script, so it remains the only entry.
        assertEquals(1, bridge.queue.scripts.size());
    }

    @Test
    public void oneMissingDependencyDropsTheScript() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // A context whose class loader finds none of the app's classes: every dependency is missing.
        ContextWrapper bare = new ContextWrapper(activity) {
            @Override
            public ClassLoader getClassLoader() {
                // With a null parent, only the bootstrap loader is consulted, so none of the app's
                // classes are found.
                return new ClassLoader(null) { };
            }
        };
        JsBridge bridge = new JsBridge(bare, activity.webView);
        // CLASS_PATH mode makes the bridge check each dependency through the context's class
        // loader before it sends the script.
        bridge.jsConfig = new BridgeConfig(ValidationMode.CLASS_PATH);
        bridge.f("dropped();", false, false, Dependency.DRM);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
    }
}
