/*
 * Gson adapter for Double fields: a JSON null, a blank string or the text "null" all read as 0.0,
 * and serializing a null Double writes 0.0, so these fields never come back as null.
 */
package com.fenmedor.drive.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson 的小数适配：服务器给空串或 null 时按 0 解析，避免整段数据解析失败
 */
public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return 0.0;
        }
        // Trimming first means whitespace-only text such as "  " also counts as empty; the quoted
        // word "null" is caught here because isJsonNull only matches a real JSON null.
        String text = json.getAsString().trim();
        if (text.length() == 0 || "null".equals(text)) {
            return 0.0;
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            // Text such as "abc" is not blank but still fails to parse, and is reported as Gson's
            // parse exception.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src == null ? 0.0 : src);
    }
}
