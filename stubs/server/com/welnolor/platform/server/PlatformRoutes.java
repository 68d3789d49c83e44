// Stand-in for the app's platform (live/course) server, which can't be had here: every path of
// net.PlatformApiService under /apiv0/ (and the absolute version check /api/version), answered from the
// records in memory: accounts and sessions, lives, courses, comments and replies, likes, favourites, follows,
// reservations, watch history, purchases and recharges (which stay unpaid), messages and reports.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * handle looks up the access token to find the user. Unless the path starts with login/ or is in
 * OPEN, a visitor who is not signed in gets 401, or 70003 when the token is in db.replaced. The
 * path then goes to one method per module, which switches on the action and returns null for an
 * action it does not know. Handlers change Store rows in place. Replies are built from copies of
 * rows that userView, liveView, courseView and commentView fill with counts and per-viewer flags
 * found by scanning tables. A guest is a real user row flagged guest, and signIn deletes that row.
 * Only markPurchasePaid and markRechargePaid set an order to paid.
 */
class PlatformRoutes {

    /** Paths that a visitor without a signed-in account (a guest session, or none) may call. */
    private static final Set<String> OPEN = new HashSet<String>(Arrays.asList(
            "version", "profile/view", "ping",
            "live/index", "live/view", "live/comment-list", "live/category-list", "live/playback-list", "live/stream-more",
            "live/notstart-more", "live/hotcity", "live/search", "live/check-password",
            "course/index", "course/list", "course/view", "course/content", "course/comment-list", "course/search",
            "course/lecturers-info",
            "user/view", "user/video-list", "user/comment-list", "user/fans-list", "user/follow-list",
            "user/list-recommend-moderator", "user/get-filter-moderator", "user/search-moderator", "user/search-lecturer",
            "comment/reply-list", "comment/liker-list", "live/liker-list", "course/liker-list",
            "video/brandlist", "video/alllist", "video/resourcelist", "video/livelist", "video/courselist",
            "keyword/index", "report/get-reason", "message/unread-badge"));

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    private final Store db;
    /** The last SMS code sent to each mobile. */
    final Map<String, String> smsCodes = new LinkedHashMap<String, String>();

    PlatformRoutes(StandInServer server, Store db) {
        this.server = server;
        this.db = db;
    }

    Reply handle(Req r) {
        Integer uid = db.sessions.get(r.accessToken);
        if (uid != null) {
            r.user = db.byId("users", uid);
        }
        boolean replaced = r.user == null && db.replaced.contains(r.accessToken);
        String path = r.path;
        if (!path.startsWith("login/") && !OPEN.contains(path)) {
            if (replaced) {
                return Reply.err("70003", "您的账号在另一台设备登录");
            }
            if (!signedIn(r)) {
                return Reply.err("401", "请先登录");
            }
        }
        if (path.endsWith("/liker-list") && !path.startsWith("comment/")) {
            return likers(r, path.substring(0, path.indexOf('/')));
        }
        if ("version".equals(path)) {
            return version(r);
        }
        String m = r.module();
        if ("login".equals(m)) {
            return login(r);
        }
        if ("profile".equals(m)) {
            return profile(r);
        }
        if ("live".equals(m)) {
            return live(r);
        }
        if ("course".equals(m)) {
            return course(r);
        }
        if ("user".equals(m)) {
            return user(r);
        }
        if ("comment".equals(m)) {
            return comment(r);
        }
        if ("video".equals(m)) {
            return video(r);
        }
        if ("payment".equals(m)) {
            return payment(r);
        }
        if ("message".equals(m)) {
            return message(r);
        }
        if ("report".equals(m)) {
            return report(r);
        }
        if ("keyword/index".equals(path)) {
            return keywords(r);
        }
        if ("ping".equals(path)) {
            return ping(r);
        }
        if ("file/upload-file".equals(path) || "file/upload-avatar".equals(path)) {
            return upload(r);
        }
        if ("chat".equals(m)) {
            return chat(r);
        }
        return null;
    }

    private static boolean signedIn(Req r) {
        return r.user != null && !Json.getBoolean(r.user, "guest");
    }

    // ---------------------------------------------------------------- version

