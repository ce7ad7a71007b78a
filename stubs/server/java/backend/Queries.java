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

    static final String[] APPLY_ROW_KEYS = {"xm", "sfzh", "emp_id", "lxfs", "helpcode", "help_type", "emp_type",
            "address", "help_amount", "sts", "add_date", "author_add", "author_man", "audit_add", "audit_man"};
    static final String[] APPLY_DETAIL_KEYS = {"xm", "sex", "csny", "age", "address", "hl_jb", "sfzh", "lxfs",
            "salary_month_pj", "illness_name", "family_num", "medical_fee", "help_type", "emp_type", "marital_status",
            "mate_name", "mate_age", "mate_status", "mate_salary_month_pj", "apply_reason", "check_difficulty",
            "special_reason", "help_begin", "help_end", "family_salary_month_pj", "help_rests", "sts", "author_man",
            "author_add", "add_date", "audit_man", "audit_add", "helpcode", "emp_id", "underpin_fee", "special",
            "aid_fee", "yxs_type", "option_name", "option_code"};
    static final Map<String, String> STS_NAMES = Map.of("F", "申请中", "J", "审核中", "T", "已批准");

    private final Store store;

    Queries(Store store) {
        this.store = store;
    }

    JsonObject query(String proname, Req request) {
        switch (proname) {
            case "JJ0009":
                return login(request);
            case "JJ0001":
                return inquire(request);
            case "JJ0002":
                return cardImages(request);
            case "JJ0003":
                return one(store.person(request.get("sfzh"), ""), store::basisRow);
            case "JJ0004":
                return one(store.person(request.get("sfzh"), ""), person -> Store.pick(person, Store.HEALTH_KEYS));
            case "JJ0005":
                return contacts(request);
            case "JJ0006":
                return changes(request);
            case "JJ0007":
                return aidNotes(request);
            case "JJ0008":
                return visits(request);
            case "JJ0010":
                return jurisdictions(request);
            case "JJ0011":
                return list(store.all("key_contacts"), "code", "series_type", "series_name", "series_lxr",
                        "series_sj", "series_tel", "series_address");
            case "JJ0028":
                return folders(request);
            case "JJ0029":
                return folderImages(request);
            case "JJ0031":
                return statistics(request);
            case "JJ0032":
                return people(request);
            case "JJ0033":
                return list(store.all("visit_types"), "title_name");
            case "JJ0034":
                return list(store.all("diseases"), "exp_name");
            case "JJ0035":
                return list(request.get("bm").isEmpty()
                        ? store.all("reviewers")
                        : where(store.all("reviewers"), "bm", request.get("bm")), "yhxm");
            case "JJ0049":
                return sanshiCounts(request);
            default:
                return null;
        }
    }

    JsonObject sanshi(String proname, Req request) {
        switch (proname) {
            case "JJSS02":
                return applications(request);
            case "JJSS04":
                return applyType(request);
            default:
                return null;
        }
    }

    // ---- log-in: the user with this phone (SJ), its session row with PWD, and a token

    private JsonObject login(Req request) {
        JsonObject user = store.find("users", "SJ", request.get("lxfs"));
        JsonObject answer = Store.ok();
        JsonArray session = new JsonArray();
        if (user != null) {
            JsonObject row = Store.pick(user, Store.SESSION_KEYS);
            LocalDate today = LocalDate.now();
            row.addProperty("CURDATE", today.toString());
            row.addProperty("YEAR", String.valueOf(today.getYear()));
            row.addProperty("MONTH", String.valueOf(today.getMonthValue()));
            row.addProperty("DAY", String.valueOf(today.getDayOfMonth()));
            row.addProperty("FIRSTDAYSOFCURMONTH", today.withDayOfMonth(1).toString());
            row.addProperty("LASTDAYSOFCURMONTH", today.withDayOfMonth(today.lengthOfMonth()).toString());
            session.add(row);
        }
        answer.add("session", session);
        answer.addProperty("TOKEN", user == null ? "" : UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    // ---- persons

    private JsonObject inquire(Req request) {
        Map<String, String> filter = new HashMap<>();
        filter.put("QXDJ", request.get("QXDJ"));
        filter.put("content", request.get("content"));
        filter.put("emp_type", request.get("emp_type"));
        List<JsonObject> all = store.persons(filter);
        return Store.rows(map(Store.page(all, request.get("page")), store::inquireRow), all.size());
    }

    private JsonObject people(Req request) {
        Map<String, String> filter = new HashMap<>();
        request.params.forEach((key, value) -> filter.put(key, value.trim()));
        List<JsonObject> all = store.persons(filter);
        return Store.rows(map(Store.page(all, request.get("page")), store::peopleRow), all.size());
    }

    private JsonObject one(JsonObject person, Function<JsonObject, JsonObject> row) {
        return person == null ? Store.rows(List.of(), 0) : Store.rows(List.of(row.apply(person)), 1);
    }

    private JsonObject cardImages(Req request) {
        String sfzh = request.get("sfzh");
        JsonObject person = store.person(sfzh, "");
        String empId = Store.text(person, "emp_id");
        JsonObject answer = list(where(store.all("idcards"), "sfzh", sfzh), "emp_type", "images");
        JsonObject total = new JsonObject();
        total.addProperty("emp_id", empId);
        total.addProperty("visit_num", String.valueOf(personVisits(sfzh, empId).size()));
        int aidCount = empId.isEmpty() ? 0 : where(store.all("aid_notes"), "emp_id", empId).size();
        total.addProperty("bf_num", String.valueOf(aidCount));
        int changeCount = empId.isEmpty() ? 0 : where(store.all("changes"), "emp_id", empId).size();
        total.addProperty("jb_num", String.valueOf(changeCount));
        JsonArray totals = new JsonArray();
        totals.add(total);
        answer.add("totals", totals);
        return answer;
    }

    private JsonObject contacts(Req request) {
        List<JsonObject> rows = where(store.all("contacts"), "emp_id", request.get("emp_id"));
        if (request.get("emp_id").isEmpty()) {
            rows = List.of();
        }
        if (!request.get("type").isEmpty()) {
            rows = where(rows, "r_type", request.get("type"));
        }
        return list(rows, "r_id", "r_type", "r_name", "r_relation", "r_tel", "r_address", "r_nl", "r_job",
                "r_salary");
    }

    private JsonObject changes(Req request) {
        List<JsonObject> rows;
        if (!request.get("emp_id").isEmpty()) {
            rows = where(store.all("changes"), "emp_id", request.get("emp_id"));
        } else if (!request.get("bgr").isEmpty()) {
            rows = where(store.all("changes"), "bgr", request.get("bgr"));
        } else {
            rows = List.of();
        }
        rows = newestFirst(rows, "bgsj");
        return Store.rows(map(rows, change -> {
            JsonObject row = Store.pick(change, "bglx", "sh", "bgr", "shr", "bgsj", "dwdm");
            row.addProperty("dwdm", store.orgName(Store.text(change, "dwdm")));
            return row;
        }), rows.size());
    }

    private JsonObject aidNotes(Req request) {
        String empId = request.get("emp_id");
        List<JsonObject> notes = empId.isEmpty() ? List.of() : where(store.all("aid_notes"), "emp_id", empId);
        List<JsonObject> rows = newestFirst(notes, "rq");
        JsonObject answer = list(rows, "id", "rq", "je", "pjlx", "bz", "zdr", "shr", "sh");
        double sum = 0;
        for (JsonObject note : rows) {
            try {
                sum += Double.parseDouble(Store.text(note, "je"));
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("total_num", String.valueOf(rows.size()));
        total.addProperty("total_je", sum == Math.rint(sum) ? String.valueOf((long) sum) : String.format("%.2f", sum));
        JsonArray totals = new JsonArray();
        totals.add(total);
        answer.add("totals", totals);
        return answer;
    }

    private List<JsonObject> personVisits(String sfzh, String empId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject visit : store.all("visits")) {
            boolean sameId = !sfzh.isEmpty() && sfzh.equals(Store.text(visit, "sfzh"));
            boolean sameEmployee = !empId.isEmpty() && empId.equals(Store.text(visit, "emp_id"));
            if (sameId || sameEmployee) {
                out.add(visit);
            }
        }
        return out;
    }

    private JsonObject visits(Req request) {
        List<JsonObject> rows;
        if (!request.get("sfzh").isEmpty()) {
            rows = personVisits(request.get("sfzh"), "");
        } else if (!request.get("submit_man").isEmpty()) {
            rows = where(store.all("visits"), "submit_man", request.get("submit_man"));
        } else {
            rows = List.of();
        }
        rows = newestFirst(rows, "add_date");
        return Store.rows(map(rows, visit -> {
            JsonObject row = Store.pick(visit, "visit_code", "emp_xm", "visit_title", "visit_type", "bz", "add_date",
                    "submit_man");
            row.addProperty("dwdm", store.orgName(Store.text(visit, "dwdm")));
            List<String> urls = new ArrayList<>();
            if (visit.has("images") && visit.get("images").isJsonArray()) {
                for (JsonElement image : visit.getAsJsonArray("images")) {
                    urls.add(store.url(image.getAsString()));
                }
            }
            row.addProperty("images", String.join("|", urls));
            return row;
        }), rows.size());
    }

    // ---- jurisdictions and regions

    /** Children of code ("-1": the top level) that lie on the user's scope: inside it, or above it. */
    private JsonObject jurisdictions(Req request) {
        String code = request.get("code").isEmpty() ? "-1" : request.get("code");
        String scope = request.get("QXDJ");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject org : where(store.all("orgs"), "parent", code)) {
            String orgCode = Store.text(org, "series_code");
            if (orgCode.startsWith(scope) || scope.startsWith(orgCode)) {
                rows.add(Store.pick(org, "series_name", "series_code"));
            }
        }
        return Store.rows(rows, rows.size());
    }

    JsonArray appDist(Req request) {
        String type = request.get("dist_type");
        String parent;
        switch (type) {
            case "cities":
                parent = request.get("prov_code");
                break;
            case "areas":
                parent = request.get("city_code");
                break;
            case "streets":
                parent = request.get("area_code");
                break;
            default:
                parent = null;
        }
        JsonArray out = new JsonArray();
        for (JsonObject region : where(store.all("regions"), "type", type)) {
            if (parent == null || parent.equals(Store.text(region, "parent"))) {
                out.add(Store.pick(region, "name", "code"));
            }
        }
        return out;
    }

    // ---- attachment folders

    private JsonObject folders(Req request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject folder : where(store.all("annex"), "sfzh", request.get("sfzh"))) {
            JsonObject row = Store.pick(folder, "file_code", "file_name");
            int imageCount = folder.has("images") ? folder.getAsJsonArray("images").size() : 0;
            row.addProperty("file_num", String.valueOf(imageCount));
            rows.add(row);
        }
        return Store.rows(rows, rows.size());
    }

    private JsonObject folderImages(Req request) {
        JsonObject folder = store.find("annex", "file_code", request.get("file_code"));
        List<JsonObject> rows = new ArrayList<>();
        if (folder != null
                && (request.get("sfzh").isEmpty() || request.get("sfzh").equals(Store.text(folder, "sfzh")))
                && folder.has("images")) {
            for (JsonElement image : folder.getAsJsonArray("images")) {
                JsonObject row = Store.pick(image.getAsJsonObject(), "code", "images_path", "add_time", "short_path");
                String path = Store.text(image.getAsJsonObject(), "images_path");
                if (Store.text(row, "short_path").isEmpty()) {
                    row.addProperty("short_path", path.substring(path.lastIndexOf('/') + 1));
                }
                rows.add(row);
            }
        }
        return Store.rows(rows, rows.size());
    }

    // ---- statistics: counted with the same filter as JJ0032, over the living 退休 persons of the user's scope,
    // which is what PeopleDetailActivity lists by default, so a tile's count equals the total of the list it opens.

    private Map<String, String> base(Req request) {
        Map<String, String> filter = new HashMap<>();
        filter.put("QXDJ", request.get("QXDJ"));
        filter.put("emp_type", "退休");
        filter.put("emp_sts", "正常");
        return filter;
    }

    private String count(Map<String, String> base, String... keysAndValues) {
        Map<String, String> filter = new HashMap<>(base);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            filter.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return String.valueOf(store.persons(filter).size());
    }

    private JsonObject statistics(Req request) {
        Map<String, String> base = base(request);
        JsonObject row = new JsonObject();
        row.addProperty("total_num", count(base));
        row.addProperty("man", count(base, "xb", "男"));
        row.addProperty("woman", count(base, "xb", "女"));
        row.addProperty("issqh", count(base, "issqh", "上青户"));
        row.addProperty("zw_jzgb", count(base, "isjzgb", "军转干部"));
        row.addProperty("knlx_lm", count(base, "islm", "劳模"));
        row.addProperty("knlx_12db", count(base, "is32db", "三十二种大病"));
        row.addProperty("knlx_sd", count(base, "issd", "失独"));
        row.addProperty("knlx_sn", count(base, "issn", "失能"));
        row.addProperty("knlx_sz", count(base, "issz", "失智"));
        row.addProperty("knlx_sdb", count(base, "issdb", "双大病"));
        row.addProperty("knlx_gl", count(base, "isgl", "孤老"));
        row.addProperty("issl", count(base, "issl", "失联"));
        row.addProperty("isbn", count(base, "isbn", "编制外"));
        row.addProperty("zzmm", count(base, "iszzmm", "是"));
        row.addProperty("sw_num", count(Map.of("QXDJ", request.get("QXDJ"), "emp_sts", "死亡")));
        row.addProperty("five", count(base, "begin_nl", "0", "end_nl", "59"));
        row.addProperty("six", count(base, "begin_nl", "60", "end_nl", "69"));
        row.addProperty("seven", count(base, "begin_nl", "70", "end_nl", "79"));
        row.addProperty("eight", count(base, "begin_nl", "80", "end_nl", "89"));
        row.addProperty("nine", count(base, "begin_nl", "90", "end_nl", "99"));
        row.addProperty("ten", count(base, "begin_nl", "100"));
        int sanshiCount = 0;
        for (JsonObject person : store.persons(base)) {
            if (!Store.sanshi(person).isEmpty()) {
                sanshiCount++;
            }
        }
        row.addProperty("ss_num", sanshiCount);
        return Store.rows(List.of(row), 1);
    }

    /**
     * 三失 rows: a header, each kind, and each combination of kinds that someone has;
     * num = persons having all of them.
     */
    private JsonObject sanshiCounts(Req request) {
        List<List<String>> kindSets = new ArrayList<>();
        for (JsonObject person : store.persons(base(request))) {
            List<String> kinds = Store.sanshi(person);
            if (!kinds.isEmpty()) {
                kindSets.add(kinds);
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] kind : Store.SANSHI) {
            counts.put(kind[0], 0);
        }
        for (int mask = 1; mask < 1 << Store.SANSHI.length; mask++) {
            List<String> combo = new ArrayList<>();
            for (int i = 0; i < Store.SANSHI.length; i++) {
                if ((mask & 1 << i) != 0) {
                    combo.add(Store.SANSHI[i][0]);
                }
            }
            int holders = 0;
            for (List<String> kinds : kindSets) {
                if (kinds.containsAll(combo)) {
                    holders++;
                }
            }
            if (combo.size() == 1 || holders > 0) {
                counts.put(String.join("、", combo), holders);
            }
        }
        JsonObject answer = Store.ok();
        JsonArray rows = new JsonArray();
        rows.add(nameNum("三失类型", "人数"));
        counts.forEach((name, holders) -> rows.add(nameNum(name, String.valueOf(holders))));
        answer.add("rows", rows);
        JsonObject total = new JsonObject();
        total.addProperty("total_num", String.valueOf(kindSets.size()));
        JsonArray totals = new JsonArray();
        totals.add(total);
        answer.add("totals", totals);
        return answer;
    }

    private static JsonObject nameNum(String name, String num) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("num", num);
        return row;
    }

    // ---- applications (三失申请)

    private JsonObject applications(Req request) {
        String sts = request.get("sts");
        String content = request.get("content");
        String xm = request.get("xm");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject application : newestFirst(store.all("applications"), "add_date")) {
            if (!sts.isEmpty() && !sts.equals(Store.text(application, "sts"))) {
                continue;
            }
            if (!xm.isEmpty() && !Store.text(application, "xm").contains(xm)) {
                continue;
            }
            if (!content.isEmpty()
                    && !Store.text(application, "xm").contains(content)
                    && !Store.text(application, "sfzh").contains(content)
                    && !Store.text(application, "helpcode").contains(content)
                    && !Store.text(application, "lxfs").contains(content)) {
                continue;
            }
            all.add(application);
        }
        List<JsonObject> page = Store.page(all, request.get("page"));
        JsonObject answer = Store.ok();
        answer.addProperty("msg", "");
        answer.addProperty("code", 0);
        answer.addProperty("count", page.size());
        answer.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        for (JsonObject application : page) {
            JsonObject row = Store.pick(application, APPLY_ROW_KEYS);
            addOrgs(row, Store.text(application, "dwdm"));
            row.addProperty("stsname", STS_NAMES.getOrDefault(Store.text(application, "sts"), ""));
            row.addProperty("id", Store.text(application, "helpcode"));
            row.addProperty("row_id", String.valueOf(all.indexOf(application) + 1));
            rows.add(row);
        }
        answer.add("rows", rows);
        return answer;
    }

    private void addOrgs(JsonObject row, String code) {
        List<JsonObject> path = store.orgPath(code);
        JsonObject secondLevel = path.size() > 1 ? path.get(1) : null;
        row.addProperty("dwdm", code);
        row.addProperty("dwdm_name", store.orgName(code));
        row.addProperty("two_dwdm", Store.text(secondLevel, "series_code"));
        row.addProperty("two_dwdm_name", Store.text(secondLevel, "series_name"));
    }

    private JsonObject applyType(Req request) {
        JsonObject type = store.find("apply_types", "ss_type", request.get("ss_type"));
        JsonObject answer = Store.ok();
        JsonArray rows = new JsonArray();
        JsonArray totals = new JsonArray();
        if (type != null) {
            for (JsonElement document : type.getAsJsonArray("documents")) {
                JsonObject row = new JsonObject();
                row.addProperty("typename", document.getAsString());
                rows.add(row);
            }
            for (JsonElement batch : type.getAsJsonArray("batches")) {
                totals.add(Store.pick(batch.getAsJsonObject(), "optionname", "code"));
            }
        }
        answer.add("rows", rows);
        answer.add("totals", totals);
        return answer;
    }

    JsonObject helpRecord(Req request) {
        JsonObject application = store.find("applications", "helpcode", request.get("helpcode"));
        if (application == null) {
            return Store.fail("未找到该申请单");
        }
        JsonObject row = Store.pick(application, APPLY_DETAIL_KEYS);
        addOrgs(row, Store.text(application, "dwdm"));
        row.addProperty("stsname", STS_NAMES.getOrDefault(Store.text(application, "sts"), ""));
        Integer amount = Store.number(Store.text(application, "help_amount"));
        row.addProperty("help_amount", amount == null ? 0 : amount);
        JsonArray cards = new JsonArray();
        if (application.has("id_card_info")) {
            for (JsonElement card : application.getAsJsonArray("id_card_info")) {
                cards.add(Store.pick(card.getAsJsonObject(), "type", "url"));
            }
        }
        row.add("id_card_info", cards);
        // images grouped by their typename: first in the apply type's document order, then any other names
        JsonObject type = store.find("apply_types", "ss_type", Store.text(application, "help_type"));
        List<String> documents = new ArrayList<>();
        if (type != null) {
            for (JsonElement document : type.getAsJsonArray("documents")) {
                documents.add(document.getAsString());
            }
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        if (application.has("imgList")) {
            for (JsonElement element : application.getAsJsonArray("imgList")) {
                JsonObject image = Store.pick(element.getAsJsonObject(), "url", "name", "image_type");
                groups.computeIfAbsent(Store.text(image, "name"), name -> new JsonArray()).add(image);
            }
        }
        List<String> names = new ArrayList<>(groups.keySet());
        names.sort(Comparator.comparingInt(
                name -> documents.contains(name) ? documents.indexOf(name) : documents.size()));
        JsonArray imageList = new JsonArray();
        for (String name : names) {
            JsonObject group = new JsonObject();
            group.addProperty("typename", name);
            group.addProperty("code", documents.indexOf(name) + 1);
            group.addProperty("type_des", "");
            group.add("images", groups.get(name));
            imageList.add(group);
        }
        row.add("imgList", imageList);
        for (String key : new String[]{"offspringList", "medicalList", "lightenList"}) {
            row.add(key, new JsonArray());
        }
        JsonObject answer = Store.ok();
        answer.add("rows", row);
        return answer;
    }

    // ---- helpers

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        return rows.stream().filter(row -> value.equals(Store.text(row, key))).collect(Collectors.toList());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject row) -> Store.text(row, key)).reversed());
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> converter) {
        return rows.stream().map(converter).collect(Collectors.toList());
    }

    private static JsonObject list(List<JsonObject> rows, String... keys) {
        return Store.rows(map(rows, row -> Store.pick(row, keys)), rows.size());
    }
}
