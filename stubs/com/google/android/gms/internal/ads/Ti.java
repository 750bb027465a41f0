// Stand-in for a Google Mobile Ads rewarded-ad or ad-view binder type: opaque.
package com.google.android.gms.internal.ads;

public interface Ti {
}
