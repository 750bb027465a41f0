// Stands in for ExoPlayer 2.18's Timeline: a value type of windows, each one period long.
package com.google.android.exoplayer2;

import java.util.Arrays;
import java.util.List;

/**
 * Concrete and list-backed here, whereas ExoPlayer's Timeline is abstract and subclasses supply
 * windows and periods.
 */
public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    private final List<Window> windows;

    public Timeline(Window... windows) {
        this.windows = Arrays.asList(windows.clone());
    }

    public final boolean isEmpty() {
        return windows.isEmpty();
    }

    /**
     * Copies only these four fields, whereas ExoPlayer fills every field of the given window.
     */
    public final Window getWindow(int windowIndex, Window window) {
        Window source = windows.get(windowIndex);
        window.isLive = source.isLive;
        window.defaultPositionMs = source.defaultPositionMs;
        window.durationMs = source.durationMs;
        window.positionInFirstPeriodMs = source.positionInFirstPeriodMs;
        return window;
    }

    /** Each window holds one period, which starts positionInFirstPeriodMs before the window. */
    public final Period getPeriod(int periodIndex, Period period) {
        period.positionInWindowMs = -windows.get(periodIndex).positionInFirstPeriodMs;
        return period;
    }

    public static final class Window {
        public boolean isLive;
        public long defaultPositionMs;
        public long durationMs = C.TIME_UNSET;
        public long positionInFirstPeriodMs;

        public long getDefaultPositionMs() {
            return defaultPositionMs;
        }

        public long getDurationMs() {
            return durationMs;
        }
    }

    public static final class Period {
        long positionInWindowMs;

        public long getPositionInWindowMs() {
            return positionInWindowMs;
        }
    }
}
