/*
 * Holds one ValidationMode, set at construction and read through the public final field; a null
 * mode is stored as it is.
 */
package app.jsconfig;

import app.dependencies.ValidationMode;

/**
 * How JsBridge checks the dependencies a script names.
 */
public final class BridgeConfig {
    public final ValidationMode validationMode;

    public BridgeConfig(ValidationMode validationMode) {
        this.validationMode = validationMode;
    }
}
