/*
 * Loads a raw resource in full and decodes it as UTF-8.
 */
package resources;

import android.content.res.Resources;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads raw resources as text.
 */
public class RawResources {

    public static String readText(Resources resources, int resId) throws Exception {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = resources.openRawResource(resId)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
