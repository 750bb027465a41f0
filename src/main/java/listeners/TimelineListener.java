/*
 * Not a bus EventListener; receives an ExoPlayer Timeline with an untyped manifest object.
 */
package listeners;

import com.google.android.exoplayer2.Timeline;

public interface TimelineListener {

    void onTimelineChanged(Timeline timeline, Object manifest);

}
