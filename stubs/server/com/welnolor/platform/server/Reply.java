// Stand-in for the app's two servers (platform /apiv0/ and CRM /api0_1/), which can't be had here:
// one answer: the app's envelope {code, msg:[{success, error}], data, needcache}, a bare JSON body, or file bytes.
package com.welnolor.platform.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class Reply {

    int status = 200;
    String contentType = "application/json;charset=UTF-8";
    byte[] body;
    /** The envelope, until it is sent (so that its data can still be shaped). */
    JsonObject envelope;

    static Reply ok(JsonElement data, String success) {
        return envelope("200", success, "", data);
    }

    static Reply ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    static Reply err(String code, String error) {
        return envelope(code, "", error, JsonNull.INSTANCE);
    }

    static Reply envelope(String code, String success, String error, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("msg", Json.array(Json.object("success", success == null ? "" : success, "error", error == null ? "" : error)));
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("needcache", false);
        Reply r = new Reply();
        r.envelope = o;
        return r;
    }

    byte[] bytes() {
        if (body == null) {
            body = envelope.toString().getBytes(Json.UTF8);
        }
        return body;
    }

    static Reply json(JsonElement e) {
        Reply r = new Reply();
        r.body = e.toString().getBytes(Json.UTF8);
        return r;
    }

    static Reply bytes(byte[] data, String contentType) {
        Reply r = new Reply();
        r.body = data;
        r.contentType = contentType;
        return r;
    }

    static Reply notFound() {
        Reply r = err("404", "not found");
        r.status = 404;
        return r;
    }
}
