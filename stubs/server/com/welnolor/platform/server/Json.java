// Stand-in for the app's two servers (platform /apiv0/ and CRM /api0_1/), which can't be had here:
// small JSON helpers the stand-in's handlers share.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Builds Gson trees and reads fields from them. object pairs keys with values and skips an odd
 * trailing key. toElement maps null to JsonNull, passes JsonElement, Boolean and Number through,
 * and turns any other value into its string. The getters are lenient: a missing field, a null one
 * or one that won't parse gives null, 0 or false. getDouble strips commas, ¥ and $ before parsing,
 * and getInt cuts a decimal value down to an int.
 */
final class Json {

    static final Charset UTF8 = Charset.forName("UTF-8");

    private Json() {
    }

    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), toElement(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(toElement(it));
        }
        return a;
    }

    static JsonElement toElement(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String getString(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    static String getString(JsonObject o, String key, String def) {
        String v = getString(o, key);
        return v == null ? def : v;
    }

    static int getInt(JsonObject o, String key) {
        String v = getString(o, key);
        if (v == null || v.length() == 0) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double getDouble(JsonObject o, String key) {
        String v = getString(o, key);
        if (v == null || v.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(v.replace(",", "").replace("¥", "").replace("$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean getBoolean(JsonObject o, String key) {
        String v = getString(o, key);
        return v != null && ("true".equals(v) || "1".equals(v));
    }

    static JsonObject getObject(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray getArray(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copies every member of from into into (replacing). */
    static JsonObject merge(JsonObject into, JsonObject from) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                into.add(e.getKey(), e.getValue());
            }
        }
        return into;
    }

    static boolean fieldEquals(JsonObject o, String key, String value) {
        String v = getString(o, key);
        return v != null && value != null && v.equals(value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Does any string value of the record (one level deep, and names of nested objects) contain the keyword? */
    static boolean matches(JsonObject o, String keyword) {
        if (keyword == null || keyword.length() == 0) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(keyword)) {
                return true;
            }
            if (v.isJsonObject()) {
                String name = getString(v.getAsJsonObject(), "name");
                if (name != null && name.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }
}
