/*
 * A plain FrameLayout subclass with only the code-only constructor, so it cannot be inflated from
 * XML.
 */
package views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds the player; its share on screen is what viewability measures.
 */
public class PlayerContainerView extends FrameLayout {

    public PlayerContainerView(Context context) {
        super(context);
    }
}
