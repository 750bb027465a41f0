// Stands in for androidx.appcompat's ResourceManagerInternal: drawables from a Context's resources and theme.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceManagerInternal {
    private static final ResourceManagerInternal INSTANCE = new ResourceManagerInternal();

    public static ResourceManagerInternal get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        // Reads the drawable straight from the resources, with none of the caching or tinting that
        // appcompat's ResourceManagerInternal applies.
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
