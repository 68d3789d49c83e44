// Stand-in for the app's CRM server, which can't be had here: every path of net.ApiService under
// /api0_1/<module>/<action>. One generic handler serves the modules' alike actions (index, view, get-edit, get-new,
// create, update, delete, complete, get-filter, search) from the records in memory; handlers of their own serve
// sign-in, comments and messages, the record actions that change a status, uploads, and the analysis figures, which
// are computed from the stored records.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CrmRoutes {

    /** module → the Yii model name its forms use. */
    static final Map<String, String> PREFIX = new LinkedHashMap<String, String>();
    /** a field holding another record's id → that record's module. */
    static final Map<String, String> REF = new LinkedHashMap<String, String>();
    /** a field holding a user id → the name the related user goes under. */
    static final Map<String, String> USER_FIELDS = new LinkedHashMap<String, String>();
    /** comment target types (the numbers the app's comment screens pass) → module. */
    static final Map<String, String> TARGETS = new LinkedHashMap<String, String>();

    static {
        String[][] p = {
                {"client", "Clients"}, {"contact", "Contacts"}, {"project", "Projects"}, {"case", "Cases"},
                {"callback", "CallbackRecords"}, {"pre-sales", "PreSales"}, {"implement", "ImplementRecords"},
                {"service", "Services"}, {"schedule", "Schedules"}, {"calendar", "Calendars"}, {"work-log", "WorkLogs"},
                {"punch", "Punches"}, {"reimbursement", "Reimbursements"}, {"task-group", "TaskGroups"}, {"task", "Tasks"},
                {"supplier", "Suppliers"}, {"purchase", "PurchaseContracts"}, {"sales", "SalesContracts"},
                {"sales-order", "SalesOrders"}, {"document", "Documents"}, {"client-document", "ClientDocuments"},
                {"feedback", "Feedbacks"}, {"product", "Products"}, {"rating", "Ratings"}, {"vote", "Votes"},
                {"account", "Users"}};
        for (String[] x : p) {
            PREFIX.put(x[0], x[1]);
        }
        String[][] r = {
                {"client_id", "client"}, {"contact_id", "contact"}, {"project_id", "project"}, {"case_id", "case"},
                {"supplier_id", "supplier"}, {"service_id", "service"}, {"task_group_id", "task-group"},
                {"implement_id", "implement"}, {"pre_sales_id", "pre-sales"}, {"sales_contract_id", "sales"},
                {"schedule_id", "schedule"}, {"department_id", "departments"}, {"department_position_id", "positions"}};
        for (String[] x : r) {
            REF.put(x[0], x[1]);
        }
        String[][] u = {
                {"created_by", "createdBy"}, {"updated_by", "updatedBy"}, {"sales_rep", "salesRep"},
                {"engineer_id", "engineer"}, {"last_engineer", "lastEngineer"}, {"head_of", "headOf"},
                {"user_id", "user"}, {"settle_accounts_by", "settleAccountsBy"}, {"owner_id", "owner"}};
        for (String[] x : u) {
            USER_FIELDS.put(x[0], x[1]);
        }
        String[][] t = {
                {"1", "project"}, {"4", "pre-sales"}, {"5", "implement"}, {"6", "sales-order"}, {"7", "sales"},
                {"8", "callback"}, {"9", "schedule"}, {"10", "client"}, {"11", "document"}, {"12", "supplier"},
                {"13", "purchase"}, {"16", "punch"}, {"18", "case"}, {"19", "work-log"}, {"20", "reimbursement"},
                {"101", "task"}, {"102", "task-group"}, {"104", "client-document"}, {"103", "client-document"}};
        for (String[] x : t) {
            TARGETS.put(x[0], x[1]);
        }
    }

    private final StandInServer server;
    private final Store db;

    CrmRoutes(StandInServer server, Store db) {
        this.server = server;
        this.db = db;
    }

    Reply handle(Req r) {
        Integer uid = db.sessions.get(r.accessToken);
        if (uid != null) {
            r.user = db.byId("users", uid);
        }
        String path = r.path;
        if ("site/login".equals(path)) {
            return login(r);
        }
        if ("site/request-password-reset".equals(path)) {
            return passwordReset(r);
        }
        if (r.user == null) {
            return Reply.err("403", "登录已失效,请重新登录");
        }
        String m = r.module();
        String a = r.action();
        if (m.equals("file") || a.startsWith("save-new") || a.startsWith("save-edit") || a.startsWith("save-resubmit")) {
            Reply up = uploads(r);
            if (up != null) {
                return up;
            }
        }
        Reply special = special(r, m, a);
        if (special != null) {
            return special;
        }
        return generic(r, m, a);
    }

    // ================================================================ helpers: users, options, views

    private boolean admin(JsonObject u) {
        return u != null && Json.getString(u, "role", "").contains("Admin");
    }

    private JsonObject userBrief(JsonObject u) {
        if (u == null) {
            return null;
        }
        String avatar = Json.getString(u, "avatar", "");
        JsonObject out = Json.object("id", Json.getString(u, "id"), "key", Json.getString(u, "id"), "name", Json.getString(u, "name"),
                "sex", Json.getString(u, "sex", "0"), "email", Json.getString(u, "email", ""), "mobile", Json.getString(u, "mobile", ""),
                "telephone", Json.getString(u, "telephone", ""),
                "avatar", Json.object("name", avatar, "path", avatar, "avatar", avatar), "userMetas", Json.array(Json.object("avatar", avatar)));
        JsonObject dep = db.byId("departments", Json.getString(u, "department_id"));
        if (dep != null) {
            out.add("department", Json.object("id", Json.getString(dep, "id"), "name", Json.getString(dep, "name")));
        }
        JsonObject pos = db.byId("positions", Json.getString(u, "department_position_id"));
        if (pos != null) {
            out.add("departmentPosition", Json.object("id", Json.getString(pos, "id"), "name", Json.getString(pos, "name")));
        }
        return out;
    }

    private JsonObject thisUser(Req r) {
        return userBrief(r.user);
    }

    /** The option list of a field: the stored dictionary, or the users / departments / records it names. */
    private List<JsonObject> optionValues(String field) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject options = Json.getObject(db.settings, "options");
        JsonElement def = options == null ? null : options.get(field);
        if (def == null) {
            return out;
        }
        if (def.isJsonArray()) {
            for (JsonElement e : def.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.add(Json.object("key", Json.getString(o, "key"), "name", Json.getString(o, "name"), "value", Json.getString(o, "name"), "id", Json.getString(o, "key")));
            }
            return out;
        }
        String source = def.getAsString();
        if ("users".equals(source)) {
            for (JsonObject u : db.table("users")) {
                out.add(Json.object("key", Json.getString(u, "id"), "name", Json.getString(u, "name"), "value", Json.getString(u, "name"), "id", Json.getString(u, "id")));
            }
        } else {
            for (JsonObject rec : db.table(source)) {
                String name = title(source, rec);
                out.add(Json.object("key", Json.getString(rec, "id"), "name", name, "value", name, "id", Json.getString(rec, "id")));
            }
        }
        return out;
    }

    private String label(String field) {
        JsonObject labels = Json.getObject(db.settings, "labels");
        String l = Json.getString(labels, field);
        return l == null ? field : l;
    }

    private JsonObject optionsBean(String key, String field) {
        JsonArray values = new JsonArray();
        for (JsonObject v : optionValues(field)) {
            values.add(v);
        }
        return Json.object("key", key, "name", label(field), "value", values);
    }

    /** The options of a module's form (settings.forms[module] names the fields). */
    private JsonArray formOptions(String module) {
        JsonArray out = new JsonArray();
        JsonArray fields = Json.getArray(Json.getObject(db.settings, "forms"), module);
        if (fields != null) {
            for (JsonElement f : fields) {
                // a field, or {key, field} where the form names the field under another key (ServiceSearch[brand_id])
                if (f.isJsonObject()) {
                    out.add(optionsBean(Json.getString(f.getAsJsonObject(), "key"), Json.getString(f.getAsJsonObject(), "field")));
                } else {
                    out.add(optionsBean(f.getAsString(), f.getAsString()));
                }
            }
        }
        return out;
    }

    private String optionName(String field, String key) {
        for (JsonObject v : optionValues(field)) {
            if (Json.fieldEquals(v, "key", key)) {
                return Json.getString(v, "name");
            }
        }
        return null;
    }

    private boolean isDictionary(String field) {
        JsonObject options = Json.getObject(db.settings, "options");
        return options != null && options.has(field);
    }

    static String title(String module, JsonObject rec) {
        for (String k : new String[]{"name", "project_title", "title", "case_no", "contract_no", "order_no", "serial_no",
                "description", "comment_content"}) {
            String v = Json.getString(rec, k);
            if (v != null && v.length() > 0) {
                return v;
            }
        }
        return Json.getString(rec, "id");
    }

    private JsonObject brief(String module, JsonObject rec) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (e.getValue().isJsonPrimitive() || e.getValue().isJsonArray()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        out.addProperty("name", title(module, rec));
        out.addProperty("key", Json.getString(rec, "id"));
        return out;
    }

    private int commentCount(String module, int id) {
        int n = 0;
        for (JsonObject c : db.table("comments")) {
            if (module.equals(moduleOfTarget(Json.getString(c, "target_type"))) && Json.getInt(c, "target_id") == id) {
                n++;
            }
        }
        return n;
    }

    private static String moduleOfTarget(String targetType) {
        if (targetType == null) {
            return null;
        }
        String m = TARGETS.get(targetType);
        return m != null ? m : targetType;
    }

    private int unreadFor(JsonObject viewer, String module, int id) {
        int n = 0;
        for (JsonObject m : db.where("messages", "user_id", Json.getInt(viewer, "id"))) {
            if (!Json.getBoolean(m, "is_read") && module.equals(Json.getString(m, "module")) && Json.getInt(m, "object_id") == id) {
                n++;
            }
        }
        return n;
    }

    private boolean owns(JsonObject rec, JsonObject u) {
        String id = Json.getString(u, "id");
        for (String k : USER_FIELDS.keySet()) {
            if (id != null && id.equals(Json.getString(rec, k))) {
                return true;
            }
        }
        return false;
    }

    /** A stored record as the app reads it: its fields, the records and users it names, option names, counts and flags. */
    private JsonObject view(String module, JsonObject rec, JsonObject viewer) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().length() == 0)) {
                continue;
            }
            out.add(e.getKey(), v);
        }
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (!v.isJsonPrimitive() && !v.isJsonArray()) {
                continue;
            }
            if (REF.containsKey(k) && v.isJsonPrimitive()) {
                JsonObject target = db.byId(REF.get(k), v.getAsString());
                if (target != null) {
                    out.add(Shaper.camel(k.substring(0, k.length() - 3)), brief(REF.get(k), target));
                }
            } else if (USER_FIELDS.containsKey(k) && v.isJsonPrimitive()) {
                JsonObject u = db.byId("users", v.getAsString());
                if (u != null) {
                    out.add(USER_FIELDS.get(k), userBrief(u));
                }
            }
            if (isDictionary(k) && !REF.containsKey(k) && !USER_FIELDS.containsKey(k)) {
                String rel = Shaper.camel(k.endsWith("_id") ? k.substring(0, k.length() - 3) : k);
                if (v.isJsonArray()) {
                    JsonArray list = new JsonArray();
                    for (JsonElement x : v.getAsJsonArray()) {
                        if (x.isJsonPrimitive()) {
                            String key = x.getAsString();
                            list.add(Json.object("id", key, "key", key, "name", optionName(k, key)));
                        }
                    }
                    out.add(rel.equals(k) ? k : rel, list);
                } else {
                    String key = v.getAsString();
                    String name = optionName(k, key);
                    // a one-word field (sex, status, type…) keeps its key; a relation name (salesForecast) gets the object
                    if (name != null && !(rel.equals(k) && k.equals(k.toLowerCase()))) {
                        out.add(rel, Json.object("id", key, "key", key, "name", name));
                    }
                }
            }
        }
        int id = Json.getInt(rec, "id");
        int comments = commentCount(module, id);
        out.add("commentCount", Json.object("comment", comments, "count", comments));
        out.addProperty("unread", unreadFor(viewer, module, id));
        boolean mine = admin(viewer) || owns(rec, viewer);
        out.addProperty("can_update", mine);
        out.addProperty("can_delete", mine);
        out.addProperty("can_complete", mine && Json.getBoolean(rec, "has_following_work"));
        out.addProperty("can_create_items", mine);
        if ("client".equals(module)) {
            String rep = Json.getString(rec, "sales_rep", "");
            out.addProperty("can_give_up", rep.equals(Json.getString(viewer, "id")));
            out.addProperty("can_pick_up", rep.length() == 0);
            out.addProperty("can_update", admin(viewer) || rep.equals(Json.getString(viewer, "id")) || rep.length() == 0 && owns(rec, viewer));
            JsonObject wa = Json.getObject(rec, "workingAddress");
            if (wa != null) {
                out.addProperty("lat", Json.getString(wa, "lat", ""));
                out.addProperty("lng", Json.getString(wa, "lng", ""));
                out.addProperty("region_id", Json.getString(wa, "region_id", ""));
            }
            int lost = daysSinceContact(rec);
            out.addProperty("lost_contact_days", lost);
            out.addProperty("lost_contact_days_display", lost + "天");
            out.addProperty("cooperated", Json.getBoolean(rec, "cooperated"));
            if (!out.has("addresses")) {
                // a client's address list is a list even when it has none (the client screens add it whole)
                out.add("addresses", new JsonArray());
            }
        }
        if ("case".equals(module)) {
            caseFlags(rec, out, viewer);
            JsonArray services = Json.getArray(rec, "caseServices");
            if (services != null) {
                JsonArray list = new JsonArray();
                for (JsonElement e : services) {
                    if (!e.isJsonObject()) {
                        continue;
                    }
                    JsonObject cs = Json.copy(e.getAsJsonObject());
                    JsonObject svc = db.byId("service", Json.getString(cs, "service_id"));
                    if (svc != null) {
                        cs.add("service", view("service", svc, viewer));
                    }
                    list.add(cs);
                }
                out.add("caseServices", list);
            }
        }
        enrich(module, rec, out, viewer);
        return out;
    }

    // ---- what each module's screens read beyond the generic fields

    private JsonObject userOf(Object id) {
        return id == null ? null : userBrief(db.byId("users", String.valueOf(id)));
    }

    /** A list of related users: [{user_id, user}] from a list of ids (or a single id). */
    private JsonArray userRels(JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || ids.isJsonNull()) {
            return out;
        }
        JsonArray list = ids.isJsonArray() ? ids.getAsJsonArray() : ids.isJsonObject() ? values(ids.getAsJsonObject()) : Json.array(ids);
        for (JsonElement e : list) {
            if (e.isJsonPrimitive() && e.getAsString().length() > 0) {
                JsonObject u = userOf(e.getAsString());
                if (u != null) {
                    out.add(Json.object("user_id", e.getAsString(), "user", u, "status", 0));
                }
            }
        }
        return out;
    }

    /** {key, name[, value]} entries of a map keyed by option keys (value = the text sent with it). */
    private JsonArray keyedTexts(JsonElement map, String field) {
        JsonArray out = new JsonArray();
        if (map == null || !map.isJsonObject()) {
            if (map != null && map.isJsonArray()) {
                for (JsonElement e : map.getAsJsonArray()) {
                    if (e.isJsonPrimitive()) {
                        out.add(Json.object("id", e.getAsString(), "key", e.getAsString(), "name", optionName(field, e.getAsString())));
                    }
                }
            }
            return out;
        }
        for (Map.Entry<String, JsonElement> e : map.getAsJsonObject().entrySet()) {
            String name = optionName(field, e.getKey());
            out.add(Json.object("id", e.getKey(), "key", e.getKey(), "name", name == null ? e.getKey() : name,
                    "value", e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : ""));
        }
        return out;
    }

    private JsonArray contactRefs(JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || ids.isJsonNull()) {
            return out;
        }
        JsonArray list = ids.isJsonArray() ? ids.getAsJsonArray() : ids.isJsonObject() ? values(ids.getAsJsonObject()) : Json.array(ids);
        for (JsonElement e : list) {
            JsonObject c = e.isJsonPrimitive() ? db.byId("contact", e.getAsString()) : null;
            if (c != null) {
                out.add(Json.object("id", Json.getString(c, "id"), "key", Json.getString(c, "id"), "name", Json.getString(c, "name")));
            }
        }
        return out;
    }

    private String display(String field, String key) {
        String n = optionName(field, key);
        return n == null ? (key == null ? "" : key) : n;
    }

    private static JsonObject attachmentOf(String path) {
        String name = path == null ? "" : path;
        String orig = name.lastIndexOf('/') >= 0 ? name.substring(name.lastIndexOf('/') + 1) : name;
        String ext = orig.lastIndexOf('.') >= 0 ? orig.substring(orig.lastIndexOf('.') + 1) : "";
        return Json.object("name", name, "orig_name", orig, "extension", ext, "path", name);
    }

    private void enrich(String module, JsonObject rec, JsonObject out, JsonObject viewer) {
        JsonObject client = db.byId("client", Json.getString(rec, "client_id"));
        if (client != null && !out.has("salesRep")) {
            JsonObject rep = userOf(Json.getString(client, "sales_rep"));
            if (rep != null) {
                out.add("salesRep", rep);
            }
        }
        if (client != null && out.has("client")) {
            JsonObject c = out.getAsJsonObject("client");
            JsonObject rep = userOf(Json.getString(client, "sales_rep"));
            if (rep != null) {
                c.add("salesRep", rep);
            }
        }
        if (rec.has("start_at") || rec.has("arrived_at")) {
            out.addProperty("hours_spent_display", hours(rec));
            out.addProperty("hours_spent", String.valueOf(seconds(rec)));
            out.addProperty("start_at_display", Json.getString(rec, "start_at", Json.getString(rec, "arrived_at", "")));
            out.addProperty("end_at_display", Json.getString(rec, "end_at", Json.getString(rec, "left_at", "")));
        }
        if (rec.has("alarm_before")) {
            out.addProperty("alarm_before_display", display("alarm_before", Json.getString(rec, "alarm_before")));
        }
        if (rec.has("spent_time")) {
            out.addProperty("spent_time_display", display("spent_time", Json.getString(rec, "spent_time")));
        }
        JsonArray attachments = Json.getArray(rec, "attachmentRelationships");
        if (attachments != null) {
            out.add("attachmentRelationships", attachments);
        }
        if ("contact".equals(module)) {
            out.addProperty("name_display", Json.getString(rec, "name", ""));
            out.addProperty("email_display", Json.getString(rec, "email", ""));
            String tel = Json.getString(rec, "telephone", "");
            if (tel.length() > 0) {
                String area = Json.getString(rec, "telephone_area_code", "");
                String ext = Json.getString(rec, "telephone_extension_number", "");
                out.addProperty("telephone_display", (area.length() > 0 ? area + "-" : "") + tel + (ext.length() > 0 ? "-" + ext : ""));
            }
            out.addProperty("contact_attitude", Json.getString(rec, "contactAttitude", ""));
            JsonArray mobiles = Json.getArray(rec, "mobiles");
            if (mobiles != null) {
                JsonArray list = new JsonArray();
                int i = 1;
                for (JsonElement m : mobiles) {
                    String mobile = m.isJsonObject() ? Json.getString(m.getAsJsonObject(), "mobile", "") : m.getAsString();
                    list.add(Json.object("id", i++, "mobile", mobile, "mobile_display", mobile));
                }
                out.add("mobiles", list);
                out.add("mobiles2", list);
            }
        }
        if ("project".equals(module)) {
            double collected = 0;
            JsonArray pcs = Json.getArray(rec, "paymentCollections");
            if (pcs != null) {
                for (JsonElement pc : pcs) {
                    collected += pc.isJsonObject() ? CrmRoutes.toDouble(Json.getString(pc.getAsJsonObject(), "name", Json.getString(pc.getAsJsonObject(), "amount")))
                            : CrmRoutes.toDouble(pc.getAsString());
                }
            }
            out.addProperty("collected", collected);
            out.addProperty("remain", String.format("%.2f", Json.getDouble(rec, "budget") - collected));
            out.addProperty("contract_type_display", display("contract_type", Json.getString(rec, "contract_type")));
            JsonArray arch = new JsonArray();
            JsonElement pa = rec.get("projectArchitects");
            if (pa != null && pa.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : pa.getAsJsonObject().entrySet()) {
                    JsonObject u = userOf(e.getKey());
                    arch.add(Json.object("engineer_id", e.getKey(), "name", u == null ? "" : Json.getString(u, "name"),
                            "contribution", CrmRoutes.toDouble(e.getValue().getAsString())));
                }
            }
            out.add("projectArchitects", arch);
            out.add("projectStatus", Json.object("key", Json.getString(rec, "project_status", ""), "name", display("project_status", Json.getString(rec, "project_status"))));
            out.add("projectProgress", Json.object("key", Json.getString(rec, "project_progress", ""), "name", display("project_progress", Json.getString(rec, "project_progress"))));
        }
        if ("case".equals(module)) {
            JsonObject contact = db.byId("contact", Json.getString(rec, "contact_id"));
            if (contact != null) {
                out.add("contact", view("contact", contact, viewer));
            }
            JsonObject eng = userOf(Json.getString(rec, "engineer_id"));
            if (eng != null) {
                out.add("assignments", Json.array(Json.object("points", Json.getString(rec, "points", ""), "engineer", eng)));
            }
            out.addProperty("haveDraft", "0");
        }
        if ("callback".equals(module)) {
            JsonObject contact = db.byId("contact", Json.getString(rec, "contact_id"));
            if (contact != null) {
                JsonObject cv = view("contact", contact, viewer);
                JsonArray mobiles = Json.getArray(contact, "mobiles");
                if (mobiles != null && mobiles.size() > 0) {
                    cv.addProperty("mobile", mobiles.get(0).isJsonObject() ? Json.getString(mobiles.get(0).getAsJsonObject(), "mobile") : mobiles.get(0).getAsString());
                }
                out.add("contact", cv);
            }
            JsonObject implement = null;
            for (JsonObject im : db.where("implement", "case_id", Json.getString(rec, "case_id"))) {
                implement = im;
            }
            if (implement != null) {
                out.add("implement", view("implement", implement, viewer));
            }
            JsonArray qnas = new JsonArray();
            JsonElement answers = rec.get("callbackQnas");
            if (answers != null && answers.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : answers.getAsJsonObject().entrySet()) {
                    JsonObject q = db.byId("callback_questions", e.getKey());
                    qnas.add(Json.object("question", Json.object("id", e.getKey(), "question", q == null ? "" : Json.getString(q, "question")),
                            "answer", e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : ""));
                }
            }
            out.add("callbackQnas", qnas);
        }
        if ("pre-sales".equals(module)) {
            JsonObject eng = userOf(Json.getString(rec, "engineer_id", Json.getString(rec, "created_by")));
            if (eng != null) {
                out.add("engineer", eng);
            }
            out.add("attendedContacts", contactRefs(rec.has("attended_contacts") ? rec.get("attended_contacts") : rec.get("attendedContacts")));
            out.add("projectTypes", keyedTexts(rec.get("projectTypes"), "project_types"));
            out.add("potentialRequirements", keyedTexts(rec.get("potentialRequirements"), "potentialRequirements"));
        }
        if ("implement".equals(module)) {
            out.add("projectTypes2", keyedTexts(rec.get("project_types"), "project_types"));
            if (client != null) {
                JsonArray addrs = Json.getArray(client, "addresses");
                if (addrs != null) {
                    for (JsonElement a : addrs) {
                        if (Json.fieldEquals(a.getAsJsonObject(), "id", Json.getString(rec, "client_address_id"))) {
                            out.add("clientAddress", Json.object("id", Json.getString(a.getAsJsonObject(), "id"), "name", Json.getString(a.getAsJsonObject(), "name")));
                        }
                    }
                }
            }
        }
        if ("work-log".equals(module)) {
            // a draft may lack its times; they come as "" then, as the other empty fields do
            for (String k : new String[]{"start_at", "end_at"}) {
                if (!out.has(k) || out.get(k).isJsonNull()) {
                    out.addProperty(k, "");
                }
            }
            String sc = Json.getString(rec, "scenario_id");
            if (sc != null) {
                out.add("scenarios", Json.object("id", sc, "name", display("scenario_id", sc)));
            }
            out.add("workLogContacts", contactRefs(rec.get("workLogContacts")));
        }
        if ("schedule".equals(module)) {
            boolean done = "1".equals(Json.getString(rec, "status"));
            out.addProperty("schedule_title", Json.getString(rec, "description", ""));
            out.addProperty("is_complete", done);
            out.addProperty("complete_at", Json.getString(rec, "reported_at", ""));
            out.addProperty("complete_description", Json.getString(rec, "report_content", ""));
            out.addProperty("can_report", !done && (admin(viewer) || owns(rec, viewer)));
            out.addProperty("is_overdue", !done && Json.getString(rec, "end_at", "9999").compareTo(Json.now()) < 0);
            // status: 1 finished, 2 in hand, 0 unfinished; one never reported is in hand until its end has passed
            boolean overdue = Json.getString(rec, "end_at", "9999").compareTo(Json.now()) < 0;
            boolean inHand = "2".equals(Json.getString(rec, "status")) || (!rec.has("reported_at") && !"1".equals(Json.getString(rec, "status")) && !overdue);
            out.addProperty("schedule_status_display", done ? "已完成" : inHand ? "进行中" : "未完成");
            out.addProperty("schedule_week_display", display("time_type", Json.getString(rec, "time_type")));
            if (out.has("createdBy")) {
                out.add("scheduleCreator", out.get("createdBy"));
            }
        }
        if ("task-group".equals(module)) {
            int status = Json.getInt(rec, "status");
            out.add("taskGroupUserRelationships", userRels(rec.get("taskGroupUserRelationships")));
            JsonElement heads = rec.get("taskGroupHeadOfRelationships");
            out.add("taskGroupHeadOfRelationships", userRels(heads != null ? heads : rec.get("head_of")));
            int remain = 0;
            for (JsonObject t : db.where("task", "task_group_id", Json.getString(rec, "id"))) {
                if (!"1".equals(Json.getString(t, "status"))) {
                    remain++;
                }
            }
            out.add("remainCount", Json.object("remain", String.valueOf(remain)));
            // status: 0 in progress, 1 finished, 2 stopped
            boolean mine = admin(viewer) || owns(rec, viewer);
            out.addProperty("can_complete", mine && status == 0);
            out.addProperty("can_stop", mine && status == 0);
            out.addProperty("can_recover", mine && status != 0);
            out.addProperty("remain_time", status == 0 ? remainTime(Json.getString(rec, "target_completed_at")) : "");
        }
        if ("task".equals(module)) {
            out.addProperty("remain_time", "0".equals(Json.getString(rec, "status", "0")) ? remainTime(Json.getString(rec, "target_completed_at")) : "");
            JsonObject g = db.byId("task-group", Json.getString(rec, "task_group_id"));
            if (g != null) {
                JsonObject gc = db.byId("client", Json.getString(g, "client_id"));
                out.add("taskGroup", Json.object("id", Json.getString(g, "id"), "name", Json.getString(g, "title"), "status", Json.getInt(g, "status"),
                        "client", gc == null ? null : Json.object("id", Json.getString(gc, "id"), "name", Json.getString(gc, "name"))));
            }
        }
        if ("reimbursement".equals(module)) {
            out.add("type", Json.object("id", Json.getString(rec, "form_type", ""), "name", display("form_type", Json.getString(rec, "form_type"))));
            out.add("costType", Json.object("id", Json.getString(rec, "form_costType", ""), "name", display("form_costType", Json.getString(rec, "form_costType"))));
            out.add("reimbursementVerifyRels", userRels(rec.get("form_reimbursementVerifyRels")));
            out.add("reimbursementCarbonCopyRels", userRels(rec.get("form_reimbursementCarbonCopyRels")));
            JsonArray files = Json.getArray(rec, "attachments");
            JsonArray rels = new JsonArray();
            if (files != null) {
                for (JsonElement f : files) {
                    rels.add(Json.object("attachment_id", Json.getString(f.getAsJsonObject(), "id"), "attachment", Json.object("name", Json.getString(f.getAsJsonObject(), "path"))));
                }
            }
            // always a list (the screens count it), empty without attachments
            out.add("attachmentRelationships", rels);
            out.addProperty("settle_accounts_at", Json.getString(rec, "settled_at", ""));
        }
        if ("purchase".equals(module) || "sales".equals(module)) {
            // the scans are stored files ({name: path, extension}); the contract_scan / receipt_scan flags only filter the list
            for (String scan : new String[]{"contractScan", "receiptScan"}) {
                JsonElement file = rec.get(scan);
                if (file != null && file.isJsonObject()) {
                    out.add(scan, file);
                } else {
                    out.remove(scan);
                }
            }
            out.addProperty("serial_no", Json.getString(rec, "contract_no", ""));
            JsonObject h = userOf(Json.getString(rec, "handler"));
            if (h != null) {
                out.add("handlerPerson", h);
            }
        }
        if ("sales-order".equals(module)) {
            out.addProperty("sales_date", Json.getString(rec, "ordered_at", ""));
            JsonObject p = db.byId("project", Json.getString(rec, "project_id"));
            if (p != null) {
                out.add("project", Json.object("id", Json.getString(p, "id"), "name", Json.getString(p, "project_title"), "project_title", Json.getString(p, "project_title")));
            }
        }
        if ("document".equals(module) || "client-document".equals(module)) {
            out.add("attachment", attachmentOf(Json.getString(rec, "path")));
            if (rec.has("document_type_tag")) {
                out.add("documentType", Json.object("name", display("document_type_tag", Json.getString(rec, "document_type_tag"))));
            }
        }
        if ("implement-product".equals(module)) {
            out.addProperty("equipements", Json.getString(rec, "equipments", ""));
            out.addProperty("implement_record_id", Json.getString(rec, "implement_id", ""));
        }
        if ("calendar".equals(module)) {
            out.addProperty("is_public", Json.getBoolean(rec, "is_public") ? "1" : "0");
        }
    }

    /** The time left to a target day ("3天", "5小时"), or how long it is overdue ("已超时2天"); "" without a target. */
    static String remainTime(String target) {
        Date d = parseDate(target);
        if (d == null) {
            return "";
        }
        long left = d.getTime() + (target.trim().length() <= 10 ? 86400000L : 0) - System.currentTimeMillis();
        long hours = Math.abs(left) / 3600000L;
        String span = hours >= 24 ? (hours / 24) + "天" : Math.max(1, hours) + "小时";
        return left < 0 ? "已超时" + span : span;
    }

    private int daysSinceContact(JsonObject client) {
        String last = Json.getString(client, "created_at", Json.now());
        for (String m : new String[]{"work-log", "implement", "pre-sales"}) {
            for (JsonObject r : db.where(m, "client_id", Json.getString(client, "id"))) {
                String when = Json.getString(r, "start_at", Json.getString(r, "created_at", ""));
                if (when.compareTo(last) > 0) {
                    last = when;
                }
            }
        }
        Date d = parseDate(last);
        if (d == null) {
            return 0;
        }
        return (int) Math.max(0, (System.currentTimeMillis() - d.getTime()) / 86400000L);
    }

    private void caseFlags(JsonObject rec, JsonObject out, JsonObject viewer) {
        String status = Json.getString(rec, "case_status", "");
        boolean engineer = Json.getString(viewer, "id", "").equals(Json.getString(rec, "engineer_id"));
        boolean boss = admin(viewer) || Json.getString(viewer, "id", "").equals(Json.getString(rec, "created_by"));
        JsonObject actions = Json.getObject(db.settings, "case_actions");
        String pending = Json.getString(actions, "refuse", "1");
        String working = Json.getString(actions, "accept", "2");
        String done = Json.getString(actions, "finish", "3");
        String closed = Json.getString(actions, "close", "4");
        out.addProperty("can_accept", engineer && status.equals(pending));
        out.addProperty("can_finish", engineer && status.equals(working));
        out.addProperty("can_suspend", (engineer || boss) && status.equals(working));
        out.addProperty("can_close", boss && !status.equals(closed));
        out.addProperty("can_give_up", engineer && status.equals(working));
        out.addProperty("can_assigned", boss && !status.equals(closed) && !status.equals(done));
        out.addProperty("can_change_type", boss);
        out.addProperty("can_create_ticket", (engineer || boss) && status.equals(working));
        out.addProperty("uncompleteTickets", db.where("implement", "case_id", Json.getString(rec, "id")).size()
                + db.where("pre-sales", "case_id", Json.getString(rec, "id")).size());
        for (JsonObject cb : db.where("callback", "case_id", Json.getString(rec, "id"))) {
            // with its answers (callbackQnas), which the case screens list
            out.add("callback", view("callback", cb, viewer));
        }
    }

    // ================================================================ generic module handler

    private Reply generic(Req r, String module, String action) {
        if (!PREFIX.containsKey(module) && db.table(module).isEmpty()) {
            if ("get-filter".equals(action)) {
                if (module.startsWith("get-filter") && Json.getArray(Json.getObject(db.settings, "filters"), module) == null) {
                    return new Analysis(this, db, r).filter(module);
                }
                return Reply.ok(filters(module, r));
            }
            return null;
        }
        if ("index".equals(action) || "list".equals(action)) {
            return Reply.ok(list(r, module));
        }
        if ("view".equals(action) || "get-edit".equals(action)) {
            JsonObject rec = db.byId(module, r.get("id"));
            if (rec == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            markRead(r.user, module, Json.getInt(rec, "id"));
            JsonObject model = view(module, rec, r.user);
            if ("client".equals(module)) {
                // a client always comes with its distance from the user (unknown: 999999999), as in the list
                Double dist = distance(rec, r);
                model.addProperty("distance", dist == null ? 999999999 : dist);
            }
            return Reply.ok(Json.object("model", model, "options", formOptions(module)));
        }
        if ("get-new".equals(action)) {
            JsonObject out = Json.object("options", formOptions(module));
            if (r.get("case_id") != null) {
                JsonObject c = db.byId("case", r.get("case_id"));
                if (c != null) {
                    out.add("model", view("case", c, r.user));
                }
            }
            return Reply.ok(out);
        }
        if ("get-filter".equals(action)) {
            return Reply.ok(filters(module, r));
        }
        if ("search".equals(action)) {
            return Reply.ok(search(r, module));
        }
        if ("create".equals(action)) {
            return create(r, module);
        }
        if ("update".equals(action)) {
            return update(r, module);
        }
        if ("delete".equals(action)) {
            JsonObject rec = db.byId(module, r.get("id"));
            if (rec == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!admin(r.user) && !owns(rec, r.user)) {
                return Reply.err("403", "您没有执行此操作的权限");
            }
            db.table(module).remove(rec);
            return Reply.ok(new JsonPrimitive(Json.getString(rec, "id")), "删除成功");
        }
        if ("complete".equals(action)) {
            JsonObject rec = db.byId(module, r.get("id"));
            if (rec == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!admin(r.user) && !owns(rec, r.user)) {
                return Reply.err("403", "您没有执行此操作的权限");
            }
            rec.addProperty("has_following_work", false);
            rec.addProperty("completed_at", Json.now());
            return Reply.ok(new JsonPrimitive(Json.getString(rec, "id")), "后续工作已完成");
        }
        if ("bind-calendar".equals(action)) {
            JsonObject rec = db.byId(module, r.get("id"));
            if (rec == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            rec.addProperty("system_calendar_id", r.get("system_calendar_id", ""));
            return Reply.ok(Json.object("id", Json.getString(rec, "id"), "calendar_id", Json.getString(rec, "system_calendar_id")), "绑定成功");
        }
        return null;
    }

    /** One page of a module's records, filtered by the request's fields, keyword and sort. */
    private JsonObject list(Req r, String module) {
        List<JsonObject> rows = filtered(r, module);
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject rec : rows) {
            JsonObject v = view(module, rec, r.user);
            if ("client".equals(module)) {
                Double dist = distance(rec, r);
                v.addProperty("distance", dist == null ? 999999999 : dist);
            }
            views.add(v);
        }
        JsonObject out = Store.page(views, r.page(), Store.PAGE_SIZE);
        out.add("thisUser", thisUser(r));
        if ("case".equals(module)) {
            JsonObject counts = new JsonObject();
            for (JsonObject rec : filtered(r, module, "case_status")) {
                String s = Json.getString(rec, "case_status", "");
                counts.addProperty(s, (counts.has(s) ? counts.get(s).getAsInt() : 0) + 1);
            }
            JsonArray countList = new JsonArray();
            for (JsonObject v : optionValues("case_status")) {
                int n = counts.has(Json.getString(v, "key")) ? counts.get(Json.getString(v, "key")).getAsInt() : 0;
                countList.add(Json.object("key", Json.getString(v, "key"), "name", Json.getString(v, "name"), "count", n, "value", String.valueOf(n)));
            }
            out.add("countList", countList);
        }
        if ("reimbursement".equals(module)) {
            JsonArray nav = new JsonArray();
            JsonArray countArr = new JsonArray();
            // the header tiles (count and amount): all, then one per status in key order (a tile's place is the status it filters)
            List<JsonObject> tiles = new ArrayList<JsonObject>();
            tiles.add(Json.object("key", "all", "name", "全部"));
            tiles.addAll(optionValues("status_reimbursement"));
            for (JsonObject v : tiles) {
                int n = 0;
                double sum = 0;
                for (JsonObject rec : filtered(r, module, "status")) {
                    if ("all".equals(Json.getString(v, "key")) || Json.fieldEquals(rec, "status", Json.getString(v, "key"))) {
                        n++;
                        sum += toDouble(Json.getString(rec, "amount"));
                    }
                }
                countArr.add(Json.object("key", Json.getString(v, "key"), "name", Json.getString(v, "name"), "count", String.valueOf(n), "value", String.format("%.2f", sum)));
            }
            // the tab badges: what waits on me in each queue (to verify, copied while under review, to settle)
            for (String mode : new String[]{"approve", "copy", "settle"}) {
                int n = 0;
                for (JsonObject rec : db.table(module)) {
                    if (inQueue(rec, mode, r.user) && Json.fieldEquals(rec, "status", "settle".equals(mode) ? "2" : "1")) {
                        n++;
                    }
                }
                nav.add(Json.object("key", mode, "value", n));
            }
            out.add("navCount", nav);
            out.add("countArr", countArr);
        }
        return out;
    }

    private List<JsonObject> filtered(Req r, String module, String... ignore) {
        List<String> skip = Arrays.asList(ignore);
        List<JsonObject> out = new ArrayList<JsonObject>();
        String keyword = r.get("keyword");
        for (JsonObject rec : db.table(module)) {
            boolean ok = true;
            for (String direct : new String[]{"client_id", "supplier_id", "case_id", "task_group_id", "service_id"}) {
                String want = r.get(direct);
                if (want != null && !want.equals(Json.getString(rec, direct))) {
                    ok = false;
                }
            }
            if (ok && keyword != null && !Json.matches(rec, keyword) && !clientNameMatches(rec, keyword)) {
                ok = false;
            }
            if (ok && "reimbursement".equals(module) && r.fields.containsKey("mode") && !inQueue(rec, r.get("mode"), r.user)) {
                ok = false;
            }
            if (ok && r.get("start_date") != null && r.get("end_date") != null) {
                String when = Json.getString(rec, "bargain_date", Json.getString(rec, "start_at", Json.getString(rec, "created_at", "")));
                String day = when.length() >= 10 ? when.substring(0, 10) : when;
                if (day.compareTo(r.get("start_date")) < 0 || day.compareTo(r.get("end_date")) > 0) {
                    ok = false;
                }
            }
            for (Map.Entry<String, String> e : r.fields.entrySet()) {
                if (!ok) {
                    break;
                }
                List<String> parts = Req.splitKey(e.getKey());
                String v = e.getValue();
                if (parts.size() != 2 || v.length() == 0 || "null".equals(v) || "Filter".equals(parts.get(0))) {
                    continue;
                }
                String field = parts.get(1);
                if (skip.contains(field)) {
                    continue;
                }
                JsonObject subject = rec;
                if ("Clients".equals(parts.get(0)) && !"client".equals(module)) {
                    subject = db.byId("client", Json.getString(rec, "client_id"));
                    if (subject == null) {
                        ok = false;
                        continue;
                    }
                }
                if ("TermTaxonomies".equals(parts.get(0))) {
                    // a tag filter: the record's tag list (projectTags, supplier_tags …), not its own id
                    field = null;
                    for (String k : rec.keySet()) {
                        if (k.toLowerCase(Locale.ROOT).endsWith("tags")) {
                            field = k;
                        }
                    }
                    if (field == null) {
                        ok = false;
                        continue;
                    }
                }
                if (!subject.has(field)) {
                    continue;
                }
                if (!valueMatches(subject.get(field), v)) {
                    ok = false;
                }
            }
            if (ok) {
                out.add(rec);
            }
        }
        sort(out, r.get("Filter[name]"), r.get("Filter[sort]"));
        return out;
    }

    /**
     * The reimbursement tabs: "approve" those I verify, "copy" those copied to me, "settle" those I settle, and
     * otherwise (the first tab) my own.
     */
    private static boolean inQueue(JsonObject rec, String mode, JsonObject me) {
        String id = Json.getString(me, "id");
        if ("approve".equals(mode)) {
            return valueMatches(rec.has("form_reimbursementVerifyRels") ? rec.get("form_reimbursementVerifyRels") : new JsonArray(), id);
        }
        if ("copy".equals(mode)) {
            return valueMatches(rec.has("form_reimbursementCarbonCopyRels") ? rec.get("form_reimbursementCarbonCopyRels") : new JsonArray(), id);
        }
        if ("settle".equals(mode)) {
            return id.equals(Json.getString(rec, "settle_accounts_by"));
        }
        return id.equals(Json.getString(rec, "created_by"));
    }

    private boolean clientNameMatches(JsonObject rec, String keyword) {
        JsonObject c = db.byId("client", Json.getString(rec, "client_id"));
        return c != null && Json.getString(c, "name", "").contains(keyword);
    }

    private static boolean valueMatches(JsonElement have, String want) {
        if (have.isJsonArray()) {
            for (JsonElement x : have.getAsJsonArray()) {
                if (x.isJsonPrimitive() && want.equals(x.getAsString())) {
                    return true;
                }
            }
            return false;
        }
        if (!have.isJsonPrimitive()) {
            return true;
        }
        String h = have.getAsString();
        if (h.equals(want)) {
            return true;
        }
        if (("true".equals(h) && "1".equals(want)) || ("false".equals(h) && "0".equals(want))) {
            return true;
        }
        return Arrays.asList(h.split(",")).contains(want);
    }

    private static void sort(List<JsonObject> rows, final String field, String order) {
        final boolean asc = order != null && (order.equalsIgnoreCase("asc") || order.equalsIgnoreCase("SORT_ASC") || "4".equals(order));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c;
                if (field == null) {
                    c = Json.getInt(a, "id") - Json.getInt(b, "id");
                    return -c;
                }
                String x = Json.getString(a, field, "");
                String y = Json.getString(b, field, "");
                try {
                    c = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
                return asc ? c : -c;
            }
        });
    }

    private JsonArray search(Req r, String module) {
        JsonArray out = new JsonArray();
        String keyword = r.get("keyword");
        for (JsonObject rec : filtered(r, module)) {
            if (keyword != null && !title(module, rec).contains(keyword)) {
                continue;
            }
            out.add(Json.object("key", Json.getString(rec, "id"), "id", Json.getString(rec, "id"), "name", title(module, rec),
                    "value", title(module, rec)));
        }
        return out;
    }

    /** The record fields of a create/update form: the module's model, plus the side models the app sends with it. */
    private JsonObject formRecord(Req r, String module) {
        String prefix = PREFIX.get(module);
        JsonObject rec = new JsonObject();
        JsonObject main = prefix == null ? new JsonObject() : r.model(prefix);
        for (Map.Entry<String, JsonElement> e : main.entrySet()) {
            rec.add(e.getKey(), Req.listify(e.getValue()));
        }
        for (String side : r.modelNames()) {
            if (side.equals(prefix)) {
                continue;
            }
            JsonElement nested = Req.listify(r.model(side));
            if ("Locations".equals(side)) {
                rec.add("location", nested);
            } else if ("WorkingAddresses".equals(side)) {
                rec.add("workingAddress", nested);
            } else if ("AttachmentRelationships".equals(side)) {
                JsonArray list = new JsonArray();
                for (JsonElement x : nested.isJsonArray() ? nested.getAsJsonArray() : Json.array(nested)) {
                    list.add(attachment(x));
                }
                rec.add("attachmentRelationships", list);
            } else {
                rec.add(Character.toLowerCase(side.charAt(0)) + side.substring(1), nested);
            }
        }
        return rec;
    }

    private JsonObject attachment(JsonElement x) {
        String ref = x.isJsonPrimitive() ? x.getAsString() : Json.getString(x.getAsJsonObject(), "id", "");
        JsonObject file = db.byId("files", ref);
        if (file == null) {
            file = db.first("files", "path", ref);
        }
        String path = file == null ? ref : Json.getString(file, "path");
        return Json.object("attachment_id", file == null ? ref : Json.getString(file, "id"),
                "attachment", Json.object("id", file == null ? ref : Json.getString(file, "id"), "path", path, "name", path));
    }

    private Reply create(Req r, String module) {
        JsonObject rec = formRecord(r, module);
        String missing = required(module, rec);
        if (missing != null) {
            return Reply.err("400", missing + "不能为空");
        }
        normalize(module, rec, null);
        if (!rec.has("created_by") || Json.getString(rec, "created_by", "").length() == 0) {
            rec.addProperty("created_by", r.userId());
        }
        db.insert(module, rec);
        afterSave(module, rec, r);
        if ("callback".equals(module) && Json.getString(rec, "case_id", "").length() > 0) {
            // a call-back closes its case, as the case action "close" does
            Req close = new Req();
            close.user = r.user;
            close.fields.put("id", Json.getString(rec, "case_id"));
            caseAction(close, "close");
        }
        JsonObject out = Json.object("id", Json.getString(rec, "id"));
        if ("schedule".equals(module) || "calendar".equals(module)) {
            out.addProperty("calendar_id", Json.getString(rec, "id"));
        }
        String msg = "保存成功";
        if ("client".equals(module) && Json.getString(rec, "sales_rep", "").length() == 0) {
            msg = "保存成功,该客户已放入公海";
        }
        return Reply.ok(out, msg);
    }

    private Reply update(Req r, String module) {
        JsonObject rec = db.byId(module, r.get("id"));
        if (rec == null) {
            return Reply.err("404", "记录不存在或已删除");
        }
        boolean pickUp = "client".equals(module) && Json.getString(rec, "sales_rep", "").length() == 0;
        if (!admin(r.user) && !owns(rec, r.user) && !pickUp) {
            return Reply.err("403", "您没有执行此操作的权限");
        }
        JsonObject form = formRecord(r, module);
        normalize(module, form, rec);
        for (Map.Entry<String, JsonElement> e : form.entrySet()) {
            rec.add(e.getKey(), e.getValue());
        }
        String missing = required(module, rec);
        if (missing != null) {
            return Reply.err("400", missing + "不能为空");
        }
        rec.addProperty("updated_at", Json.now());
        rec.addProperty("updated_by", r.userId());
        afterSave(module, rec, r);
        return Reply.ok(Json.object("id", Json.getString(rec, "id")), "保存成功");
    }

    private String required(String module, JsonObject rec) {
        JsonArray req = Json.getArray(Json.getObject(db.settings, "required"), module);
        if (req == null) {
            return null;
        }
        for (JsonElement f : req) {
            String v = Json.getString(rec, f.getAsString());
            if (v == null || v.length() == 0) {
                return label(f.getAsString());
            }
        }
        return null;
    }

    private int nextEntryId() {
        return Json.getInt(db.insert("entries", new JsonObject()), "id");
    }

    /** A form map keyed "new"/[k] (new entries) and by existing ids → [{id, key, name}], ids numbered. */
    private JsonArray entries(JsonElement a) {
        JsonArray list = new JsonArray();
        if (a == null) {
            return list;
        }
        if (a.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet()) {
                if ("new".equals(e.getKey())) {
                    for (JsonElement n : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray()
                            : e.getValue().isJsonObject() ? values(e.getValue().getAsJsonObject()) : Json.array(e.getValue())) {
                        if (n.isJsonPrimitive() && n.getAsString().length() > 0) {
                            int id = nextEntryId();
                            list.add(Json.object("id", id, "key", id, "name", n.getAsString()));
                        }
                    }
                } else if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().length() > 0) {
                    list.add(Json.object("id", e.getKey(), "key", e.getKey(), "name", e.getValue().getAsString()));
                }
            }
        } else if (a.isJsonArray()) {
            for (JsonElement n : a.getAsJsonArray()) {
                if (n.isJsonPrimitive() && n.getAsString().length() > 0) {
                    int id = nextEntryId();
                    list.add(Json.object("id", id, "key", id, "name", n.getAsString()));
                } else if (n.isJsonObject()) {
                    list.add(n);
                }
            }
        }
        return list;
    }

    /** Module-specific shapes of what a form sends (addresses keyed new/id, mobiles, maps keyed by ids). */
    private void normalize(String module, JsonObject form, JsonObject existing) {
        for (String k : new String[]{"invoices", "paymentCollections"}) {
            if (form.has(k)) {
                form.add(k, entries(form.get(k)));
            }
        }
        if ("client".equals(module) && form.has("addresses")) {
            JsonArray list = entries(form.get("addresses"));
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("client_id", existing == null ? 0 : Json.getInt(existing, "id"));
            }
            form.add("addresses", list);
        }
        if (form.has("mobiles")) {
            JsonArray list = new JsonArray();
            JsonElement m = form.get("mobiles");
            for (JsonElement x : m.isJsonArray() ? m.getAsJsonArray() : m.isJsonObject() ? values(m.getAsJsonObject()) : Json.array(m)) {
                if (x.isJsonPrimitive() && x.getAsString().length() > 0) {
                    list.add(Json.object("mobile", x.getAsString()));
                }
            }
            form.add("mobiles", list);
            form.add("mobiles2", list);
        }
        if ("case".equals(module) && form.has("caseServices") && form.get("caseServices").isJsonObject()) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : form.getAsJsonObject("caseServices").entrySet()) {
                list.add(Json.object("service_id", e.getKey(), "quantity", e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "1"));
            }
            form.add("caseServices", list);
        }
        if ("task-group".equals(module) && form.has("taskGroupHeadOfRelationships")) {
            // the group's head_of is its first head
            JsonElement heads = form.get("taskGroupHeadOfRelationships");
            JsonArray list = heads.isJsonArray() ? heads.getAsJsonArray() : heads.isJsonObject() ? values(heads.getAsJsonObject()) : Json.array(heads);
            if (list.size() > 0 && list.get(0).isJsonPrimitive()) {
                form.addProperty("head_of", list.get(0).getAsString());
            }
        }
        if ("client".equals(module) && form.has("website")) {
            String w = Json.getString(form, "website", "");
            if (w.length() > 0 && !w.startsWith("http")) {
                form.addProperty("website", "http://" + w);
            }
        }
    }

    private static JsonArray values(JsonObject o) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            a.add(e.getValue());
        }
        return a;
    }

    /** Side effects of a saved record: cooperation flags, case engineers, notices to the people it names. */
    private void afterSave(String module, JsonObject rec, Req r) {
        if ("project".equals(module)) {
            JsonObject client = db.byId("client", Json.getString(rec, "client_id"));
            if (client != null && !db.where("project", "client_id", Json.getString(client, "id")).isEmpty()) {
                JsonArray won = Json.getArray(db.settings, "won_status");
                if (won != null && won.contains(new JsonPrimitive(Json.getString(rec, "project_status", "")))) {
                    client.addProperty("cooperated", true);
                }
            }
        }
        if ("case".equals(module) && Json.getString(rec, "engineer_id", "").length() > 0) {
            rec.addProperty("last_engineer", Json.getString(rec, "engineer_id"));
            if (!rec.has("case_status")) {
                rec.addProperty("case_status", Json.getString(Json.getObject(db.settings, "case_actions"), "refuse", "1"));
            }
            if (!rec.has("case_no")) {
                rec.addProperty("case_no", "C" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + Json.getString(rec, "id"));
            }
        }
        for (String uf : new String[]{"sales_rep", "engineer_id", "head_of"}) {
            String to = Json.getString(rec, uf);
            if (to != null && to.length() > 0 && !to.equals(String.valueOf(r.userId()))) {
                message(Integer.parseInt(to), r.userId(), module, Json.getInt(rec, "id"), "0",
                        Json.getString(r.user, "name") + " 将" + title(module, rec) + "指派给了你");
            }
        }
    }

    private void message(int toUser, int fromUser, String module, int objectId, String type, String text) {
        if (toUser == 0 || toUser == fromUser) {
            return;
        }
        db.insert("messages", Json.object("user_id", toUser, "created_by", fromUser, "module", module, "object_id", objectId,
                "object_type", targetOf(module), "type", type, "description", text, "is_read", false));
    }

    private static String targetOf(String module) {
        for (Map.Entry<String, String> e : TARGETS.entrySet()) {
            if (e.getValue().equals(module)) {
                return e.getKey();
            }
        }
        return module;
    }

    private void markRead(JsonObject user, String module, int id) {
        for (JsonObject m : db.where("messages", "user_id", Json.getInt(user, "id"))) {
            if (module.equals(Json.getString(m, "module")) && Json.getInt(m, "object_id") == id) {
                m.addProperty("is_read", true);
            }
        }
    }

    /** The filter options of a list screen (settings.filters[module]): option keys are the form keys the screen sends. */
    private JsonArray filters(String module, Req r) {
        JsonArray out = new JsonArray();
        JsonArray defs = Json.getArray(Json.getObject(db.settings, "filters"), module);
        if (defs == null) {
            return out;
        }
        for (JsonElement d : defs) {
            JsonObject def = d.getAsJsonObject();
            String key = Json.getString(def, "key");
            JsonArray values = new JsonArray();
            JsonArray fixed = Json.getArray(def, "value");
            if (fixed != null) {
                for (JsonElement v : fixed) {
                    JsonObject o = v.getAsJsonObject();
                    values.add(Json.object("key", Json.getString(o, "key"), "id", Json.getString(o, "key"), "name", Json.getString(o, "name"), "value", Json.getString(o, "name")));
                }
            } else if ("departments".equals(Json.getString(def, "field"))) {
                for (JsonObject dep : db.table("departments")) {
                    JsonArray users = new JsonArray();
                    for (JsonObject u : db.where("users", "department_id", Json.getString(dep, "id"))) {
                        users.add(Json.object("key", Json.getString(u, "id"), "name", Json.getString(u, "name")));
                    }
                    values.add(Json.object("key", Json.getString(dep, "id"), "id", Json.getString(dep, "id"), "name", Json.getString(dep, "name"),
                            "users", users, "items", users));
                }
            } else {
                for (JsonObject v : optionValues(Json.getString(def, "field"))) {
                    values.add(v);
                }
            }
            out.add(Json.object("key", key, "name", Json.getString(def, "name", label(Json.getString(def, "field", key))), "value", values));
        }
        return out;
    }

    /**
     * The client's distance from the position the request carries, which is kept as the user's last position; a
     * request without one (client/get-edit sends only the id) is answered from the position the user last sent.
     */
    private Double distance(JsonObject client, Req r) {
        int uid = Json.getInt(r.user, "id");
        if (r.get("longitude") != null && r.get("latitude") != null) {
            db.positions.put(uid, new String[]{r.get("longitude"), r.get("latitude")});
        }
        String[] at = db.positions.get(uid);
        return at == null ? null : distance(client, at[0], at[1]);
    }

    private Double distance(JsonObject client, String lng, String lat) {
        JsonObject wa = Json.getObject(client, "workingAddress");
        if (wa == null || lng == null || lat == null) {
            return null;
        }
        try {
            double lat1 = Double.parseDouble(Json.getString(wa, "lat", "0"));
            double lng1 = Double.parseDouble(Json.getString(wa, "lng", "0"));
            double lat2 = Double.parseDouble(lat);
            double lng2 = Double.parseDouble(lng);
            if (lat1 == 0 || lng1 == 0) {
                return null;
            }
            return (double) Math.round(haversine(lat1, lng1, lat2, lng2));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Date parseDate(String s) {
        if (s == null) {
            return null;
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(s);
            } catch (ParseException e) {
                // next
            }
        }
        return null;
    }

    // ================================================================ account

    private JsonObject userReply(JsonObject u, String token) {
        JsonObject out = userBrief(u);
        out.addProperty("access_token", token);
        out.addProperty("schema_id", Json.getString(u, "schema_id", "1"));
        out.addProperty("role", Json.getString(u, "role", ""));
        out.add("roles", split(Json.getString(u, "role", "")));
        out.add("permissions", split(Json.getString(u, "permissions", "")));
        for (String k : new String[]{"birth_date", "entry_date", "telephone_area_code", "telephone_extension_number",
                "department_id", "department_position_id", "platform_user_id"}) {
            if (u.has(k)) {
                out.add(k, u.get(k));
            }
        }
        return out;
    }

    private static JsonArray split(String csv) {
        JsonArray out = new JsonArray();
        for (String x : csv.split(",")) {
            if (x.trim().length() > 0) {
                out.add(x.trim());
            }
        }
        return out;
    }

    private Reply login(Req r) {
        String email = r.get("email");
        String password = r.get("password");
        if (email == null || password == null) {
            return Reply.err("400", "请输入邮箱和密码");
        }
        JsonObject u = db.first("users", "email", email);
        if (u == null || !Json.fieldEquals(u, "password", password)) {
            return Reply.err("400", "邮箱或密码错误");
        }
        if (r.get("channel_id") != null) {
            u.addProperty("channel_id", r.get("channel_id"));
        }
        String token = db.signIn(Json.getInt(u, "id"));
        return Reply.ok(userReply(u, token), "登录成功");
    }

    private Reply passwordReset(Req r) {
        String email = r.get("email");
        JsonObject u = email == null ? null : db.first("users", "email", email);
        if (u == null) {
            return Reply.err("400", "该邮箱未注册");
        }
        db.insert("password_resets", Json.object("user_id", Json.getInt(u, "id"), "token", Store.newToken()));
        return Reply.ok(new JsonPrimitive(email), "重置密码的邮件已发送到 " + email);
    }

    // ================================================================ special paths

    private Reply special(Req r, String m, String a) {
        String path = r.path;
        JsonObject me = r.user;
        if ("site/logout".equals(path)) {
            db.signOut(r.accessToken);
            return Reply.ok(new JsonPrimitive(""), "已退出登录");
        }
        if ("user".equals(m)) {
            return user(r, a);
        }
        if ("announcement/index".equals(path)) {
            return Reply.ok(notices(r));
        }
        if ("feedback".equals(m)) {
            if ("view".equals(a) || "get-new".equals(a)) {
                // the app's feedback screen takes its type list from the option keyed "filterStatus"
                return Reply.ok(Json.object("options", Json.array(optionsBean("filterStatus", "type")), "name", Json.getString(me, "name"), "email", Json.getString(me, "email"),
                        "telephone", Json.getString(me, "mobile")));
            }
            if ("create".equals(a)) {
                JsonObject rec = formRecord(r, "feedback");
                if (Json.getString(rec, "content", "").length() == 0) {
                    return Reply.err("400", "请输入反馈内容");
                }
                JsonArray files = new JsonArray();
                for (Map.Entry<String, String> e : r.fields.entrySet()) {
                    if (e.getKey().startsWith("FeedbackAttachments")) {
                        files.add(e.getValue());
                    }
                }
                rec.add("files", files);
                rec.addProperty("created_by", r.userId());
                db.insert("feedback", rec);
                return Reply.ok(new JsonPrimitive(Json.getString(rec, "id")), "感谢您的反馈");
            }
        }
        if ("message".equals(m) || "notification".equals(m)) {
            return messages(r, m, a);
        }
        if ("comment".equals(m)) {
            return comments(r, a);
        }
        if ("analysis".equals(m)) {
            return new Analysis(this, db, r).handle(a);
        }
        if ("client".equals(m)) {
            return client(r, a);
        }
        if ("contact/index".equals(path) && r.get("supplier_id") == null && r.get("client_id") == null) {
            return null;
        }
        if ("project/change-status".equals(path)) {
            JsonObject p = db.byId("project", r.get("id"));
            if (p == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            JsonObject f = r.model("Projects");
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                if (e.getValue().getAsString().length() > 0) {
                    p.add(e.getKey(), e.getValue());
                }
            }
            afterSave("project", p, r);
            JsonObject model = view("project", p, me);
            model.add("projectStatus", model.has("projectProgress") ? model.get("projectProgress") : model.get("projectStatus"));
            return Reply.ok(Json.object("model", model), "状态已更新");
        }
        if ("case".equals(m) && !isGenericAction(a)) {
            return caseAction(r, a);
        }
        if ("callback/get-new".equals(path)) {
            return callbackNew(r);
        }
        if ("implement/search-address".equals(path)) {
            JsonObject c = db.byId("client", r.get("client_id"));
            JsonArray out = new JsonArray();
            JsonArray addrs = c == null ? null : Json.getArray(c, "addresses");
            if (addrs != null) {
                for (JsonElement e : addrs) {
                    out.add(Json.object("key", Json.getString(e.getAsJsonObject(), "id"), "value", Json.getString(e.getAsJsonObject(), "name")));
                }
            }
            return Reply.ok(out);
        }
        if (a.equals("product-list") || a.equals("get-product") || a.endsWith("-product") || "product".equals(m)) {
            Reply pr = products(r, m, a);
            if (pr != null) {
                return pr;
            }
        }
        if ("schedule/report".equals(path)) {
            JsonObject s = db.byId("schedule", r.get("id"));
            if (s == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            JsonObject f = r.model("Schedules");
            s.addProperty("status", Json.getString(f, "status", Json.getString(s, "status", "")));
            s.addProperty("report_content", Json.getString(f, "report_content", ""));
            s.addProperty("reported_at", Json.now());
            return Reply.ok(new JsonPrimitive(Json.getString(s, "id")), "汇报成功");
        }
        if ("calendar/index".equals(path)) {
            return Reply.ok(calendar(r));
        }
        if ("work-log/get-new".equals(path)) {
            return Reply.ok(Json.object("options", workLogOptions(), "thisUser", thisUser(r)));
        }
        if (("work-log/view".equals(path) || "work-log/get-edit".equals(path)) && db.byId("work-log", r.get("id")) != null) {
            JsonObject rec = db.byId("work-log", r.get("id"));
            markRead(me, "work-log", Json.getInt(rec, "id"));
            return Reply.ok(Json.object("model", view("work-log", rec, me), "options", workLogOptions()));
        }
        if ("punch".equals(m)) {
            Reply pr = punch(r, a);
            if (pr != null) {
                return pr;
            }
        }
        if ("reimbursement".equals(m)) {
            Reply rr = reimbursement(r, a);
            if (rr != null) {
                return rr;
            }
        }
        if ("task-group".equals(m)) {
            Reply tr = taskGroup(r, a);
            if (tr != null) {
                return tr;
            }
        }
        if ("task/change-status".equals(path)) {
            JsonObject t = db.byId("task", r.get("id"));
            if (t == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!admin(me) && !owns(t, me)) {
                return Reply.err("403", "您没有执行此操作的权限");
            }
            String status = r.get("status", "0");
            t.addProperty("status", status);
            t.addProperty("completed_at", "1".equals(status) ? Json.now() : "");
            return Reply.ok(Json.object("model", view("task", t, me)), "1".equals(status) ? "任务已完成" : "任务已恢复");
        }
        if ("rating".equals(m) || "vote".equals(m)) {
            return rating(r, m, a);
        }
        if ("account".equals(m)) {
            if ("index".equals(a)) {
                JsonArray list = new JsonArray();
                String keyword = r.get("keyword");
                for (JsonObject u : db.table("users")) {
                    if (r.get("Users[department_id]") != null && !r.get("Users[department_id]").equals(Json.getString(u, "department_id"))) {
                        continue;
                    }
                    if (r.get("Users[sex]") != null && !r.get("Users[sex]").equals(Json.getString(u, "sex"))) {
                        continue;
                    }
                    if (keyword != null && !Json.getString(u, "name", "").contains(keyword) && !Json.getString(u, "email", "").contains(keyword)) {
                        continue;
                    }
                    list.add(userBrief(u));
                }
                return Reply.ok(Json.object("list", list));
            }
            if ("view".equals(a)) {
                JsonObject u = db.byId("users", r.get("id"));
                if (u == null) {
                    return Reply.err("404", "用户不存在");
                }
                JsonObject model = userBrief(u);
                for (String k : new String[]{"birth_date", "education", "graduate_school", "native_place", "specialty",
                        "telephone_area_code", "telephone_extension_number"}) {
                    if (u.has(k)) {
                        model.add(k, u.get(k));
                    }
                }
                return Reply.ok(Json.object("model", model));
            }
        }
        if ("supplier/search".equals(path) || "client/search".equals(path)) {
            return Reply.ok(search(r, m));
        }
        return null;
    }

    private static boolean isGenericAction(String a) {
        return Arrays.asList("index", "view", "get-edit", "get-new", "create", "update", "delete", "complete",
                "get-filter", "search", "bind-calendar").contains(a);
    }

    /** The work-log scenarios with their options: [{key:"scenario", value:[{id, name, items:[{id, name}]}]}]. */
    private JsonArray workLogOptions() {
        JsonArray scenarios = new JsonArray();
        JsonArray defs = Json.getArray(db.settings, "work_log_scenarios");
        if (defs != null) {
            for (JsonElement d : defs) {
                scenarios.add(d);
            }
        }
        return Json.array(Json.object("key", "WorkLogSearch[scenario_id]", "name", label("scenario_id"), "value", scenarios));
    }

    // ---------------------------------------------------------------- user

    private Reply user(Req r, String a) {
        JsonObject me = r.user;
        if ("change-password".equals(a)) {
            if (!Json.fieldEquals(me, "password", r.get("current_password"))) {
                return Reply.err("400", "当前密码错误");
            }
            String n = r.get("new_password", "");
            if (n.length() < 6) {
                return Reply.err("400", "新密码至少6位");
            }
            if (!n.equals(r.get("confirm_password"))) {
                return Reply.err("400", "两次输入的密码不一致");
            }
            me.addProperty("password", n);
            return Reply.ok(userReply(me, r.accessToken), "密码修改成功");
        }
        if ("view".equals(a)) {
            JsonObject model = userBrief(me);
            for (Map.Entry<String, JsonElement> e : me.entrySet()) {
                if (!"password".equals(e.getKey()) && !model.has(e.getKey()) && e.getValue().isJsonPrimitive()) {
                    model.add(e.getKey(), e.getValue());
                }
            }
            model.add("avatar", new JsonPrimitive(Json.getString(me, "avatar", "")));
            JsonArray roles = new JsonArray();
            for (String role : Json.getString(me, "role", "").split(",")) {
                if (role.length() > 0) {
                    roles.add(Json.object("name", role, "display_name", optionName("role", role) == null ? role : optionName("role", role)));
                }
            }
            model.add("userRoles", roles);
            return Reply.ok(Json.object("model", model, "options", formOptions("user")));
        }
        if ("update".equals(a)) {
            if (r.get("id") != null && !r.get("id").equals(Json.getString(me, "id"))) {
                return Reply.err("403", "只能修改自己的资料");
            }
            JsonObject f = r.model("Users");
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                me.add(e.getKey(), e.getValue());
            }
            return Reply.ok(new JsonPrimitive(Json.getString(me, "id")), "保存成功");
        }
        if ("index".equals(a)) {
            return Reply.ok(home(r));
        }
        return null;
    }

    /** HomepageInfo: today's calendar, my figures of the year, the unread count. */
    private JsonObject home(Req r) {
        JsonObject me = r.user;
        Req today = new Req();
        today.fields.put("date", Json.today());
        today.user = me;
        today.path = "calendar/index";
        JsonObject cal = calendar(today);
        int unread = 0;
        for (JsonObject m : db.where("messages", "user_id", Json.getInt(me, "id"))) {
            if (!Json.getBoolean(m, "is_read")) {
                unread++;
            }
        }
        for (JsonObject n : db.where("notifications", "user_id", Json.getInt(me, "id"))) {
            if (!Json.getBoolean(n, "is_read")) {
                unread++;
            }
        }
        int annUnread = 0;
        for (JsonObject an : db.table("announcements")) {
            JsonArray readBy = Json.getArray(an, "read_by");
            if (readBy == null || !readBy.contains(new JsonPrimitive(Json.getInt(me, "id")))) {
                annUnread++;
            }
        }
        Req mine = new Req();
        mine.user = me;
        mine.fields.put("user_id", Json.getString(me, "id"));
        mine.fields.put("period", "year");
        JsonArray analysis = new Analysis(this, db, mine).selfCharts();
        return Json.object("calendar", cal, "analysis", analysis, "unread", unread, "announcementUnread", Json.object("count", annUnread));
    }

    /** The home notice tiles: open cases, my pending schedules and tasks, my clients per class; item + content is the unit line under the count. */
    private JsonArray notices(Req r) {
        JsonObject me = r.user;
        String uid = Json.getString(me, "id");
        JsonArray out = new JsonArray();
        String closed = Json.getString(Json.getObject(db.settings, "case_actions"), "close", "4");
        String done = Json.getString(Json.getObject(db.settings, "case_actions"), "finish", "3");
        int openCases = 0;
        int toDo = 0;
        for (JsonObject c : db.table("case")) {
            String s = Json.getString(c, "case_status", "");
            if (!s.equals(closed) && !s.equals(done)) {
                openCases++;
                if (uid.equals(Json.getString(c, "engineer_id"))) {
                    toDo++;
                }
            }
        }
        out.add(Json.object("id", "1", "key", "case_incomplete", "name", "未完成服务", "num", openCases, "item", "", "content", "件服务"));
        out.add(Json.object("id", "2", "key", "case_to_be_done", "name", "待我处理", "num", toDo, "item", "", "content", "件服务"));
        int schedules = 0;
        for (JsonObject s : db.table("schedule")) {
            if (owns(s, me) && !"1".equals(Json.getString(s, "status"))) {
                schedules++;
            }
        }
        out.add(Json.object("id", "3", "key", "schedule", "name", "待办日程", "num", schedules, "item", "", "content", "条日程"));
        int tasks = 0;
        for (JsonObject t : db.table("task")) {
            if (uid.equals(Json.getString(t, "head_of")) && !"1".equals(Json.getString(t, "status"))) {
                tasks++;
            }
        }
        out.add(Json.object("id", "4", "key", "task", "name", "我的任务", "num", tasks, "item", "", "content", "项任务"));
        for (JsonObject cls : optionValues("client_class")) {
            int n = 0;
            for (JsonObject c : db.table("client")) {
                if (Json.fieldEquals(c, "client_class", Json.getString(cls, "key")) && (admin(me) || uid.equals(Json.getString(c, "sales_rep")))) {
                    n++;
                }
            }
            out.add(Json.object("id", Json.getString(cls, "key"), "key", "x_" + Json.getString(cls, "key"), "name", Json.getString(cls, "name"), "num", n,
                    "item", "", "content", "家客户"));
        }
        return out;
    }

    // ---------------------------------------------------------------- messages and comments

    private Reply messages(Req r, String m, String a) {
        JsonObject me = r.user;
        String table = "message".equals(m) ? "messages" : "notifications";
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject msg : db.where(table, "user_id", Json.getInt(me, "id"))) {
            if ("message".equals(m) && r.get("type") != null && !r.get("type").equals(Json.getString(msg, "type"))) {
                continue;
            }
            if ("unread".equals(a) && Json.getBoolean(msg, "is_read")) {
                continue;
            }
            rows.add(msg);
        }
        sort(rows, null, null);
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject msg : rows) {
            JsonObject v = Json.copy(msg);
            JsonObject from = db.byId("users", Json.getString(msg, "created_by"));
            if (from != null) {
                v.add("createdBy", userBrief(from));
            }
            JsonObject comment = db.byId("comments", Json.getString(msg, "comment_id"));
            if (comment != null) {
                JsonObject parent = db.byId("comments", Json.getString(comment, "parent_id"));
                if (parent != null) {
                    v.add("parent", Json.object("id", Json.getString(parent, "id"), "createdBy", userBrief(db.byId("users", Json.getString(parent, "created_by")))));
                }
                JsonObject to = db.byId("users", Json.getString(comment, "reply_to"));
                if (to != null) {
                    v.add("replyTo", userBrief(to));
                    v.addProperty("reply_to", Json.getString(to, "name"));
                }
            }
            views.add(v);
        }
        JsonObject out = Store.page(views, "unread".equals(a) ? 0 : r.page(), "unread".equals(a) ? Math.max(1, views.size()) : Store.PAGE_SIZE);
        if ("index".equals(a)) {
            for (int i = r.page() * Store.PAGE_SIZE; i < rows.size() && i < (r.page() + 1) * Store.PAGE_SIZE; i++) {
                rows.get(i).addProperty("is_read", true);
            }
        }
        return Reply.ok(out);
    }

    private Reply comments(Req r, String a) {
        JsonObject me = r.user;
        if ("index".equals(a)) {
            String module = moduleOfTarget(r.get("target_type"));
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject c : db.table("comments")) {
                if (Json.fieldEquals(c, "target_id", r.get("target_id")) && module != null && module.equals(moduleOfTarget(Json.getString(c, "target_type")))
                        && Json.getString(c, "parent_id", "0").matches("0|")) {
                    top.add(c);
                }
            }
            sort(top, null, null);
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject c : top) {
                JsonObject v = commentView(c);
                JsonArray replies = new JsonArray();
                List<JsonObject> rs = db.where("comments", "parent_id", Json.getString(c, "id"));
                sort(rs, "id", "asc");
                for (JsonObject reply : rs) {
                    replies.add(commentView(reply));
                }
                v.add("comments", replies);
                views.add(v);
            }
            if (module != null) {
                markRead(me, module, toInt(r.get("target_id")));
            }
            return Reply.ok(Store.page(views, r.page(), Store.PAGE_SIZE));
        }
        if ("create".equals(a)) {
            JsonObject f = r.model("Comments");
            String text = Json.getString(f, "description", "");
            if (text.trim().length() == 0) {
                return Reply.err("400", "请输入内容");
            }
            String module = moduleOfTarget(Json.getString(f, "target_type"));
            JsonObject target = module == null ? null : db.byId(module, Json.getString(f, "target_id"));
            if (target == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            JsonObject c = Json.object("target_id", Json.getString(f, "target_id"), "target_type", Json.getString(f, "target_type"),
                    "parent_id", Json.getString(f, "parent_id", "0"), "reply_to", Json.getString(f, "reply_to", ""), "description", text,
                    "created_by", r.userId());
            db.insert("comments", c);
            List<Integer> notify = new ArrayList<Integer>();
            for (String uf : USER_FIELDS.keySet()) {
                int to = Json.getInt(target, uf);
                if (to != 0 && !notify.contains(to)) {
                    notify.add(to);
                }
            }
            if (Json.getInt(c, "reply_to") != 0 && !notify.contains(Json.getInt(c, "reply_to"))) {
                notify.add(Json.getInt(c, "reply_to"));
            }
            for (int to : notify) {
                message(to, r.userId(), module, Json.getInt(target, "id"), Json.getString(f, "target_type", "0"),
                        Json.getString(me, "name") + ": " + text);
                List<JsonObject> mine = db.where("messages", "user_id", to);
                if (!mine.isEmpty()) {
                    mine.get(mine.size() - 1).addProperty("comment_id", Json.getString(c, "id"));
                }
            }
            return Reply.ok(Json.object("id", Json.getString(c, "id")), "留言成功");
        }
        if ("delete".equals(a)) {
            JsonObject c = db.byId("comments", r.get("id"));
            if (c == null) {
                return Reply.err("404", "留言不存在或已删除");
            }
            if (Json.getInt(c, "created_by") != r.userId() && !admin(me)) {
                return Reply.err("403", "只能删除自己的留言");
            }
            for (JsonObject reply : db.where("comments", "parent_id", Json.getString(c, "id"))) {
                db.table("comments").remove(reply);
            }
            db.table("comments").remove(c);
            // nothing takes the deleted comment's place (the app appends a returned comment to the thread)
            return Reply.ok(JsonNull.INSTANCE, "删除成功");
        }
        return null;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject v = Json.copy(c);
        JsonObject author = db.byId("users", Json.getString(c, "created_by"));
        if (author != null) {
            v.add("createdBy", userBrief(author));
        }
        JsonObject to = db.byId("users", Json.getString(c, "reply_to"));
        if (to != null) {
            v.add("replyTo", userBrief(to));
        } else {
            v.remove("reply_to");
        }
        JsonObject parent = db.byId("comments", Json.getString(c, "parent_id"));
        if (parent != null) {
            v.add("parent", Json.object("id", Json.getString(parent, "id"), "createdBy", userBrief(db.byId("users", Json.getString(parent, "created_by")))));
        } else {
            v.remove("parent");
        }
        return v;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- clients

    private Reply client(Req r, String a) {
        JsonObject me = r.user;
        if ("map".equals(a)) {
            JsonArray list = new JsonArray();
            String rep = r.get("Clients[sales_rep]");
            for (JsonObject c : db.table("client")) {
                JsonObject wa = Json.getObject(c, "workingAddress");
                if (wa == null || Json.getDouble(wa, "lat") == 0 || Json.getDouble(wa, "lng") == 0) {
                    continue;
                }
                if (rep != null && !rep.equals(Json.getString(c, "sales_rep"))) {
                    continue;
                }
                list.add(view("client", c, me));
            }
            return Reply.ok(Json.object("list", list, "thisUser", thisUser(r)));
        }
        if ("get-map-filter".equals(a)) {
            return Reply.ok(filters("client-map", r));
        }
        if ("give-up".equals(a)) {
            JsonObject c = db.byId("client", r.get("id"));
            if (c == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!Json.getString(me, "id").equals(Json.getString(c, "sales_rep")) && !admin(me)) {
                return Reply.err("403", "只能放弃自己负责的客户");
            }
            c.addProperty("sales_rep", "");
            return Reply.ok(new JsonPrimitive(Json.getString(c, "id")), "客户已放入公海");
        }
        if ("distance".equals(a)) {
            JsonObject c = db.byId("client", r.get("id"));
            if (c == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            Double d = distance(c, r);
            JsonObject model = view("client", c, me);
            model.addProperty("distance", d == null ? 999999999 : d);
            return Reply.ok(Json.object("model", model, "time", System.currentTimeMillis() / 1000));
        }
        if ("save-location".equals(a)) {
            JsonObject c = db.byId("client", r.get("id"));
            if (c == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            JsonObject wa = Req.listify(r.model("WorkingAddresses")).getAsJsonObject();
            if (Json.getDouble(wa, "lat") == 0 || Json.getDouble(wa, "lng") == 0) {
                return Reply.err("400", "保存定位失败");
            }
            JsonObject old = Json.getObject(c, "workingAddress");
            c.add("workingAddress", Json.merge(old == null ? new JsonObject() : old, wa));
            Double d = distance(c, r);
            JsonObject model = view("client", c, me);
            model.addProperty("distance", d == null ? 999999999 : d);
            return Reply.ok(model, "定位保存成功");
        }
        return null;
    }

    // ---------------------------------------------------------------- cases and call-backs

    private Reply caseAction(Req r, String a) {
        JsonObject c = db.byId("case", r.get("id"));
        if (c == null) {
            return Reply.err("404", "记录不存在或已删除");
        }
        JsonObject actions = Json.getObject(db.settings, "case_actions");
        String status = Json.getString(actions, a);
        if (status == null) {
            return Reply.err("400", "不支持的操作");
        }
        JsonObject flags = view("case", c, r.user);
        String flag = "can_" + a.replace("-", "_");
        if (flags.has(flag) && !Json.getBoolean(flags, flag)) {
            return Reply.err("403", "当前状态不能执行此操作");
        }
        c.addProperty("case_status", status);
        if ("give-up".equals(a) || "refuse".equals(a)) {
            c.addProperty("engineer_id", "");
        }
        if ("close".equals(a) || "finish".equals(a)) {
            c.addProperty("closed_at", Json.now());
        }
        if (Json.getString(c, "created_by") != null) {
            message(Json.getInt(c, "created_by"), r.userId(), "case", Json.getInt(c, "id"), "3",
                    Json.getString(r.user, "name") + " 更新了服务 " + title("case", c) + " 的状态为 " + optionName("case_status", status));
        }
        return Reply.ok(new JsonPrimitive(Json.getString(c, "id")), "操作成功");
    }

    private Reply callbackNew(Req r) {
        JsonObject c = db.byId("case", r.get("case_id"));
        if (c == null) {
            return Reply.err("404", "记录不存在或已删除");
        }
        JsonObject out = new JsonObject();
        JsonObject caseView = view("case", c, r.user);
        out.add("caseX", caseView);
        out.add("case", caseView);
        JsonArray contacts = new JsonArray();
        for (JsonObject ct : db.where("contact", "client_id", Json.getString(c, "client_id"))) {
            contacts.add(view("contact", ct, r.user));
        }
        out.add("contact", contacts);
        JsonArray qnas = new JsonArray();
        for (JsonObject q : db.table("callback_questions")) {
            qnas.add(Json.object("id", Json.getString(q, "id"), "question", Json.getString(q, "question")));
        }
        out.add("callbackQnas", qnas);
        JsonArray points = new JsonArray();
        List<String> engineers = new ArrayList<String>();
        for (String m : new String[]{"implement", "pre-sales"}) {
            for (JsonObject rec : db.where(m, "case_id", Json.getString(c, "id"))) {
                String e = Json.getString(rec, "created_by");
                if (e != null && !engineers.contains(e)) {
                    engineers.add(e);
                    points.add(Json.object("engineer", userBrief(db.byId("users", e)), "engineer_id", e));
                }
            }
        }
        out.add("pointDivision", points);
        JsonArray scores = new JsonArray();
        for (JsonObject v : optionValues("score")) {
            scores.add(Json.getString(v, "name"));
        }
        out.add("satisfaction_score", scores);
        out.add("skill_score", scores);
        out.add("options", formOptions("callback"));
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- products (implementation records)

    private Reply products(Req r, String m, String a) {
        JsonObject me = r.user;
        if ("product-list".equals(a)) {
            List<JsonObject> rows = db.where("implement-product", "implement_id", r.get("id"));
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject p : rows) {
                views.add(productView(p, me));
            }
            return Reply.ok(Store.page(views, r.page(), Store.PAGE_SIZE));
        }
        if ("get-product".equals(a)) {
            JsonObject p = db.byId("implement-product", r.get("id"));
            if (p == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            return Reply.ok(Json.object("model", productView(p, me), "options", formOptions("product")));
        }
        if ("delete-product".equals(a)) {
            JsonObject p = db.byId("implement-product", r.get("id"));
            if (p == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            db.table("implement-product").remove(p);
            return Reply.ok(new JsonPrimitive(Json.getString(p, "id")), "删除成功");
        }
        if ("create-product".equals(a) || "update-product".equals(a)) {
            JsonObject f = Req.listify(r.model("ImplementProducts")).getAsJsonObject();
            if (Json.getString(f, "implement_id", "").length() == 0 && "create-product".equals(a)) {
                return Reply.err("400", "缺少实施记录");
            }
            JsonObject p;
            if ("create-product".equals(a)) {
                f.addProperty("created_by", r.userId());
                p = db.insert("implement-product", f);
            } else {
                p = db.byId("implement-product", r.get("id"));
                if (p == null) {
                    return Reply.err("404", "记录不存在或已删除");
                }
                Json.merge(p, f);
            }
            return Reply.ok(Json.object("id", Json.getString(p, "id")), "保存成功");
        }
        if ("product".equals(m)) {
            if ("get-new".equals(a)) {
                return Reply.ok(Json.object("options", formOptions("product")));
            }
            String level = "component-options".equals(a) ? "product_component" : "serie-options".equals(a) ? "product_serie"
                    : "name-options".equals(a) ? "product_id" : null;
            if (level == null) {
                return null;
            }
            JsonObject f = r.model("Products");
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<String>();
            for (JsonObject p : db.table("product")) {
                boolean ok = true;
                for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                    String v = e.getValue().getAsString();
                    if (v.length() > 0 && !"null".equals(v) && p.has(e.getKey()) && !v.equals(Json.getString(p, e.getKey()))) {
                        ok = false;
                    }
                }
                if (!ok) {
                    continue;
                }
                String key = "product_id".equals(level) ? Json.getString(p, "id") : Json.getString(p, level);
                if (key == null || seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                String name = "product_id".equals(level) ? Json.getString(p, "name") : optionName(level, key);
                out.add(Json.object("key", key, "name", name == null ? key : name));
            }
            return Reply.ok(out);
        }
        return null;
    }

    private JsonObject productView(JsonObject p, JsonObject me) {
        JsonObject v = view("implement-product", p, me);
        JsonObject catalogue = db.byId("product", Json.getString(p, "product_id"));
        if (catalogue != null) {
            v.add("product", Json.object("id", Json.getString(catalogue, "id"), "name", Json.getString(catalogue, "name")));
            v.addProperty("name", Json.getString(catalogue, "name"));
        }
        return v;
    }

    // ---------------------------------------------------------------- calendar

    private JsonObject calendar(Req r) {
        JsonObject me = r.user;
        String date = r.get("date");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : db.table("calendar")) {
            if (!Json.getBoolean(c, "is_public") && !owns(c, me) && !admin(me)) {
                continue;
            }
            if (date != null && !covers(c, date)) {
                continue;
            }
            if (r.get("CalendarSearch[created_by]") != null && !r.get("CalendarSearch[created_by]").equals(Json.getString(c, "created_by"))) {
                continue;
            }
            if (r.get("keyword") != null && !Json.matches(c, r.get("keyword"))) {
                continue;
            }
            rows.add(c);
        }
        sort(rows, "start_at", "asc");
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject c : rows) {
            views.add(view("calendar", c, me));
        }
        JsonObject out = Store.page(views, r.page(), Store.PAGE_SIZE);
        JsonArray point = new JsonArray();
        JsonArray alarm = new JsonArray();
        String month = date != null && normalizeDay(date).length() >= 7 ? normalizeDay(date).substring(0, 7) : Json.today().substring(0, 7);
        Calendar cal = Calendar.getInstance();
        Date first = parseDate(month + "-01");
        if (first != null) {
            cal.setTime(first);
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                String day = month + "-" + (d < 10 ? "0" + d : "" + d);
                boolean used = false;
                boolean alarmed = false;
                for (JsonObject c : db.table("calendar")) {
                    if ((Json.getBoolean(c, "is_public") || owns(c, me)) && covers(c, day)) {
                        used = true;
                        if (Json.getString(c, "alarm_before", "").length() > 0 && !"00:00:00".equals(Json.getString(c, "alarm_before"))) {
                            alarmed = true;
                        }
                    }
                }
                String edate = month.substring(0, 4) + "-" + Integer.parseInt(month.substring(5, 7)) + "-" + d;
                if (used) {
                    point.add(Json.object("edate", edate, "is_used", true));
                }
                if (alarmed) {
                    alarm.add(Json.object("edate", edate, "is_alarm", true));
                }
            }
        }
        JsonArray freeUsers = new JsonArray();
        for (JsonObject u : db.table("users")) {
            boolean busy = false;
            for (JsonObject c : db.table("calendar")) {
                if (date != null && covers(c, date) && Json.getString(u, "id").equals(Json.getString(c, "created_by"))) {
                    busy = true;
                }
            }
            if (!busy) {
                freeUsers.add(userBrief(u));
            }
        }
        out.add("point", point);
        out.add("alarm", alarm);
        out.add("free", freeUsers);
        return out;
    }

    private static boolean covers(JsonObject c, String day) {
        String start = Json.getString(c, "start_at", "");
        String end = Json.getString(c, "end_at", start);
        String s = start.length() >= 10 ? start.substring(0, 10) : start;
        String e = end.length() >= 10 ? end.substring(0, 10) : s;
        String d = normalizeDay(day);
        return d.compareTo(s) >= 0 && d.compareTo(e) <= 0;
    }

    private static String normalizeDay(String day) {
        String[] p = day.trim().split("[- ]");
        if (p.length < 3) {
            return day;
        }
        return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]) + "-" + (p[2].length() == 1 ? "0" + p[2] : p[2]);
    }

    // ---------------------------------------------------------------- punch (attendance)

    private Reply punch(Req r, String a) {
        JsonObject me = r.user;
        String uid = Json.getString(me, "id");
        String today = Json.today();
        JsonObject strategy = Json.getObject(db.settings, "punch_strategy");
        if ("index".equals(a)) {
            JsonObject todays = punchOf(uid, today);
            JsonObject out = new JsonObject();
            // a day not punched yet is shown as an empty record of today (stored by the first punch)
            out.add("model", todays != null ? view("punch", todays, me) : Json.object("day_at", today, "in_status", 0, "out_status", 0));
            out.add("punchStrategy", strategy == null ? new JsonObject() : strategy);
            out.addProperty("time", System.currentTimeMillis() / 1000);
            return Reply.ok(out);
        }
        if ("view".equals(a)) {
            // the day's punch by its id, or by "date~userId" (the comment screen of a day without an id)
            String id = r.get("id", "");
            JsonObject p = id.contains("~") ? punchOf(id.substring(id.indexOf('~') + 1), id.substring(0, id.indexOf('~')))
                    : db.byId("punch", id);
            if (p == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            return Reply.ok(view("punch", p, me));
        }
        if ("punch-in".equals(a) || "punch-out".equals(a) || "in".equals(a) || "out".equals(a)) {
            boolean in = a.endsWith("in");
            JsonObject p = r.get("id") != null ? db.byId("punch", r.get("id")) : punchOf(uid, today);
            if (p == null) {
                p = db.insert("punch", Json.object("user_id", uid, "day_at", today, "created_by", uid));
            }
            // status as the app shows it: 0 normal, 1 late (in) / early (out), 2 abnormal (here: away from every punch point)
            double maxDistance = strategy == null ? 0 : Json.getDouble(strategy, "distance");
            int status = 0;
            JsonArray points = Json.getArray(strategy, "punchStrategyPoints");
            if (points != null && maxDistance > 0 && r.get("latitude") != null && r.get("longitude") != null) {
                status = 2;
                for (JsonElement pt : points) {
                    double d = haversine(Json.getDouble(pt.getAsJsonObject(), "lat"), Json.getDouble(pt.getAsJsonObject(), "lng"),
                            toDouble(r.get("latitude")), toDouble(r.get("longitude")));
                    if (d <= maxDistance) {
                        status = 0;
                    }
                }
            }
            String now = Json.now();
            String limit = in ? Json.getString(strategy, "time_on", "09:00") : Json.getString(strategy, "time_off", "18:00");
            String hm = now.substring(11, 16);
            if (status == 0 && (in ? hm.compareTo(limit) > 0 : hm.compareTo(limit) < 0)) {
                status = 1;
            }
            p.addProperty(in ? "in_at" : "out_at", now);
            p.addProperty(in ? "in_status" : "out_status", status);
            p.add(in ? "in_location" : "out_location", Json.object("lat", r.get("latitude", ""), "lng", r.get("longitude", "")));
            p.addProperty("device_id", r.get("device_id", ""));
            return Reply.ok(view("punch", p, me), in ? "上班打卡成功" : "下班打卡成功");
        }
        if ("list".equals(a)) {
            String user = r.get("user_id", uid);
            String date = r.get("date", today);
            long thisTime = momentOf(date);
            String month = monthOf(date);
            // one row per day of the month up to today; a missing punch shows as status 2 (未签到 / 未签退)
            List<JsonObject> rows = new ArrayList<JsonObject>();
            int attended = 0;
            int late = 0;
            int early = 0;
            int abnormal = 0;
            Calendar cal = Calendar.getInstance();
            cal.setTime(parseDate(month + "-01"));
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                String day = month + "-" + (d < 10 ? "0" + d : "" + d);
                if (day.compareTo(today) > 0) {
                    break;
                }
                JsonObject p = punchOf(user, day);
                JsonObject v = view("punch", p == null ? Json.object("day_at", day, "user_id", user) : p, me);
                boolean past = day.compareTo(today) < 0;
                if (Json.getString(v, "in_at", "").length() == 0) {
                    v.addProperty("in_status", past ? 2 : 0);
                }
                if (Json.getString(v, "out_at", "").length() == 0) {
                    v.addProperty("out_status", past ? 2 : 0);
                }
                if (p != null) {
                    attended++;
                }
                if (Json.getInt(v, "in_status") == 1) {
                    late++;
                }
                if (Json.getInt(v, "out_status") == 1) {
                    early++;
                }
                if (Json.getInt(v, "in_status") == 2 || Json.getInt(v, "out_status") == 2) {
                    abnormal++;
                }
                v.addProperty("edate", day);
                rows.add(v);
            }
            sort(rows, "day_at", "desc");
            JsonArray list = new JsonArray();
            for (JsonObject v : rows) {
                list.add(v);
            }
            JsonArray years = new JsonArray();
            years.add(today.substring(0, 4));
            return Reply.ok(Json.object("list", list, "attendance", String.valueOf(attended), "comeLate", String.valueOf(late),
                    "leaveEarly", String.valueOf(early), "abnormal", String.valueOf(abnormal),
                    "thisTime", thisTime, "thisUser", userBrief(db.byId("users", user)), "yearList", years));
        }
        if ("update".equals(a)) {
            JsonObject p = db.byId("punch", r.get("id"));
            if (p == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!owns(p, me) && !admin(me)) {
                return Reply.err("403", "您没有执行此操作的权限");
            }
            Json.merge(p, formRecord(r, "punch"));
            return Reply.ok(new JsonPrimitive(Json.getString(p, "id")), "保存成功");
        }
        if ("search-user".equals(a)) {
            JsonArray out = new JsonArray();
            for (JsonObject u : db.table("users")) {
                if (r.get("keyword") == null || Json.getString(u, "name", "").contains(r.get("keyword"))) {
                    out.add(Json.object("key", Json.getString(u, "id"), "name", Json.getString(u, "name")));
                }
            }
            return Reply.ok(out);
        }
        if ("get-footprint-filter".equals(a)) {
            return Reply.ok(filters("footprint", r));
        }
        if ("footprint".equals(a)) {
            String user = r.get("user_id", uid);
            String date = r.get("date", today);
            String month = monthOf(date);
            JsonArray list = new JsonArray();
            int position = 0;
            for (String m : new String[]{"work-log", "implement", "pre-sales"}) {
                for (JsonObject rec : db.where(m, "created_by", user)) {
                    JsonObject loc = Json.getObject(rec, "location");
                    if (loc == null || !Json.getString(rec, "start_at", Json.getString(rec, "created_at", "")).startsWith(month)) {
                        continue;
                    }
                    JsonObject client = db.byId("client", Json.getString(rec, "client_id"));
                    list.add(Json.object("lat", Json.getString(loc, "lat"), "lng", Json.getString(loc, "lng"), "client_id", Json.getString(rec, "client_id"),
                            "name", client == null ? "" : Json.getString(client, "name"),
                            "client_class_name", client == null ? "" : optionName("client_class", Json.getString(client, "client_class")),
                            "client_type_name", client == null ? "" : optionName("client_type", Json.getString(client, "client_type")),
                            "cooperated", client != null && Json.getBoolean(client, "cooperated"),
                            "start_at", Json.getString(rec, "start_at", Json.getString(rec, "created_at")), "position", position++,
                            "hours_spent_display", hours(rec)));
                }
            }
            JsonArray years = new JsonArray();
            years.add(today.substring(0, 4));
            return Reply.ok(Json.object("list", list, "thisUser", userBrief(db.byId("users", user)), "thisTime", momentOf(date),
                    "systemTime", System.currentTimeMillis() / 1000, "yearList", years));
        }
        return null;
    }

    /** A moment a screen asks about: Unix seconds as the app keeps them, or a day ("2024-6-3"); now when neither. */
    private static long momentOf(String date) {
        if (date != null && date.matches("\\d+")) {
            return Long.parseLong(date);
        }
        Date d = date == null ? null : parseDate(normalizeDay(date));
        return (d == null ? System.currentTimeMillis() : d.getTime()) / 1000;
    }

    /** The month ("yyyy-MM") of such a moment. */
    private static String monthOf(String date) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(momentOf(date) * 1000));
    }

    private JsonObject punchOf(String uid, String day) {
        for (JsonObject p : db.where("punch", "user_id", uid)) {
            if (day.equals(Json.getString(p, "day_at"))) {
                return p;
            }
        }
        return null;
    }

    static double toDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The seconds from start to end (the edit screens add them to the start time on save). */
    static long seconds(JsonObject rec) {
        Date s = parseDate(Json.getString(rec, "start_at", Json.getString(rec, "arrived_at")));
        Date e = parseDate(Json.getString(rec, "end_at", Json.getString(rec, "left_at")));
        return s == null || e == null || e.before(s) ? 0 : (e.getTime() - s.getTime()) / 1000L;
    }

    static String hours(JsonObject rec) {
        Date s = parseDate(Json.getString(rec, "start_at", Json.getString(rec, "arrived_at")));
        Date e = parseDate(Json.getString(rec, "end_at", Json.getString(rec, "left_at")));
        if (s == null || e == null || e.before(s)) {
            return "0小时";
        }
        long min = (e.getTime() - s.getTime()) / 60000L;
        return (min / 60) + "小时" + (min % 60 == 0 ? "" : (min % 60) + "分钟");
    }

    // ---------------------------------------------------------------- reimbursement

    private Reply reimbursement(Req r, String a) {
        JsonObject me = r.user;
        if ("get-new".equals(a)) {
            // a new reimbursement starts empty: type, cost type and people are chosen on the screen
            return Reply.ok(Json.object("options", formOptions("reimbursement"), "model", new JsonObject()));
        }
        if ("search-user".equals(a)) {
            JsonArray out = new JsonArray();
            for (JsonObject u : db.table("users")) {
                if (r.get("keyword") == null || Json.getString(u, "name", "").contains(r.get("keyword"))) {
                    JsonObject b = userBrief(u);
                    b.addProperty("status", 0);
                    out.add(b);
                }
            }
            return Reply.ok(out);
        }
        if ("settle-all".equals(a)) {
            int n = 0;
            for (JsonObject rec : filtered(r, "reimbursement")) {
                if (Json.getString(rec, "settle_accounts_by", "").equals(Json.getString(me, "id")) || admin(me)) {
                    // only the approved ones that are not settled yet
                    if ("2".equals(Json.getString(rec, "status"))) {
                        rec.addProperty("status", Json.getString(Json.getObject(db.settings, "reimbursement_status"), "settled", "3"));
                        rec.addProperty("settled_at", Json.now());
                        n++;
                    }
                }
            }
            return Reply.ok(new JsonPrimitive(String.valueOf(n)), "已结算 " + n + " 笔报销");
        }
        if (!isGenericAction(a) && !a.startsWith("save-")) {
            // {action} = get-edit / view / … : the record with its options.
            JsonObject rec = db.byId("reimbursement", r.get("id"));
            if (rec == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            JsonObject actions = Json.getObject(db.settings, "reimbursement_actions");
            String status = Json.getString(actions, a);
            if (status != null) {
                rec.addProperty("status", status);
                rec.addProperty("verified_by", r.userId());
                rec.addProperty("verified_at", Json.now());
            }
            return Reply.ok(Json.object("model", view("reimbursement", rec, me), "options", formOptions("reimbursement")));
        }
        return null;
    }

    // ---------------------------------------------------------------- task groups

    private Reply taskGroup(Req r, String a) {
        JsonObject me = r.user;
        if ("members".equals(a)) {
            JsonObject g = db.byId("task-group", r.get("id"));
            JsonArray out = new JsonArray();
            if (g != null) {
                for (JsonElement m : membersOf(g)) {
                    JsonObject u = db.byId("users", m.getAsString());
                    if (u != null) {
                        out.add(Json.object("key", Json.getString(u, "id"), "name", Json.getString(u, "name")));
                    }
                }
            }
            return Reply.ok(out);
        }
        if ("search-user".equals(a)) {
            JsonArray out = new JsonArray();
            List<String> selected = new ArrayList<String>();
            for (Map.Entry<String, String> e : r.fields.entrySet()) {
                if (e.getKey().contains("[") && !e.getKey().startsWith("TaskGroups")) {
                    selected.add(e.getValue());
                }
            }
            for (JsonObject u : db.table("users")) {
                if (r.get("department_id") != null && !r.get("department_id").equals(Json.getString(u, "department_id"))) {
                    continue;
                }
                if (r.get("keyword") != null && !Json.getString(u, "name", "").contains(r.get("keyword"))) {
                    continue;
                }
                JsonObject b = userBrief(u);
                b.addProperty("checked", selected.contains(Json.getString(u, "id")));
                out.add(b);
            }
            return Reply.ok(out);
        }
        if ("search-department".equals(a)) {
            JsonArray out = new JsonArray();
            for (JsonObject d : db.table("departments")) {
                if (r.get("keyword") != null && !Json.getString(d, "name", "").contains(r.get("keyword"))) {
                    continue;
                }
                JsonArray users = new JsonArray();
                for (JsonObject u : db.where("users", "department_id", Json.getString(d, "id"))) {
                    users.add(userBrief(u));
                }
                out.add(Json.object("id", Json.getString(d, "id"), "name", Json.getString(d, "name"), "users", users, "checked", false));
            }
            return Reply.ok(out);
        }
        if ("documents".equals(a)) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject d : db.where("client-document", "task_group_id", r.get("id"))) {
                views.add(view("client-document", d, me));
            }
            return Reply.ok(Store.page(views, r.page(), Store.PAGE_SIZE));
        }
        if ("document-view".equals(a)) {
            JsonObject d = db.byId("client-document", r.get("id"));
            if (d == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            return Reply.ok(Json.object("model", view("client-document", d, me)));
        }
        JsonObject statuses = Json.getObject(db.settings, "task_group_actions");
        String status = Json.getString(statuses, a);
        if (status != null) {
            JsonObject g = db.byId("task-group", r.get("id"));
            if (g == null) {
                return Reply.err("404", "记录不存在或已删除");
            }
            if (!admin(me) && !owns(g, me)) {
                return Reply.err("403", "您没有执行此操作的权限");
            }
            g.addProperty("status", status);
            g.addProperty("completed_at", "0".equals(status) ? "" : Json.now());
            return Reply.ok(Json.object("model", view("task-group", g, me)), "操作成功");
        }
        return null;
    }

    private JsonArray membersOf(JsonObject g) {
        JsonElement m = g.get("taskGroupUserRelationships");
        if (m == null) {
            return new JsonArray();
        }
        JsonElement l = Req.listify(m);
        return l.isJsonArray() ? l.getAsJsonArray() : values(l.getAsJsonObject());
    }

    // ---------------------------------------------------------------- ratings and votes

    private Reply rating(Req r, String m, String a) {
        JsonObject me = r.user;
        String uid = Json.getString(me, "id");
        if ("rating".equals(m) && "index".equals(a)) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            rows.addAll(db.table("rating"));
            rows.addAll(db.table("vote"));
            for (JsonObject rt : rows) {
                JsonObject v = Json.copy(rt);
                boolean isVote = db.table("vote").contains(rt);
                v.addProperty("rating_type", isVote ? "2" : "1");
                boolean done = isVote ? voted(rt, uid) : ratedAll(rt, uid);
                v.addProperty("completed", done);
                // the right to take part: everyone, or the users a round names in "voters"
                JsonArray voters = Json.getArray(rt, "voters");
                v.addProperty("can_vote", voters == null || voters.contains(new JsonPrimitive(uid)));
                views.add(v);
            }
            return Reply.ok(Store.page(views, r.page(), Store.PAGE_SIZE));
        }
        if ("rating".equals(m) && "get-filter".equals(a)) {
            JsonArray value = new JsonArray();
            for (JsonObject d : db.table("departments")) {
                JsonArray positions = new JsonArray();
                for (JsonObject p : db.table("positions")) {
                    positions.add(Json.object("id", Json.getString(p, "id"), "name", Json.getString(p, "name")));
                }
                value.add(Json.object("id", Json.getString(d, "id"), "name", Json.getString(d, "name"), "departmentPositions", positions));
            }
            return Reply.ok(Json.array(Json.object("key", "department", "name", "部门", "value", value)));
        }
        if ("rating".equals(m) && ("tickets".equals(a) || "result".equals(a))) {
            JsonObject rt = db.byId("rating", r.get("id"));
            if (rt == null) {
                return Reply.err("404", "评分不存在");
            }
            JsonArray list = new JsonArray();
            int position = 0;
            for (JsonObject u : db.table("users")) {
                if (r.get("department_id") != null && !r.get("department_id").equals(Json.getString(u, "department_id"))) {
                    continue;
                }
                if (r.get("position_id") != null && !r.get("position_id").equals(Json.getString(u, "department_position_id"))) {
                    continue;
                }
                JsonObject b = userBrief(u);
                b.addProperty("position", position++);
                JsonArray dims = new JsonArray();
                JsonArray result = new JsonArray();
                double total = 0;
                int count = 0;
                for (JsonElement d : Json.getArray(rt, "dimensions") == null ? new JsonArray() : Json.getArray(rt, "dimensions")) {
                    JsonObject dim = d.getAsJsonObject();
                    JsonObject mineScore = score(rt, uid, Json.getString(u, "id"), Json.getString(dim, "id"));
                    dims.add(Json.object("id", Json.getString(dim, "id"), "key", Json.getString(dim, "id"), "name", Json.getString(dim, "name"),
                            "score", mineScore == null ? 0 : Json.getDouble(mineScore, "score")));
                    double avg = average(rt, Json.getString(u, "id"), Json.getString(dim, "id"));
                    result.add(Json.object("dimension", Json.getString(dim, "name"), "score", avg));
                    total += avg;
                    count++;
                }
                b.add("ratingDimensions", dims);
                b.addProperty("is_completed", rated(rt, uid, Json.getString(u, "id")));
                b.add("result", result);
                b.addProperty("score", String.format("%.1f", count == 0 ? 0 : total / count));
                b.addProperty("rating_id", Json.getString(rt, "id"));
                b.add("department", b.has("department") ? Json.getObject(b, "department").get("name") : new JsonPrimitive(""));
                b.add("department_position", b.has("departmentPosition") ? Json.getObject(b, "departmentPosition").get("name") : new JsonPrimitive(""));
                b.add("avatar", new JsonPrimitive(Json.getString(u, "avatar", "")));
                list.add(b);
            }
            return Reply.ok(Json.object("list", list));
        }
        if ("rating".equals(m) && "score".equals(a)) {
            JsonObject rt = db.byId("rating", r.get("id"));
            if (rt == null) {
                return Reply.err("404", "评分不存在");
            }
            if (!open(rt)) {
                return Reply.err("400", "评分已结束");
            }
            String target = r.get("ticket_id");
            for (Map.Entry<String, String> e : r.fields.entrySet()) {
                if (e.getKey().startsWith("tickets[")) {
                    String dim = Req.splitKey(e.getKey()).get(1);
                    JsonObject old = score(rt, uid, target, dim);
                    if (old != null) {
                        old.addProperty("score", toDouble(e.getValue()));
                    } else {
                        db.insert("rating_scores", Json.object("rating_id", Json.getString(rt, "id"), "by", uid, "user_id", target,
                                "dimension_id", dim, "score", toDouble(e.getValue())));
                    }
                }
            }
            return Reply.ok(Json.object("completed", ratedAll(rt, uid)), "评分成功");
        }
        if ("vote".equals(m) && "view".equals(a)) {
            JsonObject v = db.byId("vote", r.get("id"));
            if (v == null) {
                return Reply.err("404", "投票不存在");
            }
            // model.choice: "0" one option, otherwise several; model.voteTickets: the viewer's own picks (name = option key)
            JsonObject model = Json.object("id", Json.getString(v, "id"), "title", Json.getString(v, "title"), "choice", Json.getString(v, "choice", "0"),
                    "open_from", Json.getString(v, "open_from", ""), "close_at", Json.getString(v, "close_at", ""));
            JsonArray mine = new JsonArray();
            for (JsonObject t : db.where("vote_tickets", "vote_id", Json.getString(v, "id"))) {
                if (uid.equals(Json.getString(t, "by"))) {
                    mine.add(Json.object("name", Json.getString(t, "option_id")));
                }
            }
            model.add("voteTickets", mine);
            JsonArray opts = new JsonArray();
            JsonArray options = Json.getArray(v, "options");
            if (options != null) {
                for (JsonElement o : options) {
                    opts.add(Json.object("key", Json.getString(o.getAsJsonObject(), "id"), "name", Json.getString(o.getAsJsonObject(), "title")));
                }
            }
            return Reply.ok(Json.object("model", model, "options", opts));
        }
        if ("vote".equals(m) && "save".equals(a)) {
            JsonObject v = db.byId("vote", r.get("id"));
            if (v == null) {
                return Reply.err("404", "投票不存在");
            }
            if (!open(v)) {
                return Reply.err("400", "投票已结束");
            }
            List<String> picks = new ArrayList<String>();
            for (Map.Entry<String, String> e : r.fields.entrySet()) {
                if (e.getKey().startsWith("tickets[") && e.getValue().length() > 0 && !picks.contains(e.getValue())) {
                    picks.add(e.getValue());
                }
            }
            if (picks.isEmpty()) {
                return Reply.err("400", "请选择投票选项");
            }
            // a new pick replaces the viewer's earlier one
            for (JsonObject t : db.where("vote_tickets", "vote_id", Json.getString(v, "id"))) {
                if (uid.equals(Json.getString(t, "by"))) {
                    db.table("vote_tickets").remove(t);
                }
            }
            for (String pick : picks) {
                db.insert("vote_tickets", Json.object("vote_id", Json.getString(v, "id"), "by", uid, "option_id", pick));
            }
            return Reply.ok(new JsonPrimitive(String.valueOf(picks.size())), "投票成功");
        }
        if ("vote".equals(m) && "result".equals(a)) {
            JsonObject v = db.byId("vote", r.get("id"));
            if (v == null) {
                return Reply.err("404", "投票不存在");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray options = Json.getArray(v, "options");
            if (options != null) {
                for (JsonElement o : options) {
                    int n = 0;
                    for (JsonObject t : db.where("vote_tickets", "vote_id", Json.getString(v, "id"))) {
                        if (Json.fieldEquals(t, "option_id", Json.getString(o.getAsJsonObject(), "id"))) {
                            n++;
                        }
                    }
                    rows.add(Json.object("title", Json.getString(o.getAsJsonObject(), "title"), "result", n));
                }
            }
            // most votes first: the app scales every bar to the first one
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return Json.getInt(y, "result") - Json.getInt(x, "result");
                }
            });
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                list.add(row);
            }
            return Reply.ok(Json.object("list", list));
        }
        return null;
    }

    private boolean open(JsonObject rt) {
        String now = Json.now();
        return Json.getString(rt, "open_from", "").compareTo(now) <= 0 && (Json.getString(rt, "close_at", "").length() == 0 || Json.getString(rt, "close_at").compareTo(now) >= 0);
    }

    private boolean voted(JsonObject v, String uid) {
        for (JsonObject t : db.where("vote_tickets", "vote_id", Json.getString(v, "id"))) {
            if (uid.equals(Json.getString(t, "by"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject score(JsonObject rt, String by, String user, String dim) {
        for (JsonObject s : db.where("rating_scores", "rating_id", Json.getString(rt, "id"))) {
            if (Json.fieldEquals(s, "by", by) && Json.fieldEquals(s, "user_id", user) && Json.fieldEquals(s, "dimension_id", dim)) {
                return s;
            }
        }
        return null;
    }

    private double average(JsonObject rt, String user, String dim) {
        double sum = 0;
        int n = 0;
        for (JsonObject s : db.where("rating_scores", "rating_id", Json.getString(rt, "id"))) {
            if (Json.fieldEquals(s, "user_id", user) && Json.fieldEquals(s, "dimension_id", dim)) {
                sum += Json.getDouble(s, "score");
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private boolean rated(JsonObject rt, String by, String user) {
        JsonArray dims = Json.getArray(rt, "dimensions");
        if (dims == null) {
            return true;
        }
        for (JsonElement d : dims) {
            if (score(rt, by, user, Json.getString(d.getAsJsonObject(), "id")) == null) {
                return false;
            }
        }
        return true;
    }

    private boolean ratedAll(JsonObject rt, String by) {
        for (JsonObject u : db.table("users")) {
            if (!rated(rt, by, Json.getString(u, "id"))) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- uploads (multipart, parsed by the app with Gson)

    private Reply uploads(Req r) {
        String a = r.action();
        if ("file".equals(r.module())) {
            if (r.files.isEmpty()) {
                return Reply.json(Json.object("code", 400, "msg", Json.array(Json.object("success", "", "error", "请选择文件")), "data", JsonNull.INSTANCE));
            }
            JsonArray saved = new JsonArray();
            JsonObject first = null;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                // the CRM screens put ApiConfig.FILE_BASE_URL / IMAGE_BASE_URL (this host) in front of a stored path
                String url = server.storeFilePath(f.getValue(), r.fileNames.get(f.getKey()));
                JsonObject file = db.insert("files", Json.object("path", url, "name", r.fileNames.get(f.getKey()), "created_by", r.userId()));
                JsonObject d = Json.object("id", Json.getString(file, "id"), "path", url, "name", r.fileNames.get(f.getKey()));
                saved.add(d);
                if (first == null) {
                    first = d;
                }
            }
            if ("upload-avatar".equals(a) && r.user != null && r.get("type") == null) {
                r.user.addProperty("avatar", Json.getString(first, "path"));
            }
            JsonObject data = Json.copy(first);
            data.add("list", saved);
            return Reply.json(Json.object("code", 200, "msg", Json.array(Json.object("success", "上传成功", "error", "")), "data", data));
        }
        if ("reimbursement".equals(r.module())) {
            JsonObject rec;
            if ("save-new".equals(a)) {
                rec = formRecord(r, "reimbursement");
                rec.addProperty("created_by", r.userId());
                rec.addProperty("status", Json.getString(Json.getObject(db.settings, "reimbursement_status"), "new", "1"));
                db.insert("reimbursement", rec);
            } else {
                rec = db.byId("reimbursement", r.any("id", "Reimbursements[id]"));
                if (rec == null) {
                    return Reply.json(Json.object("code", "404", "msg", Json.array(Json.object("success", "", "error", "记录不存在或已删除"))));
                }
                Json.merge(rec, formRecord(r, "reimbursement"));
                if ("save-resubmit".equals(a)) {
                    rec.addProperty("status", Json.getString(Json.getObject(db.settings, "reimbursement_status"), "new", "1"));
                }
            }
            JsonArray files = Json.getArray(rec, "attachments");
            if (files == null) {
                files = new JsonArray();
                rec.add("attachments", files);
            }
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                // the CRM screens put ApiConfig.FILE_BASE_URL / IMAGE_BASE_URL (this host) in front of a stored path
                String url = server.storeFilePath(f.getValue(), r.fileNames.get(f.getKey()));
                JsonObject file = db.insert("files", Json.object("path", url, "name", r.fileNames.get(f.getKey()), "created_by", r.userId()));
                files.add(Json.object("id", Json.getString(file, "id"), "path", url));
            }
            return Reply.json(Json.object("code", "200", "msg", Json.array(Json.object("success", "保存成功", "error", "")),
                    "data", Json.object("id", Json.getString(rec, "id"))));
        }
        return null;
    }

    // ---------------------------------------------------------------- shared with Analysis

    JsonObject userBriefOf(String id) {
        return userBrief(db.byId("users", id));
    }

    JsonObject thisUserOf(Req r) {
        return thisUser(r);
    }

    List<JsonObject> optionValuesOf(String field) {
        return optionValues(field);
    }

    String optionNameOf(String field, String key) {
        return optionName(field, key);
    }

    boolean adminOf(JsonObject u) {
        return admin(u);
    }

    JsonObject viewOf(String module, JsonObject rec, JsonObject viewer) {
        return view(module, rec, viewer);
    }

    JsonArray filtersOf(String module, Req r) {
        return filters(module, r);
    }
}
