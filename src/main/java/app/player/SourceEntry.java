package app.player;

import app.dependencies.Dependency;

/**
 * Immutable holder; the sources array is stored as passed, and later writes to it show through.
 */
public final class SourceEntry {
    public final String name;
    public final boolean live;
    public final Dependency[] sources;

    SourceEntry(String str, boolean live, Dependency... sources) {
        this.name = str;
        this.sources = sources;
        this.live = live;
    }
}
