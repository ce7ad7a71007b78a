// Stand-in for the app's backend, which can't be had here: the read endpoints (log-in, query?proname=JJxxxx,
// getAppDist, the application list and detail), each computed from the store and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Queries {
    static final String[] APPLY_ROW_KEYS = {"xm", "sfzh", "emp_id", "lxfs", "helpcode", "help_type", "emp_type", "address",
            "help_amount", "sts", "add_date", "author_add", "author_man", "audit_add", "audit_man"};
    static final String[] APPLY_DETAIL_KEYS = {"xm", "sex", "csny", "age", "address", "hl_jb", "sfzh", "lxfs", "salary_month_pj",
            "illness_name", "family_num", "medical_fee", "help_type", "emp_type", "marital_status", "mate_name", "mate_age",
            "mate_status", "mate_salary_month_pj", "apply_reason", "check_difficulty", "special_reason", "help_begin", "help_end",
            "family_salary_month_pj", "help_rests", "sts", "author_man", "author_add", "add_date", "audit_man", "audit_add",
            "helpcode", "emp_id", "underpin_fee", "special", "aid_fee", "yxs_type", "option_name", "option_code"};
    static final Map<String, String> STS_NAMES = Map.of("F", "申请中", "J", "审核中", "T", "已批准");

    private final Store st;

    Queries(Store st) {
        this.st = st;
    }

    JsonObject query(String proname, Req r) {
        switch (proname) {
            case "JJ0009": return login(r);
            case "JJ0001": return inquire(r);
            case "JJ0002": return cardImages(r);
            case "JJ0003": return one(st.person(r.get("sfzh"), ""), st::basisRow);
            case "JJ0004": return one(st.person(r.get("sfzh"), ""), p -> Store.pick(p, Store.HEALTH_KEYS));
            case "JJ0005": return contacts(r);
            case "JJ0006": return changes(r);
            case "JJ0007": return aidNotes(r);
            case "JJ0008": return visits(r);
            case "JJ0010": return jurisdictions(r);
            case "JJ0011": return list(st.all("key_contacts"), "code", "series_type", "series_name", "series_lxr", "series_sj",
                    "series_tel", "series_address");
            case "JJ0028": return folders(r);
            case "JJ0029": return folderImages(r);
            case "JJ0031": return statistics(r);
            case "JJ0032": return people(r);
            case "JJ0033": return list(st.all("visit_types"), "title_name");
            case "JJ0034": return list(st.all("diseases"), "exp_name");
            case "JJ0035": return list(r.get("bm").isEmpty() ? st.all("reviewers") : where(st.all("reviewers"), "bm", r.get("bm")), "yhxm");
            case "JJ0049": return sanshiCounts(r);
            default: return null;
        }
    }

    JsonObject sanshi(String proname, Req r) {
        switch (proname) {
            case "JJSS02": return applications(r);
            case "JJSS04": return applyType(r);
            default: return null;
        }
    }

    // ---- log-in: the user with this phone (SJ), its session row with PWD, and a token

    private JsonObject login(Req r) {
        JsonObject user = st.find("users", "SJ", r.get("lxfs"));
        JsonObject o = Store.ok();
        JsonArray session = new JsonArray();
        if (user != null) {
            JsonObject row = Store.pick(user, Store.SESSION_KEYS);
            LocalDate d = LocalDate.now();
            row.addProperty("CURDATE", d.toString());
            row.addProperty("YEAR", String.valueOf(d.getYear()));
            row.addProperty("MONTH", String.valueOf(d.getMonthValue()));
            row.addProperty("DAY", String.valueOf(d.getDayOfMonth()));
            row.addProperty("FIRSTDAYSOFCURMONTH", d.withDayOfMonth(1).toString());
            row.addProperty("LASTDAYSOFCURMONTH", d.withDayOfMonth(d.lengthOfMonth()).toString());
            session.add(row);
        }
        o.add("session", session);
        o.addProperty("TOKEN", user == null ? "" : UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    // ---- persons

    private JsonObject inquire(Req r) {
        Map<String, String> f = new HashMap<>();
        f.put("QXDJ", r.get("QXDJ"));
        f.put("content", r.get("content"));
        f.put("emp_type", r.get("emp_type"));
        List<JsonObject> all = st.persons(f);
        return Store.rows(map(Store.page(all, r.get("page")), st::inquireRow), all.size());
    }

    private JsonObject people(Req r) {
        Map<String, String> f = new HashMap<>();
        r.params.forEach((k, v) -> f.put(k, v.trim()));
        List<JsonObject> all = st.persons(f);
        return Store.rows(map(Store.page(all, r.get("page")), st::peopleRow), all.size());
    }

    private JsonObject one(JsonObject p, Function<JsonObject, JsonObject> row) {
        return p == null ? Store.rows(List.of(), 0) : Store.rows(List.of(row.apply(p)), 1);
    }

    private JsonObject cardImages(Req r) {
        String sfzh = r.get("sfzh");
        JsonObject p = st.person(sfzh, "");
        String empId = Store.s(p, "emp_id");
        JsonObject o = list(where(st.all("idcards"), "sfzh", sfzh), "emp_type", "images");
        JsonObject t = new JsonObject();
        t.addProperty("emp_id", empId);
        t.addProperty("visit_num", String.valueOf(personVisits(sfzh, empId).size()));
        t.addProperty("bf_num", String.valueOf(empId.isEmpty() ? 0 : where(st.all("aid_notes"), "emp_id", empId).size()));
        t.addProperty("jb_num", String.valueOf(empId.isEmpty() ? 0 : where(st.all("changes"), "emp_id", empId).size()));
        JsonArray totals = new JsonArray();
        totals.add(t);
        o.add("totals", totals);
        return o;
    }

    private JsonObject contacts(Req r) {
        List<JsonObject> rows = where(st.all("contacts"), "emp_id", r.get("emp_id"));
        if (r.get("emp_id").isEmpty()) rows = List.of();
        if (!r.get("type").isEmpty()) rows = where(rows, "r_type", r.get("type"));
        return list(rows, "r_id", "r_type", "r_name", "r_relation", "r_tel", "r_address", "r_nl", "r_job", "r_salary");
    }

    private JsonObject changes(Req r) {
        List<JsonObject> rows;
        if (!r.get("emp_id").isEmpty()) rows = where(st.all("changes"), "emp_id", r.get("emp_id"));
        else if (!r.get("bgr").isEmpty()) rows = where(st.all("changes"), "bgr", r.get("bgr"));
        else rows = List.of();
        rows = newestFirst(rows, "bgsj");
        return Store.rows(map(rows, c -> {
            JsonObject row = Store.pick(c, "bglx", "sh", "bgr", "shr", "bgsj", "dwdm");
            row.addProperty("dwdm", st.orgName(Store.s(c, "dwdm")));
            return row;
        }), rows.size());
    }

    private JsonObject aidNotes(Req r) {
        String empId = r.get("emp_id");
        List<JsonObject> rows = newestFirst(empId.isEmpty() ? List.of() : where(st.all("aid_notes"), "emp_id", empId), "rq");
        JsonObject o = list(rows, "id", "rq", "je", "pjlx", "bz", "zdr", "shr", "sh");
        double sum = 0;
        for (JsonObject a : rows) {
            try {
                sum += Double.parseDouble(Store.s(a, "je"));
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("total_num", String.valueOf(rows.size()));
        t.addProperty("total_je", sum == Math.rint(sum) ? String.valueOf((long) sum) : String.format("%.2f", sum));
        JsonArray totals = new JsonArray();
        totals.add(t);
        o.add("totals", totals);
        return o;
    }

    private List<JsonObject> personVisits(String sfzh, String empId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.all("visits")) {
            if (!sfzh.isEmpty() && sfzh.equals(Store.s(v, "sfzh")) || !empId.isEmpty() && empId.equals(Store.s(v, "emp_id"))) out.add(v);
        }
        return out;
    }

    private JsonObject visits(Req r) {
        List<JsonObject> rows;
        if (!r.get("sfzh").isEmpty()) rows = personVisits(r.get("sfzh"), "");
        else if (!r.get("submit_man").isEmpty()) rows = where(st.all("visits"), "submit_man", r.get("submit_man"));
        else rows = List.of();
        rows = newestFirst(rows, "add_date");
        return Store.rows(map(rows, v -> {
            JsonObject row = Store.pick(v, "visit_code", "emp_xm", "visit_title", "visit_type", "bz", "add_date", "submit_man");
            row.addProperty("dwdm", st.orgName(Store.s(v, "dwdm")));
            List<String> urls = new ArrayList<>();
            if (v.has("images") && v.get("images").isJsonArray()) {
                for (JsonElement e : v.getAsJsonArray("images")) urls.add(st.url(e.getAsString()));
            }
            row.addProperty("images", String.join("|", urls));
            return row;
        }), rows.size());
    }

    // ---- jurisdictions and regions

    /** Children of code ("-1": the top level) that lie on the user's scope: inside it, or above it. */
    private JsonObject jurisdictions(Req r) {
        String code = r.get("code").isEmpty() ? "-1" : r.get("code");
        String scope = r.get("QXDJ");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : where(st.all("orgs"), "parent", code)) {
            String c = Store.s(o, "series_code");
            if (c.startsWith(scope) || scope.startsWith(c)) rows.add(Store.pick(o, "series_name", "series_code"));
        }
        return Store.rows(rows, rows.size());
    }

    JsonArray appDist(Req r) {
        String type = r.get("dist_type");
        String parent;
        switch (type) {
            case "cities": parent = r.get("prov_code"); break;
            case "areas": parent = r.get("city_code"); break;
            case "streets": parent = r.get("area_code"); break;
            default: parent = null;
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : where(st.all("regions"), "type", type)) {
            if (parent == null || parent.equals(Store.s(g, "parent"))) out.add(Store.pick(g, "name", "code"));
        }
        return out;
    }

    // ---- attachment folders

    private JsonObject folders(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : where(st.all("annex"), "sfzh", r.get("sfzh"))) {
            JsonObject row = Store.pick(f, "file_code", "file_name");
            row.addProperty("file_num", String.valueOf(f.has("images") ? f.getAsJsonArray("images").size() : 0));
            rows.add(row);
        }
        return Store.rows(rows, rows.size());
    }

    private JsonObject folderImages(Req r) {
        JsonObject folder = st.find("annex", "file_code", r.get("file_code"));
        List<JsonObject> rows = new ArrayList<>();
        if (folder != null && (r.get("sfzh").isEmpty() || r.get("sfzh").equals(Store.s(folder, "sfzh"))) && folder.has("images")) {
            for (JsonElement e : folder.getAsJsonArray("images")) {
                JsonObject row = Store.pick(e.getAsJsonObject(), "code", "images_path", "add_time", "short_path");
                String path = Store.s(e.getAsJsonObject(), "images_path");
                if (Store.s(row, "short_path").isEmpty()) row.addProperty("short_path", path.substring(path.lastIndexOf('/') + 1));
                rows.add(row);
            }
        }
        return Store.rows(rows, rows.size());
    }

    // ---- statistics: counted with the same filter as JJ0032, over the living 退休 persons of the user's scope,
    // which is what PeopleDetailActivity lists by default, so a tile's count equals the total of the list it opens.

    private Map<String, String> base(Req r) {
        Map<String, String> f = new HashMap<>();
        f.put("QXDJ", r.get("QXDJ"));
        f.put("emp_type", "退休");
        f.put("emp_sts", "正常");
        return f;
    }

    private String count(Map<String, String> base, String... kv) {
        Map<String, String> f = new HashMap<>(base);
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return String.valueOf(st.persons(f).size());
    }

    private JsonObject statistics(Req r) {
        Map<String, String> b = base(r);
        JsonObject row = new JsonObject();
        row.addProperty("total_num", count(b));
        row.addProperty("man", count(b, "xb", "男"));
        row.addProperty("woman", count(b, "xb", "女"));
        row.addProperty("issqh", count(b, "issqh", "上青户"));
        row.addProperty("zw_jzgb", count(b, "isjzgb", "军转干部"));
        row.addProperty("knlx_lm", count(b, "islm", "劳模"));
        row.addProperty("knlx_12db", count(b, "is32db", "三十二种大病"));
        row.addProperty("knlx_sd", count(b, "issd", "失独"));
        row.addProperty("knlx_sn", count(b, "issn", "失能"));
        row.addProperty("knlx_sz", count(b, "issz", "失智"));
        row.addProperty("knlx_sdb", count(b, "issdb", "双大病"));
        row.addProperty("knlx_gl", count(b, "isgl", "孤老"));
        row.addProperty("issl", count(b, "issl", "失联"));
        row.addProperty("isbn", count(b, "isbn", "编制外"));
        row.addProperty("zzmm", count(b, "iszzmm", "是"));
        row.addProperty("sw_num", count(Map.of("QXDJ", r.get("QXDJ"), "emp_sts", "死亡")));
        row.addProperty("five", count(b, "begin_nl", "0", "end_nl", "59"));
        row.addProperty("six", count(b, "begin_nl", "60", "end_nl", "69"));
        row.addProperty("seven", count(b, "begin_nl", "70", "end_nl", "79"));
        row.addProperty("eight", count(b, "begin_nl", "80", "end_nl", "89"));
        row.addProperty("nine", count(b, "begin_nl", "90", "end_nl", "99"));
        row.addProperty("ten", count(b, "begin_nl", "100"));
        int ss = 0;
        for (JsonObject p : st.persons(b)) if (!Store.sanshi(p).isEmpty()) ss++;
        row.addProperty("ss_num", ss);
        return Store.rows(List.of(row), 1);
    }

    /** 三失 rows: a header, each kind, and each combination of kinds that someone has; num = persons having all of them. */
    private JsonObject sanshiCounts(Req r) {
        List<List<String>> sets = new ArrayList<>();
        for (JsonObject p : st.persons(base(r))) {
            List<String> kinds = Store.sanshi(p);
            if (!kinds.isEmpty()) sets.add(kinds);
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] k : Store.SANSHI) counts.put(k[0], 0);
        for (int mask = 1; mask < 16; mask++) {
            List<String> combo = new ArrayList<>();
            for (int i = 0; i < 4; i++) if ((mask & 1 << i) != 0) combo.add(Store.SANSHI[i][0]);
            int n = 0;
            for (List<String> s : sets) if (s.containsAll(combo)) n++;
            if (combo.size() == 1 || n > 0) counts.put(String.join("、", combo), n);
        }
        JsonObject o = Store.ok();
        JsonArray rows = new JsonArray();
        rows.add(nameNum("三失类型", "人数"));
        counts.forEach((name, n) -> rows.add(nameNum(name, String.valueOf(n))));
        o.add("rows", rows);
        JsonObject t = new JsonObject();
        t.addProperty("total_num", String.valueOf(sets.size()));
        JsonArray totals = new JsonArray();
        totals.add(t);
        o.add("totals", totals);
        return o;
    }

    private static JsonObject nameNum(String name, String num) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("num", num);
        return o;
    }

    // ---- applications (三失申请)

    private JsonObject applications(Req r) {
        String sts = r.get("sts"), content = r.get("content"), xm = r.get("xm");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : newestFirst(st.all("applications"), "add_date")) {
            if (!sts.isEmpty() && !sts.equals(Store.s(a, "sts"))) continue;
            if (!xm.isEmpty() && !Store.s(a, "xm").contains(xm)) continue;
            if (!content.isEmpty() && !Store.s(a, "xm").contains(content) && !Store.s(a, "sfzh").contains(content)
                    && !Store.s(a, "helpcode").contains(content) && !Store.s(a, "lxfs").contains(content)) continue;
            all.add(a);
        }
        List<JsonObject> page = Store.page(all, r.get("page"));
        JsonObject o = Store.ok();
        o.addProperty("msg", "");
        o.addProperty("code", 0);
        o.addProperty("count", page.size());
        o.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        for (JsonObject a : page) {
            JsonObject row = Store.pick(a, APPLY_ROW_KEYS);
            addOrgs(row, Store.s(a, "dwdm"));
            row.addProperty("stsname", STS_NAMES.getOrDefault(Store.s(a, "sts"), ""));
            row.addProperty("id", Store.s(a, "helpcode"));
            row.addProperty("row_id", String.valueOf(all.indexOf(a) + 1));
            rows.add(row);
        }
        o.add("rows", rows);
        return o;
    }

    private void addOrgs(JsonObject row, String code) {
        List<JsonObject> path = st.orgPath(code);
        JsonObject two = path.size() > 1 ? path.get(1) : null;
        row.addProperty("dwdm", code);
        row.addProperty("dwdm_name", st.orgName(code));
        row.addProperty("two_dwdm", Store.s(two, "series_code"));
        row.addProperty("two_dwdm_name", Store.s(two, "series_name"));
    }

    private JsonObject applyType(Req r) {
        JsonObject t = st.find("apply_types", "ss_type", r.get("ss_type"));
        JsonObject o = Store.ok();
        JsonArray rows = new JsonArray(), totals = new JsonArray();
        if (t != null) {
            for (JsonElement d : t.getAsJsonArray("documents")) {
                JsonObject row = new JsonObject();
                row.addProperty("typename", d.getAsString());
                rows.add(row);
            }
            for (JsonElement b : t.getAsJsonArray("batches")) totals.add(Store.pick(b.getAsJsonObject(), "optionname", "code"));
        }
        o.add("rows", rows);
        o.add("totals", totals);
        return o;
    }

    JsonObject helpRecord(Req r) {
        JsonObject a = st.find("applications", "helpcode", r.get("helpcode"));
        if (a == null) return Store.fail("未找到该申请单");
        JsonObject row = Store.pick(a, APPLY_DETAIL_KEYS);
        addOrgs(row, Store.s(a, "dwdm"));
        row.addProperty("stsname", STS_NAMES.getOrDefault(Store.s(a, "sts"), ""));
        Integer amount = Store.number(Store.s(a, "help_amount"));
        row.addProperty("help_amount", amount == null ? 0 : amount);
        JsonArray cards = new JsonArray();
        if (a.has("id_card_info")) {
            for (JsonElement e : a.getAsJsonArray("id_card_info")) cards.add(Store.pick(e.getAsJsonObject(), "type", "url"));
        }
        row.add("id_card_info", cards);
        // images grouped by their typename: first in the apply type's document order, then any other names
        JsonObject type = st.find("apply_types", "ss_type", Store.s(a, "help_type"));
        List<String> docs = new ArrayList<>();
        if (type != null) for (JsonElement d : type.getAsJsonArray("documents")) docs.add(d.getAsString());
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        if (a.has("imgList")) {
            for (JsonElement e : a.getAsJsonArray("imgList")) {
                JsonObject img = Store.pick(e.getAsJsonObject(), "url", "name", "image_type");
                groups.computeIfAbsent(Store.s(img, "name"), k -> new JsonArray()).add(img);
            }
        }
        List<String> names = new ArrayList<>(groups.keySet());
        names.sort(Comparator.comparingInt(n -> docs.contains(n) ? docs.indexOf(n) : docs.size()));
        JsonArray imgList = new JsonArray();
        for (String n : names) {
            JsonObject g = new JsonObject();
            g.addProperty("typename", n);
            g.addProperty("code", docs.indexOf(n) + 1);
            g.addProperty("type_des", "");
            g.add("images", groups.get(n));
            imgList.add(g);
        }
        row.add("imgList", imgList);
        for (String k : new String[]{"offspringList", "medicalList", "lightenList"}) row.add(k, new JsonArray());
        JsonObject o = Store.ok();
        o.add("rows", row);
        return o;
    }

    // ---- helpers

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        return rows.stream().filter(o -> value.equals(Store.s(o, key))).collect(Collectors.toList());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> Store.s(o, key)).reversed());
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    private static JsonObject list(List<JsonObject> rows, String... keys) {
        return Store.rows(map(rows, o -> Store.pick(o, keys)), rows.size());
    }
}
