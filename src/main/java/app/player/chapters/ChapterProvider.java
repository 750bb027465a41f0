/*
 * Keeps two LiveData values in step with the player: chapters, rebuilt whenever cues arrive, and
 * current, recomputed on every time tick by scanning chapters for the position. format is separate
 * and stateless.
 */
package app.player.chapters;

import androidx.lifecycle.MutableLiveData;

import cue.Cue;
import event.TimeEvent;
import eventbus.TimeEventBus;
import eventtype.TimeEventType;
import listener.TimeListener;
import listeners.CueListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The item's chapters (the cues of type "chapters", begun in seconds, that reach onCues), the
 * chapter the position is in (from the time key), and the time label of the control bar.
 */
public class ChapterProvider implements CueListener, TimeListener {
    public final MutableLiveData chapters = new MutableLiveData(new ArrayList());
    public final MutableLiveData current = new MutableLiveData();

    /**
     * Registers for time ticks at construction, so onTime can run before any cues arrive; chapters
     * starts as an empty list for that case.
     */
    public ChapterProvider(TimeEventBus timeEvents) {
        timeEvents.addListener(TimeEventType.TIME, this);
    }

    /** Null, the cues of a list the page sent that could not be read, is no cues. */
    @Override
    public void onCues(List cues) {
        List found = new ArrayList();
        for (Object cue : cues == null ? found : cues) {
            // A begin that contains % is dropped, since onTime reads every kept begin with
            // Double.parseDouble.
            if ("chapters".equals(((Cue) cue).getCueType()) && !((Cue) cue).getBegin().contains("%")) {
                found.add(cue);
            }
        }
        chapters.setValue(found);
    }

    /** The current chapter is the last one that begins at or before the position. */
    @Override
    public void onTime(TimeEvent event) {
        Cue at = null;
        for (Object cue : (List) chapters.getValue()) {
            // Scanned in list order, keeping the last match: with begins 0, 60 and 120 and
            // position 90 the 60 cue wins, and before the first begin current becomes null.
            if (Double.parseDouble(((Cue) cue).getBegin()) <= event.getPosition()) {
                at = (Cue) cue;
            }
        }
        // Compared by reference, so observers of current are told only when the chapter object
        // changes, not on every tick.
        if (at != current.getValue()) {
            current.setValue(at);
        }
    }

    /** 75 gives "1:15", 3725 gives "1:02:05"; a negative time (behind the live edge) keeps its sign. */
    public String format(double seconds) {
        // Truncates toward zero, so -1.5 seconds gives "-0:01".
        long total = (long) Math.abs(seconds);
        long hours = total / 3600;
        String text = hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, total / 60 % 60, total % 60)
                : String.format(Locale.US, "%d:%02d", total / 60, total % 60);
        return seconds < 0 ? "-" + text : text;
    }
}
