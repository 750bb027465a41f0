/*
 * Holds one Android Context and exposes it as a ChannelPlugin context provider.
 */
package channels;

import android.content.Context;

public final class ContextHolder implements ChannelPlugin.ContextProvider {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
