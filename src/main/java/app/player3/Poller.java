/*
 * Runs on the tracker's handler every 500 ms, measuring how much of the player view lies on the
 * default display and reporting to the tracker when viewability changes. It keeps rescheduling
 * itself until the handler's callbacks are removed.
 */
package app.player3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import views.PlayerContainerView;

final class Poller implements Runnable {
    final ViewabilityTracker viewabilityTracker;

    Poller(ViewabilityTracker viewabilityTracker) {
        this.viewabilityTracker = viewabilityTracker;
    }

    @Override
    public final void run() {
        PlayerContainerView view = viewabilityTracker.view;

        Context context = view.getContext();

        boolean isViewable = false;
        // A hidden view, or one whose context is not an Activity, counts as not viewable.
        if (view.isShown() && context instanceof Activity) {
            WindowManager wm = ((Activity) context).getWindowManager();

            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);

                Rect screenRect = new Rect(0, 0, point.x, point.y);


                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect, new Point());

                // Viewable when at least 49% of the view is on screen
                if (viewRect.intersect(screenRect)) {
                    // For example, a 1000×500 view showing a 1000×250 strip has 250000 visible
                    // pixels, which is at least 500000 × 0.49 = 245000, so it is viewable.
                    int viewArea = (viewRect.bottom - viewRect.top) * (viewRect.right - viewRect.left);
                    int totalArea = view.getWidth() * view.getHeight();

                    isViewable = viewArea >= totalArea * 0.49F;
                }
            }
        }

        // The first run always notifies, since no earlier value exists; later runs notify only on
        // a change.
        if (viewabilityTracker.lastViewable == null || isViewable != viewabilityTracker.lastViewable) {
            viewabilityTracker.notifyViewable(isViewable);
            viewabilityTracker.lastViewable = isViewable;
        }

        viewabilityTracker.lastViewable = isViewable;
        viewabilityTracker.handler.postDelayed(this, 500);
    }
}
