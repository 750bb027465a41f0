/*
 * One JsonMapper is built at class load, and every call to get returns that same instance.
 */
package json;

import serialization.JsonMapper;

/**
 * Hands out the feed item mapper.
 */
public class JsonMapperProvider {
    private static final JsonMapper MAPPER = new JsonMapper();

    public static JsonMapper get() {
        return MAPPER;
    }
}
