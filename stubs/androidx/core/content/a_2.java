// Stands in for androidx.core's ContextCompat under its R8 name; ResourceCompat only reads the field c.
package androidx.core.content;

public class a_2 {
    public static int c;
}
