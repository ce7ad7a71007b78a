// Stand-in for the app's backend, which can't be had here: helpers over the in-memory store (the JSON data file
// as loaded) shared by the read and write endpoints: look-ups, answer rows, the person filters, ids and dates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int PAGE_SIZE = 10;
    static final String[] INQUIRE_KEYS = {"xm", "sfzh", "jmsfzh", "xb", "lxdh", "jtdz", "emp_id", "series_code", "dwdm",
            "dwdm1", "dwdm2", "dwdm3", "nl", "csny"};
    static final String[] PEOPLE_KEYS = {"xm", "sfzh", "jtdz", "dwdm", "emp_id", "xb", "lxdh", "series_code", "jmsfzh"};
    static final String[] BASIS_KEYS = {"xm", "dwdm", "xb", "nl", "sfzh", "jmsfzh", "fl_salary", "knlx", "knlx_gs", "ygzdw",
            "yh_zh", "zzmm", "txrq", "lxdh", "fixed_line_tel", "jtdz", "hjdz", "pexx", "pexx_tel", "pexx_state", "pexx_bz",
            "jt_year_salary", "jt_year_salary_pj", "tx_salary", "isgift", "issl", "line_number", "yh_pro", "yh_city", "branch"};
    static final String[] HEALTH_KEYS = {"knlx_jk", "knlx_12db", "knlx_gs", "bk_sqh", "zw_sqh", "bk_cj", "bk_511001", "bk_1001",
            "knlx_qt", "dqbkbz", "hl_state", "hl_jb", "hl_fy", "yly_name", "sqh_yh", "sqh_yhzh", "knlx_lm", "knlx_gl", "knlx_jsb",
            "zw_cy", "zw_cj", "zw_jzgb", "knlx_sd", "knlx_sn", "knlx_sz", "knlx_sdb", "issqh", "ishl", "isyly"};
    static final String[] SESSION_KEYS = {"QXTS", "QXCD", "YHZ", "QXDJ", "QXQT", "YHDM", "DAY", "LASTDAYSOFCURMONTH",
            "FIRSTDAYSOFCURMONTH", "CURDATE", "WARE", "YEAR", "QXSH", "AGENT", "BM", "BRAND", "XM", "DWDM", "MONTH", "TITLE",
            "USER_IMG", "PWD", "SJ"};
    /** JJ0032 flags that carry their label: a person matches when its field holds exactly that label. */
    static final Map<String, String> LABEL_FLAGS = Map.ofEntries(Map.entry("rylb", "rylb"), Map.entry("issqh", "issqh"),
            Map.entry("istxzg", "istxzg"), Map.entry("iscy", "zw_cy"), Map.entry("iscj", "zw_cj"), Map.entry("isjzgb", "zw_jzgb"),
            Map.entry("islm", "knlx_lm"), Map.entry("isgl", "knlx_gl"), Map.entry("isjsb", "knlx_jsb"), Map.entry("issd", "knlx_sd"),
            Map.entry("issn", "knlx_sn"), Map.entry("issz", "knlx_sz"), Map.entry("issdb", "knlx_sdb"), Map.entry("issl", "issl"));
    /** JJ0032 flags whose person field holds an amount or a name (or 编制外, asked as 编外 or 编制外): set = non-blank. */
    static final Map<String, String> PRESENT_FLAGS = Map.of("wybk", "bk_511001", "gqbk", "bk_1001", "bk_sqh", "bk_sqh",
            "zw_sqh", "zw_sqh", "dqbkbz", "dqbkbz", "is32db", "knlx_12db", "isbn", "isbn");
    /** The four 三失 kinds and the person field that holds each. */
    static final String[][] SANSHI = {{"失独", "knlx_sd"}, {"失能", "knlx_sn"}, {"失智", "knlx_sz"}, {"孤老", "knlx_gl"}};

    final JsonObject db;
    final String origin;

    Store(JsonObject db, String origin) {
        this.db = db;
        this.origin = origin;
    }

    // ---- access

    JsonArray array(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!db.has(name) || !db.get(name).isJsonObject()) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String list, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject o : all(list)) if (s(o, key).equals(value)) return o;
        return null;
    }

    JsonObject person(String sfzh, String empId) {
        JsonObject p = find("persons", "sfzh", sfzh);
        return p != null ? p : find("persons", "emp_id", empId);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A row holding exactly these keys, each a string ("" when the source lacks it). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    String url(String ref) {
        return ref.startsWith("/files/") ? origin + ref : ref;
    }

    /** Own absolute file URLs are stored relative, like the seeded ones. */
    String relative(String url) {
        return url.startsWith(origin + "/files/") ? url.substring(origin.length()) : url;
    }

    // ---- jurisdictions

    JsonObject org(String code) {
        return find("orgs", "series_code", code);
    }

    String orgName(String code) {
        JsonObject o = org(code);
        return o == null ? code : s(o, "series_name");
    }

    /** The jurisdictions from the top down to the one with this code. */
    List<JsonObject> orgPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject o = org(code);
        while (o != null && path.size() < 10) {
            path.add(0, o);
            o = org(s(o, "parent"));
        }
        return path;
    }

    // ---- person rows

    JsonObject inquireRow(JsonObject p) {
        JsonObject row = pick(p, INQUIRE_KEYS);
        String code = s(p, "dwdm");
        row.addProperty("series_code", code);
        row.addProperty("dwdm", orgName(code));
        row.addProperty("jmsfzh", masked(p));
        List<JsonObject> path = orgPath(code);
        for (int i = 0; i < 3; i++) row.addProperty("dwdm" + (i + 1), i < path.size() ? s(path.get(i), "series_name") : "");
        return row;
    }

    JsonObject peopleRow(JsonObject p) {
        JsonObject row = pick(p, PEOPLE_KEYS);
        row.addProperty("series_code", s(p, "dwdm"));
        row.addProperty("dwdm", orgName(s(p, "dwdm")));
        row.addProperty("jmsfzh", masked(p));
        return row;
    }

    JsonObject basisRow(JsonObject p) {
        JsonObject row = pick(p, BASIS_KEYS);
        row.addProperty("dwdm", orgName(s(p, "dwdm")));
        row.addProperty("jmsfzh", masked(p));
        return row;
    }

    static String masked(JsonObject p) {
        String id = s(p, "sfzh");
        return id.length() > 10 ? id.substring(0, 6) + "*".repeat(id.length() - 10) + id.substring(id.length() - 4) : id;
    }

    // ---- the person filter (JJ0032, and the counts of JJ0031 / JJ0049 so that a tile's count is its list's total)

    Set<String> visited() {
        Set<String> ids = new HashSet<>();
        for (JsonObject v : all("visits")) {
            ids.add("s:" + s(v, "sfzh"));
            ids.add("e:" + s(v, "emp_id"));
        }
        return ids;
    }

    List<JsonObject> persons(Map<String, String> f) {
        Set<String> visited = visited();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("persons")) if (matches(p, f, visited)) out.add(p);
        return out;
    }

    static boolean matches(JsonObject p, Map<String, String> f, Set<String> visited) {
        String v;
        if (!s(p, "dwdm").startsWith(f.getOrDefault("QXDJ", ""))) return false;
        for (String k : new String[]{"emp_type", "emp_sts", "xb"}) {
            v = f.getOrDefault(k, "");
            if (!v.isEmpty() && !v.equals(s(p, k))) return false;
        }
        v = f.getOrDefault("content", "");
        if (!v.isEmpty() && !s(p, "xm").contains(v) && !s(p, "sfzh").contains(v)) return false;
        v = f.getOrDefault("keyword", "");
        if (!v.isEmpty()) {
            for (String part : v.split("[、,，+]")) if (!part.isBlank() && !holds(p, part.trim())) return false;
        }
        Integer age = number(s(p, "nl"));
        Integer lo = number(f.getOrDefault("begin_nl", "")), hi = number(f.getOrDefault("end_nl", ""));
        if ((lo != null || hi != null) && age == null) return false;
        if (lo != null && age < lo || hi != null && age > hi) return false;
        boolean party = "党员".equals(s(p, "zzmm"));
        v = f.getOrDefault("zzmm", "");
        if (v.equals("非党员") ? party : !v.isEmpty() && !v.equals(s(p, "zzmm"))) return false;
        v = f.getOrDefault("iszzmm", "");
        if (v.equals("是") && !party || v.equals("否") && party) return false;
        for (Map.Entry<String, String> e : LABEL_FLAGS.entrySet()) {
            v = f.getOrDefault(e.getKey(), "");
            if (!v.isEmpty() && !v.equals(s(p, e.getValue()))) return false;
        }
        for (Map.Entry<String, String> e : PRESENT_FLAGS.entrySet()) {
            if (!f.getOrDefault(e.getKey(), "").isEmpty() && !present(s(p, e.getValue()))) return false;
        }
        boolean seen = visited.contains("s:" + s(p, "sfzh")) || visited.contains("e:" + s(p, "emp_id"));
        if (!f.getOrDefault("visit_num1", "").isEmpty() && seen) return false;
        if (!f.getOrDefault("visit_num2", "").isEmpty() && !seen) return false;
        boolean gift = present(s(p, "isgift")) && !"F".equals(s(p, "isgift"));
        if (!f.getOrDefault("isgift1", "").isEmpty() && gift) return false;
        return f.getOrDefault("isgift2", "").isEmpty() || gift;
    }

    /** Whether any of the person's values is exactly this text (a 三失 kind for the JJ0049 rows). */
    private static boolean holds(JsonObject p, String text) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(text)) return true;
        }
        return false;
    }

    static boolean present(String v) {
        return !v.isBlank() && !v.equals("0");
    }

    static List<String> sanshi(JsonObject p) {
        List<String> kinds = new ArrayList<>();
        for (String[] k : SANSHI) if (k[0].equals(s(p, k[1]))) kinds.add(k[0]);
        return kinds;
    }

    // ---- small things

    static Integer number(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    static <T> List<T> page(List<T> rows, String page) {
        Integer n = number(page);
        int p = n == null || n < 1 ? 1 : n;
        int from = (p - 1) * PAGE_SIZE;
        if (from >= rows.size()) return Collections.emptyList();
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The next id of the form prefix + zero-padded number, above every id of that form in the list. */
    String nextId(String list, String key, String prefix) {
        int max = 0;
        for (JsonObject o : all(list)) {
            String id = s(o, key);
            String rest = id.startsWith(prefix) ? id.substring(prefix.length()) : "";
            if (rest.matches("\\d{1,9}")) max = Math.max(max, Integer.parseInt(rest));
        }
        return prefix + String.format("%04d", max + 1);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        o.addProperty("reason", "");
        return o;
    }

    static JsonObject fail(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("reason", reason);
        return o;
    }

    /** The HttpData envelope: result, total (all matches) and the rows of this answer. */
    static JsonObject rows(List<JsonObject> rows, int total) {
        JsonObject o = ok();
        o.addProperty("total", String.valueOf(total));
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        o.add("rows", a);
        return o;
    }
}
