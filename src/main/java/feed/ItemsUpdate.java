/*
 * Holds a list of related items, stored as given without copying.
 */
package feed;

import java.util.List;

/**
 * The related items now on offer.
 */
public class ItemsUpdate {
    public final List items;

    public ItemsUpdate(List items) {
        this.items = items;
    }
}
