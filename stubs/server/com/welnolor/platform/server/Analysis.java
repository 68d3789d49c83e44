// Stand-in for the app's CRM server, which can't be had here: the analysis figures (/api0_1/analysis/<action>),
// computed from the stored projects, clients, pre-sales and implementation records and reimbursements.
package com.welnolor.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the analysis figures for one request from the Store's tables. The constructor fixes an
 * inclusive yyyy-MM-dd period: start_date and end_date when both are given; otherwise the current
 * month, quarter or week; "year" followed by four characters for that year; and the current year
 * for anything else. handle routes the action to the tiles, the per-month chart series, the
 * funnel, the yearly goals or the paged client table, and returns null for any other action. Dates
 * are filtered by comparing their first ten characters as strings against the period. Records are
 * also filtered by user(), which is the given user_id, else the caller's own id, and applies no
 * user filter for an Admin. A project counts as signed when its project_status is in the settings'
 * won_status list. goals() overwrites from and to with the year asked for, so selfCharts calls it
 * only after both charts that use the request's period.
 */
class Analysis {

    private final CrmRoutes crm;
    private final Store db;
    private final Req r;
    /** The period asked for, as inclusive day strings. */
    private String from;
    private String to;

    Analysis(CrmRoutes crm, Store db, Req r) {
        this.crm = crm;
        this.db = db;
        this.r = r;
        period(r.get("period"), r.get("start_date"), r.get("end_date"));
    }

    Reply handle(String action) {
        if (action.startsWith("get-filter")) {
            return filter(action);
        }
        if ("sales".equals(action)) {
            return Reply.ok(Json.object("list", salesTiles(), "thisUser", crm.thisUserOf(r)));
        }
        if ("pre-sales".equals(action)) {
            return Reply.ok(Json.object("list", workTiles("pre-sales"), "thisUser", crm.thisUserOf(r)));
        }
        if ("implement".equals(action)) {
            return Reply.ok(Json.object("list", workTiles("implement"), "thisUser", crm.thisUserOf(r)));
        }
        if ("get-sales".equals(action) || "get-implement".equals(action) || "get-pre-sales".equals(action)) {
            return Reply.ok(Json.object("data", chart(action), "thisUser", crm.thisUserOf(r)));
        }
        if ("sales-funnel".equals(action)) {
            return Reply.ok(Json.object("data", Json.object("values", funnel()), "thisUser", crm.thisUserOf(r)));
        }
        if ("sales-goal".equals(action)) {
            return Reply.ok(Json.object("data", goals()));
        }
        if ("client".equals(action)) {
            return clients();
        }
        return null;
    }

    // ---- periods

