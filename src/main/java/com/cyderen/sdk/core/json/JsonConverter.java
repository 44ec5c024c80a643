package com.cyderen.sdk.core.json;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The JSON mapping the SDK uses; an app may inject its own through BMFramework.
 */
public interface JsonConverter {

    String toJson(Object object);

    <T> T fromJson(String json, Type type);

    <T> List<T> fromJsonList(String json, Class<T> clazz);
}
