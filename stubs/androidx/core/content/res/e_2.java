// Stands in for androidx.core's ResourcesCompat under its R8 name: colour state lists resolved with a theme.
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public class e_2 {
    public static ColorStateList b(Resources res, int id, Resources.Theme theme) {
        return res.getColorStateList(id, theme);
    }
}
