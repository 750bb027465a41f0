// Stands in for androidx.appcompat's ResourceManagerInternal under its R8 name: drawables from a Context's resources and theme.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class S_2 {
    private static final S_2 INSTANCE = new S_2();

    public static S_2 c() {
        return INSTANCE;
    }

    public Drawable e(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
