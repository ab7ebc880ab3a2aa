// Stand-in for the app's server (the service behind network/repos/Api.java): it cannot be had here; in memory, for tests and local runs.
package com.teltero.hwc.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Stand-in for the app's server (see ApiServer): fills and reads the app's own model classes. Most
 * of them have private fields and no setters, so the fields are reached by their Java names through
 * reflection; a misspelt name fails at once. The JSON names then come from the same Gson set-up as
 * the app's (UPPER_CAMEL_CASE, @SerializedName), so the two sides always agree.
 */
final class Models {

    /**
     * Built as NetModule.provideGson and ServiceGenerator build theirs.
     */
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create();

    private Models() {
    }

    /**
     * A new instance of type (through Gson, so classes without a no-argument constructor work too)
     * with the given Java fields set: make(TrackDetail.class, "latitude", 41.0, "longitude", 29.0).
     */
    static <T> T make(Class<T> type, Object... namesAndValues) {
        return with(GSON.fromJson("{}", type), namesAndValues);
    }

    static <T> T with(T object, Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            set(object, (String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    static void set(Object object, String name, Object value) {
        try {
            field(object.getClass(), name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static String getString(Object object, String name) {
        Object value = get(object, name);
        return value == null ? null : value.toString();
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no field " + name);
    }
}
