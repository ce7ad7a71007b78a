// Stand-in for the app's backend, which can't be had here: the write endpoints (work?proname=INxxxx, the
// uploads of oss/uploadFilesWithSql, the application code and submit). Each changes the store, so that the reads
// list what was written; one that can't apply answers a result other than "ok".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Writes {

    /** IN0006 fields and their labels (for the change record). */
    static final Map<String, String> BASIS_FIELDS = new LinkedHashMap<>();

    static {
        String[] pairs = {
                "xm", "姓名",
                "yh_zh", "银行账号",
                "zzmm", "政治面貌",
                "ygzdw", "原工作单位",
                "lxdh", "联系电话",
                "fixed_line_tel", "固定电话",
                "isgift", "礼品发放",
                "pexx", "配偶信息",
                "pexx_tel", "配偶电话",
                "pexx_state", "配偶状态",
                "pexx_bz", "配偶备注",
                "jt_year_salary", "家庭年收入",
                "jt_year_salary_pj", "家庭月人均收入",
                "tx_salary", "退休工资",
                "fl_salary", "福利工资",
                "jtdz_pro", "现居省",
                "jtdz_city", "现居市",
                "jtdz_country", "现居区县",
                "jtdz_town", "现居街道",
                "jtdz_details", "现居详细地址",
                "native_place", "户籍省",
                "nat_city", "户籍市",
                "nat_country", "户籍区县",
                "nat_town", "户籍街道",
                "native_place_details", "户籍详细地址"};
        for (int i = 0; i < pairs.length; i += 2) {
            BASIS_FIELDS.put(pairs[i], pairs[i + 1]);
        }
    }

    private final Store store;
    private final Set<String> issuedCodes = new HashSet<>();

    Writes(Store store) {
        this.store = store;
    }

    JsonObject work(String proname, Req request) {
        switch (proname) {
            case "IN0001":
                return addPerson(request);
            case "IN0003":
                return "delete".equals(request.get("action")) ? deleteFolder(request) : addFolder(request);
            case "IN0004":
                return deleteImage(request);
            case "IN0005":
                return addVisit(request);
            case "IN0006":
                return editBasis(request);
            default:
                return null;
        }
    }

    // ---- persons

    private JsonObject addPerson(Req request) {
        String sfzh = request.get("sfzh").toUpperCase();
        String dwdm = request.get("dwdm");
        if (request.get("xm").isEmpty() || sfzh.isEmpty()) {
            return Store.fail("姓名和身份证号不能为空");
        }
        if (store.org(dwdm) == null) {
            return Store.fail("管辖机构不存在");
        }
        if (store.find("persons", "sfzh", sfzh) != null) {
            return Store.fail("该身份证号已建档");
        }
        JsonObject person = new JsonObject();
        person.addProperty("emp_id", store.nextId("persons", "emp_id", "E"));
        for (String key : new String[]{"xm", "xb", "nl", "lxdh", "jtdz_pro", "jtdz_city", "jtdz_country",
                "jtdz_town", "native_place", "nat_city", "nat_country", "native_town", "native_place_details"}) {
            person.addProperty(key, request.get(key));
        }
        person.addProperty("sfzh", sfzh);
        if (sfzh.length() == 18) {
            person.addProperty("csny",
                    sfzh.substring(6, 10) + "-" + sfzh.substring(10, 12) + "-" + sfzh.substring(12, 14));
        }
        person.addProperty("jtdz_details", request.get("jtdz"));
        person.addProperty("jtdz", request.get("jtdz_pro") + request.get("jtdz_city") + request.get("jtdz_country")
                + request.get("jtdz_town") + request.get("jtdz"));
        person.addProperty("hjdz", request.get("native_place") + request.get("nat_city") + request.get("nat_country")
                + request.get("native_town") + request.get("native_place_details"));
        person.addProperty("dwdm", dwdm);
        person.addProperty("emp_type", "退休");
        person.addProperty("emp_sts", "正常");
        store.array("persons").add(person);
        JsonObject answer = Store.ok();
        answer.addProperty("back_code", Store.text(person, "emp_id"));
        return answer;
    }

    private JsonObject editBasis(Req request) {
        JsonObject person = store.person(request.get("sfzh"), "");
        if (person == null) {
            return Store.fail("未找到该人员");
        }
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, String> field : BASIS_FIELDS.entrySet()) {
            if (!request.has(field.getKey())) {
                continue;
            }
            String value = request.get(field.getKey());
            if (!value.equals(Store.text(person, field.getKey()))) {
                person.addProperty(field.getKey(), value);
                changed.add(field.getValue());
            }
        }
        if (!request.get("jtdz_details").isEmpty()) {
            person.addProperty("jtdz", Store.text(person, "jtdz_pro") + Store.text(person, "jtdz_city")
                    + Store.text(person, "jtdz_country") + Store.text(person, "jtdz_town")
                    + Store.text(person, "jtdz_details"));
        }
        if (!request.get("native_place_details").isEmpty()) {
            person.addProperty("hjdz", Store.text(person, "native_place") + Store.text(person, "nat_city")
                    + Store.text(person, "nat_country") + Store.text(person, "nat_town")
                    + Store.text(person, "native_place_details"));
        }
        if (!changed.isEmpty()) {
            JsonObject change = new JsonObject();
            change.addProperty("emp_id", Store.text(person, "emp_id"));
            change.addProperty("bglx", "基本信息变更(" + String.join("、", changed) + ")");
            change.addProperty("sh", "未审核");
            change.addProperty("bgr", request.get("auth_man"));
            change.addProperty("shr", "");
            change.addProperty("bgsj", Store.now());
            change.addProperty("dwdm", Store.text(person, "dwdm"));
            store.array("changes").add(change);
        }
        return Store.rows(List.of(store.basisRow(person)), 1);
    }

    // ---- attachment folders and their images

    private JsonObject addFolder(Req request) {
        JsonObject person = store.person(request.get("sfzh"), request.get("emp_id"));
        if (person == null) {
            return Store.fail("未找到该人员");
        }
        if (request.get("file_name").isEmpty()) {
            return Store.fail("文件夹名称不能为空");
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("file_code", store.nextId("annex", "file_code", "F"));
        folder.addProperty("sfzh", Store.text(person, "sfzh"));
        folder.addProperty("emp_id", Store.text(person, "emp_id"));
        folder.addProperty("file_name", request.get("file_name"));
        folder.addProperty("add_time", Store.now());
        folder.add("images", new JsonArray());
        store.array("annex").add(folder);
        JsonObject answer = Store.ok();
        answer.addProperty("back_code", Store.text(folder, "file_code"));
        return answer;
    }

    private JsonObject deleteFolder(Req request) {
        JsonObject folder = store.find("annex", "file_code", request.get("file_code"));
        if (folder == null) {
            return Store.fail("文件夹不存在");
        }
        if (folder.has("images") && folder.getAsJsonArray("images").size() > 0) {
            return Store.fail("文件夹不为空");
        }
        store.array("annex").remove(folder);
        return Store.ok();
    }

    private JsonObject deleteImage(Req request) {
        String code = request.get("code");
        for (JsonObject folder : store.all("annex")) {
            if (!folder.has("images")) {
                continue;
            }
            for (JsonElement image : folder.getAsJsonArray("images")) {
                if (!code.isEmpty() && code.equals(Store.text(image.getAsJsonObject(), "code"))) {
                    folder.getAsJsonArray("images").remove(image);
                    return Store.ok();
                }
            }
        }
        return Store.fail("图片不存在");
    }

    // ---- visits

    private JsonObject addVisit(Req request) {
        JsonObject person = store.person(request.get("sfzh"), request.get("emp_id"));
        if (person == null) {
            return Store.fail("未找到被访人");
        }
        if (request.get("visit_title").isEmpty()) {
            return Store.fail("请选择走访类型");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("visit_code", store.nextId("visits", "visit_code", "V"));
        visit.addProperty("emp_id", Store.text(person, "emp_id"));
        visit.addProperty("emp_xm", request.get("emp_xm").isEmpty() ? Store.text(person, "xm") : request.get("emp_xm"));
        visit.addProperty("sfzh", Store.text(person, "sfzh"));
        visit.addProperty("dwdm",
                store.org(request.get("dwdm")) != null ? request.get("dwdm") : Store.text(person, "dwdm"));
        visit.addProperty("visit_title", request.get("visit_title"));
        visit.addProperty("visit_type", request.get("visit_type"));
        visit.addProperty("bz", request.get("demo"));
        visit.addProperty("submit_man", request.get("submit_man"));
        visit.addProperty("sh_man", request.get("sh_man"));
        visit.addProperty("add_date", Store.now());
        visit.add("images", new JsonArray());
        store.array("visits").add(visit);
        JsonObject answer = Store.ok();
        answer.addProperty("back_code", Store.text(visit, "visit_code"));
        return answer;
    }

    // ---- uploads: parts named "file" plus text parts; the answer lists the stored files' URLs under "data"

    JsonObject upload(String proname, Req request) {
        if (request.files.isEmpty()) {
            return Store.fail("没有上传文件");
        }
        switch (proname) {
            case "UE0000":
                break;
            case "UE0015": {
                String sfzh = request.get("sfzh").toUpperCase();
                String side = request.get("emp_type");
                if (sfzh.isEmpty() || !side.equals("正面") && !side.equals("反面")) {
                    return Store.fail("缺少身份证号或正反面");
                }
                JsonObject card = null;
                for (JsonObject candidate : store.all("idcards")) {
                    if (sfzh.equals(Store.text(candidate, "sfzh")) && side.equals(Store.text(candidate, "emp_type"))) {
                        card = candidate;
                    }
                }
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("sfzh", sfzh);
                    card.addProperty("emp_type", side);
                    store.array("idcards").add(card);
                }
                card.addProperty("images", request.files.get(request.files.size() - 1));
                break;
            }
            case "UE0017": {
                JsonObject visit = store.find("visits", "visit_code", request.get("back_code"));
                if (visit == null) {
                    return Store.fail("走访记录不存在");
                }
                if (!visit.has("images")) {
                    visit.add("images", new JsonArray());
                }
                request.files.forEach(visit.getAsJsonArray("images")::add);
                break;
            }
            case "UE0018": {
                JsonObject folder = store.find("annex", "file_code", request.get("file_code"));
                if (folder == null) {
                    return Store.fail("文件夹不存在");
                }
                if (!folder.has("images")) {
                    folder.add("images", new JsonArray());
                }
                for (String file : request.files) {
                    JsonObject image = new JsonObject();
                    String code = "I" + String.format("%04d", nextImage());
                    image.addProperty("code", code);
                    image.addProperty("images_path", file);
                    image.addProperty("short_path", file.substring(file.lastIndexOf('/') + 1));
                    image.addProperty("add_time", Store.now());
                    image.addProperty("sub_man", request.get("sub_man"));
                    folder.getAsJsonArray("images").add(image);
                }
                break;
            }
            default:
                return null;
        }
        JsonObject answer = Store.ok();
        JsonArray data = new JsonArray();
        request.files.forEach(data::add);
        answer.add("data", data);
        return answer;
    }

    private int nextImage() {
        int max = 0;
        for (JsonObject folder : store.all("annex")) {
            if (!folder.has("images")) {
                continue;
            }
            for (JsonElement image : folder.getAsJsonArray("images")) {
                String code = Store.text(image.getAsJsonObject(), "code");
                if (code.matches("I\\d{1,9}")) {
                    max = Math.max(max, Integer.parseInt(code.substring(1)));
                }
            }
        }
        return max + 1;
    }

    // ---- applications (三失申请)

    JsonObject newHelpCode() {
        String prefix = "SS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String code;
        int number = 0;
        do {
            code = prefix + String.format("%04d", ++number);
        } while (issuedCodes.contains(code) || store.find("applications", "helpcode", code) != null);
        issuedCodes.add(code);
        JsonObject answer = Store.ok();
        answer.addProperty("rows", code);
        return answer;
    }

    JsonObject createHelpRecord(Req request) {
        JsonObject submitted = request.json;
        if (submitted == null) {
            return Store.fail("缺少申请内容");
        }
        String code = Store.text(submitted, "helpcode").trim();
        if (code.isEmpty()) {
            return Store.fail("缺少申请单号");
        }
        if (Store.text(submitted, "sfzh").isEmpty() || Store.text(submitted, "xm").isEmpty()) {
            return Store.fail("请选择申请人");
        }
        if (Store.text(submitted, "help_type").isEmpty()) {
            return Store.fail("请选择申请类型");
        }
        JsonObject application = store.find("applications", "helpcode", code);
        if (application != null && !"F".equals(Store.text(application, "sts"))) {
            return Store.fail("该申请已提交审核,不能修改");
        }
        if (application == null) {
            application = new JsonObject();
            application.addProperty("helpcode", code);
            application.addProperty("sts", "F");
            application.addProperty("add_date", Store.now());
            store.array("applications").add(application);
        }
        for (String key : new String[]{"xm", "sex", "csny", "age", "emp_id", "dwdm", "sfzh", "lxfs", "address",
                "help_type", "emp_type", "help_amount", "option_name", "option_code"}) {
            application.addProperty(key, Store.text(submitted, key));
        }
        JsonArray cards = new JsonArray();
        if (submitted.has("id_card_info") && submitted.get("id_card_info").isJsonArray()) {
            for (JsonElement element : submitted.getAsJsonArray("id_card_info")) {
                JsonObject sent = element.getAsJsonObject();
                String url = store.relative(Store.text(sent, "url"));
                if (url.isEmpty()) {
                    continue;
                }
                JsonObject card = new JsonObject();
                String type = sent.has("image_type") ? Store.text(sent, "image_type") : Store.text(sent, "type");
                card.addProperty("type", type);
                card.addProperty("url", url);
                cards.add(card);
            }
        }
        application.add("id_card_info", cards);
        JsonArray images = new JsonArray();
        if (submitted.has("imgList") && submitted.get("imgList").isJsonArray()) {
            for (JsonElement element : submitted.getAsJsonArray("imgList")) {
                JsonObject image = Store.pick(element.getAsJsonObject(), "url", "name", "image_type");
                image.addProperty("url", store.relative(Store.text(image, "url")));
                if (!Store.text(image, "url").isEmpty()) {
                    images.add(image);
                }
            }
        }
        application.add("imgList", images);
        JsonObject answer = Store.ok();
        answer.addProperty("rows", code);
        return answer;
    }
}
