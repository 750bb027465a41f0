/*
 * One callback with no arguments or result, for code that must react when the host resumes.
 */
package app.lifecycle;

/**
 * Told on ON_RESUME.
 */
public interface OnResumeObserver {
    void onHostResume();
}
