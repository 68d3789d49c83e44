// Stand-in for the app's two servers (the platform server under /apiv0/ and the CRM server under /api0_1/),
// which can't be had here: one request as the stand-in reads it (path, form fields, uploaded files, session user).
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Req {

    /** "platform", "crm", "version" or "file". */
    String base;
    /** The path below the base, e.g. "login/login" or "client/get-list". */
    String path;
    String method;
    /** Origin of this server as the client reached it, e.g. "http://127.0.0.1:8080". */
    String origin;
    /** The form fields as the client signed them (still encoded as they came on the wire). */
    final Map<String, String> raw = new LinkedHashMap<String, String>();
    /** The form fields, decoded. */
    final Map<String, String> fields = new LinkedHashMap<String, String>();
    /** Uploaded files by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    final Map<String, String> fileNames = new LinkedHashMap<String, String>();
    boolean multipart;
    /** The user of the session the access token names, or null. */
    JsonObject user;
    String accessToken;

    String module() {
        int i = path.indexOf('/');
        return i < 0 ? path : path.substring(0, i);
    }

    String action() {
        int i = path.indexOf('/');
        return i < 0 ? "" : path.substring(i + 1);
    }

    /** A field, or null when absent or empty. */
    String get(String key) {
        String v = fields.get(key);
        if (v == null || v.length() == 0 || "null".equals(v)) {
            return null;
        }
        return v;
    }

    String get(String key, String def) {
        String v = get(key);
        return v == null ? def : v;
    }

    /** The first present field of several names (the app sends the same thing under different names). */
    String any(String... keys) {
        for (String k : keys) {
            String v = get(k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    int page() {
        String v = any("page", "pageNum", "pageIndex", "currentPage");
        try {
            return v == null ? 0 : Math.max(0, (int) Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int userId() {
        return user == null ? 0 : Json.getInt(user, "id");
    }

    /**
     * The Yii-style fields of one model ("Clients[name]", "Clients[addresses][new][0]") as a nested object:
     * the model prefix is stripped, nested keys become nested objects.
     */
    JsonObject model(String prefix) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            List<String> parts = splitKey(e.getKey());
            if (parts.size() < 2 || !parts.get(0).equals(prefix)) {
                continue;
            }
            put(out, parts.subList(1, parts.size()), e.getValue());
        }
        return out;
    }

    /** All fields, nested by their bracketed keys ("tickets[3]" → tickets:{"3":…}). */
    JsonObject nested() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            put(out, splitKey(e.getKey()), e.getValue());
        }
        return out;
    }

    /** The prefixes of the bracketed models in this request ("Clients" for "Clients[name]"). */
    List<String> modelNames() {
        List<String> out = new ArrayList<String>();
        for (String k : fields.keySet()) {
            int i = k.indexOf('[');
            if (i > 0) {
                String m = k.substring(0, i);
                if (!out.contains(m)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    static List<String> splitKey(String key) {
        List<String> parts = new ArrayList<String>();
        int i = key.indexOf('[');
        if (i < 0) {
            parts.add(key);
            return parts;
        }
        parts.add(key.substring(0, i));
        while (i >= 0 && i < key.length()) {
            int j = key.indexOf(']', i);
            if (j < 0) {
                parts.add(key.substring(i + 1));
                break;
            }
            parts.add(key.substring(i + 1, j));
            i = key.indexOf('[', j);
        }
        return parts;
    }

    private static void put(JsonObject into, List<String> parts, String value) {
        JsonObject cur = into;
        for (int i = 0; i < parts.size() - 1; i++) {
            String k = parts.get(i);
            JsonElement next = cur.get(k);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                cur.add(k, next);
            }
            cur = next.getAsJsonObject();
        }
        String last = parts.get(parts.size() - 1);
        if (last.length() == 0) {
            last = String.valueOf(cur.size());
        }
        cur.add(last, new JsonPrimitive(value));
    }

    /** An object whose keys are the positions 0..n-1 as a list in that order; anything else (keys that are ids) as it is. */
    static JsonElement listify(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        TreeMap<Integer, JsonElement> byIndex = new TreeMap<Integer, JsonElement>();
        boolean allIndexes = o.size() > 0;
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            try {
                byIndex.put(Integer.parseInt(en.getKey()), listify(en.getValue()));
            } catch (NumberFormatException ex) {
                allIndexes = false;
            }
        }
        if (allIndexes && (byIndex.firstKey() != 0 || byIndex.lastKey() != byIndex.size() - 1)) {
            // keys that are ids (e.g. an engineer's id → its share), not positions: stays a map
            allIndexes = false;
        }
        if (allIndexes) {
            JsonArray a = new JsonArray();
            for (JsonElement v : byIndex.values()) {
                a.add(v);
            }
            return a;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            copy.add(en.getKey(), listify(en.getValue()));
        }
        return copy;
    }

    // ---- parsing ----

    /** Reads an x-www-form-urlencoded body the way RequestSignInterceptor's UrlParams.parseQuery does. */
    void parseForm(String body) {
        if (body == null) {
            return;
        }
        for (String pair : body.split("&")) {
            String[] arr = pair.split("=");
            String key;
            String value;
            if (arr.length == 2) {
                key = arr[0];
                value = arr[1];
                if ("null".equals(value)) {
                    value = "";
                }
            } else if (arr.length == 1) {
                key = arr[0];
                value = "";
            } else if (arr.length > 2 && arr[0].length() > 0) {
                // The signer drops such a pair; it still reaches us, so keep it for the record but out of the signature.
                int i = pair.indexOf('=');
                fields.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                continue;
            } else {
                continue;
            }
            if (key.length() > 0) {
                raw.put(key, value);
                fields.put(decode(key), decode(value));
            }
        }
    }

    /** Reads a multipart/form-data body: text parts become fields, file parts files. */
    void parseMultipart(byte[] body, String contentType) {
        multipart = true;
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(Json.UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(Json.UTF8), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, Json.UTF8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            if (dataEnd < dataStart) {
                dataEnd = dataStart;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, data);
                    fileNames.put(name, filename);
                } else {
                    String v = new String(data, Json.UTF8);
                    raw.put(name, v);
                    fields.put(name, v);
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(param + "=")) {
                    String v = part.substring(param.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int from) {
        for (int i = from; i < b.length - 1; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i + 2;
            }
        }
        return b.length;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Lenient URL decoding: what doesn't decode stays as it came. */
    static String decode(String s) {
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) {
            return s;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
