/*
 * Turns a language code into a readable name, using a caller-supplied fallback when Java has none.
 */
package locale;

import java.util.Locale;

public final class LanguageNames {

    /**
     * The language's name in the device's language, or the fallback for a code Java doesn't know.
     */
    public static String getDisplayName(String languageCode, String fallback) {
        String name = Locale.forLanguageTag(languageCode).getDisplayLanguage();
        // Java gives back the code itself or an empty string when it knows no name, and both cases
        // return the fallback; a null code throws from forLanguageTag.
        return name.isEmpty() || name.equalsIgnoreCase(languageCode) ? fallback : name;
    }
}
