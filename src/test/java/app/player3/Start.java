/*
 * Runs PlayerActivity as a Robolectric test that prints instead of asserting: it launches on the
 * config path from the config system property, falling back to the example config, and idles the
 * main looper. It prints the base URL, the page HTML with a line break after each script tag,
 * every registered JavaScript interface and the playlist size, then reports the page finished and
 * prints the last script evaluated.
 */
package app.player3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start: launches PlayerActivity on the config file named by -Dconfig and prints what
 * it handed the page, then the setup it sends once the page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Intent intent = new Intent().putExtra("config", System.getProperty("config", "examples/config.json"));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(activity.webView);
        System.out.println("page: " + web.getLastLoadDataWithBaseURL().baseUrl);
        System.out.println(web.getLastLoadDataWithBaseURL().data.replace("</script>", "</script>\n"));
        // The shadow keeps its interfaces in a private field, read here by reflection so every
        // name and target class can be listed.
        Map<String, Object> interfaces = ReflectionHelpers.getField(web, "javascriptInterfaces");
        interfaces.forEach((name, target) -> System.out.println("interface: " + name + " -> " + target.getClass().getName()));
        System.out.println("playlist: " + activity.tracker.playlist.size() + " items");
        // The page has loaded: the setup goes out.
        web.getWebViewClient().onPageFinished(activity.webView, null);
        // The setup script is posted, so the looper must idle before the last evaluated script
        // holds it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("script: " + web.getLastEvaluatedJavascript());
    }
}
