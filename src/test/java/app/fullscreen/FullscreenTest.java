/*
 * Checks that FullscreenController acts on orientation first, then on system UI, and only then
 * tells its handler. It also checks that FullscreenDialog forwards its key events to an activity,
 * and how PlayerActivity handles fullscreen requests from the page. The controller's handler
 * records the activity's requested orientation and decor system UI flags at the moment it is
 * called, which shows that the two delegates have already run. The last test sends fullscreen
 * events through Page: one dialog opens, Back inside it leaves fullscreen and tells the page, and
 * Back outside finishes the activity.
 */
package app.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import app.player3.Page;
import app.player3.PlayerActivity;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

    @Test
    public void enterAndExitTurnOrientationThenSystemUiThenTellThePlayer() {
        Activity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // What the player sees when told: the two delegates have already acted.
        List<String> seen = new ArrayList<>();
        // The handler snapshots state as a string of the form "<fullscreen> <orientation> <ui
        // flags>", so the order of effects can be compared in a single list.
        FullscreenController controller = new FullscreenController(
                fullscreen -> seen.add(fullscreen + " " + activity.getRequestedOrientation() + " " + decor.getSystemUiVisibility()),
                new DeviceOrientationDelegate(activity), new SystemUiDelegate(activity));

        controller.enterFullscreen();
        controller.exitFullscreen();
        // Entering must hide the status bar and the navigation bar with sticky immersive mode and
        // ask for sensor landscape. Exiting must clear the flags to 0 and return the orientation
        // to unspecified.
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(List.of("true " + ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE + " " + hidden,
                "false " + ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED + " 0"), seen);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With the orientation delegate turned off, entering must leave the portrait request set
        // just above unchanged.
        controller.setDeviceOrientationEnabled(false);
        controller.enterFullscreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void theDialogPassesItsKeysToTheActivity() {
        List<KeyEvent> keys = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(KeyActivity.class).setup().get();
        ((KeyActivity) activity).keys = keys;
        // The activity is passed twice: once as the dialog's context and once as the target its
        // key events are handed to.
        FullscreenDialog dialog = new FullscreenDialog(activity, activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.show();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // KeyActivity claims every key, so the dialog reports Back as handled and does not close
        // itself.
        assertTrue(dialog.dispatchKeyEvent(back));
        assertEquals(List.of(back), keys);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void thePagesFullscreenGoesThroughTheHandlerOnceAndBackLeavesIt() {
        PlayerActivity activity = Page.start("examples/config.json");
        Page.send(activity, "fullscreen", "{\"fullscreen\":true}");
        // A second identical request while already fullscreen must not open a second dialog.
        Page.send(activity, "fullscreen", "{\"fullscreen\":true}");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drains the scripts sent so far, so the next call returns only what Back produces.
        Page.sent(activity);
        // Both the down and the up event are sent, as a real key press would send them.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertEquals(List.of(false, false), List.of(dialog.isShowing(), activity.isFinishing()));
        assertEquals(List.of("playerInstance.set(\"fullscreen\", false);"), Page.sent(activity));
        // Outside fullscreen Back leaves as ever.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Records every key event it receives and claims each one as handled. keys must be set before
     * the first dispatch, or dispatchKeyEvent throws.
     */
    public static class KeyActivity extends Activity {
        List<KeyEvent> keys;

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            keys.add(event);
            return true;
        }
    }
}
