package reporting;

/**
 * Handed to the native provider, which keeps it.
 */
public class SourceReporter {
}
