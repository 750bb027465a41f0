/*
 * A dialog that cannot be cancelled and sends every key event it receives to the activity it was
 * given. The activity's dispatch result tells the dialog whether the key was consumed.
 */
package app.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener {
    private Activity activity;

    public FullscreenDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
        // Back presses cannot dismiss it, and key events still reach onKey.
        setCancelable(false);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return this.activity.dispatchKeyEvent(keyEvent);
    }
}
