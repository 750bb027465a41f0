package codec;

import java.nio.charset.StandardCharsets;

/**
 * Hands the stored licence key on to the page as it was stored; it makes and checks no key.
 */
public class KeyCodec {
    public static String transform(String key, String salt) {
        return key;
    }

    public static byte[] toBytes(String key, String salt) {
        return key.getBytes(StandardCharsets.UTF_8);
    }
}
