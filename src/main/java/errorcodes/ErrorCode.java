/*
 * Immutable pair fixed at construction; the constructor takes code first and type second.
 */
package errorcodes;

/**
 * An error as the page gets it: type is the category (0 source, 1 renderer, 2 unexpected, 3
 * remote) and code the player's numeric error code.
 */
public final class ErrorCode {
    public final int code;
    public final int type;

    public ErrorCode(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
