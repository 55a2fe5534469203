// Stand-in for the backend's /Server/Api endpoints: the seed data in memory, read and changed by the app's calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Api {

    static final String SEED = "stubs/server/seed.json";
    /** Routes that the app calls without a login (or without an access token). */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("user/login", "user/updateclientid", "slider/lists",
            "news/newstype", "news/lists", "liuyan/lists", "liuyan/create", "liuyan/danweilistforapp"));

    private static JsonObject db;
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Set<String> uptokens = new HashSet<>();

    static synchronized void load() {
        try (Reader r = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        sessions.clear();
        uptokens.clear();
    }

    static synchronized String userField(String userId, String field) {
        return s(find("users", "user_id", userId), field);
    }

    static synchronized boolean isUptoken(String token) {
        return token != null && uptokens.contains(token);
    }

    static synchronized JsonObject call(String route, Map<String, String> p) {
        String r = route.toLowerCase(Locale.ROOT);
        JsonObject me = null;
        if (!PUBLIC.contains(r)) {
            me = session(p);
            if (me == null) {
                // the message screens ask for the upload token and read "300" as "log in again"
                return res(r.equals("user/uptoken") ? "300" : "203", "登录已过期，请重新登录", null);
            }
        }
        String group = r.contains("/") ? r.substring(0, r.indexOf('/')) : r;
        String action = r.substring(group.length() + (r.contains("/") ? 1 : 0));
        switch (group) {
            case "user": return user(action, p, me);
            case "userpath": return userPath(action, p, me);
            case "slider": return ok(obj("slider", toArray(where(all("slides"), "status", p.get("status")))));
            case "notice": return notice(p, me);
            case "favorite": return favorite(action, p, me);
            case "town": return town(action, p, me);
            case "village": return village(action, p, me);
            case "house": return house(action, p, me);
            case "person": return action.equals("edit") ? edit(find("persons", "id", p.get("id")), p) : unknown(action);
            case "principal": return principal(action, p, me);
            case "detailed": return detailed(action, p, me);
            case "special": return special(action, p, me);
            case "banqian": return banqian(p);
            case "liuyan": return liuyan(action, p);
            case "news": return news(action, p);
            default: return res("404", "未知接口: " + route, null);
        }
    }

    // ---- user and session ----

    private static JsonObject session(Map<String, String> p) {
        String id = p.get("user_id");
        String token = p.containsKey("access_token") ? p.get("access_token") : p.get("user_token");
        if (id == null || token == null || !token.equals(sessions.get(id))) {
            return null;
        }
        return find("users", "user_id", id);
    }

    private static JsonObject user(String action, Map<String, String> p, JsonObject me) {
        switch (action) {
            case "login": {
                for (JsonObject u : all("users")) {
                    if (s(u, "username").equals(p.get("username")) && s(u, "password").equals(p.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        sessions.put(s(u, "user_id"), token);
                        JsonObject d = pick(u, "name", "mobile", "remark", "position", "user_id", "principal_id");
                        d.addProperty("access_token", token);
                        d.addProperty("role_id", u.get("role_id").getAsInt());
                        JsonArray att = new JsonArray();
                        for (JsonObject f : where(all("favorites"), "user_id", s(u, "user_id"))) {
                            att.add(obj("object_code", s(f, "code"), "attention_type", s(f, "type")));
                        }
                        d.add("attention_objects", att);
                        return ok(d);
                    }
                }
                return res("101", "用户名或密码错误", null);
            }
            case "tokenlogin":
                return res("100", "登录有效", null);
            case "updatepwd":
                if (!s(me, "password").equals(p.get("oldpwd"))) {
                    return res("101", "原密码错误", null);
                }
                me.addProperty("password", p.get("newpwd"));
                return res("100", "成功", null);
            case "edit": {
                JsonObject u = empty(p.get("id")) ? me : find("users", "user_id", p.get("id"));
                String field = p.get("name");
                if (u == null || !Arrays.asList("name", "mobile", "remark", "position").contains(field)) {
                    return res("101", "不能修改该项", null);
                }
                u.addProperty(field, p.get("value"));
                return res("100", "修改成功", null);
            }
            case "versioncompare":
                return ok(db.getAsJsonObject("settings").get("version").deepCopy());
            case "updateclientid": {
                JsonObject u = find("users", "user_id", p.get("user_id"));
                if (u == null) {
                    return res("203", "用户不存在", null);
                }
                u.addProperty("igt_client_id", p.containsKey("igt_client_id") ? p.get("igt_client_id") : "");
                return res("100", "成功", null);
            }
            case "uptoken": {
                String token = UUID.randomUUID().toString().replace("-", "");
                uptokens.add(token);
                return ok(obj("uptoken", token));
            }
            default:
                return unknown(action);
        }
    }

    private static JsonObject userPath(String action, Map<String, String> p, JsonObject me) {
        if (action.equals("getpathswitch")) {
            return res("100", "成功", me.get("path_switch"));
        } else if (action.equals("pathswitch")) {
            me.addProperty("path_switch", p.get("path_switch"));
            return res("100", "成功", null);
        }
        return unknown(action);
    }

    private static JsonObject notice(Map<String, String> p, JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : where(all("notices"), "status", p.get("status"))) {
            if (s(n, "user_id").isEmpty() || s(n, "user_id").equals(s(me, "user_id"))) {
                l.add(n);
            }
        }
        return ok(page(newestFirst(l), p, "notice"));
    }

    // ---- favourites ----

    private static JsonObject favorite(String action, Map<String, String> p, JsonObject me) {
        String uid = s(me, "user_id");
        List<JsonObject> mine = where(all("favorites"), "user_id", uid);
        switch (action) {
            case "lists": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : mine) {
                    JsonObject row = favoriteRow(s(f, "type"), s(f, "code"));
                    if (row != null) rows.add(row);
                }
                JsonObject d = page(rows, p, "results");
                d.add("nums", d.remove("total_num"));
                return ok(d);
            }
            case "addobject":
                if (favoriteRow(p.get("type"), p.get("code")) == null) {
                    return res("204", "关注对象不存在", null);
                }
                if (where(mine, "code", p.get("code")).isEmpty()) {
                    db.getAsJsonArray("favorites").add(obj("user_id", uid, "type", p.get("type"), "code", p.get("code")));
                }
                return res("100", "关注成功", null);
            case "cancel":
                if (!remove("favorites", where(mine, "code", p.get("code")))) {
                    return res("204", "未关注该对象", null);
                }
                return res("100", "成功", null);
            default:
                return unknown(action);
        }
    }

    /** A favourites row: which of house_name, village_name and country are empty tells the app its kind. */
    private static JsonObject favoriteRow(String type, String code) {
        JsonObject row = obj("object_code", code, "type", type, "house_name", "", "mobile", "", "town_name", "", "village_name", "", "country", "");
        if ("1".equals(type)) {
            JsonObject t = find("towns", "code", code);
            if (t == null) return null;
            row.addProperty("town_name", s(t, "name"));
            row.addProperty("country", s(db.getAsJsonObject("county"), "name"));
        } else if ("2".equals(type)) {
            JsonObject v = find("villages", "code", code);
            if (v == null) return null;
            row.addProperty("village_name", s(v, "name"));
            row.addProperty("town_name", townName(s(v, "town_code")));
        } else if ("3".equals(type)) {
            JsonObject h = find("houses", "code", code);
            if (h == null) return null;
            JsonObject v = find("villages", "code", s(h, "village_code"));
            row.addProperty("house_name", s(h, "name"));
            row.addProperty("mobile", s(h, "mobile"));
            row.addProperty("village_name", s(v, "name"));
            row.addProperty("town_name", townName(s(v, "town_code")));
            row.addProperty("country", s(db.getAsJsonObject("county"), "name"));
        } else {
            return null;
        }
        return row;
    }

    // ---- towns, villages, households, persons ----

    /** The user's scope: a village user holds one village, a town user one town, others the county. */
    private static boolean inScope(JsonObject u, String townCode, String villageCode) {
        if (!s(u, "village_code").isEmpty() && villageCode != null) {
            return s(u, "village_code").equals(villageCode);
        }
        return s(u, "town_code").isEmpty() || s(u, "town_code").equals(townCode);
    }

    private static JsonObject town(String action, Map<String, String> p, JsonObject me) {
        if (action.equals("lists")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : like(all("towns"), "name", p.get("name"))) {
                if (!"1".equals(p.get("onlymine")) || inScope(me, s(t, "code"), null)) l.add(t);
            }
            return ok(page(l, p, "towns"));
        } else if (action.equals("detail")) {
            JsonObject t = find("towns", "code", p.get("code"));
            if (t == null) return res("204", "暂无数据", null);
            JsonObject info = t.deepCopy();
            info.addProperty("country", s(db.getAsJsonObject("county"), "name"));
            return ok(obj("info", info));
        }
        return unknown(action);
    }

    private static JsonObject villageOut(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.remove("condition");
        o.addProperty("town_name", townName(s(v, "town_code")));
        List<JsonObject> houses = where(all("houses"), "village_code", s(v, "code"));
        int persons = 0;
        for (JsonObject h : houses) persons += where(all("persons"), "house_code", s(h, "code")).size();
        o.addProperty("poor_house_num", String.valueOf(houses.size()));
        o.addProperty("poor_person_num", String.valueOf(persons));
        return o;
    }

    private static JsonObject village(String action, Map<String, String> p, JsonObject me) {
        if (action.equals("lists")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : like(where(all("villages"), "town_code", p.get("town_code")), "name", p.get("name"))) {
                if (!"1".equals(p.get("onlymine")) || inScope(me, s(v, "town_code"), s(v, "code"))) l.add(villageOut(v));
            }
            // VillageListbean: data.total_num and data.village[]
            return ok(page(l, p, "village"));
        } else if (action.equals("detail")) {
            JsonObject v = find("villages", "code", p.get("code"));
            if (v == null) return res("204", "暂无数据", null);
            return ok(obj("info", villageOut(v), "condition", v.get("condition").deepCopy()));
        }
        return unknown(action);
    }

    private static JsonObject houseOut(JsonObject h) {
        JsonObject o = h.deepCopy();
        JsonObject v = find("villages", "code", s(h, "village_code"));
        o.remove("condition");
        o.addProperty("income", s(h.getAsJsonObject("condition"), "income"));
        o.addProperty("village_name", s(v, "name"));
        o.addProperty("town_code", s(v, "town_code"));
        o.addProperty("town_name", townName(s(v, "town_code")));
        return o;
    }

    private static JsonObject house(String action, Map<String, String> p, JsonObject me) {
        switch (action) {
            case "lists": {
                List<JsonObject> l = new ArrayList<>();
                String vc = p.get("village_code");
                for (JsonObject h : like(where(all("houses"), "village_code", vc), "name", p.get("name"))) {
                    JsonObject o = houseOut(h);
                    // without a village the list is "my households": what the user's scope holds
                    if (!empty(vc) || inScope(me, s(o, "town_code"), s(o, "village_code"))) l.add(o);
                }
                return ok(page(l, p, "house"));
            }
            case "detail": {
                JsonObject h = find("houses", "code", p.get("code"));
                if (h == null) return res("204", "暂无数据", null);
                JsonArray principals = new JsonArray();
                for (JsonObject pr : principalsOf("2", s(h, "code"))) principals.add(principalOut(pr));
                JsonArray persons = new JsonArray();
                for (JsonObject pe : where(all("persons"), "house_code", s(h, "code"))) persons.add(pe.deepCopy());
                return ok(obj("info", houseOut(h), "condition", h.get("condition").deepCopy(), "principal", principals, "person", persons));
            }
            case "edit":
                return edit(find("houses", "code", p.get("code")), p);
            case "addincome": {
                if (find("houses", "code", p.get("house_code")) == null) return res("204", "贫困户不存在", null);
                JsonObject in = obj("id", nextId("incomes"), "house_code", p.get("house_code"), "income", p.get("income"), "year", p.get("year"));
                db.getAsJsonArray("incomes").add(in);
                return ok(obj("id", s(in, "id")));
            }
            case "incomelist": {
                List<JsonObject> l = where(all("incomes"), "house_code", p.get("house_code"));
                Collections.sort(l, (a, b) -> s(b, "year").compareTo(s(a, "year")));
                JsonObject r = ok(toArray(l));
                // InComeEntity reads the list with getIncomeBean() on the answer itself
                r.add("incomeBean", toArray(l));
                return r;
            }
            case "removeincome":
                if (!remove("incomes", where(all("incomes"), "id", p.get("id")))) return res("204", "记录不存在", null);
                return res("100", "删除成功", null);
            default:
                return unknown(action);
        }
    }

    /** Sets the record's plain fields named by the request, and its pictures from file[0], file[1]... */
    private static JsonObject edit(JsonObject rec, Map<String, String> p) {
        if (rec == null) return res("204", "暂无数据", null);
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && !k.equals("code") && rec.has(k) && rec.get(k).isJsonPrimitive()) {
                rec.addProperty(k, e.getValue());
            }
        }
        if (p.containsKey("file[0]")) rec.add("file", files(p, "file"));
        return res("100", "修改成功", null);
    }

    // ---- principals ----

    private static List<JsonObject> principalsOf(String cls, String code) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject pr : all("principals")) {
            for (JsonElement o : pr.getAsJsonArray("objects")) {
                JsonObject ob = o.getAsJsonObject();
                if (s(ob, "code").equals(code) && (empty(cls) || s(ob, "class").equals(cls))) {
                    l.add(pr);
                    break;
                }
            }
        }
        return l;
    }

    private static JsonObject principalOut(JsonObject pr) {
        JsonObject o = pr.deepCopy();
        o.remove("objects");
        o.addProperty("type_name", s(find("help_types", "id", s(pr, "type")), "name"));
        return o;
    }

    /** One paired object of a principal: a village (class 1) or a household (class 2). */
    private static JsonObject pairRow(JsonObject pr, JsonObject ob) {
        JsonObject row = obj("id", s(pr, "id"), "principal_name", s(pr, "name"), "class", s(ob, "class"),
                "house_code", "", "house_name", "", "village_code", "", "village_name", "", "town_name", "", "warning_flag", "");
        JsonObject v;
        if (s(ob, "class").equals("2")) {
            JsonObject h = find("houses", "code", s(ob, "code"));
            row.addProperty("house_code", s(h, "code"));
            row.addProperty("house_name", s(h, "name"));
            row.addProperty("warning_flag", s(h, "warning_flag"));
            v = find("villages", "code", s(h, "village_code"));
        } else {
            v = find("villages", "code", s(ob, "code"));
            row.addProperty("warning_flag", s(v, "warning_flag"));
        }
        row.addProperty("village_code", s(v, "code"));
        row.addProperty("village_name", s(v, "name"));
        row.addProperty("town_name", townName(s(v, "town_code")));
        return row;
    }

    private static JsonObject principal(String action, Map<String, String> p, JsonObject me) {
        switch (action) {
            case "lists": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject pr : like(all("principals"), "name", p.get("name"))) l.add(principalOut(pr));
                return ok(page(l, p, "list"));
            }
            case "vilprilist": {
                String code = empty(p.get("house_code")) ? p.get("village_code") : p.get("house_code");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject pr : principalsOf(p.get("class"), code)) l.add(principalOut(pr));
                return ok(page(l, p, "list"));
            }
            case "gethelpobj": {
                JsonObject u = find("users", "user_id", p.get("id"));
                JsonObject pr = find("principals", "id", s(u, "principal_id"));
                JsonArray rows = new JsonArray();
                if (pr != null) {
                    for (JsonElement ob : pr.getAsJsonArray("objects")) rows.add(pairRow(pr, ob.getAsJsonObject()));
                }
                return ok(rows);
            }
            case "edit":
                return edit(find("principals", "id", p.get("id")), p);
            case "gettype":
                return ok(db.getAsJsonArray("help_types").deepCopy());
            case "getdetpri": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject pr : like(where(all("principals"), "type", p.get("type")), "name", p.get("name"))) {
                    for (JsonElement ob : pr.getAsJsonArray("objects")) rows.add(pairRow(pr, ob.getAsJsonObject()));
                }
                return ok(page(rows, p, "helpBean"));
            }
            default:
                return unknown(action);
        }
    }

    // ---- records (清单) ----

    private static JsonObject recordOut(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        JsonObject u = find("users", "user_id", s(rec, "user_id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("remark", s(u, "remark"));
        return o;
    }

    private static JsonObject detailed(String action, Map<String, String> p, JsonObject me) {
        switch (action) {
            case "lists":
            case "mine": {
                List<JsonObject> l = all("records");
                if (action.equals("mine")) {
                    l = where(where(l, "user_id", s(me, "user_id")), "status", p.get("status"));
                } else {
                    l = where(where(where(l, "code_type", p.get("code_type")), "code", p.get("code")), "group", p.get("group"));
                }
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : newestFirst(l)) out.add(recordOut(r));
                return ok(page(out, p, "detailBean"));
            }
            case "template": {
                List<JsonObject> l = where(where(all("templates"), "code_type", p.get("code_type")), "group", p.get("group"));
                return l.isEmpty() ? res("204", "暂无模板", null) : ok(l.get(0).deepCopy());
            }
            case "create": {
                JsonObject r = obj("id", nextId("records"), "code_type", p.get("code_type"), "code", p.get("code"), "group", p.get("group"),
                        "title", p.get("title"), "describe", p.get("content"), "year", p.get("year"), "status", "0",
                        "file_type", p.get("file_type"), "created_time", now(), "user_id", s(me, "user_id"),
                        "longitude", p.get("longitude"), "latitude", p.get("latitude"));
                r.add("file", files(p, "file"));
                db.getAsJsonArray("records").add(r);
                return ok(recordOut(r));
            }
            case "remove":
                if (!remove("records", where(all("records"), "id", p.get("id")))) return res("204", "记录不存在", null);
                return res("100", "成功", null);
            case "ranking": {
                String type = p.get("type");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : all("3".equals(type) ? "villages" : "towns")) {
                    List<JsonObject> recs = where(where(all("records"), "code_type", "3".equals(type) ? "3" : "2"), "code", s(o, "code"));
                    rows.add(obj("code", s(o, "code"), "name", s(o, "name"),
                            "town_name", "3".equals(type) ? townName(s(o, "town_code")) : s(o, "name"),
                            "not_reviewed", String.valueOf(where(recs, "status", "0").size()),
                            "normal", String.valueOf(where(recs, "status", "1").size())));
                }
                Collections.sort(rows, (a, b) -> Integer.parseInt(s(b, "normal")) - Integer.parseInt(s(a, "normal")));
                return ok(page(rows, p, "list"));
            }
            default:
                return unknown(action);
        }
    }

    // ---- special funds and relocation ----

    private static boolean projectInScope(JsonObject me, JsonObject dp) {
        JsonObject v = find("villages", "code", s(dp, "village_code"));
        return inScope(me, s(v, "town_code"), s(v, "code"));
    }

    /** A fund's detail projects: its own (types 1, 2) or those of its village projects (type 3). */
    private static List<JsonObject> fundDetails(JsonObject pr) {
        if (!"3".equals(s(pr, "type"))) return where(all("detail_projects"), "special_funds_id", s(pr, "id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject vp : where(all("village_projects"), "special_funds_id", s(pr, "id"))) {
            l.addAll(where(all("detail_projects"), "special_funds_id", s(vp, "id")));
        }
        return l;
    }

    private static JsonObject special(String action, Map<String, String> p, JsonObject me) {
        switch (action) {
            case "listproject": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject pr : all("projects")) {
                    List<JsonObject> dps = new ArrayList<>();
                    for (JsonObject dp : fundDetails(pr)) {
                        if (!"1".equals(p.get("onlymine")) || projectInScope(me, dp)) dps.add(dp);
                    }
                    if (dps.isEmpty() && "1".equals(p.get("onlymine"))) continue;
                    double money = 0, real = 0;
                    int done = 0;
                    for (JsonObject dp : dps) {
                        money += num(s(dp, "money"));
                        real += num(s(dp, "money_real"));
                        if (num(s(dp, "jindu")) >= 1) done++;
                    }
                    JsonObject row = pr.deepCopy();
                    row.addProperty("nums", String.valueOf(dps.size()));
                    row.addProperty("nums_real", String.valueOf(done));
                    row.addProperty("money", money(money));
                    row.addProperty("money_real", money(real));
                    rows.add(row);
                }
                return ok(page(rows, p, "list"));
            }
            case "listvilpro": {
                // the village projects of a type-3 fund, each summing its detail projects, in 万 (the app writes 万 after them)
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject vp : where(all("village_projects"), "special_funds_id", p.get("special_funds_id"))) {
                    JsonObject v = find("villages", "code", s(vp, "village_code"));
                    double money = 0, real = 0;
                    for (JsonObject dp : where(all("detail_projects"), "special_funds_id", s(vp, "id"))) {
                        money += num(s(dp, "money"));
                        real += num(s(dp, "money_real"));
                    }
                    rows.add(obj("id", s(vp, "id"), "special_funds_id", s(vp, "special_funds_id"), "village_code", s(v, "code"),
                            "village_name", s(v, "name"), "town_name", townName(s(v, "town_code")), "created_time", s(vp, "created_time"),
                            "money", money(money / 10000), "money_real", money(real / 10000),
                            "scale", String.format(Locale.ROOT, "%.2f", money == 0 ? 0 : real / money)));
                }
                return ok(page(like(rows, "village_name", p.get("village_name")), p, "list"));
            }
            case "listdetpro": {
                // special_funds_id is the parent: a fund's id (types 1, 2) or a village project's id
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject dp : like(where(all("detail_projects"), "special_funds_id", p.get("special_funds_id")), "name", p.get("name"))) {
                    JsonObject o = dp.deepCopy();
                    JsonObject v = find("villages", "code", s(dp, "village_code"));
                    o.addProperty("village_name", s(v, "name"));
                    o.addProperty("town_name", townName(s(v, "town_code")));
                    rows.add(o);
                }
                return ok(page(rows, p, "list"));
            }
            case "listprogress": {
                // the app names its "type" argument "pic": it picks pictures or video
                List<JsonObject> l = where(where(where(all("progress"), "detailed_project_id", p.get("detailed_project_id")),
                        "group", p.get("group")), "file_type", p.get("type"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : newestFirst(l)) out.add(recordOut(r));
                return ok(page(out, p, "list"));
            }
            case "addprogress": {
                if (find("detail_projects", "id", p.get("detailed_project_id")) == null) return res("204", "项目不存在", null);
                JsonObject r = obj("id", nextId("progress"), "detailed_project_id", p.get("detailed_project_id"), "group", p.get("group"),
                        "title", p.get("title"), "progress", p.get("progress"), "status", "0", "file_type", p.get("file_type"),
                        "created_time", now(), "user_id", s(me, "user_id"), "year", p.get("year"),
                        "longitude", p.get("longitude"), "latitude", p.get("latitude"));
                r.add("file", files(p, "file"));
                db.getAsJsonArray("progress").add(r);
                return ok(recordOut(r));
            }
            case "removeprogress":
                if (!remove("progress", where(all("progress"), "id", p.get("id")))) return res("204", "记录不存在", null);
                return res("100", "成功", null);
            default:
                return unknown(action);
        }
    }

    private static JsonObject banqian(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : like(all("houses"), "name", p.get("name"))) {
            if (!s(h, "banqian_status").isEmpty()) l.add(houseOut(h));
        }
        return ok(page(l, p, "house"));
    }

    // ---- messages, departments, news ----

    private static JsonObject liuyan(String action, Map<String, String> p) {
        switch (action) {
            case "lists": {
                List<JsonObject> out = new ArrayList<>();
                List<JsonObject> l = where(where(where(all("messages"), "type", p.get("type")), "bumen", p.get("bumen")), "status", p.get("status"));
                for (JsonObject m : newestFirst(l)) {
                    JsonObject o = m.deepCopy();
                    if ("1".equals(s(m, "is_niming"))) {
                        o.addProperty("name", "");
                        o.addProperty("mobile", "");
                    }
                    out.add(o);
                }
                return ok(page(out, p, "list"));
            }
            case "create": {
                JsonObject m = obj("id", nextId("messages"), "type", p.get("type"), "bumen", p.get("bumen"), "name", p.get("name"),
                        "mobile", p.get("mobile"), "title", p.get("title"), "content", p.get("content"), "is_niming", p.get("is_niming"),
                        "file_type", p.get("file_type"), "created_time", now(),
                        "status", s(db.getAsJsonObject("settings"), "liuyan_new_status"), "feedback", "");
                m.add("file", files(p, "files"));
                db.getAsJsonArray("messages").add(m);
                return ok(obj("id", s(m, "id")));
            }
            case "danweilistforapp":
                return ok(obj("list", db.getAsJsonArray("departments").deepCopy()));
            default:
                return unknown(action);
        }
    }

    private static JsonObject news(String action, Map<String, String> p) {
        if (action.equals("newstype")) {
            return ok(toArray(where(all("news_types"), "pid", p.get("pid"))));
        } else if (action.equals("lists")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : where(where(all("news"), "type_id", p.get("type_id")), "status", p.get("status"))) {
                JsonObject type = find("news_types", "id", s(n, "type_id"));
                if (empty(p.get("pid")) || s(type, "pid").equals(p.get("pid"))) {
                    JsonObject o = n.deepCopy();
                    o.addProperty("pid", s(type, "pid"));
                    o.addProperty("type_name", s(type, "name"));
                    l.add(o);
                }
            }
            return ok(page(newestFirst(l), p, "news"));
        }
        return unknown(action);
    }

    /** The news detail page (GET /Server/Home/index/exhibit?id=..). */
    static synchronized String exhibit(Map<String, String> q) {
        JsonObject n = find("news", "id", q.get("id"));
        String title = n == null ? "暂无内容" : s(n, "title");
        String content = n == null ? "" : s(n, "content");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1><p>" + html(content) + "</p></body></html>";
    }

    // ---- helpers ----

    private static JsonObject res(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return res("100", "成功", data);
    }

    private static JsonObject unknown(String action) {
        return res("404", "未知接口: " + action, null);
    }

    /** Builds an object from key/value pairs; values are Strings or JsonElements. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    private static List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : all(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    /** Keeps the records whose field equals the value; an empty value keeps all. */
    private static List<JsonObject> where(List<JsonObject> l, String field, String value) {
        if (empty(value)) return l;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (s(o, field).equals(value)) r.add(o);
        return r;
    }

    /** Keeps the records whose field contains the text; an empty text keeps all. */
    private static List<JsonObject> like(List<JsonObject> l, String field, String text) {
        if (empty(text)) return l;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (s(o, field).contains(text.trim())) r.add(o);
        return r;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        Collections.sort(r, (a, b) -> Double.compare(num(s(b, "created_time")), num(s(a, "created_time"))));
        return r;
    }

    /** data {total_num, <listKey>: one page} from page (1-based) and page_size (default 10). */
    private static JsonObject page(List<JsonObject> l, Map<String, String> p, String listKey) {
        int page = Math.max(1, (int) num(p.get("page")));
        int size = (int) num(p.get("page_size"));
        if (size <= 0) size = 10;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) a.add(l.get(i).deepCopy());
        return obj("total_num", String.valueOf(l.size()), listKey, a);
    }

    private static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    private static boolean remove(String table, List<JsonObject> which) {
        boolean any = false;
        for (Iterator<JsonElement> it = db.getAsJsonArray(table).iterator(); it.hasNext(); ) {
            if (which.contains(it.next())) {
                it.remove();
                any = true;
            }
        }
        return any;
    }

    /** file[0], file[1]... (or files[i]) as [{url: key}]. */
    private static JsonArray files(Map<String, String> p, String name) {
        JsonArray a = new JsonArray();
        for (int i = 0; p.containsKey(name + "[" + i + "]"); i++) {
            if (!empty(p.get(name + "[" + i + "]"))) a.add(obj("url", p.get(name + "[" + i + "]")));
        }
        return a;
    }

    private static String nextId(String table) {
        long max = 0;
        for (JsonObject o : all(table)) max = Math.max(max, (long) num(s(o, "id")));
        return String.valueOf(max + 1);
    }

    private static String townName(String code) {
        return s(find("towns", "code", code), "name");
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
