/*
 * Adds a full-size child FrameLayout with id subtitlesView, the only child it creates.
 */
package views;

import android.content.Context;
import android.widget.FrameLayout;

import app.player3.R;

/**
 * The native player's view container; it holds the frame the subtitle view goes in.
 */
public class ViewContainer extends FrameLayout {
    public ViewContainer(Context context) {
        super(context);
        FrameLayout subtitles = new FrameLayout(context);
        subtitles.setId(R.id.subtitlesView);
        // Added first, so children added later draw above it.
        addView(subtitles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
