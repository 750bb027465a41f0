/*
 * The two modes a caller of the dependency check can choose between.
 */
package app.dependencies;

/**
 * INVALID skips the dependency check; CLASS_PATH looks each dependency up on the class path.
 */
public enum ValidationMode {
    INVALID,
    CLASS_PATH
}
