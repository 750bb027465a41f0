/*
 * hasClass defers to ClassLookup; intlToJson wraps the texts of the given settings in a new
 * JSONObject.
 */
package app.common;

import app.intl.IntlSettings;

import org.json.JSONObject;

import reflection.ClassLookup;

/**
 * Setup helpers: module probes and the localized texts block.
 */
public class ConfigUtils {
    public static boolean hasClass(String className) {
        return ClassLookup.exists(className);
    }

    public JSONObject intlToJson(IntlSettings intl) {
        return new JSONObject(intl.texts);
    }
}
