/*
 * Five static helpers: two return ordinal arrays from EnumOrdinals, one builds a single-entry map,
 * one concatenates three strings, and one passes a message down a chain of calls on the
 * measurement object.
 */
package app.cylalix;

import com.google.android.gms.measurement.internal.T1_2;

import java.util.HashMap;

import enums.EnumOrdinals;

public final class AdUtils {

    public static int[] getQuartileStates() {
        return EnumOrdinals.values(5);
    }

    public static int[] getVolumeStates() {
        return EnumOrdinals.values(2);
    }

    public static HashMap newMap(String key, String value){
        HashMap result = new HashMap<String, String>();
        result.put(key, value);
        return result;
    }

    /**
     * Plain concatenation with no separator, so "a", "b", "c" gives "abc".
     */
    public static String joinThree(String base, String key, String value) {
        return base + key + value;
    }

    public static void logEvent(T1_2 measurement, String message) {
        measurement.S().p().a(message);
    }
}
