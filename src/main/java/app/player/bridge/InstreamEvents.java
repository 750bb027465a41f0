/*
 * Groups the ad-start, ad-break-finished and setup-failed callbacks into one listener type.
 */
package app.player.bridge;

import listeners.AdBreakFinishedListener;
import listeners.AdStartListener;
import listeners.SetupFailedListener;

public interface InstreamEvents extends AdBreakFinishedListener, AdStartListener, SetupFailedListener {
}
