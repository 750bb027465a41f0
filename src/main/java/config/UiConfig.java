package config;

/**
 * Settings of the native controls.
 */
public class UiConfig {
    public boolean seekEnabled = true;
    public boolean playEnabled = true;
    public boolean ready;

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public boolean isReady() {
        return ready;
    }
}
