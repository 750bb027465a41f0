// Stand-in for Play services' safe-parcel writer: an object is a header then fields, each field a
// header int (size << 16 | id; size 0xFFFF means the size follows as an int) then its data.
package r1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    static final int OBJECT_ID = 0x5350;

    private c_2() {
    }

    /** Starts an object; returns where its content starts, for {@link #b}. */
    public static int a(Parcel out) {
        return begin(out, OBJECT_ID);
    }

    /** Ends the object or field started at {@code start}. */
    public static void b(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void i(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = begin(out, id);
        out.writeString(value);
        b(out, start);
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value);
    }

    public static void writeLong(Parcel out, int id, long value) {
        out.writeInt(8 << 16 | id);
        out.writeLong(value);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = begin(out, id);
        value.writeToParcel(out, flags);
        b(out, start);
    }

    public static void writeBinder(Parcel out, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNull(out, id, writeNull);
            return;
        }
        int start = begin(out, id);
        out.writeStrongBinder(value);
        b(out, start);
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF << 16 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void writeNull(Parcel out, int id, boolean writeNull) {
        if (writeNull) {
            out.writeInt(id);
        }
    }
}
