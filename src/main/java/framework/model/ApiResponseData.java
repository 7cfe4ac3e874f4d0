package framework.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Base of the data models that the server's answers are parsed into (the "data" part of a
 * response, see SalesmanBusinessHttpModule). Models are passed between screens in intents,
 * hence Serializable. A model is also read from a map or JSON text of its fields, and written as
 * JSON text.
 */
public class ApiResponseData implements Serializable {
    private static final Gson GSON = new Gson();

    /** Sets this model's fields from a map of them (as the server's data parses); other fields keep their values. */
    public void setModelByMap(Map<?, ?> map) {
        if (map != null) {
            copyFrom(GSON.toJsonTree(map));
        }
    }

    /** Sets this model's fields from JSON text of them; other fields keep their values. */
    public void setModelByJson(String json) {
        if (json != null && !json.isEmpty()) {
            copyFrom(GSON.fromJson(json, JsonElement.class));
        }
    }

    /** This model's fields as JSON text. */
    public String toJsonString() {
        return GSON.toJson(this);
    }

    /** This model's fields as a map (as its JSON text parses), e.g. for a request's parameters. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> toMap() {
        return GSON.fromJson(toJsonString(), Map.class);
    }

    private void copyFrom(JsonElement tree) {
        if (tree == null || !tree.isJsonObject()) {
            return;
        }
        Object parsed = GSON.fromJson(tree, getClass());
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || !tree.getAsJsonObject().has(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(parsed));
                } catch (IllegalAccessException e) {
                    // a final field keeps its value
                }
            }
        }
    }
}
