// Stand-in for the Google Mobile Ads binder parcel helper: nullable parcelables behind a 0/1 flag.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class e7 {
    private e7() {
    }

    public static Parcelable a(Parcel data, Parcelable.Creator creator) {
        return data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data);
    }

    /** Fails when data is left unread. */
    public static void c(Parcel data) {
        int left = data.dataAvail();
        if (left > 0) {
            throw new IllegalStateException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void d(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