    /** CheckVersionInfo: status 1 = up to date, 2 = optional update, 3 = forced update; newVersion = the newest one. */
    private Reply version(Req r) {
        String device = r.get("device", "0");
        int code = 0;
        try {
            code = Integer.parseInt(r.get("version_code", "0"));
        } catch (NumberFormatException e) {
            code = 0;
        }
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject v : db.table("versions")) {
            if (!device.equals(Json.getString(v, "device", "0")) || Json.getInt(v, "version_code") <= code) {
                continue;
            }
            if (Json.getBoolean(v, "force")) {
                forced = true;
            }
            if (newest == null || Json.getInt(v, "version_code") > Json.getInt(newest, "version_code")) {
                newest = v;
            }
        }
        JsonObject out = new JsonObject();
        if (newest == null) {
            out.addProperty("status", 1);
            return Reply.ok(out, "已是最新版本");
        }
        out.addProperty("status", forced ? 3 : 2);
        String file = Json.getString(newest, "file_name");
        byte[] bytes = file == null ? null : server.files.get(file);
        out.add("newVersion", Json.object("version", Json.getString(newest, "version"), "version_code", Json.getInt(newest, "version_code"),
                "description", Json.getString(newest, "description", ""),
                "file_path", file == null ? "" : r.origin + StandInServer.FILES_PATH + file,
                "file_size", bytes == null ? 0 : bytes.length));
        return Reply.ok(out, "发现新版本");
    }

    // ---------------------------------------------------------------- login

    private Reply login(Req r) {
        String a = r.action();
        if ("check-login".equals(a)) {
            if (r.user != null) {
                return Reply.ok(me(r.user, r.accessToken));
            }
            return guest(r);
        }
        if ("logout".equals(a)) {
            db.signOut(r.accessToken);
            return guest(r);
        }
        if ("sms-send".equals(a)) {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Reply.err("400", "请输入正确的手机号");
            }
            // No message is delivered here: the code is only kept in smsCodes, replacing any
            // earlier code for that mobile, and checkSms accepts it once and then removes it.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(mobile, code);
            return Reply.ok(new JsonArray(), "验证码已发送");
        }
        if ("login".equals(a)) {
            JsonObject u = userByMobile(r.get("mobile"));
            if (u == null || !Json.fieldEquals(u, "password", r.get("password"))) {
                return Reply.err("400", "手机号或密码错误");
            }
            return signIn(r, u, "登录成功");
        }
        if ("by-sms-code".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            JsonObject u = userByMobile(r.get("mobile"));
            if (u == null) {
                u = newUser(r.get("mobile"), null);
            }
            return signIn(r, u, "登录成功");
        }
        if ("register".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            if (userByMobile(r.get("mobile")) != null) {
                return Reply.err("400", "该手机号已注册");
            }
            if (r.get("password") == null) {
                return Reply.err("400", "请输入密码");
            }
            return signIn(r, newUser(r.get("mobile"), r.get("password")), "注册成功");
        }
        if ("reset-password".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            JsonObject u = userByMobile(r.get("mobile"));
            if (u == null) {
                return Reply.err("400", "该手机号未注册");
            }
            if (r.get("password") == null) {
                return Reply.err("400", "请输入密码");
            }
            u.addProperty("password", r.get("password"));
            return signIn(r, u, "密码修改成功");
        }
        if ("sms-verify-mobile".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(r.get("mobile")), "验证成功");
        }
        if ("third-login".equals(a)) {
            String type = r.get("type");
            String openId = r.get("open_id");
            if (type == null || openId == null) {
                return Reply.err("400", "授权信息不完整");
            }
            JsonObject link = thirdLink(type, openId, r.get("unionid"));
            if (link != null && db.byId("users", Json.getInt(link, "user_id")) == null) {
                db.table("third_accounts").remove(link);
                link = null;
            }
            JsonObject u;
            if (link == null) {
                u = newUser(null, null);
                u.addProperty("user_nickname", r.get("nickname", "用户" + Json.getInt(u, "id")));
                u.addProperty("user_gender", r.get("gender", ""));
                if (r.get("icon") != null) {
                    u.add("avatar", Json.object("id", 0, "path", r.get("icon")));
                }
                db.insert("third_accounts", Json.object("type", type, "open_id", openId, "unionid", r.get("unionid", ""),
                        "user_id", Json.getInt(u, "id")));
            } else {
                u = db.byId("users", Json.getInt(link, "user_id"));
            }
            if (Json.getString(u, "user_mobile", "").isEmpty()) {
                // no mobile yet: the app asks for one (bind-mobile)
                return Reply.ok(JsonNull.INSTANCE, "请绑定手机号");
            }
            return signIn(r, u, "登录成功");
        }
        if ("bind-mobile".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            JsonObject link = thirdLink(r.get("type"), r.get("open_id"), r.get("unionid"));
            if (link == null) {
                return Reply.err("400", "请先授权登录");
            }
            JsonObject owner = userByMobile(r.get("mobile"));
            if (owner == null) {
                owner = db.byId("users", Json.getInt(link, "user_id"));
                owner.addProperty("user_mobile", r.get("mobile"));
            } else {
                link.addProperty("user_id", Json.getInt(owner, "id"));
            }
            return signIn(r, owner, "绑定成功");
        }
        if ("sync-user".equals(a)) {
            JsonObject u = db.byId("users", r.get("platform_user_id"));
            if (u == null) {
                return Reply.err("404", "平台用户不存在");
            }
            u.addProperty("has_synced", true);
            u.addProperty("crm_schema_id", r.get("schema_id", ""));
            u.addProperty("crm_user_id", r.get("user_id", ""));
            JsonObject out = me(u, r.accessToken);
            out.addProperty("schema_id", r.get("schema_id", ""));
            return Reply.ok(out, "同步成功");
        }
        if ("destroy".equals(a)) {
            if (!signedIn(r)) {
                return Reply.err("401", "请先登录");
            }
            Reply bad = checkSms(Json.getString(r.user, "user_mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            db.table("users").remove(r.user);
            for (JsonObject l : db.where("third_accounts", "user_id", r.userId())) {
                db.table("third_accounts").remove(l);
            }
            db.signOut(r.accessToken);
            Reply g = guest(r);
            g.envelope.getAsJsonArray("msg").get(0).getAsJsonObject().addProperty("success", "账号已注销");
            return g;
        }
        return null;
    }

    private Reply checkSms(String mobile, String code) {
        if (mobile == null) {
            return Reply.err("400", "请输入手机号");
        }
        if (code == null) {
            return Reply.err("400", "请输入验证码");
        }
        if (!code.equals(smsCodes.get(mobile))) {
            return Reply.err("400", "验证码错误");
        }
        smsCodes.remove(mobile);
        return null;
    }

    private JsonObject thirdLink(String type, String openId, String unionId) {
        for (JsonObject l : db.table("third_accounts")) {
            if (Json.fieldEquals(l, "type", type) && (Json.fieldEquals(l, "open_id", openId)
                    || (unionId != null && unionId.length() > 0 && Json.fieldEquals(l, "unionid", unionId)))) {
                return l;
            }
        }
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (JsonObject u : db.table("users")) {
            if (mobile.equals(Json.getString(u, "user_mobile")) && !Json.getBoolean(u, "guest")) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newUser(String mobile, String password) {
        JsonObject u = Json.object("user_mobile", mobile == null ? "" : mobile, "password", password == null ? "" : password,
                "user_balance", 0, "anchor", false, "lecturer", false);
        db.insert("users", u);
        if (!u.has("user_nickname")) {
            u.addProperty("user_nickname", mobile == null ? "用户" + Json.getInt(u, "id")
                    : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        }
        return u;
    }

    private Reply guest(Req r) {
        JsonObject g = Json.object("guest", true, "user_nickname", "游客", "user_mobile", "", "user_email", "");
        db.insert("users", g);
        String token = db.signIn(Json.getInt(g, "id"));
        return Reply.ok(me(g, token));
    }

    private Reply signIn(Req r, JsonObject u, String msg) {
        if (r.user != null && Json.getBoolean(r.user, "guest")) {
            db.signOut(r.accessToken);
            db.table("users").remove(r.user);
        }
        String token = db.signIn(Json.getInt(u, "id"));
        return Reply.ok(me(u, token), msg);
    }

    /** The signed-in user as PlatformUser, with the session's access token. */
    private JsonObject me(JsonObject u, String token) {
        JsonObject out = userView(u, u);
        out.addProperty("access_token", token);
        out.addProperty("user_mobile", Json.getString(u, "user_mobile", ""));
        out.addProperty("user_email", Json.getString(u, "user_email", ""));
        out.addProperty("user_balance", Json.getDouble(u, "user_balance"));
        out.addProperty("has_synced", Json.getBoolean(u, "has_synced"));
        return out;
    }

    // ---------------------------------------------------------------- views of stored records

    private JsonObject userView(JsonObject u, JsonObject viewer) {
        JsonObject out = Json.copy(u);
        out.remove("password");
        out.remove("guest");
        int id = Json.getInt(u, "id");
        boolean anchor = Json.getBoolean(u, "anchor");
        boolean lecturer = Json.getBoolean(u, "lecturer");
        out.addProperty("anchor", anchor);
        out.addProperty("lecturer", lecturer);
        out.addProperty("isAnchor", anchor);
        out.addProperty("isLecturer", lecturer);
        if (!out.has("avatar")) {
            out.add("avatar", Json.object("id", 0, "path", ""));
        }
        int fans = db.count("follows", "follow_id", id);
        int following = db.count("follows", "user_id", id);
        out.addProperty("fansCount", fans);
        out.add("userFollowCount", Json.object("count", following));
        out.add("moderatorFollowCount", Json.object("count", fans));
        int liked = 0;
        int lives = 0;
        for (JsonObject l : db.table("lives")) {
            if (Json.getInt(l, "created_by") == id) {
                lives++;
                liked += countLikes("live", Json.getInt(l, "id"));
            }
        }
        int courses = 0;
        for (JsonObject c : db.table("courses")) {
            if (Json.getInt(c, "lecturer_id") == id) {
                courses++;
                liked += countLikes("course", Json.getInt(c, "id"));
            }
        }
        out.addProperty("likedCount", liked);
        out.add("videoCount", Json.object("course", courses, "live", lives));
        boolean follows = viewer != null && following(Json.getInt(viewer, "id"), id);
        boolean back = viewer != null && following(id, Json.getInt(viewer, "id"));
        out.addProperty("can_follow", !follows);
        out.addProperty("mutualFollowed", follows && back);
        out.addProperty("can_apply", !anchor && !lecturer);
        out.remove("user_mobile");
        out.remove("user_email");
        out.remove("user_balance");
        if (viewer != null && Json.getInt(viewer, "id") == id) {
            out.addProperty("user_mobile", Json.getString(u, "user_mobile", ""));
            out.addProperty("user_email", Json.getString(u, "user_email", ""));
            out.addProperty("user_balance", Json.getDouble(u, "user_balance"));
        }
        return out;
    }

    private JsonObject liveView(JsonObject l, JsonObject viewer) {
        JsonObject out = Json.copy(l);
        int id = Json.getInt(l, "id");
        int vid = viewer == null ? 0 : Json.getInt(viewer, "id");
        // The room's password is not handed out: a protected room shows a mask (its creator sees it).
        if (Json.getString(l, "access_password", "").length() > 0 && Json.getInt(l, "created_by") != vid) {
            out.addProperty("access_password", "******");
        }
        JsonObject creator = db.byId("users", Json.getInt(l, "created_by"));
        if (creator != null) {
            out.add("createdBy", userView(creator, viewer));
        }
        int likes = countLikes("live", id);
        out.add("likeCount", Json.object("count", likes));
        out.add("commentCount", Json.object("count", countComments("live", id)));
        out.add("reservedCount", Json.object("count", db.where("reserves", "live_id", id).size()));
        out.addProperty("watchedCount", watched("live", id));
        out.addProperty("watchingCount", watching("live", id));
        out.addProperty("can_like", !has("likes", vid, "live", id));
        out.addProperty("can_favorite", !has("favorites", vid, "live", id));
        out.addProperty("can_reserve", !reserved(vid, id));
        addNames(out, l);
        if (Json.getInt(l, "live_status") == 0) {
            out.addProperty("countdown", Json.getString(l, "start_at", ""));
        }
        return out;
    }

    private JsonObject courseView(JsonObject c, JsonObject viewer) {
        JsonObject out = Json.copy(c);
        out.remove("lessons");
        int id = Json.getInt(c, "id");
        int vid = viewer == null ? 0 : Json.getInt(viewer, "id");
        JsonObject lecturer = db.byId("users", Json.getInt(c, "lecturer_id"));
        if (lecturer != null) {
            out.add("lecturer", userView(lecturer, viewer));
        }
        out.add("likeCount", Json.object("count", countLikes("course", id)));
        out.add("commentCount", Json.object("count", countComments("course", id)));
        out.add("watchedCount", Json.object("count", watched("course", id)));
        out.addProperty("can_like", !has("likes", vid, "course", id));
        out.addProperty("can_favorite", !has("favorites", vid, "course", id));
        JsonObject purchase = paidPurchase(vid, id);
        if (purchase != null) {
            out.addProperty("havePurchased", Json.getString(purchase, "uuid"));
        } else {
            out.add("havePurchased", JsonNull.INSTANCE);
        }
        int total = 0;
        int good = 0;
        boolean commented = false;
        for (JsonObject cm : comments("course", id)) {
            total++;
            if (Json.getInt(cm, "eval_score") >= 4) {
                good++;
            }
            if (vid != 0 && Json.getInt(cm, "created_by") == vid) {
                commented = true;
            }
        }
        out.addProperty("goodPercent", total == 0 ? "100" : String.valueOf(good * 100 / total));
        out.addProperty("commented", commented);
        JsonObject cat = db.byId("categories", Json.getInt(c, "category_id"));
        if (cat != null) {
            out.add("category", Json.object("id", Json.getString(cat, "id"), "name", Json.getString(cat, "name"), "more", true));
        }
        addNames(out, c);
        return out;
    }

    /** videoBrand / videoRealCategory / videoRealTag (and liveReal… for courses) from the stored ids. */
    private void addNames(JsonObject out, JsonObject rec) {
        JsonObject brand = db.byId("brands", Json.getInt(rec, "brand_id"));
        JsonObject cat = db.byId("categories", Json.getInt(rec, "category_id"));
        String tag = Json.getString(rec, "tag", "");
        out.add("videoBrand", Json.object("id", brand == null ? "" : Json.getString(brand, "id"), "name", brand == null ? "" : Json.getString(brand, "name")));
        out.add("videoRealCategory", Json.object("name", cat == null ? "" : Json.getString(cat, "name")));
        out.add("videoRealTag", Json.object("name", tag));
        out.add("liveRealCategory", Json.object("name", cat == null ? "" : Json.getString(cat, "name")));
        out.add("liveRealTag", Json.object("name", tag));
    }

    private JsonObject commentView(JsonObject cm, JsonObject viewer) {
        JsonObject out = Json.copy(cm);
        int id = Json.getInt(cm, "id");
        int vid = viewer == null ? 0 : Json.getInt(viewer, "id");
        JsonObject author = db.byId("users", Json.getInt(cm, "created_by"));
        if (author != null) {
            out.add("createdBy", userView(author, viewer));
        }
        out.add("likeCount", Json.object("count", countLikes("comment", id)));
        out.add("replyCount", Json.object("count", countComments("comment", id)));
        out.addProperty("can_like", !has("likes", vid, "comment", id));
        out.addProperty("haveLiked", has("likes", vid, "comment", id));
        String type = Json.getString(cm, "target_type");
        JsonObject target = targetOf(cm);
        out.addProperty("target_removed", target == null);
        if ("live".equals(type) && target != null) {
            out.add("live", liveView(target, viewer));
        } else if ("course".equals(type) && target != null) {
            out.add("course", courseView(target, viewer));
        }
        out.addProperty("commented_at", Json.getString(cm, "created_at"));
        return out;
    }

    private JsonObject targetOf(JsonObject cm) {
        String type = Json.getString(cm, "target_type");
        if ("live".equals(type)) {
            return db.byId("lives", Json.getInt(cm, "target_id"));
        }
        if ("course".equals(type)) {
            return db.byId("courses", Json.getInt(cm, "target_id"));
        }
        if ("comment".equals(type)) {
            return db.byId("comments", Json.getInt(cm, "target_id"));
        }
        return null;
    }

    // ---------------------------------------------------------------- counting helpers

    private int countLikes(String type, int id) {
        int n = 0;
        for (JsonObject l : db.table("likes")) {
            if (Json.fieldEquals(l, "target_type", type) && Json.getInt(l, "target_id") == id) {
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> comments(String type, int id) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : db.table("comments")) {
            if (Json.fieldEquals(c, "target_type", type) && Json.getInt(c, "target_id") == id) {
                out.add(c);
            }
        }
        return newestFirst(out);
    }

    private int countComments(String type, int id) {
        return comments(type, id).size();
    }

    private boolean has(String table, int userId, String type, int id) {
        return find(table, userId, type, id) != null;
    }

    private JsonObject find(String table, int userId, String type, int id) {
        if (userId == 0) {
            return null;
        }
        for (JsonObject l : db.table(table)) {
            if (Json.getInt(l, "user_id") == userId && Json.fieldEquals(l, "target_type", type) && Json.getInt(l, "target_id") == id) {
                return l;
            }
        }
        return null;
    }

    /** Adds or removes the user's like/favourite of the target; true when it is now set. */
    private boolean toggle(String table, int userId, String type, int id) {
        JsonObject row = find(table, userId, type, id);
        if (row != null) {
            db.table(table).remove(row);
            return false;
        }
        db.insert(table, Json.object("user_id", userId, "target_type", type, "target_id", id));
        return true;
    }

    private boolean following(int userId, int followId) {
        if (userId == 0) {
            return false;
        }
        for (JsonObject f : db.table("follows")) {
            if (Json.getInt(f, "user_id") == userId && Json.getInt(f, "follow_id") == followId) {
                return true;
            }
        }
        return false;
    }

    private boolean reserved(int userId, int liveId) {
        for (JsonObject f : db.where("reserves", "live_id", liveId)) {
            if (Json.getInt(f, "user_id") == userId) {
                return true;
            }
        }
        return false;
    }

    private int watched(String type, int id) {
        Set<String> who = new HashSet<String>();
        for (JsonObject v : db.table("watches")) {
            if (Json.fieldEquals(v, "target_type", type) && Json.getInt(v, "target_id") == id) {
                who.add(Json.getString(v, "user_id") + "/" + Json.getString(v, "pid"));
            }
        }
        for (JsonObject v : db.table("visits")) {
            if (Json.fieldEquals(v, "target_type", type) && Json.getInt(v, "target_id") == id) {
                who.add(Json.getString(v, "user_id") + "/visit");
            }
        }
        return who.size();
    }

    private int watching(String type, int id) {
        long now = System.currentTimeMillis();
        Set<String> who = new HashSet<String>();
        for (JsonObject v : db.table("watches")) {
            if (Json.fieldEquals(v, "target_type", type) && Json.getInt(v, "target_id") == id
                    && now - (long) Json.getDouble(v, "at") < 60000L) {
                who.add(Json.getString(v, "user_id") + "/" + Json.getString(v, "pid"));
            }
        }
        return who.size();
    }

    private JsonObject paidPurchase(int userId, int courseId) {
        if (userId == 0) {
            return null;
        }
        for (JsonObject p : db.table("purchases")) {
            if (Json.getInt(p, "created_by") == userId && Json.getInt(p, "resource_id") == courseId
                    && (Json.getInt(p, "purchase_status") == 2 || Json.getInt(p, "purchase_status") == 3)) {
                return p;
            }
        }
        return null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Json.getString(b, "created_at", "").compareTo(Json.getString(a, "created_at", ""));
                return c != 0 ? c : Json.getInt(b, "id") - Json.getInt(a, "id");
            }
        });
        return out;
    }

    private JsonObject pageOf(List<JsonObject> views, Req r) {
        return Store.page(views, r.page(), Store.PAGE_SIZE);
    }

    private List<JsonObject> liveViews(List<JsonObject> lives, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : lives) {
            out.add(liveView(l, viewer));
        }
        return out;
    }

    private List<JsonObject> courseViews(List<JsonObject> courses, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : courses) {
            out.add(courseView(c, viewer));
        }
        return out;
    }

    private List<JsonObject> userViews(List<JsonObject> users, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : users) {
            out.add(userView(u, viewer));
        }
        return out;
    }

    private List<JsonObject> lives(String status, String categoryId, String city, String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : db.table("lives")) {
            if (status != null && !Arrays.asList(status.split(",")).contains(Json.getString(l, "live_status"))) {
                continue;
            }
            if (categoryId != null && !categoryId.equals(Json.getString(l, "category_id"))) {
                continue;
            }
            if (city != null && !city.equals(Json.getString(l, "city")) && !"0".equals(city) && !"-1".equals(city)) {
                continue;
            }
            if (keyword != null && !contains(l, keyword, "live_title", "live_description", "tag")
                    && !creatorMatches(Json.getInt(l, "created_by"), keyword)) {
                continue;
            }
            out.add(l);
        }
        return newestFirst(out);
    }

    private boolean creatorMatches(int userId, String keyword) {
        JsonObject u = db.byId("users", userId);
        return u != null && Json.getString(u, "user_nickname", "").contains(keyword);
    }

    private static boolean contains(JsonObject o, String keyword, String... keys) {
        for (String k : keys) {
            if (Json.getString(o, k, "").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> courses(String categoryId, String brandId, String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : db.table("courses")) {
            if (categoryId != null && !categoryId.equals(Json.getString(c, "category_id"))) {
                continue;
            }
            if (brandId != null && !brandId.equals(Json.getString(c, "brand_id"))) {
                continue;
            }
            if (keyword != null && !contains(c, keyword, "course_title", "course_description", "tag")
                    && !creatorMatches(Json.getInt(c, "lecturer_id"), keyword)) {
                continue;
            }
            out.add(c);
        }
        return newestFirst(out);
    }

    private List<JsonObject> moderators(String role, String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : db.table("users")) {
            boolean anchor = Json.getBoolean(u, "anchor");
            boolean lecturer = Json.getBoolean(u, "lecturer");
            if ("anchor".equals(role) || "1".equals(role)) {
                if (!anchor) {
                    continue;
                }
            } else if ("lecturer".equals(role) || "2".equals(role)) {
                if (!lecturer) {
                    continue;
                }
            } else if (!anchor && !lecturer) {
                continue;
            }
            if (keyword != null && !Json.getString(u, "user_nickname", "").contains(keyword)
                    && !Json.getString(u, "signature", "").contains(keyword)) {
                continue;
            }
            out.add(u);
        }
        return out;
    }

    // ---------------------------------------------------------------- profile

    private Reply profile(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("view".equals(a)) {
            if (u == null) {
                return Reply.err("401", "请先登录");
            }
            JsonObject model = me(u, r.accessToken);
            JsonObject out = Json.object("model", model, "unreadChat", unreadChats(uid) > 0);
            JsonArray options = Json.getArray(db.settings, "profile_options");
            out.add("options", options == null ? new JsonArray() : options);
            return Reply.ok(out);
        }
        if ("update".equals(a)) {
            JsonObject f = r.model("User");
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                String k = e.getKey();
                String v = e.getValue().getAsString();
                if ("avatar_id".equals(k)) {
                    JsonObject file = db.byId("files", v);
                    if (file != null) {
                        u.add("avatar", Json.object("id", Json.getInt(file, "id"), "path", Json.getString(file, "path")));
                    }
                } else if ("state".equals(k) || "city".equals(k)) {
                    u.add(k + "Location", Json.object("key", v, "name", regionName(v)));
                } else {
                    u.addProperty(k, v);
                }
            }
            return Reply.ok(Json.object("model", me(u, r.accessToken), "unreadChat", unreadChats(uid) > 0), "保存成功");
        }
        if ("reset-mobile".equals(a)) {
            Reply bad = checkSms(r.get("mobile"), r.get("code"));
            if (bad != null) {
                return bad;
            }
            JsonObject other = userByMobile(r.get("mobile"));
            if (other != null && other != u) {
                return Reply.err("400", "该手机号已被绑定");
            }
            u.addProperty("user_mobile", r.get("mobile"));
            return Reply.ok(JsonNull.INSTANCE, "手机号修改成功");
        }
        if ("my-comments".equals(a)) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(db.where("comments", "created_by", uid))) {
                if (!"comment".equals(Json.getString(c, "target_type"))) {
                    views.add(commentView(c, u));
                }
            }
            return Reply.ok(pageOf(views, r));
        }
        if ("batch-delete-comments".equals(a)) {
            int n = 0;
            List<String> wanted = ids(r);
            if (wanted.isEmpty()) {
                // No ids (the "clear all" button) means every comment of "my comments".
                for (JsonObject c : db.where("comments", "created_by", uid)) {
                    if (!"comment".equals(Json.getString(c, "target_type"))) {
                        wanted.add(Json.getString(c, "id"));
                    }
                }
            }
            for (String id : wanted) {
                JsonObject c = db.byId("comments", id);
                if (c != null && Json.getInt(c, "created_by") == uid) {
                    deleteComment(c);
                    n++;
                }
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(String.valueOf(n)), "删除成功");
        }
        if (a.endsWith("-list") && (a.startsWith("like-") || a.startsWith("favorite-") || a.startsWith("visited-"))) {
            String table = a.startsWith("like-") ? "likes" : a.startsWith("favorite-") ? "favorites" : "visits";
            boolean live = a.contains("-live-");
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject row : newestFirst(db.where(table, "user_id", uid))) {
                if (live && Json.fieldEquals(row, "target_type", "live")) {
                    JsonObject l = db.byId("lives", Json.getInt(row, "target_id"));
                    if (l != null) {
                        views.add(liveView(l, u));
                    }
                } else if (!live && Json.fieldEquals(row, "target_type", "course")) {
                    JsonObject c = db.byId("courses", Json.getInt(row, "target_id"));
                    if (c != null) {
                        views.add(courseView(c, u));
                    }
                }
            }
            return Reply.ok(pageOf(views, r));
        }
        if (a.startsWith("batch-")) {
            String table = a.contains("unlike") ? "likes" : a.contains("unfavorite") ? "favorites" : "visits";
            String type = a.endsWith("course") || a.contains("-course-") ? "course" : "live";
            int n = 0;
            // No ids (the "clear all" button) means every record of the type.
            List<String> wanted = ids(r);
            for (JsonObject row : db.where(table, "user_id", uid)) {
                if (Json.fieldEquals(row, "target_type", type) && (wanted.isEmpty() || wanted.contains(Json.getString(row, "target_id")))) {
                    db.table(table).remove(row);
                    n++;
                }
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(String.valueOf(n)), "操作成功");
        }
        if ("get-follows".equals(a)) {
            return Reply.ok(moderatorPage(followed(uid), u, r));
        }
        if ("get-fans".equals(a)) {
            return Reply.ok(fansPage(fans(uid), u, r));
        }
        if ("get-reserves".equals(a)) {
            List<JsonObject> lives = new ArrayList<JsonObject>();
            String createdBy = r.get("LiveSearch[created_by]");
            for (JsonObject res : db.where("reserves", "user_id", uid)) {
                JsonObject l = db.byId("lives", Json.getInt(res, "live_id"));
                if (l != null && (createdBy == null || createdBy.equals(Json.getString(l, "created_by")))) {
                    lives.add(l);
                }
            }
            return Reply.ok(groupedByDate(liveViews(sortByStart(lives), u), "start_at", r));
        }
        if ("my-purchased".equals(a)) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject p : newestFirst(db.where("purchases", "created_by", uid))) {
                if (Json.getInt(p, "purchase_status") != 2 && Json.getInt(p, "purchase_status") != 3) {
                    continue;
                }
                JsonObject c = db.byId("courses", Json.getInt(p, "resource_id"));
                JsonObject v = Json.object("id", Json.getInt(p, "id"), "uuid", Json.getString(p, "uuid"), "orig_price", Json.getString(p, "orig_price"),
                        "paid_price", Json.getString(p, "paid_price"), "created_at", Json.getString(p, "created_at"));
                if (c != null) {
                    v.add("course", courseView(c, u));
                }
                views.add(v);
            }
            return Reply.ok(groupedByDate(views, "created_at", r));
        }
        return null;
    }

    private List<String> ids(Req r) {
        List<String> out = new ArrayList<String>();
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            if ((e.getKey().startsWith("id[") || e.getKey().startsWith("ids[")) && e.getValue().length() > 0) {
                out.add(e.getValue());
            }
        }
        if (out.isEmpty() && r.get("id") != null) {
            out.addAll(Arrays.asList(r.get("id").split(",")));
        }
        return out;
    }

    private String regionName(String key) {
        for (JsonObject c : db.table("cities")) {
            if (key.equals(Json.getString(c, "id")) || key.equals(Json.getString(c, "code"))) {
                return Json.getString(c, "name");
            }
        }
        return key;
    }

    private List<JsonObject> sortByStart(List<JsonObject> lives) {
        List<JsonObject> out = new ArrayList<JsonObject>(lives);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.getString(a, "start_at", "").compareTo(Json.getString(b, "start_at", ""));
            }
        });
        return out;
    }

    /** One page of the views, grouped by the date part of a field: {list:{date:[…]}, pagenation}. */
    private JsonObject groupedByDate(List<JsonObject> views, String field, Req r) {
        JsonObject page = Store.page(views, r.page(), Store.PAGE_SIZE);
        JsonObject groups = new JsonObject();
        for (JsonElement e : page.getAsJsonArray("list")) {
            String when = Json.getString(e.getAsJsonObject(), field, "");
            String day = when.length() >= 10 ? when.substring(0, 10) : when;
            JsonArray g = groups.getAsJsonArray(day);
            if (g == null) {
                g = new JsonArray();
                groups.add(day, g);
            }
            g.add(e);
        }
        page.add("list", groups);
        return page;
    }

    private List<JsonObject> followed(int uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : newestFirst(db.where("follows", "user_id", uid))) {
            JsonObject u = db.byId("users", Json.getInt(f, "follow_id"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    private List<JsonObject> fans(int uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : newestFirst(db.where("follows", "follow_id", uid))) {
            JsonObject u = db.byId("users", Json.getInt(f, "user_id"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    private JsonObject moderatorPage(List<JsonObject> users, JsonObject viewer, Req r) {
        JsonObject page = pageOf(userViews(users, viewer), r);
        int lives = 0;
        for (JsonObject u : users) {
            for (JsonObject l : db.table("lives")) {
                if (Json.getInt(l, "created_by") == Json.getInt(u, "id")) {
                    lives++;
                }
            }
        }
        page.addProperty("countModerator", users.size());
        page.addProperty("countLive", lives);
        return page;
    }

    private JsonObject fansPage(List<JsonObject> users, JsonObject viewer, Req r) {
        return pageOf(userViews(users, viewer), r);
    }

    // ---------------------------------------------------------------- live

    private Reply live(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("index".equals(a)) {
            JsonObject out = new JsonObject();
            List<JsonObject> streaming = lives("1", null, null, r.get("keyword"));
            List<JsonObject> notStart = sortByStart(lives("0", null, null, r.get("keyword")));
            out.add("streamingList", toArray(liveViews(streaming.subList(0, Math.min(4, streaming.size())), u)));
            out.addProperty("streamingListMore", streaming.size() > 4);
            out.add("notStartList", toArray(liveViews(notStart.subList(0, Math.min(4, notStart.size())), u)));
            out.addProperty("notStartListMore", notStart.size() > 4);
            out.add("carouselList", carousels("live", u));
            out.add("catecoryList", toArray(categoryBrands(null)));
            out.add("brandList", toArray(brandBeans(null)));
            out.add("allCatecoryList", toArray(categoryList(null, null)));
            out.addProperty("unreadChat", unreadChats(uid) > 0);
            out.addProperty("unreadPoint", unreadMessages(uid));
            out.addProperty("followNewVideo", followNew(uid));
            return Reply.ok(out);
        }
        if ("view".equals(a)) {
            JsonObject l = db.byId("lives", r.get("id"));
            if (l == null) {
                return Reply.err("404", "视频已下架");
            }
            if (!passwordOk(l, r.get("access_password"), uid)) {
                return Reply.err("400", "密码错误");
            }
            visit(uid, "live", Json.getInt(l, "id"));
            JsonObject out = new JsonObject();
            out.add("model", liveView(l, u));
            JsonObject creator = db.byId("users", Json.getInt(l, "created_by"));
            if (creator != null) {
                out.add("moderator", userView(creator, u));
            }
            List<JsonObject> related = new ArrayList<JsonObject>();
            for (JsonObject o : lives(null, null, null, null)) {
                if (Json.getInt(o, "id") != Json.getInt(l, "id") && (Json.getInt(o, "created_by") == Json.getInt(l, "created_by")
                        || Json.getInt(o, "category_id") == Json.getInt(l, "category_id"))) {
                    related.add(o);
                }
            }
            out.add("relatedLives", toArray(liveViews(related, u)));
            return Reply.ok(out);
        }
        if ("check-password".equals(a)) {
            JsonObject l = liveByChannel(r.get("id"));
            if (l == null) {
                l = db.byId("lives", r.get("id"));
            }
            if (l == null) {
                return Reply.err("404", "直播不存在");
            }
            boolean ok = passwordOk(l, r.get("access_password"), uid);
            return ok ? Reply.ok(Json.object("password_checked", true), "密码正确")
                    : Reply.envelope("200", "", "密码错误", Json.object("password_checked", false));
        }
        if ("comment-list".equals(a)) {
            return Reply.ok(commentPage(comments("live", toInt(r.get("id"))), u, r));
        }
        if ("comment".equals(a)) {
            JsonObject l = db.byId("lives", r.get("id"));
            if (l == null) {
                return Reply.err("404", "视频已下架");
            }
            String text = r.get("comment_content");
            if (text == null) {
                return Reply.err("400", "请输入内容");
            }
            JsonObject c = db.insert("comments", Json.object("target_type", "live", "target_id", Json.getInt(l, "id"),
                    "comment_content", text, "created_by", uid, "eval_score", 0));
            notify(Json.getInt(l, "created_by"), uid, 1, "comment", Json.getInt(c, "id"), "评论了你的直播: " + text);
            return Reply.ok(Json.object("model", commentView(c, u)), "评论成功");
        }
        if ("like".equals(a) || "favorite".equals(a)) {
            JsonObject l = db.byId("lives", r.get("id"));
            if (l == null) {
                return Reply.err("404", "视频已下架");
            }
            String table = "like".equals(a) ? "likes" : "favorites";
            boolean on = toggle(table, uid, "live", Json.getInt(l, "id"));
            if ("like".equals(a) && on) {
                notify(Json.getInt(l, "created_by"), uid, 2, "live", Json.getInt(l, "id"), "赞了你的直播");
            }
            return Reply.ok(likeBean("live", Json.getInt(l, "id"), uid, table),
                    "like".equals(a) ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏"));
        }
        if ("category-list".equals(a)) {
            return Reply.ok(Json.object("list", toArray(categoryList(r.get("type"), r.get("city")))));
        }
        if ("playback-list".equals(a)) {
            String cat = r.get("category_id");
            List<JsonObject> rows;
            if ("follow".equals(cat)) {
                rows = new ArrayList<JsonObject>();
                for (JsonObject l : lives("2", null, r.get("LiveSearch[city]"), null)) {
                    if (following(uid, Json.getInt(l, "created_by"))) {
                        rows.add(l);
                    }
                }
            } else {
                rows = lives("2", "suggest".equals(cat) || "recommend".equals(cat) ? null : cat, r.get("LiveSearch[city]"), null);
            }
            JsonObject out = pageOf(liveViews(rows, u), r);
            out.addProperty("followNewLive", followNew(uid));
            return Reply.ok(out);
        }
        if ("stream-more".equals(a)) {
            JsonObject out = pageOf(liveViews(lives("1", r.get("category_id"), null, null), u), r);
            out.addProperty("followNewLive", followNew(uid));
            return Reply.ok(out);
        }
        if ("notstart-more".equals(a)) {
            return Reply.ok(groupedByDate(liveViews(sortByStart(lives("0", null, null, null)), u), "start_at", r));
        }
        if ("hotcity".equals(a)) {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.table("cities")) {
                if (Json.getBoolean(c, "hot")) {
                    list.add(Json.object("id", Json.getInt(c, "id"), "name", Json.getString(c, "name")));
                }
            }
            return Reply.ok(Json.object("list", list));
        }
        if ("search".equals(a)) {
            String kw = r.get("keyword");
            List<JsonObject> rows = lives(null, null, r.get("LiveSearch[city]"), kw);
            rememberKeyword(kw, "1");
            JsonObject out = pageOf(liveViews(rows, u), r);
            out.addProperty("countLive", rows.size());
            out.addProperty("countModerator", moderators(null, kw).size());
            return Reply.ok(out);
        }
        return null;
    }

    private JsonObject liveByChannel(String channel) {
        if (channel == null) {
            return null;
        }
        for (JsonObject l : db.table("lives")) {
            if (channel.equals(Json.getString(l, "channel_id"))) {
                return l;
            }
        }
        return null;
    }

    private boolean passwordOk(JsonObject l, String given, int uid) {
        String pw = Json.getString(l, "access_password", "");
        return pw.length() == 0 || Json.getInt(l, "created_by") == uid || pw.equals(given);
    }

    private void visit(int uid, String type, int id) {
        if (uid == 0) {
            return;
        }
        JsonObject row = find("visits", uid, type, id);
        if (row != null) {
            db.table("visits").remove(row);
        }
        db.insert("visits", Json.object("user_id", uid, "target_type", type, "target_id", id));
    }

    private JsonObject likeBean(String type, int id, int uid, String table) {
        JsonObject out = new JsonObject();
        if ("favorites".equals(table)) {
            int n = 0;
            for (JsonObject f : db.table("favorites")) {
                if (Json.fieldEquals(f, "target_type", type) && Json.getInt(f, "target_id") == id) {
                    n++;
                }
            }
            out.addProperty("count", n);
        } else {
            out.addProperty("count", countLikes(type, id));
        }
        out.addProperty("can_like", !has("likes", uid, type, id));
        out.addProperty("can_favorite", !has("favorites", uid, type, id));
        return out;
    }

    private int followNew(int uid) {
        int n = 0;
        for (JsonObject l : db.table("lives")) {
            if (following(uid, Json.getInt(l, "created_by")) && Json.getInt(l, "live_status") >= 1
                    && find("visits", uid, "live", Json.getInt(l, "id")) == null) {
                n++;
            }
        }
        return n;
    }

    private JsonArray carousels(String place, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.table("carousels")) {
            if (!place.equals(Json.getString(c, "place", "live"))) {
                continue;
            }
            JsonObject v = Json.object("path", Json.getString(c, "path", ""));
            JsonObject l = db.byId("lives", Json.getInt(c, "live_id"));
            JsonObject co = db.byId("courses", Json.getInt(c, "course_id"));
            if (l != null) {
                v.add("live", liveView(l, viewer));
            }
            if (co != null) {
                v.add("course", courseView(co, viewer));
            }
            out.add(v);
        }
        return out;
    }

    /** PlatformLiveProductType.ListBean per category (with the brands that have videos in it). */
    private List<JsonObject> categoryList(String type, String city) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : db.table("categories")) {
            if (type != null && c.has("types") && !Arrays.asList(Json.getString(c, "types").split(",")).contains(type)) {
                continue;
            }
            if (city != null && !"0".equals(city) && !"-1".equals(city)
                    && lives(null, Json.getString(c, "id"), city, null).isEmpty()) {
                continue;
            }
            JsonObject v = Json.object("id", Json.getString(c, "id"), "name", Json.getString(c, "name"), "slug", Json.getString(c, "slug", Json.getString(c, "id")),
                    "image", Json.getString(c, "image", ""), "choose", false);
            v.add("brand", toArray(brandBeans(Json.getString(c, "id"))));
            out.add(v);
        }
        return out;
    }

    /** BrandBeans of the categories (for the live home's category strip). */
    private List<JsonObject> categoryBrands(String unused) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : db.table("categories")) {
            out.add(Json.object("id", Json.getString(c, "id"), "name", Json.getString(c, "name"), "image", Json.getString(c, "image", "")));
        }
        return out;
    }

    /** BrandBeans of the brands that have a live or a course (in the category, when given). */
    private List<JsonObject> brandBeans(String categoryId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : db.table("brands")) {
            boolean used = categoryId == null;
            for (JsonObject l : db.table("lives")) {
                if (Json.getInt(l, "brand_id") == Json.getInt(b, "id") && (categoryId == null || categoryId.equals(Json.getString(l, "category_id")))) {
                    used = true;
                }
            }
            for (JsonObject l : db.table("courses")) {
                if (Json.getInt(l, "brand_id") == Json.getInt(b, "id") && (categoryId == null || categoryId.equals(Json.getString(l, "category_id")))) {
                    used = true;
                }
            }
            if (used) {
                out.add(Json.object("id", Json.getString(b, "id"), "name", Json.getString(b, "name"), "image", Json.getString(b, "image", ""),
                        "parentChooseId", categoryId == null ? "" : categoryId));
            }
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    private JsonObject commentPage(List<JsonObject> rows, JsonObject viewer, Req r) {
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject c : rows) {
            views.add(commentView(c, viewer));
        }
        JsonObject out = pageOf(views, r);
        int total = rows.size();
        int high = 0;
        int mid = 0;
        int low = 0;
        int sum = 0;
        for (JsonObject c : rows) {
            int s = Json.getInt(c, "eval_score");
            sum += s;
            if (s >= 4) {
                high++;
            } else if (s == 3) {
                mid++;
            } else {
                low++;
            }
        }
        out.addProperty("totalScore", total);
        out.addProperty("avgScore", total == 0 ? 0f : (float) sum / total);
        out.addProperty("highScore", high);
        out.addProperty("midScore", mid);
        out.addProperty("lowScore", low);
        return out;
    }

    // ---------------------------------------------------------------- course

    private Reply course(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("index".equals(a)) {
            JsonObject out = new JsonObject();
            out.add("carouselList", carousels("course", u));
            JsonArray groups = new JsonArray();
            for (JsonObject cat : db.table("categories")) {
                List<JsonObject> cs = courses(Json.getString(cat, "id"), null, null);
                if (cs.isEmpty()) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.add("category", Json.object("id", Json.getString(cat, "id"), "name", Json.getString(cat, "name"), "more", cs.size() > 4));
                g.add("list", toArray(courseViews(cs.subList(0, Math.min(4, cs.size())), u)));
                groups.add(g);
            }
            out.add("group", groups);
            out.addProperty("unreadChat", unreadChats(uid) > 0);
            out.addProperty("unreadPoint", unreadMessages(uid));
            return Reply.ok(out);
        }
        if ("list".equals(a) || "search".equals(a)) {
            String kw = r.get("keyword");
            List<JsonObject> rows = courses("list".equals(a) ? r.get("category") : null, null, kw);
            String subject = r.get("subject");
            if ("free".equals(subject)) {
                List<JsonObject> free = new ArrayList<JsonObject>();
                for (JsonObject c : rows) {
                    if (Json.getDouble(c, "sale_price") == 0) {
                        free.add(c);
                    }
                }
                rows = free;
            } else if ("hot".equals(subject)) {
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return watched("course", Json.getInt(y, "id")) + countLikes("course", Json.getInt(y, "id"))
                                - watched("course", Json.getInt(x, "id")) - countLikes("course", Json.getInt(x, "id"));
                    }
                });
            }
            if ("search".equals(a)) {
                rememberKeyword(kw, "2");
            }
            JsonObject out = pageOf(courseViews(rows, u), r);
            if ("search".equals(a)) {
                out.addProperty("countLive", lives(null, null, null, kw).size());
                out.addProperty("countModerator", moderators(null, kw).size());
            }
            return Reply.ok(out);
        }
        if ("view".equals(a)) {
            JsonObject c = db.byId("courses", r.get("id"));
            if (c == null) {
                return Reply.err("404", "视频已下架");
            }
            visit(uid, "course", Json.getInt(c, "id"));
            List<JsonObject> related = new ArrayList<JsonObject>();
            for (JsonObject o : courses(Json.getString(c, "category_id"), null, null)) {
                if (Json.getInt(o, "id") != Json.getInt(c, "id")) {
                    related.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("model", courseView(c, u));
            out.add("related", toArray(courseViews(related, u)));
            return Reply.ok(out);
        }
        if ("content".equals(a)) {
            JsonObject c = db.byId("courses", r.get("id"));
            if (c == null) {
                return Reply.err("404", "视频已下架");
            }
            JsonArray lessons = Json.getArray(c, "lessons");
            return Reply.ok(Json.object("list", lessons == null ? new JsonArray() : lessons));
        }
        if ("comment-list".equals(a)) {
            List<JsonObject> rows = comments("course", toInt(r.get("id")));
            String level = r.get("level");
            if (level != null && !"all".equals(level)) {
                List<JsonObject> f = new ArrayList<JsonObject>();
                for (JsonObject c : rows) {
                    int s = Json.getInt(c, "eval_score");
                    String l = s >= 4 ? "high" : s == 3 ? "mid" : "low";
                    if (level.equals(l) || level.equals(String.valueOf(s))) {
                        f.add(c);
                    }
                }
                JsonObject out = commentPage(f, u, r);
                JsonObject all = commentPage(rows, u, r);
                for (String k : new String[]{"totalScore", "avgScore", "highScore", "midScore", "lowScore"}) {
                    out.add(k, all.get(k));
                }
                return Reply.ok(out);
            }
            return Reply.ok(commentPage(rows, u, r));
        }
        if ("comment".equals(a)) {
            JsonObject c = db.byId("courses", r.get("id"));
            if (c == null) {
                return Reply.err("404", "视频已下架");
            }
            if (r.get("comment_content") == null) {
                return Reply.err("400", "请填写评价");
            }
            int score = toInt(r.get("eval_score"));
            if (score < 1 || score > 5) {
                return Reply.err("400", "请选择满意度");
            }
            for (JsonObject cm : comments("course", Json.getInt(c, "id"))) {
                if (Json.getInt(cm, "created_by") == uid) {
                    return Reply.err("400", "您已评价过该课程");
                }
            }
            if (Json.getDouble(c, "sale_price") != 0 && paidPurchase(uid, Json.getInt(c, "id")) == null) {
                return Reply.err("400", "购买后才能评价");
            }
            JsonObject cm = db.insert("comments", Json.object("target_type", "course", "target_id", Json.getInt(c, "id"),
                    "comment_content", r.get("comment_content"), "eval_score", score, "created_by", uid));
            notify(Json.getInt(c, "lecturer_id"), uid, 1, "comment", Json.getInt(cm, "id"), "评价了你的课程");
            return Reply.ok(new com.google.gson.JsonPrimitive(String.valueOf(Json.getInt(cm, "id"))), "评价成功");
        }
        if ("like".equals(a) || "favorite".equals(a)) {
            JsonObject c = db.byId("courses", r.get("id"));
            if (c == null) {
                return Reply.err("404", "视频已下架");
            }
            String table = "like".equals(a) ? "likes" : "favorites";
            boolean on = toggle(table, uid, "course", Json.getInt(c, "id"));
            return Reply.ok(likeBean("course", Json.getInt(c, "id"), uid, table),
                    "like".equals(a) ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏"));
        }
        if ("purchase".equals(a)) {
            JsonObject c = db.byId("courses", r.get("id"));
            if (c == null) {
                return Reply.err("404", "视频已下架");
            }
            if (paidPurchase(uid, Json.getInt(c, "id")) != null) {
                return Reply.err("400", "已购买");
            }
            String method = r.get("pay_method", "wechat");
            double price = Json.getDouble(c, "sale_price");
            if ("balance".equals(method) && Json.getDouble(u, "user_balance") < price) {
                return Reply.err("400", "余额不足");
            }
            JsonObject p = db.insert("purchases", Json.object("uuid", Store.newToken(), "resource_type", 2,
                    "resource_id", Json.getInt(c, "id"), "purchase_amount", money(price), "orig_price", money(Json.getDouble(c, "price")),
                    "paid_price", money(price), "pay_method", "balance".equals(method) ? 2 : 1, "purchase_status", 1,
                    "transaction_id", "", "created_by", uid));
            return Reply.ok(purchaseView(p, true), "订单已创建");
        }
        if ("lecturers-info".equals(a)) {
            List<JsonObject> users = new ArrayList<JsonObject>();
            for (Map.Entry<String, String> e : r.fields.entrySet()) {
                if (e.getKey().startsWith("users[")) {
                    JsonObject lu = db.byId("users", e.getValue());
                    if (lu != null) {
                        users.add(Json.object("id", Json.getInt(lu, "id"), "user_nickname", Json.getString(lu, "user_nickname"),
                                "avatar", lu.has("avatar") ? lu.get("avatar") : Json.object("path", "")));
                    }
                }
            }
            return Reply.ok(Json.object("list", toArray(users)));
        }
        return null;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    /** PlatformCoursePurchase: {model, order} (the order is what a WeChat pay sheet would be opened with). */
    private JsonObject purchaseView(JsonObject p, boolean withOrder) {
        JsonObject out = new JsonObject();
        out.add("model", Json.copy(p));
        if (withOrder) {
            String nonce = Store.newToken().substring(0, 16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "prepay_" + Json.getString(p, "uuid");
            out.add("order", Json.object("nonce_str", nonce, "prepay_id", prepay, "timestamp", ts,
                    "sign", StandInServer.md5(nonce + prepay + ts + StandInServer.signKey())));
        }
        return out;
    }

    // ---------------------------------------------------------------- payment

    private Reply payment(Req r) {
        String a = r.action();
        int uid = r.userId();
        if ("recharge".equals(a)) {
            double amount = Json.getDouble(Json.object("a", r.get("amount", "0")), "a");
            if (amount <= 0) {
                return Reply.err("400", "请选择充值金额");
            }
            JsonObject p = db.insert("recharges", Json.object("uuid", Store.newToken(), "recharge_amount", money(amount),
                    "recharge_status", 1, "pay_method", 1, "method", r.get("method", "wechat"), "transaction_id", "",
                    "created_by", uid));
            return Reply.ok(purchaseView(p, true), "订单已创建");
        }
        if ("order-check".equals(a) || "recharge-check".equals(a)) {
            String table = "order-check".equals(a) ? "purchases" : "recharges";
            JsonObject p = db.first(table, "uuid", r.get("uuid"));
            if (p == null || Json.getInt(p, "created_by") != uid) {
                return Reply.err("404", "订单不存在");
            }
            String status = "purchases".equals(table) ? "purchase_status" : "recharge_status";
            boolean paid = Json.getInt(p, status) == 2 || Json.getInt(p, status) == 3;
            return Reply.ok(purchaseView(p, false), paid ? "支付成功" : "订单未支付");
        }
        return null;
    }

    boolean markPurchasePaid(String uuid) {
        JsonObject p = db.first("purchases", "uuid", uuid);
        if (p == null) {
            return false;
        }
        p.addProperty("purchase_status", 2);
        return true;
    }

    boolean markRechargePaid(String uuid) {
        JsonObject p = db.first("recharges", "uuid", uuid);
        if (p == null) {
            return false;
        }
        if (Json.getInt(p, "recharge_status") != 2) {
            p.addProperty("recharge_status", 2);
            JsonObject u = db.byId("users", Json.getInt(p, "created_by"));
            if (u != null) {
                u.addProperty("user_balance", Json.getDouble(u, "user_balance") + Json.getDouble(p, "recharge_amount"));
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- user

    private Reply user(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("view".equals(a)) {
            JsonObject target = db.byId("users", r.get("id"));
            if (target == null || Json.getBoolean(target, "guest")) {
                return Reply.err("404", "用户不存在");
            }
            JsonObject out = userView(target, u);
            Set<String> catIds = new java.util.LinkedHashSet<String>();
            for (JsonObject l : db.where("lives", "created_by", Json.getInt(target, "id"))) {
                catIds.add(Json.getString(l, "category_id"));
            }
            for (JsonObject c : db.where("courses", "lecturer_id", Json.getInt(target, "id"))) {
                catIds.add(Json.getString(c, "category_id"));
            }
            JsonArray options = new JsonArray();
            for (String id : catIds) {
                JsonObject cat = db.byId("categories", id);
                if (cat != null) {
                    options.add(Json.object("id", Json.getString(cat, "id"), "name", Json.getString(cat, "name"), "choose", false));
                }
            }
            out.add("options", options);
            return Reply.ok(out);
        }
        if ("apply-lecturer".equals(a)) {
            if (r.get("name") == null) {
                return Reply.err("400", "请输入姓名");
            }
            if (r.get("mobile") == null || !r.get("mobile").matches("1\\d{10}")) {
                return Reply.err("400", "请输入正确的手机号");
            }
            if (r.get("email") == null || !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.err("400", "请输入正确的邮箱");
            }
            for (JsonObject ap : db.where("lecturer_applications", "created_by", uid)) {
                if (Json.getInt(ap, "status") == 0) {
                    return Reply.err("400", "您的申请正在审核中");
                }
            }
            db.insert("lecturer_applications", Json.object("name", r.get("name"), "mobile", r.get("mobile"), "email", r.get("email"),
                    "description", r.get("description", ""), "status", 0, "created_by", uid));
            return Reply.ok(new com.google.gson.JsonPrimitive(""), "申请已提交,请等待审核");
        }
        if ("refused-lecturer".equals(a)) {
            JsonObject last = null;
            for (JsonObject ap : newestFirst(db.where("lecturer_applications", "created_by", uid))) {
                if (last == null) {
                    last = ap;
                }
            }
            String reason = last != null && Json.getInt(last, "status") == 2 ? Json.getString(last, "refuse_reason", "") : "";
            return Reply.ok(new com.google.gson.JsonPrimitive(reason));
        }
        if ("follow".equals(a)) {
            JsonObject target = db.byId("users", r.get("id"));
            if (target == null) {
                return Reply.err("404", "用户不存在");
            }
            int tid = Json.getInt(target, "id");
            if (tid == uid) {
                return Reply.err("400", "不能关注自己");
            }
            boolean on;
            JsonObject existing = null;
            for (JsonObject f : db.where("follows", "user_id", uid)) {
                if (Json.getInt(f, "follow_id") == tid) {
                    existing = f;
                }
            }
            if (existing != null) {
                db.table("follows").remove(existing);
                on = false;
            } else {
                db.insert("follows", Json.object("user_id", uid, "follow_id", tid));
                notify(tid, uid, 3, "user", uid, "关注了你");
                on = true;
            }
            JsonObject out = Json.object("count", db.count("follows", "follow_id", tid), "can_follow", !on,
                    "mutualFollowed", on && following(tid, uid));
            return Reply.ok(out, on ? "关注成功" : "已取消关注");
        }
        if ("reserved".equals(a)) {
            JsonObject l = db.byId("lives", r.get("id"));
            if (l == null) {
                return Reply.err("404", "直播不存在");
            }
            int lid = Json.getInt(l, "id");
            boolean on;
            if (reserved(uid, lid)) {
                for (JsonObject res : db.where("reserves", "live_id", lid)) {
                    if (Json.getInt(res, "user_id") == uid) {
                        db.table("reserves").remove(res);
                    }
                }
                on = false;
            } else {
                db.insert("reserves", Json.object("user_id", uid, "live_id", lid));
                on = true;
            }
            return Reply.ok(Json.object("can_reserve", !on, "reservedCount", db.where("reserves", "live_id", lid).size()),
                    on ? "预约成功" : "已取消预约");
        }
        if ("fans-list".equals(a)) {
            return Reply.ok(fansPage(fans(toInt(r.get("id"))), u, r));
        }
        if ("follow-list".equals(a)) {
            return Reply.ok(moderatorPage(followed(toInt(r.get("id"))), u, r));
        }
        if ("comment-list".equals(a)) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(db.where("comments", "created_by", r.get("id")))) {
                if (!"comment".equals(Json.getString(c, "target_type"))) {
                    views.add(commentView(c, u));
                }
            }
            return Reply.ok(pageOf(views, r));
        }
        if ("video-list".equals(a)) {
            String id = r.get("id");
            String cat = r.get("category_id");
            List<JsonObject> ls = new ArrayList<JsonObject>();
            for (JsonObject l : lives(null, cat, null, null)) {
                if (Json.fieldEquals(l, "created_by", id)) {
                    ls.add(l);
                }
            }
            List<JsonObject> cs = new ArrayList<JsonObject>();
            for (JsonObject c : courses(cat, null, null)) {
                if (Json.fieldEquals(c, "lecturer_id", id)) {
                    cs.add(c);
                }
            }
            JsonObject lp = Store.page(liveViews(ls, u), r.page(), Store.PAGE_SIZE);
            JsonObject cp = Store.page(courseViews(cs, u), r.page(), Store.PAGE_SIZE);
            JsonObject out = new JsonObject();
            out.add("live", lp.get("list"));
            out.add("course", cp.get("list"));
            out.add("pagenation", Store.pagenation(Math.max(ls.size(), cs.size()), r.page(), Store.PAGE_SIZE));
            return Reply.ok(out);
        }
        if ("list-recommend-moderator".equals(a)) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            String brand = r.get("UserSearch[brand_id]");
            String category = r.get("UserSearch[anchor_category]");
            String city = r.get("UserSearch[city]");
            for (JsonObject m : moderators(r.get("UserSearch[role]"), null)) {
                if (category != null && !category.equals(Json.getString(Json.getObject(m, "anchorCategory"), "id"))) {
                    continue;
                }
                if (city != null && !"0".equals(city) && !city.equals(Json.getString(Json.getObject(m, "cityLocation"), "key"))) {
                    continue;
                }
                if (brand != null && !madeForBrand(Json.getInt(m, "id"), brand)) {
                    continue;
                }
                rows.add(m);
            }
            return Reply.ok(moderatorPage(rows, u, r));
        }
        if ("get-filter-moderator".equals(a)) {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.table("anchor_categories")) {
                list.add(Json.object("id", Json.getString(c, "id"), "name", Json.getString(c, "name"), "slug", Json.getString(c, "id"), "choose", false));
            }
            return Reply.ok(list);
        }
        if ("search-moderator".equals(a) || "search-lecturer".equals(a)) {
            String kw = r.get("keyword");
            List<JsonObject> rows = moderators("search-lecturer".equals(a) ? "lecturer" : null, kw);
            String city = r.get("UserSearch[city]");
            if (city != null && !"0".equals(city)) {
                List<JsonObject> f = new ArrayList<JsonObject>();
                for (JsonObject m : rows) {
                    if (city.equals(Json.getString(Json.getObject(m, "cityLocation"), "key"))) {
                        f.add(m);
                    }
                }
                rows = f;
            }
            JsonObject out = moderatorPage(rows, u, r);
            out.addProperty("countLive", "search-lecturer".equals(a) ? courses(null, null, kw).size() : lives(null, null, null, kw).size());
            return Reply.ok(out);
        }
        return null;
    }

    private boolean madeForBrand(int userId, String brandId) {
        for (JsonObject l : db.table("lives")) {
            if (Json.getInt(l, "created_by") == userId && brandId.equals(Json.getString(l, "brand_id"))) {
                return true;
            }
        }
        for (JsonObject c : db.table("courses")) {
            if (Json.getInt(c, "lecturer_id") == userId && brandId.equals(Json.getString(c, "brand_id"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- comments

    private Reply comment(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("reply-list".equals(a)) {
            JsonObject c = db.byId("comments", r.get("id"));
            if (c == null) {
                return Reply.err("404", "评论已删除");
            }
            JsonObject out = commentPage(comments("comment", Json.getInt(c, "id")), u, r);
            JsonObject model = commentView(c, u);
            out.add("model", model);
            out.add("likeCount", model.get("likeCount"));
            JsonArray last = new JsonArray();
            for (JsonObject like : newestFirst(likesOf("comment", Json.getInt(c, "id")))) {
                JsonObject lu = db.byId("users", Json.getInt(like, "user_id"));
                if (lu != null && last.size() < 6) {
                    last.add(userView(lu, u));
                }
            }
            out.add("lastLikedBy", last);
            return Reply.ok(out);
        }
        if ("reply-comment".equals(a)) {
            JsonObject c = db.byId("comments", r.get("id"));
            if (c == null) {
                return Reply.err("404", "评论已删除");
            }
            if (r.get("comment_content") == null) {
                return Reply.err("400", "请输入内容");
            }
            JsonObject reply = db.insert("comments", Json.object("target_type", "comment", "target_id", Json.getInt(c, "id"),
                    "comment_content", r.get("comment_content"), "created_by", uid, "eval_score", 0));
            notify(Json.getInt(c, "created_by"), uid, 1, "comment", Json.getInt(c, "id"), "回复了你的评论: " + r.get("comment_content"));
            JsonObject out = commentPage(comments("comment", Json.getInt(c, "id")), u, r);
            out.add("model", commentView(reply, u));
            return Reply.ok(out, "回复成功");
        }
        if ("like".equals(a)) {
            JsonObject c = db.byId("comments", r.get("id"));
            if (c == null) {
                return Reply.err("404", "评论已删除");
            }
            boolean on = toggle("likes", uid, "comment", Json.getInt(c, "id"));
            if (on) {
                notify(Json.getInt(c, "created_by"), uid, 5, "comment", Json.getInt(c, "id"), "赞了你的评论");
            }
            return Reply.ok(likeBean("comment", Json.getInt(c, "id"), uid, "likes"), on ? "点赞成功" : "已取消点赞");
        }
        if ("delete".equals(a)) {
            JsonObject c = db.byId("comments", r.get("id"));
            if (c == null) {
                return Reply.err("404", "评论已删除");
            }
            if (Json.getInt(c, "created_by") != uid) {
                return Reply.err("403", "只能删除自己的评论");
            }
            deleteComment(c);
            JsonObject target = targetOf(c);
            JsonObject out = target == null ? new JsonObject()
                    : likeBean(Json.getString(c, "target_type"), Json.getInt(target, "id"), uid, "likes");
            return Reply.ok(out, "删除成功");
        }
        if ("liker-list".equals(a)) {
            return likers(r, "comment");
        }
        return null;
    }

    private List<JsonObject> likesOf(String type, int id) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : db.table("likes")) {
            if (Json.fieldEquals(l, "target_type", type) && Json.getInt(l, "target_id") == id) {
                out.add(l);
            }
        }
        return out;
    }

    private Reply likers(Req r, String type) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject l : newestFirst(likesOf(type, toInt(r.get("id"))))) {
            JsonObject lu = db.byId("users", Json.getInt(l, "user_id"));
            if (lu != null) {
                users.add(lu);
            }
        }
        return Reply.ok(moderatorPage(users, r.user, r));
    }

    private void deleteComment(JsonObject c) {
        for (JsonObject reply : comments("comment", Json.getInt(c, "id"))) {
            deleteComment(reply);
        }
        for (JsonObject like : likesOf("comment", Json.getInt(c, "id"))) {
            db.table("likes").remove(like);
        }
        db.table("comments").remove(c);
    }

    // ---------------------------------------------------------------- video (brands)

    private Reply video(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        if ("brandlist".equals(a)) {
            return Reply.ok(Json.object("list", toArray(categoryList(null, null))));
        }
        if ("alllist".equals(a)) {
            return Reply.ok(Json.object("list", toArray(categoryList(r.get("resource_type"), null))));
        }
        if ("resourcelist".equals(a)) {
            String brand = r.get("brand_id");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject cat : categoryList(r.get("resource_type"), null)) {
                boolean used = brand == null;
                for (JsonElement b : cat.getAsJsonArray("brand")) {
                    if (brand != null && brand.equals(Json.getString(b.getAsJsonObject(), "id"))) {
                        used = true;
                    }
                }
                if (used) {
                    out.add(cat);
                }
            }
            return Reply.ok(Json.object("list", toArray(out)));
        }
        if ("livelist".equals(a) || "courselist".equals(a)) {
            String brand = r.get("brand_id");
            String cat = r.get("category_id");
            JsonObject out = new JsonObject();
            List<JsonObject> people = new ArrayList<JsonObject>();
            Set<Integer> seen = new HashSet<Integer>();
            int total;
            if ("livelist".equals(a)) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject l : lives(null, cat, null, null)) {
                    if (brand == null || brand.equals(Json.getString(l, "brand_id"))) {
                        rows.add(l);
                        JsonObject p = db.byId("users", Json.getInt(l, "created_by"));
                        if (p != null && seen.add(Json.getInt(p, "id"))) {
                            people.add(p);
                        }
                    }
                }
                total = rows.size();
                out.add("live", Store.page(liveViews(rows, u), r.page(), Store.PAGE_SIZE).get("list"));
                out.add("course", new JsonArray());
            } else {
                List<JsonObject> rows = courses(cat, brand, null);
                for (JsonObject c : rows) {
                    JsonObject p = db.byId("users", Json.getInt(c, "lecturer_id"));
                    if (p != null && seen.add(Json.getInt(p, "id"))) {
                        people.add(p);
                    }
                }
                total = rows.size();
                out.add("course", Store.page(courseViews(rows, u), r.page(), Store.PAGE_SIZE).get("list"));
                out.add("live", new JsonArray());
            }
            List<JsonObject> repliers = userViews(people, u);
            for (JsonObject p : repliers) {
                // the header joins state and city: the stored province and city names, empty where none is stored
                p.addProperty("state", Json.getString(Json.getObject(p, "stateLocation"), "name", ""));
                p.addProperty("city", Json.getString(Json.getObject(p, "cityLocation"), "name", ""));
            }
            out.add("repliers", toArray(repliers));
            out.add("pagenation", Store.pagenation(total, r.page(), Store.PAGE_SIZE));
            return Reply.ok(out);
        }
        return null;
    }

    // ---------------------------------------------------------------- messages, reports, keywords, ping, upload

    private void notify(int toUser, int fromUser, int action, String objectType, int objectId, String text) {
        if (toUser == 0 || toUser == fromUser) {
            return;
        }
        db.insert("messages", Json.object("user_id", toUser, "created_by", fromUser, "action", action, "type", String.valueOf(action),
                "object_type", "live".equals(objectType) ? 1 : "course".equals(objectType) ? 4 : "comment".equals(objectType) ? 6 : 0,
                "object_id", objectId, "message", text, "has_read", false));
    }

    private int unreadMessages(int uid) {
        int n = 0;
        for (JsonObject m : db.where("messages", "user_id", uid)) {
            if (!Json.getBoolean(m, "has_read")) {
                n++;
            }
        }
        return n;
    }

    private int unreadChats(int uid) {
        int n = 0;
        for (JsonObject m : db.where("chats", "receiver_id", uid)) {
            if (!Json.getBoolean(m, "has_read")) {
                n++;
            }
        }
        return n;
    }

    private Reply message(Req r) {
        String a = r.action();
        int uid = r.userId();
        if ("sub-list".equals(a)) {
            String type = r.get("type");
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject m : newestFirst(db.where("messages", "user_id", uid))) {
                if (type != null && !type.equals(Json.getString(m, "type"))) {
                    continue;
                }
                JsonObject v = Json.copy(m);
                JsonObject from = db.byId("users", Json.getInt(m, "created_by"));
                if (from != null) {
                    v.add("createdBy", userView(from, r.user));
                }
                views.add(v);
            }
            return Reply.ok(pageOf(views, r));
        }
        if ("read".equals(a)) {
            JsonObject m = db.byId("messages", r.get("id"));
            if (m == null || Json.getInt(m, "user_id") != uid) {
                return Reply.err("404", "消息不存在");
            }
            m.addProperty("has_read", true);
            return Reply.ok(new com.google.gson.JsonPrimitive(String.valueOf(unreadMessages(uid))));
        }
        if ("clear-all".equals(a)) {
            for (JsonObject m : db.where("messages", "user_id", uid)) {
                m.addProperty("has_read", true);
            }
            return Reply.ok(new com.google.gson.JsonPrimitive("0"), "已全部标为已读");
        }
        if ("unread-badge".equals(a)) {
            return Reply.ok(Json.object("unreadPoint", unreadMessages(uid), "followNewVideo", followNew(uid)));
        }
        if ("list".equals(a)) {
            JsonArray list = new JsonArray();
            Map<String, Integer> byType = new LinkedHashMap<String, Integer>();
            for (JsonObject m : db.where("messages", "user_id", uid)) {
                if (!Json.getBoolean(m, "has_read")) {
                    String t = Json.getString(m, "type");
                    byType.put(t, (byType.containsKey(t) ? byType.get(t) : 0) + 1);
                }
            }
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                list.add(Json.object("type", e.getKey(), "unread", e.getValue()));
            }
            return Reply.ok(Json.object("list", list, "pagenation", Store.pagenation(list.size(), 0, Store.PAGE_SIZE)));
        }
        if ("announcement".equals(a)) {
            List<JsonObject> rows = newestFirst(db.table("announcements"));
            JsonArray list = new JsonArray();
            for (JsonObject an : rows) {
                JsonObject v = Json.copy(an);
                v.addProperty("time", Json.getString(an, "created_at"));
                list.add(v);
            }
            return Reply.ok(Json.object("list", list));
        }
        return null;
    }

    private Reply report(Req r) {
        String a = r.action();
        if ("get-reason".equals(a)) {
            JsonArray list = new JsonArray();
            for (JsonObject reason : db.table("report_reasons")) {
                list.add(Json.object("id", Json.getString(reason, "id"), "title", Json.getString(reason, "title"), "is_selected", false));
            }
            return Reply.ok(Json.object("list", list));
        }
        if ("save".equals(a)) {
            String reason = r.get("report_reason_id");
            if (reason == null || db.byId("report_reasons", reason) == null) {
                return Reply.err("400", "请选择举报理由");
            }
            String other = r.get("other_reason", "");
            if (other.length() > 100) {
                return Reply.err("400", "其他原因不能超过100字");
            }
            db.insert("reports", Json.object("resource_type", r.get("resource_type"), "resource_id", r.get("resource_id"),
                    "report_reason_id", reason, "other_reason", other, "created_by", r.userId()));
            return Reply.ok(new com.google.gson.JsonPrimitive(""), "举报成功");
        }
        return null;
    }

    private void rememberKeyword(String kw, String location) {
        if (kw == null) {
            return;
        }
        for (JsonObject k : db.table("keywords")) {
            if (kw.equals(Json.getString(k, "title")) && location.equals(Json.getString(k, "location"))) {
                k.addProperty("hits", Json.getInt(k, "hits") + 1);
                return;
            }
        }
        db.insert("keywords", Json.object("title", kw, "location", location, "hits", 1));
    }

    private Reply keywords(Req r) {
        String location = r.get("location");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject k : db.table("keywords")) {
            if (location == null || location.equals(Json.getString(k, "location"))) {
                rows.add(k);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.getInt(b, "hits") - Json.getInt(a, "hits");
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < 10; i++) {
            list.add(Json.object("id", Json.getInt(rows.get(i), "id"), "title", Json.getString(rows.get(i), "title")));
        }
        return Reply.ok(Json.object("list", list));
    }

    /** A watch ping: {watched: distinct viewers so far, watching: viewers in the last minute}. */
    private Reply ping(Req r) {
        String type = "1".equals(r.get("type")) || "live".equals(r.get("type")) ? "live" : "course";
        int id = toInt(r.get("id"));
        JsonObject row = null;
        for (JsonObject w : db.table("watches")) {
            if (Json.fieldEquals(w, "target_type", type) && Json.getInt(w, "target_id") == id && Json.getInt(w, "user_id") == r.userId()
                    && Json.fieldEquals(w, "pid", r.get("pid", ""))) {
                row = w;
            }
        }
        if (row == null) {
            row = db.insert("watches", Json.object("target_type", type, "target_id", id, "user_id", r.userId(), "pid", r.get("pid", "")));
        }
        row.addProperty("at", System.currentTimeMillis());
        return Reply.ok(Json.object("watched", watched(type, id), "watching", watching(type, id)));
    }

    /** Private messages (the chat sockets write them; here they are listed, read and deleted). */
    private Reply chat(Req r) {
        String a = r.action();
        JsonObject u = r.user;
        int uid = r.userId();
        if ("index".equals(a)) {
            Map<Integer, List<JsonObject>> byPeer = new LinkedHashMap<Integer, List<JsonObject>>();
            for (JsonObject c : newestFirst(db.table("chats"))) {
                int peer = Json.getInt(c, "sender_id") == uid ? Json.getInt(c, "receiver_id") : Json.getInt(c, "receiver_id") == uid ? Json.getInt(c, "sender_id") : 0;
                if (peer == 0) {
                    continue;
                }
                if (!byPeer.containsKey(peer)) {
                    byPeer.put(peer, new ArrayList<JsonObject>());
                }
                byPeer.get(peer).add(c);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> e : byPeer.entrySet()) {
                JsonObject peer = db.byId("users", e.getKey());
                if (peer == null) {
                    continue;
                }
                JsonObject v = userView(peer, u);
                int unread = 0;
                for (JsonObject c : e.getValue()) {
                    if (Json.getInt(c, "receiver_id") == uid && !Json.getBoolean(c, "has_read")) {
                        unread++;
                    }
                }
                JsonObject last = e.getValue().get(0);
                v.addProperty("unreadCount", unread);
                v.addProperty("role", Json.getBoolean(peer, "anchor") ? "anchor" : Json.getBoolean(peer, "lecturer") ? "lecturer" : "user");
                v.add("lastUnreadMessage", chatView(last));
                list.add(v);
            }
            return Reply.ok(Json.object("list", list));
        }
        if ("history".equals(a)) {
            int peer = toInt(r.get("id"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : db.table("chats")) {
                if ((Json.getInt(c, "sender_id") == uid && Json.getInt(c, "receiver_id") == peer)
                        || (Json.getInt(c, "sender_id") == peer && Json.getInt(c, "receiver_id") == uid)) {
                    rows.add(c);
                }
            }
            JsonArray list = new JsonArray();
            String previous = "";
            for (JsonObject c : rows) {
                JsonObject v = chatView(c);
                v.addProperty("last_created_at", previous);
                previous = Json.getString(c, "created_at", "");
                list.add(v);
                if (Json.getInt(c, "receiver_id") == uid) {
                    c.addProperty("has_read", true);
                }
            }
            return Reply.ok(Json.object("list", list));
        }
        if ("delete".equals(a)) {
            int peer = toInt(r.get("id"));
            int n = 0;
            for (JsonObject c : new ArrayList<JsonObject>(db.table("chats"))) {
                if ((Json.getInt(c, "sender_id") == uid && Json.getInt(c, "receiver_id") == peer)
                        || (Json.getInt(c, "sender_id") == peer && Json.getInt(c, "receiver_id") == uid)) {
                    db.table("chats").remove(c);
                    n++;
                }
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(String.valueOf(n)), "删除成功");
        }
        return null;
    }

    private JsonObject chatView(JsonObject c) {
        JsonObject v = Json.copy(c);
        JsonObject sender = db.byId("users", Json.getInt(c, "sender_id"));
        JsonObject receiver = db.byId("users", Json.getInt(c, "receiver_id"));
        v.add("userSender", Json.object("id", Json.getInt(c, "sender_id"), "avatar", sender != null && sender.has("avatar") ? sender.get("avatar") : Json.object("path", "")));
        v.add("userReceiver", Json.object("id", Json.getInt(c, "receiver_id"), "avatar", receiver != null && receiver.has("avatar") ? receiver.get("avatar") : Json.object("path", "")));
        return v;
    }

    /** An uploaded file: stored and answered {code:200, data:{id, path}} (parsed by the uploader with Gson). */
    private Reply upload(Req r) {
        if (r.files.isEmpty()) {
            return Reply.json(Json.object("code", 400, "msg", Json.array(Json.object("success", "", "error", "请选择文件")), "data", JsonNull.INSTANCE));
        }
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String url = server.storeFile(r, f.getValue(), r.fileNames.get(f.getKey()));
        JsonObject file = db.insert("files", Json.object("path", url, "name", r.fileNames.get(f.getKey()), "created_by", r.userId()));
        return Reply.json(Json.object("code", 200, "msg", Json.array(Json.object("success", "上传成功", "error", "")),
                "data", Json.object("id", Json.getInt(file, "id"), "path", url)));
    }
}
