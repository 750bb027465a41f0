/*
 * Reads a whole asset into memory and decodes it as UTF-8; readLines then splits that text on LF
 * or CRLF.
 */
package assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the app's assets as UTF-8 text.
 */
public class AssetFiles {
    public static List<String> readLines(Context context, String path) {
        // split drops trailing empty strings, so a final newline adds no empty line; the list has
        // a fixed size.
        return Arrays.asList(readText(context, path).split("\r?\n"));
    }

    public static String readText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An IOException, such as a missing asset, is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
