/*
 * Creates fresh settings from the factory and copies only the language across; json must not be
 * null.
 */
package imasettings;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import org.json.JSONObject;

/**
 * IMA SDK settings from the page's client settings; a missing language stays unset.
 */
public final class ImaSettingsFactory {
    public static ImaSdkSettings create(ImaSdkFactory factory, JSONObject json) {
        ImaSdkSettings settings = factory.createImaSdkSettings();
        // A missing "language" passes null to setLanguage.
        settings.setLanguage(json.optString("language", null));
        return settings;
    }
}
