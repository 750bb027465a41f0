/*
 * Checks the download manager registry: it keeps one holder per user agent and none for an empty
 * one, and a fifth agent releases the managers cached so far. The test clears the static instances
 * map first, since holders can be left from another test in the same process.
 */
package media.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerRegistryTest {

    @Test
    public void oneHolderPerKeyAndAFifthKeyReleasesTheCachedManagers() {
        Context context = RuntimeEnvironment.getApplication();
        // The player's own holder (under its user agent) may be left from another test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(DownloadManagerRegistry.class, "instances").clear();
        // An empty user agent gives no holder.
        assertNull(DownloadManagerRegistry.getInstance(context, ""));
        DownloadManagerHolder first = (DownloadManagerHolder) DownloadManagerRegistry.getInstance(context, "agent 1");
        assertSame(first, DownloadManagerRegistry.getInstance(context, "agent 1"));
        for (int i = 2; i <= 4; i++) {
            DownloadManagerRegistry.getInstance(context, "agent " + i);
        }
        // Four agents are held together without releasing any manager.
        assertFalse(first.wrapper.downloadManager.isReleased());

        DownloadManagerHolder fifth = (DownloadManagerHolder) DownloadManagerRegistry.getInstance(context, "agent 5");
        // The fifth agent releases the first holder's manager while its own stays live.
        assertTrue(first.wrapper.downloadManager.isReleased());
        assertFalse(fifth.wrapper.downloadManager.isReleased());
        // Asking for agent 1 again builds a new holder.
        assertNotSame(first, DownloadManagerRegistry.getInstance(context, "agent 1"));
    }
}
