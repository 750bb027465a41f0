/*
 * Timer task that sends a timer event built from the tracker's current ad and the ad player's
 * current progress.
 */
package ima;

final class AdNotifyRunnable implements Runnable {
    final ImaAdTracker tracker;

    @Override
    public final void run() {
        this.tracker.eventSender.sendTimerEvent(this.tracker.buildRequestUrl(this.tracker.currentAd, null));
    }

    AdNotifyRunnable(ImaAdTracker imaAdTracker) {
        this.tracker = imaAdTracker;
    }
}
