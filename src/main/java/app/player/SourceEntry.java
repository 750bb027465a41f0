package app.player;

import source.Source;

/**
 * Immutable holder; the sources array is stored as passed, and later writes to it show through.
 */
public final class SourceEntry {
    public final String name;
    public final boolean live;
    public final Source[] sources;

    SourceEntry(String str, boolean live, Source... sources) {
        this.name = str;
        this.sources = sources;
        this.live = live;
    }
}