    private void period(String period, String start, String end) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String year = String.valueOf(c.get(Calendar.YEAR));
        if (start != null && end != null) {
            from = start;
            to = end;
            return;
        }
        if (period != null && period.startsWith("year") && period.length() == 8) {
            year = period.substring(4);
            period = "year";
        }
        if ("month".equals(period)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            from = f.format(c.getTime());
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            to = f.format(c.getTime());
        } else if ("quarter".equals(period)) {
            int q = c.get(Calendar.MONTH) / 3;
            c.set(Calendar.MONTH, q * 3);
            c.set(Calendar.DAY_OF_MONTH, 1);
            from = f.format(c.getTime());
            c.set(Calendar.MONTH, q * 3 + 2);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            to = f.format(c.getTime());
        } else if ("week".equals(period)) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            from = f.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 6);
            to = f.format(c.getTime());
        } else {
            from = year + "-01-01";
            to = year + "-12-31";
        }
    }

    private boolean inPeriod(String when) {
        if (when == null || when.length() < 10) {
            return false;
        }
        String d = when.substring(0, 10);
        return d.compareTo(from) >= 0 && d.compareTo(to) <= 0;
    }

    /** The user whose figures are asked for (user_id), or everyone's for an Admin who asks for nobody. */
    private String user() {
        String u = r.get("user_id");
        if (u != null && u.length() > 0) {
            return u;
        }
        return crm.adminOf(r.user) ? null : Json.getString(r.user, "id");
    }

    private boolean byUser(JsonObject rec, String... fields) {
        String u = user();
        if (u == null) {
            return true;
        }
        for (String f : fields) {
            if (u.equals(Json.getString(rec, f))) {
                return true;
            }
        }
        return false;
    }

    private boolean won(JsonObject project) {
        JsonArray won = Json.getArray(db.settings, "won_status");
        return won != null && won.contains(new com.google.gson.JsonPrimitive(Json.getString(project, "project_status", "")));
    }

    private List<JsonObject> signedProjects() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : db.table("project")) {
            if (won(p) && inPeriod(Json.getString(p, "bargain_date")) && byUser(p, "created_by", "sales_rep")) {
                out.add(p);
            }
        }
        return out;
    }

    private static double collected(JsonObject p) {
        double sum = 0;
        JsonArray pcs = Json.getArray(p, "paymentCollections");
        if (pcs != null) {
            for (JsonElement pc : pcs) {
                sum += pc.isJsonObject() ? Json.getDouble(pc.getAsJsonObject(), "amount") : Json.getDouble(Json.object("a", pc), "a");
            }
        }
        return sum;
    }

    private static double profit(JsonObject p) {
        return Json.getDouble(p, "budget") * Json.getDouble(p, "profit_pct") / 100.0;
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    // ---- tiles

    private JsonArray salesTiles() {
        List<JsonObject> signed = signedProjects();
        double amount = 0;
        double profit = 0;
        double coll = 0;
        for (JsonObject p : signed) {
            amount += Json.getDouble(p, "budget");
            profit += profit(p);
            coll += collected(p);
        }
        int newClients = 0;
        int cooperated = 0;
        for (JsonObject c : db.table("client")) {
            if (!byUser(c, "created_by", "sales_rep")) {
                continue;
            }
            if (inPeriod(Json.getString(c, "created_at"))) {
                newClients++;
            }
            if (Json.getBoolean(c, "cooperated")) {
                cooperated++;
            }
        }
        int open = 0;
        for (JsonObject p : db.table("project")) {
            if (!won(p) && byUser(p, "created_by", "sales_rep")) {
                open++;
            }
        }
        JsonArray out = new JsonArray();
        out.add(tile("signed_count", "签约项目", String.valueOf(signed.size()), "个", "1", "project"));
        out.add(tile("signed_amount", "签约金额", money(amount), "元", "1", "project"));
        out.add(tile("profit", "毛利", money(profit), "元", "2", "project"));
        out.add(tile("collected", "已回款", money(coll), "元", "2", "project"));
        out.add(tile("uncollected", "未回款", money(amount - coll), "元", "3", "project"));
        out.add(tile("open_projects", "跟进中项目", String.valueOf(open), "个", "3", "project"));
        out.add(tile("new_clients", "新增客户", String.valueOf(newClients), "个", "2", "client"));
        out.add(tile("cooperated_clients", "合作客户", String.valueOf(cooperated), "个", "3", "client"));
        return out;
    }

    /** A tile whose link opens the project or client list filtered as the list screens read their extras. */
    private JsonObject tile(String key, String name, String value, String unit, String level, String url) {
        JsonArray filter = new JsonArray();
        filter.add(Json.object("key", "period", "value", r.get("period", "")));
        filter.add(Json.object("key", "from", "value", from));
        filter.add(Json.object("key", "to", "value", to));
        if (user() != null) {
            filter.add(Json.object("key", "project".equals(url) ? "Projects[created_by]" : "case".equals(url) ? "CaseSearch[last_engineer]"
                    : "Clients[sales_rep]", "value", user()));
        }
        JsonArray won = Json.getArray(db.settings, "won_status");
        if (key.startsWith("signed") && won != null && won.size() > 0) {
            filter.add(Json.object("key", "Projects[project_status]", "value", won.get(0).getAsString()));
        }
        return Json.object("key", key, "name", name, "value", value, "unit", unit, "level", level,
                "link", Json.object("url", url, "filter", filter));
    }

    private JsonArray workTiles(String module) {
        int count = 0;
        long minutes = 0;
        List<String> clients = new ArrayList<String>();
        int following = 0;
        for (JsonObject rec : db.table(module)) {
            if (!byUser(rec, "created_by") || !inPeriod(Json.getString(rec, "start_at", Json.getString(rec, "arrived_at", Json.getString(rec, "created_at"))))) {
                continue;
            }
            count++;
            minutes += minutes(rec);
            if (!clients.contains(Json.getString(rec, "client_id"))) {
                clients.add(Json.getString(rec, "client_id"));
            }
            if (Json.getBoolean(rec, "has_following_work")) {
                following++;
            }
        }
        String name = "pre-sales".equals(module) ? "售前" : "实施";
        JsonArray out = new JsonArray();
        out.add(tile(module + "_count", name + "次数", String.valueOf(count), "次", "1", "case"));
        out.add(tile(module + "_hours", name + "工时", String.format("%.1f", minutes / 60.0), "小时", "1", "case"));
        out.add(tile(module + "_clients", "服务客户", String.valueOf(clients.size()), "个", "2", "case"));
        out.add(tile(module + "_following", "待跟进", String.valueOf(following), "次", "3", "case"));
        return out;
    }

    private static long minutes(JsonObject rec) {
        Date s = CrmRoutes.parseDate(Json.getString(rec, "start_at", Json.getString(rec, "arrived_at")));
        Date e = CrmRoutes.parseDate(Json.getString(rec, "end_at", Json.getString(rec, "left_at")));
        if (s == null || e == null || e.before(s)) {
            return 0;
        }
        return (e.getTime() - s.getTime()) / 60000L;
    }

    // ---- charts (per month of the period)

    private List<String> months() {
        List<String> out = new ArrayList<String>();
        String m = from.substring(0, 7);
        String end = to.substring(0, 7);
        int guard = 0;
        while (m.compareTo(end) <= 0 && guard++ < 60) {
            out.add(m);
            int y = Integer.parseInt(m.substring(0, 4));
            int mo = Integer.parseInt(m.substring(5, 7)) + 1;
            if (mo > 12) {
                mo = 1;
                y++;
            }
            m = y + "-" + (mo < 10 ? "0" + mo : "" + mo);
        }
        return out;
    }

    private JsonObject chart(String action) {
        List<String> months = months();
        JsonArray categories = new JsonArray();
        for (String m : months) {
            categories.add(Integer.parseInt(m.substring(5, 7)) + "月");
        }
        JsonArray list = new JsonArray();
        if ("get-sales".equals(action)) {
            double[] amount = new double[months.size()];
            double[] profit = new double[months.size()];
            double[] count = new double[months.size()];
            for (JsonObject p : signedProjects()) {
                int i = months.indexOf(Json.getString(p, "bargain_date", "").length() >= 7 ? Json.getString(p, "bargain_date").substring(0, 7) : "");
                if (i >= 0) {
                    amount[i] += Json.getDouble(p, "budget");
                    profit[i] += profit(p);
                    count[i] += 1;
                }
            }
            list.add(series("signed_amount", "签约金额", categories, amount));
            list.add(series("profit", "毛利", categories, profit));
            list.add(series("signed_count", "签约项目", categories, count));
        } else {
            String module = "get-implement".equals(action) ? "implement" : "pre-sales";
            double[] count = new double[months.size()];
            double[] hours = new double[months.size()];
            for (JsonObject rec : db.table(module)) {
                String when = Json.getString(rec, "start_at", Json.getString(rec, "arrived_at", Json.getString(rec, "created_at", "")));
                if (!byUser(rec, "created_by") || when.length() < 7) {
                    continue;
                }
                int i = months.indexOf(when.substring(0, 7));
                if (i >= 0) {
                    count[i] += 1;
                    hours[i] += minutes(rec) / 60.0;
                }
            }
            String name = "pre-sales".equals(module) ? "售前" : "实施";
            list.add(series(module + "_count", name + "次数", categories, count));
            list.add(series(module + "_hours", name + "工时", categories, hours));
        }
        return Json.object("categories", categories, "list", list);
    }

    private JsonObject series(String key, String name, JsonArray categories, double[] values) {
        JsonArray data = new JsonArray();
        for (double v : values) {
            data.add(Math.round(v * 100) / 100.0);
        }
        String who = user() == null ? "全部" : Json.getString(crm.userBriefOf(user()), "name", "");
        return Json.object("key", key, "name", name, "categories", categories, "values", Json.array(Json.object("name", who, "data", data)));
    }

    private JsonObject funnel() {
        List<JsonObject> stages = crm.optionValuesOf("project_progress");
        JsonArray categories = new JsonArray();
        for (JsonObject s : stages) {
            categories.add(Json.getString(s, "name"));
        }
        JsonArray series = new JsonArray();
        for (JsonObject p : db.table("project")) {
            if (!byUser(p, "created_by", "sales_rep")) {
                continue;
            }
            JsonArray data = new JsonArray();
            for (JsonObject s : stages) {
                data.add(Json.fieldEquals(p, "project_progress", Json.getString(s, "key")) ? (int) Json.getDouble(p, "budget") : 0);
            }
            double coll = collected(p);
            JsonObject rep = crm.userBriefOf(Json.getString(p, "sales_rep", Json.getString(p, "created_by")));
            series.add(Json.object("name", Json.getString(p, "project_title"), "project_title", Json.getString(p, "project_title"),
                    "budget", Json.getDouble(p, "budget"), "profit", money(profit(p)), "profit_pct", Json.getString(p, "profit_pct", "0"),
                    "progress", crm.optionNameOf("project_progress", Json.getString(p, "project_progress")),
                    "status", crm.optionNameOf("project_status", Json.getString(p, "project_status")),
                    "bargain_date", Json.getString(p, "bargain_date", ""), "description", Json.getString(p, "description", ""),
                    "am", rep == null ? "" : Json.getString(rep, "name"), "engineers", engineers(p),
                    "remain", money(Json.getDouble(p, "budget") - coll), "uncollected", money(Json.getDouble(p, "budget") - coll),
                    "project_types", "", "data", data));
        }
        if (series.size() == 0) {
            // nothing matches: one series of zeros, as the screen reads the first series
            JsonArray zeros = new JsonArray();
            for (JsonObject s : stages) {
                zeros.add(0);
            }
            series.add(Json.object("name", "", "data", zeros));
        }
        return Json.object("categories", categories, "series", series);
    }

    private String engineers(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        JsonElement arch = p.get("projectArchitects");
        if (arch != null && arch.isJsonObject()) {
            for (String id : arch.getAsJsonObject().keySet()) {
                JsonObject u = crm.userBriefOf(id);
                if (u != null) {
                    sb.append(sb.length() == 0 ? "" : "、").append(Json.getString(u, "name"));
                }
            }
        }
        return sb.toString();
    }

    private JsonObject goals() {
        String year = r.get("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        from = year + "-01-01";
        to = year + "-12-31";
        List<String> months = months();
        JsonArray categories = new JsonArray();
        for (String m : months) {
            categories.add(Integer.parseInt(m.substring(5, 7)) + "月");
        }
        JsonArray list = new JsonArray();
        JsonArray goals = Json.getArray(db.settings, "sales_goals");
        if (goals != null) {
            for (JsonElement g : goals) {
                JsonObject goal = g.getAsJsonObject();
                if (!year.equals(Json.getString(goal, "year"))) {
                    continue;
                }
                String uid = Json.getString(goal, "user_id");
                if (user() != null && !user().equals(uid)) {
                    continue;
                }
                JsonArray currents = new JsonArray();
                JsonArray profits = new JsonArray();
                double cur = 0;
                double prof = 0;
                for (String m : months) {
                    for (JsonObject p : db.table("project")) {
                        if (won(p) && Json.getString(p, "bargain_date", "").startsWith(m)
                                && (uid.equals(Json.getString(p, "sales_rep")) || uid.equals(Json.getString(p, "created_by")))) {
                            cur += Json.getDouble(p, "budget");
                            prof += profit(p);
                        }
                    }
                    currents.add(Math.round(cur * 100) / 100.0);
                    profits.add(Math.round(prof * 100) / 100.0);
                }
                JsonObject u = crm.userBriefOf(uid);
                list.add(Json.object("name", u == null ? uid : Json.getString(u, "name"), "year", year, "categories", categories,
                        "goal_current", Json.getInt(goal, "goal_current"), "goal_profit", Json.getInt(goal, "goal_profit"),
                        "data_currents", currents, "data_profits", profits, "user_info", u));
            }
        }
        return Json.object("categories", categories, "list", list);
    }

    private Reply clients() {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        double all = 0;
        for (JsonObject c : db.table("client")) {
            all += clientBudget(c);
        }
        String keyword = r.get("keyword");
        for (JsonObject c : db.table("client")) {
            if (r.get("Clients[sales_rep]") != null && !r.get("Clients[sales_rep]").equals(Json.getString(c, "sales_rep"))) {
                continue;
            }
            if (r.get("Clients[cooperated]") != null && Json.getBoolean(c, "cooperated") != "1".equals(r.get("Clients[cooperated]"))) {
                continue;
            }
            if (keyword != null && !Json.getString(c, "name", "").contains(keyword)) {
                continue;
            }
            double budgets = clientBudget(c);
            double profits = 0;
            int pcount = 0;
            String last = "";
            for (JsonObject p : db.where("project", "client_id", Json.getString(c, "id"))) {
                pcount++;
                if (won(p)) {
                    profits += profit(p);
                    if (Json.getString(p, "bargain_date", "").compareTo(last) > 0) {
                        last = Json.getString(p, "bargain_date");
                    }
                }
            }
            double reimb = 0;
            for (JsonObject re : db.where("reimbursement", "client_id", Json.getString(c, "id"))) {
                reimb += Json.getDouble(re, "amount");
            }
            long sales = 0;
            long eng = 0;
            for (JsonObject w : db.where("work-log", "client_id", Json.getString(c, "id"))) {
                sales += minutes(w);
            }
            for (String m : new String[]{"implement", "pre-sales"}) {
                for (JsonObject w : db.where(m, "client_id", Json.getString(c, "id"))) {
                    eng += minutes(w);
                }
            }
            double hours = (sales + eng) / 60.0;
            JsonObject rep = crm.userBriefOf(Json.getString(c, "sales_rep"));
            rows.add(Json.object("id", Json.getString(c, "id"), "name", Json.getString(c, "name"), "avatar", Json.getString(c, "logo", ""),
                    "cooperated", Json.getBoolean(c, "cooperated"), "budgets", money(budgets), "profits", money(profits), "pcount", pcount,
                    "pctg", all == 0 ? "0%" : String.format("%.1f%%", budgets * 100 / all),
                    "reimbursement_amount", money(reimb), "last_bargain_date", last,
                    "sales_rep_display", rep == null ? "公海" : Json.getString(rep, "name"), "sex", rep == null ? "0" : Json.getString(rep, "sex"),
                    "sltime", String.format("%.1f", sales / 60.0), "etime", String.format("%.1f", eng / 60.0),
                    "yield_per_hour", hours == 0 ? "0" : money(profits / hours)));
        }
        String sort = r.get("Filter[name]");
        if (sort != null) {
            final boolean asc = "asc".equalsIgnoreCase(r.get("Filter[sort]"));
            java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(Json.getDouble(a, sort), Json.getDouble(b, sort));
                    return asc ? c : -c;
                }
            });
        }
        JsonObject out = Store.page(rows, r.page(), Store.PAGE_SIZE);
        out.add("thisUser", crm.thisUserOf(r));
        return Reply.ok(out);
    }

    private double clientBudget(JsonObject c) {
        double sum = 0;
        for (JsonObject p : db.where("project", "client_id", Json.getString(c, "id"))) {
            if (won(p)) {
                sum += Json.getDouble(p, "budget");
            }
        }
        return sum;
    }

    // ---- filters and the home figures

    /** Filter options of the analysis screens: whose figures (users) and which period. */
    Reply filter(String action) {
        JsonArray out = crm.filtersOf(action, r);
        if (out.size() == 0) {
            // an Admin may see everyone's figures ("全部") or one person's; anyone else only their own
            JsonArray users = new JsonArray();
            boolean admin = crm.adminOf(r.user);
            if (admin) {
                users.add(Json.object("key", "", "name", "全部", "value", "全部"));
            }
            for (JsonObject u : db.table("users")) {
                if (admin || Json.getString(u, "id").equals(Json.getString(r.user, "id"))) {
                    users.add(Json.object("key", Json.getString(u, "id"), "name", Json.getString(u, "name"), "value", Json.getString(u, "name")));
                }
            }
            // the screens take whose figures from "dataUserId" (the client analysis from its sales rep)
            out.add(Json.object("key", action.contains("client") ? "Clients[sales_rep]" : "dataUserId", "name", "员工", "value", users));
            int y = Calendar.getInstance().get(Calendar.YEAR);
            if (action.contains("sales-goal")) {
                // the goal chart is per year
                JsonArray years = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    years.add(Json.object("key", String.valueOf(y - i), "name", (y - i) + "年"));
                }
                out.add(Json.object("key", "year", "name", "年份", "value", years));
            } else {
                JsonArray periods = new JsonArray();
                periods.add(Json.object("key", "week", "name", "本周"));
                periods.add(Json.object("key", "month", "name", "本月"));
                periods.add(Json.object("key", "quarter", "name", "本季度"));
                for (int i = 0; i < 3; i++) {
                    periods.add(Json.object("key", "year" + (y - i), "name", (y - i) + "年"));
                }
                out.add(Json.object("key", "period", "name", "时间", "value", periods));
            }
            if (action.contains("client")) {
                out.add(Json.object("key", "Clients[cooperated]", "name", "合作状态",
                        "value", Json.array(Json.object("key", "1", "name", "已合作"), Json.object("key", "0", "name", "未合作"))));
                out.add(Json.object("key", "Filter[name]", "name", "排序", "value", Json.array(Json.object("key", "budgets", "name", "成交金额"),
                        Json.object("key", "profits", "name", "毛利"), Json.object("key", "pcount", "name", "项目数"))));
            }
        }
        return Reply.ok(out);
    }

    /** The home cards (AnalysisOfSelfChart): my signed amounts and my implementation records per month of the year. */
    JsonArray selfCharts() {
        JsonObject sales = chart("get-sales");
        JsonObject implement = chart("get-implement");
        JsonArray out = new JsonArray();
        JsonArray categories = sales.getAsJsonArray("categories");
        JsonObject amount = sales.getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject amountValues = amount.getAsJsonArray("values").get(0).getAsJsonObject();
        JsonObject goals = goals();
        JsonArray goaldata = goals.getAsJsonArray("list");
        out.add(Json.object("key", "sales", "name", "我的业绩", "values", Json.array(Json.object("name", "签约金额", "data", amountValues.get("data"),
                "categories", categories, "goaldata", goaldata))));
        JsonObject count = implement.getAsJsonArray("list").get(0).getAsJsonObject();
        out.add(Json.object("key", "implement", "name", "我的实施", "values", Json.array(Json.object("name", "实施次数",
                "data", count.getAsJsonArray("values").get(0).getAsJsonObject().get("data"), "categories", categories))));
        return out;
    }
}
