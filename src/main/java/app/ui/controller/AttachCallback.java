/*
 * Routes each observed Boolean to one of two static PlayerViewModel setters, chosen by id: id 0
 * goes to setMuted, and any other id goes to setMutedBackup.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

/**
 * The control bar's observer of the settings menu's availability (id 0; other ids the backup
 * setter). Equal for the same target and id, so observing twice adds it once and detach can
 * remove it.
 */
public final class AttachCallback implements Observer {
    private final Object target;
    private final int id;

    public AttachCallback(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onChanged(Object value) {
        if (id == 0) {
            // The target must be a PlayerViewModel and the value a Boolean, or the casts throw.
            PlayerViewModel.setMuted((PlayerViewModel) target, (Boolean) value);
        } else {
            PlayerViewModel.setMutedBackup((PlayerViewModel) target, (Boolean) value);
        }
    }

    @Override
    public boolean equals(Object other) {
        // The target is compared by identity, not equals, to match the identityHashCode used
        // below.
        return other instanceof AttachCallback && ((AttachCallback) other).target == target && ((AttachCallback) other).id == id;
    }

    @Override
    public int hashCode() {
        // For example, the same target with ids 0 and 1 gives hashes that differ by 1, so the two
        // stay separate entries.
        return System.identityHashCode(target) * 31 + id;
    }
}
