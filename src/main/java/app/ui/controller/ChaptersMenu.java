package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chapters.ChaptersController;
import app.player.analytics.Analytics;
import app.player.bridge.InstreamEvents;
import app.player.chapters.ChapterProvider;
import cue.Cue;
import eventbus.EventBus;
import eventbus.FullscreenEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters menu: the provider's chapters, their titles and the current chapter. Enabled while
 * the menu is open; selectChapter closes it.
 */
public final class ChaptersMenu extends PlayerControllerBase implements ChaptersController {
    private final ChapterProvider provider;
    private final MutableLiveData chapterTitles = new MutableLiveData();

    public ChaptersMenu(EventBus events, FullscreenEventBus fullscreenEvents, Analytics analytics, ChapterProvider provider, InstreamEvents controller) {
        super(events);
        this.provider = provider;
        // One title per chapter, its cue text, in the chapters' order.
        provider.chapters.observeForever(chapters -> {
            List titles = new ArrayList();
            for (Object chapter : (List) chapters) {
                titles.add(((Cue) chapter).getText());
            }
            chapterTitles.setValue(titles);
        });
    }

    @Override
    public LiveData getChapters() {
        return provider.chapters;
    }

    @Override
    public LiveData getChapterTitles() {
        return chapterTitles;
    }

    @Override
    public void selectChapter() {
        setEnabled(false);
    }

    @Override
    public LiveData getCurrentChapter() {
        return provider.current;
    }
}
