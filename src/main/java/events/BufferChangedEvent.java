/*
 * Carries an int buffer value to two listener families. It implements SeekableEvent so the same
 * object fits onSeekable's parameter.
 */
package events;

import event.SeekableEvent;
import listener.SeekableListener;
import listeners.BufferChangedListener;
import player.Player;

/**
 * The "bufferChange" event of the buffer bus. Each listener gets it through the first of its listener types below.
 */
public final class BufferChangedEvent extends Event implements SeekableEvent {

    /**
     * Stored as given; no range is enforced.
     */
    private final int buffer;

    public BufferChangedEvent(final Player player, final int buffer) {
        super(player);
        this.buffer = buffer;
    }

    public int getBuffer() {
        return this.buffer;
    }

    @Override
    public void deliver(final Object target) {
        // BufferChangedListener takes precedence, so a target of both types hears only
        // onBufferChanged.
        if (target instanceof BufferChangedListener) {
            ((BufferChangedListener) target).onBufferChanged(this);
        } else if (target instanceof SeekableListener) {
            ((SeekableListener) target).onSeekable(this);
        }
    }
}
