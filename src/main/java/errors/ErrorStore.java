/*
 * Public mutable map plus a counter starting at 0; callers update both directly.
 */
package errors;

import java.util.HashMap;
import java.util.Map;

/**
 * The native player's errors, kept under the id the page is sent with each.
 */
public final class ErrorStore {
    public final Map<Integer, Exception> entries = new HashMap<>();
    public int nextId;
}
