/*
 * Maps the four category numbers to fixed lowercase names; for example, 1 gives "renderer".
 */
package error;

/**
 * Names the error category sent with the page's 'error' trigger: the playback exception's type
 * (0 source, 1 renderer, 2 unexpected, 3 remote).
 */
public final class ErrorTypes {
    public static String nameOf(int category) {
        switch (category) {
            case 0:
                return "source";
            case 1:
                return "renderer";
            case 2:
                return "unexpected";
            case 3:
                return "remote";
            default:
                // Any other number, such as -1 or 4, falls through to "unknown" instead of
                // throwing.
                return "unknown";
        }
    }
}
