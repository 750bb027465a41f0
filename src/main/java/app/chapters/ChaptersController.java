/*
 * Chapter data comes out as LiveData to be observed, and selectChapter takes no argument.
 */
package app.chapters;

import androidx.lifecycle.LiveData;

/**
 * The chapters menu as ControlBarManager's chapters listener reaches it.
 */
public interface ChaptersController {
    LiveData getChapters();

    LiveData getChapterTitles();

    void selectChapter();

    LiveData getCurrentChapter();
}
