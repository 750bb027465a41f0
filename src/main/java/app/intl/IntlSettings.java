/*
 * A bare holder: callers fill the public map directly, and the LinkedHashMap keeps their insertion
 * order.
 */
package app.intl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page's localized texts by key (as the page's "intl" setup block names them); empty keeps the
 * page's own.
 */
public class IntlSettings {
    public final Map<String, Object> texts = new LinkedHashMap<>();
}
