/*
 * Static resource helpers: a color state list resolved through the support library with the
 * context's own resources and theme, and a drawable loaded through the appcompat resource manager
 * singleton.
 */
package app.compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ResourcesCompat;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat {

	public static ColorStateList getColorStateList(Context context, int resId) {
		return ResourcesCompat.getColorStateList(
			context.getResources(), resId, context.getTheme());
	}

	public static Drawable getDrawable(Context context, int resId) {
		return ResourceManagerInternal.get().getDrawable(context, resId);
	}
}
