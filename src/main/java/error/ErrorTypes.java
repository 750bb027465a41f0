package error;

public final class ErrorTypes {

    /**
     * The error category's name for the page; the category number until the categories are named.
     */
    public static String nameOf(int category) {
        return String.valueOf(category);
    }
}
