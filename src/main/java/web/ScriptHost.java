/*
 * Interface for running script text, plus a static helper that forwards to an instance.
 */
package web;

/**
 * Something that runs a script in a page.
 */
public interface ScriptHost {
    void evaluate(String script);

    static void evaluate(ScriptHost host, String script) {
        host.evaluate(script);
    }
}
