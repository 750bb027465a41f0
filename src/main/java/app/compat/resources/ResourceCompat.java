package app.compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.S_2;
import androidx.core.content.res.e_2;

/**
 * Suppressed because the methods call library-restricted APIs.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceCompat {

	public static ColorStateList getColorStateList(Context context, int resId) {
		// The field is only read; its value is not used
		int ignored = androidx.core.content.a_2.c;

		// Resolved against the context's theme, so theme attributes in the color list are applied.
		return e_2.b(
			context.getResources(), resId, context.getTheme());
	}

	public static Drawable getDrawable(Context context, int resId) {
		return S_2.c().e(context, resId);
	}
}
