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
    static final String[] INQUIRE_KEYS = {"xm", "sfzh", "jmsfzh", "xb", "lxdh", "jtdz", "emp_id", "series_code",
            "dwdm", "dwdm1", "dwdm2", "dwdm3", "nl", "csny"};
    static final String[] PEOPLE_KEYS = {"xm", "sfzh", "jtdz", "dwdm", "emp_id", "xb", "lxdh", "series_code",
            "jmsfzh"};
    static final String[] BASIS_KEYS = {"xm", "dwdm", "xb", "nl", "sfzh", "jmsfzh", "fl_salary", "knlx", "knlx_gs",
            "ygzdw", "yh_zh", "zzmm", "txrq", "lxdh", "fixed_line_tel", "jtdz", "hjdz", "pexx", "pexx_tel",
            "pexx_state", "pexx_bz", "jt_year_salary", "jt_year_salary_pj", "tx_salary", "isgift", "issl",
            "line_number", "yh_pro", "yh_city", "branch"};
    static final String[] HEALTH_KEYS = {"knlx_jk", "knlx_12db", "knlx_gs", "bk_sqh", "zw_sqh", "bk_cj",
            "bk_511001", "bk_1001", "knlx_qt", "dqbkbz", "hl_state", "hl_jb", "hl_fy", "yly_name", "sqh_yh",
            "sqh_yhzh", "knlx_lm", "knlx_gl", "knlx_jsb", "zw_cy", "zw_cj", "zw_jzgb", "knlx_sd", "knlx_sn",
            "knlx_sz", "knlx_sdb", "issqh", "ishl", "isyly"};
    static final String[] SESSION_KEYS = {"QXTS", "QXCD", "YHZ", "QXDJ", "QXQT", "YHDM", "DAY",
            "LASTDAYSOFCURMONTH", "FIRSTDAYSOFCURMONTH", "CURDATE", "WARE", "YEAR", "QXSH", "AGENT", "BM", "BRAND",
            "XM", "DWDM", "MONTH", "TITLE", "USER_IMG", "PWD", "SJ"};
    /** JJ0032 flags that carry their label: a person matches when its field holds exactly that label. */
    static final Map<String, String> LABEL_FLAGS = Map.ofEntries(
            Map.entry("rylb", "rylb"),
            Map.entry("issqh", "issqh"),
            Map.entry("istxzg", "istxzg"),
            Map.entry("iscy", "zw_cy"),
            Map.entry("iscj", "zw_cj"),
            Map.entry("isjzgb", "zw_jzgb"),
            Map.entry("islm", "knlx_lm"),
            Map.entry("isgl", "knlx_gl"),
            Map.entry("isjsb", "knlx_jsb"),
            Map.entry("issd", "knlx_sd"),
            Map.entry("issn", "knlx_sn"),
            Map.entry("issz", "knlx_sz"),
            Map.entry("issdb", "knlx_sdb"),
            Map.entry("issl", "issl"));
    /**
     * JJ0032 flags whose person field holds an amount or a name (or 编制外, asked as 编外 or 编制外):
     * set = non-blank.
     */
    static final Map<String, String> PRESENT_FLAGS = Map.of(
            "wybk", "bk_511001",
            "gqbk", "bk_1001",
            "bk_sqh", "bk_sqh",
            "zw_sqh", "zw_sqh",
            "dqbkbz", "dqbkbz",
            "is32db", "knlx_12db",
            "isbn", "isbn");
    /** The four 三失 kinds and the person field that holds each. */
    static final String[][] SANSHI = {
            {"失独", "knlx_sd"},
            {"失能", "knlx_sn"},
            {"失智", "knlx_sz"},
            {"孤老", "knlx_gl"}};

    final JsonObject database;
    final String origin;

    Store(JsonObject database, String origin) {
        this.database = database;
        this.origin = origin;
    }

    // ---- access

    JsonArray array(String name) {
        if (!database.has(name) || !database.get(name).isJsonArray()) {
            database.add(name, new JsonArray());
        }
        return database.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!database.has(name) || !database.get(name).isJsonObject()) {
            database.add(name, new JsonObject());
        }
        return database.getAsJsonObject(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : array(name)) {
            if (element.isJsonObject()) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String list, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonObject row : all(list)) {
            if (text(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    JsonObject person(String sfzh, String empId) {
        JsonObject person = find("persons", "sfzh", sfzh);
        return person != null ? person : find("persons", "emp_id", empId);
    }

    static String text(JsonObject row, String key) {
        JsonElement element = row == null ? null : row.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** A row holding exactly these keys, each a string ("" when the source lacks it). */
    static JsonObject pick(JsonObject source, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, text(source, key));
        }
        return row;
    }

    String url(String reference) {
        return reference.startsWith("/files/") ? origin + reference : reference;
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
        JsonObject org = org(code);
        return org == null ? code : text(org, "series_name");
    }

    /** The jurisdictions from the top down to the one with this code. */
    List<JsonObject> orgPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject org = org(code);
        while (org != null && path.size() < 10) {
            path.add(0, org);
            org = org(text(org, "parent"));
        }
        return path;
    }

    // ---- person rows

    JsonObject inquireRow(JsonObject person) {
        JsonObject row = pick(person, INQUIRE_KEYS);
        String code = text(person, "dwdm");
        row.addProperty("series_code", code);
        row.addProperty("dwdm", orgName(code));
        row.addProperty("jmsfzh", masked(person));
        List<JsonObject> path = orgPath(code);
        for (int i = 0; i < 3; i++) {
            row.addProperty("dwdm" + (i + 1), i < path.size() ? text(path.get(i), "series_name") : "");
        }
        return row;
    }

    JsonObject peopleRow(JsonObject person) {
        JsonObject row = pick(person, PEOPLE_KEYS);
        row.addProperty("series_code", text(person, "dwdm"));
        row.addProperty("dwdm", orgName(text(person, "dwdm")));
        row.addProperty("jmsfzh", masked(person));
        return row;
    }

    JsonObject basisRow(JsonObject person) {
        JsonObject row = pick(person, BASIS_KEYS);
        row.addProperty("dwdm", orgName(text(person, "dwdm")));
        row.addProperty("jmsfzh", masked(person));
        return row;
    }

    static String masked(JsonObject person) {
        String id = text(person, "sfzh");
        if (id.length() > 10) {
            return id.substring(0, 6) + "*".repeat(id.length() - 10) + id.substring(id.length() - 4);
        }
        return id;
    }

    // ---- the person filter (JJ0032, and the counts of JJ0031 / JJ0049 so that a tile's count is its list's total)

    Set<String> visited() {
        Set<String> ids = new HashSet<>();
        for (JsonObject visit : all("visits")) {
            ids.add("s:" + text(visit, "sfzh"));
            ids.add("e:" + text(visit, "emp_id"));
        }
        return ids;
    }

    List<JsonObject> persons(Map<String, String> filter) {
        Set<String> visited = visited();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject person : all("persons")) {
            if (matches(person, filter, visited)) {
                out.add(person);
            }
        }
        return out;
    }

    static boolean matches(JsonObject person, Map<String, String> filter, Set<String> visited) {
        String value;
        if (!text(person, "dwdm").startsWith(filter.getOrDefault("QXDJ", ""))) {
            return false;
        }
        for (String key : new String[]{"emp_type", "emp_sts", "xb"}) {
            value = filter.getOrDefault(key, "");
            if (!value.isEmpty() && !value.equals(text(person, key))) {
                return false;
            }
        }
        value = filter.getOrDefault("content", "");
        if (!value.isEmpty() && !text(person, "xm").contains(value) && !text(person, "sfzh").contains(value)) {
            return false;
        }
        value = filter.getOrDefault("keyword", "");
        if (!value.isEmpty()) {
            for (String part : value.split("[、,，+]")) {
                if (!part.isBlank() && !holds(person, part.trim())) {
                    return false;
                }
            }
        }
        Integer age = number(text(person, "nl"));
        Integer minAge = number(filter.getOrDefault("begin_nl", ""));
        Integer maxAge = number(filter.getOrDefault("end_nl", ""));
        if ((minAge != null || maxAge != null) && age == null) {
            return false;
        }
        if (minAge != null && age < minAge || maxAge != null && age > maxAge) {
            return false;
        }
        boolean party = "党员".equals(text(person, "zzmm"));
        value = filter.getOrDefault("zzmm", "");
        if (value.equals("非党员") ? party : !value.isEmpty() && !value.equals(text(person, "zzmm"))) {
            return false;
        }
        value = filter.getOrDefault("iszzmm", "");
        if ((value.equals("是") || value.equals("党员")) && !party || value.equals("否") && party) {
            return false;
        }
        for (Map.Entry<String, String> entry : LABEL_FLAGS.entrySet()) {
            value = filter.getOrDefault(entry.getKey(), "");
            if (!value.isEmpty() && !value.equals(text(person, entry.getValue()))) {
                return false;
            }
        }
        for (Map.Entry<String, String> entry : PRESENT_FLAGS.entrySet()) {
            if (!filter.getOrDefault(entry.getKey(), "").isEmpty() && !present(text(person, entry.getValue()))) {
                return false;
            }
        }
        boolean seen = visited.contains("s:" + text(person, "sfzh")) || visited.contains("e:" + text(person, "emp_id"));
        if (!filter.getOrDefault("visit_num1", "").isEmpty() && seen) {
            return false;
        }
        if (!filter.getOrDefault("visit_num2", "").isEmpty() && !seen) {
            return false;
        }
        boolean gift = present(text(person, "isgift")) && !"F".equals(text(person, "isgift"));
        if (!filter.getOrDefault("isgift1", "").isEmpty() && gift) {
            return false;
        }
        return filter.getOrDefault("isgift2", "").isEmpty() || gift;
    }

    /** Whether any of the person's values is exactly this text (a 三失 kind for the JJ0049 rows). */
    private static boolean holds(JsonObject person, String text) {
        for (Map.Entry<String, JsonElement> entry : person.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    static boolean present(String value) {
        return !value.isBlank() && !value.equals("0");
    }

    static List<String> sanshi(JsonObject person) {
        List<String> kinds = new ArrayList<>();
        for (String[] kind : SANSHI) {
            if (kind[0].equals(text(person, kind[1]))) {
                kinds.add(kind[0]);
            }
        }
        return kinds;
    }

    // ---- small things

    static Integer number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException notNumber) {
                return null;
            }
        }
    }

    static <T> List<T> page(List<T> rows, String page) {
        Integer asked = number(page);
        int pageNumber = asked == null || asked < 1 ? 1 : asked;
        int from = (pageNumber - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return Collections.emptyList();
        }
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The next id of the form prefix + zero-padded number, above every id of that form in the list. */
    String nextId(String list, String key, String prefix) {
        int max = 0;
        for (JsonObject row : all(list)) {
            String id = text(row, key);
            String rest = id.startsWith(prefix) ? id.substring(prefix.length()) : "";
            if (rest.matches("\\d{1,9}")) {
                max = Math.max(max, Integer.parseInt(rest));
            }
        }
        return prefix + String.format("%04d", max + 1);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "ok");
        answer.addProperty("reason", "");
        return answer;
    }

    static JsonObject fail(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "error");
        answer.addProperty("reason", reason);
        return answer;
    }

    /** The HttpData envelope: result, total (all matches) and the rows of this answer. */
    static JsonObject rows(List<JsonObject> rows, int total) {
        JsonObject answer = ok();
        answer.addProperty("total", String.valueOf(total));
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        answer.add("rows", array);
        return answer;
    }
}
