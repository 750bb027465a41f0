// Stands in for ExoPlayer 2.18's SubtitleView: shows the current cues' text in one child TextView; no layout by cue position.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleView extends FrameLayout {
    private final TextView cueView;
    private float fractionalTextSize;

    public SubtitleView(Context context) {
        super(context);
        cueView = new TextView(context);
        cueView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(cueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCues(List<Cue> cues) {
        List<CharSequence> lines = new ArrayList<>();
        if (cues != null) {
            for (Cue cue : cues) {
                lines.add(cue.text);
            }
        }
        cueView.setText(TextUtils.join("\n", lines));
    }

    public void setStyle(CaptionStyleCompat style) {
        // Only the foreground colour, background colour and typeface apply; unlike ExoPlayer, the
        // window colour and edge settings are ignored.
        cueView.setTextColor(style.foregroundColor);
        cueView.setBackgroundColor(style.backgroundColor);
        cueView.setTypeface(style.typeface);
    }

    /** The size is a fraction of this view's height, applied once the height is known. */
    public void setFractionalTextSize(float fraction, boolean ignorePadding) {
        fractionalTextSize = fraction;
        requestLayout();
    }

    /** Back to the TextView's own (user default) text size. */
    public void setUserDefaultTextSize() {
        fractionalTextSize = 0f;
        // A fixed 18sp, where ExoPlayer scales its default size by the system's caption font
        // scale.
        cueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (fractionalTextSize > 0f && bottom > top) {
            cueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fractionalTextSize * (bottom - top));
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
