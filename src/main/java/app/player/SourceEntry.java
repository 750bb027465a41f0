/*
 * Holds a script string, a live flag and the Dependency varargs array in final fields; the array
 * is stored by reference.
 */
package app.player;

import app.dependencies.Dependency;

public final class SourceEntry {
    public final String script;
    public final boolean live;
    public final Dependency[] sources;

    SourceEntry(String script, boolean live, Dependency... sources) {
        this.script = script;
        this.sources = sources;
        this.live = live;
    }
}
