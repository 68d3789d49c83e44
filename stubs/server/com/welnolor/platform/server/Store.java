// Stand-in for the app's two servers (platform /apiv0/ and CRM /api0_1/), which can't be had here:
// the in-memory records of one of the two servers, filled from stubs/server/data.json at start.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static final int PAGE_SIZE = 10;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, Integer> nextIds = new HashMap<String, Integer>();
    /** Settings that are not records (option lists, version info …), as the data file gives them. */
    JsonObject settings = new JsonObject();

    /** access token → user id. */
    final Map<String, Integer> sessions = new HashMap<String, Integer>();
    /** Tokens whose user has signed in again elsewhere since. */
    final Set<String> replaced = new HashSet<String>();
    /** user id → the device position (longitude, latitude) the user last sent (client/index, client/distance …). */
    final Map<Integer, String[]> positions = new HashMap<Integer, String[]>();

    private static final SecureRandom RANDOM = new SecureRandom();

    void load(JsonObject data) {
        if (data == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if ("settings".equals(e.getKey()) && e.getValue().isJsonObject()) {
                settings = e.getValue().getAsJsonObject();
                continue;
            }
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                if (r.isJsonObject()) {
                    insert(e.getKey(), r.getAsJsonObject());
                }
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JsonObject>();
            tables.put(name, t);
        }
        return t;
    }

    Set<String> tableNames() {
        return tables.keySet();
    }

    /** Stores the row, giving it the next id when it has none, and a creation time. */
    JsonObject insert(String name, JsonObject row) {
        List<JsonObject> t = table(name);
        int next = nextIds.containsKey(name) ? nextIds.get(name) : 1;
        int id = Json.getInt(row, "id");
        if (id <= 0) {
            id = next;
            row.addProperty("id", id);
        }
        nextIds.put(name, Math.max(next, id + 1));
        if (!row.has("created_at")) {
            row.addProperty("created_at", Json.now());
        }
        t.add(row);
        return row;
    }

    JsonObject byId(String name, Object id) {
        if (id == null) {
            return null;
        }
        String sid = String.valueOf(id);
        for (JsonObject r : table(name)) {
            if (sid.equals(Json.getString(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    boolean remove(String name, Object id) {
        JsonObject r = byId(name, id);
        return r != null && table(name).remove(r);
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String v = String.valueOf(value);
        for (JsonObject r : table(name)) {
            if (v.equals(Json.getString(r, key))) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject first(String name, String key, Object value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    int count(String name, String key, Object value) {
        return where(name, key, value).size();
    }

    /** Starts a session for the user: a new access token; earlier tokens of the user are marked replaced. */
    String signIn(int userId) {
        for (Map.Entry<String, Integer> e : new ArrayList<Map.Entry<String, Integer>>(sessions.entrySet())) {
            if (e.getValue() == userId) {
                replaced.add(e.getKey());
                sessions.remove(e.getKey());
            }
        }
        String token = newToken();
        sessions.put(token, userId);
        return token;
    }

    void signOut(String token) {
        sessions.remove(token);
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** One page (from 0) of the rows: {list, pagenation{totalcount, thispage, pagesize}}. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        int from = page * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("pagenation", pagenation(rows.size(), page, size));
        return out;
    }

    static JsonObject pagenation(int total, int page, int size) {
        return Json.object("totalcount", total, "thispage", page, "pagesize", size);
    }
}
