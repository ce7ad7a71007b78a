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
        String[] f = {"xm", "姓名", "yh_zh", "银行账号", "zzmm", "政治面貌", "ygzdw", "原工作单位", "lxdh", "联系电话", "fixed_line_tel", "固定电话",
                "isgift", "礼品发放", "pexx", "配偶信息", "pexx_tel", "配偶电话", "pexx_state", "配偶状态", "pexx_bz", "配偶备注",
                "jt_year_salary", "家庭年收入", "jt_year_salary_pj", "家庭月人均收入", "tx_salary", "退休工资", "fl_salary", "福利工资",
                "jtdz_pro", "现居省", "jtdz_city", "现居市", "jtdz_country", "现居区县", "jtdz_town", "现居街道", "jtdz_details", "现居详细地址",
                "native_place", "户籍省", "nat_city", "户籍市", "nat_country", "户籍区县", "nat_town", "户籍街道", "native_place_details", "户籍详细地址"};
        for (int i = 0; i < f.length; i += 2) BASIS_FIELDS.put(f[i], f[i + 1]);
    }

    private final Store st;
    private final Set<String> issuedCodes = new HashSet<>();

    Writes(Store st) {
        this.st = st;
    }

    JsonObject work(String proname, Req r) {
        switch (proname) {
            case "IN0001": return addPerson(r);
            case "IN0003": return "delete".equals(r.get("action")) ? deleteFolder(r) : addFolder(r);
            case "IN0004": return deleteImage(r);
            case "IN0005": return addVisit(r);
            case "IN0006": return editBasis(r);
            default: return null;
        }
    }

    // ---- persons

    private JsonObject addPerson(Req r) {
        String sfzh = r.get("sfzh").toUpperCase(), dwdm = r.get("dwdm");
        if (r.get("xm").isEmpty() || sfzh.isEmpty()) return Store.fail("姓名和身份证号不能为空");
        if (st.org(dwdm) == null) return Store.fail("管辖机构不存在");
        if (st.find("persons", "sfzh", sfzh) != null) return Store.fail("该身份证号已建档");
        JsonObject p = new JsonObject();
        p.addProperty("emp_id", st.nextId("persons", "emp_id", "E"));
        for (String k : new String[]{"xm", "xb", "nl", "lxdh", "jtdz_pro", "jtdz_city", "jtdz_country", "jtdz_town",
                "native_place", "nat_city", "nat_country", "native_town", "native_place_details"}) {
            p.addProperty(k, r.get(k));
        }
        p.addProperty("sfzh", sfzh);
        if (sfzh.length() == 18) p.addProperty("csny", sfzh.substring(6, 10) + "-" + sfzh.substring(10, 12) + "-" + sfzh.substring(12, 14));
        p.addProperty("jtdz_details", r.get("jtdz"));
        p.addProperty("jtdz", r.get("jtdz_pro") + r.get("jtdz_city") + r.get("jtdz_country") + r.get("jtdz_town") + r.get("jtdz"));
        p.addProperty("hjdz", r.get("native_place") + r.get("nat_city") + r.get("nat_country") + r.get("native_town")
                + r.get("native_place_details"));
        p.addProperty("dwdm", dwdm);
        p.addProperty("emp_type", "退休");
        p.addProperty("emp_sts", "正常");
        st.array("persons").add(p);
        JsonObject o = Store.ok();
        o.addProperty("back_code", Store.s(p, "emp_id"));
        return o;
    }

    private JsonObject editBasis(Req r) {
        JsonObject p = st.person(r.get("sfzh"), "");
        if (p == null) return Store.fail("未找到该人员");
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, String> e : BASIS_FIELDS.entrySet()) {
            if (!r.has(e.getKey())) continue;
            String v = r.get(e.getKey());
            if (e.getKey().equals("isgift")) v = v.equals("T") ? "T" : v.equals("F") ? "" : v;
            if (!v.equals(Store.s(p, e.getKey()))) {
                p.addProperty(e.getKey(), v);
                changed.add(e.getValue());
            }
        }
        if (!r.get("jtdz_details").isEmpty()) {
            p.addProperty("jtdz", Store.s(p, "jtdz_pro") + Store.s(p, "jtdz_city") + Store.s(p, "jtdz_country")
                    + Store.s(p, "jtdz_town") + Store.s(p, "jtdz_details"));
        }
        if (!r.get("native_place_details").isEmpty()) {
            p.addProperty("hjdz", Store.s(p, "native_place") + Store.s(p, "nat_city") + Store.s(p, "nat_country")
                    + Store.s(p, "nat_town") + Store.s(p, "native_place_details"));
        }
        if (!changed.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("emp_id", Store.s(p, "emp_id"));
            c.addProperty("bglx", "基本信息变更(" + String.join("、", changed) + ")");
            c.addProperty("sh", "未审核");
            c.addProperty("bgr", r.get("auth_man"));
            c.addProperty("shr", "");
            c.addProperty("bgsj", Store.now());
            c.addProperty("dwdm", Store.s(p, "dwdm"));
            st.array("changes").add(c);
        }
        return Store.rows(List.of(st.basisRow(p)), 1);
    }

    // ---- attachment folders and their images

    private JsonObject addFolder(Req r) {
        JsonObject p = st.person(r.get("sfzh"), r.get("emp_id"));
        if (p == null) return Store.fail("未找到该人员");
        if (r.get("file_name").isEmpty()) return Store.fail("文件夹名称不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("file_code", st.nextId("annex", "file_code", "F"));
        f.addProperty("sfzh", Store.s(p, "sfzh"));
        f.addProperty("emp_id", Store.s(p, "emp_id"));
        f.addProperty("file_name", r.get("file_name"));
        f.addProperty("add_time", Store.now());
        f.add("images", new JsonArray());
        st.array("annex").add(f);
        JsonObject o = Store.ok();
        o.addProperty("back_code", Store.s(f, "file_code"));
        return o;
    }

    private JsonObject deleteFolder(Req r) {
        JsonObject f = st.find("annex", "file_code", r.get("file_code"));
        if (f == null) return Store.fail("文件夹不存在");
        if (f.has("images") && f.getAsJsonArray("images").size() > 0) return Store.fail("文件夹不为空");
        st.array("annex").remove(f);
        return Store.ok();
    }

    private JsonObject deleteImage(Req r) {
        String code = r.get("code");
        for (JsonObject f : st.all("annex")) {
            if (!f.has("images")) continue;
            for (JsonElement e : f.getAsJsonArray("images")) {
                if (!code.isEmpty() && code.equals(Store.s(e.getAsJsonObject(), "code"))) {
                    f.getAsJsonArray("images").remove(e);
                    return Store.ok();
                }
            }
        }
        return Store.fail("图片不存在");
    }

    // ---- visits

    private JsonObject addVisit(Req r) {
        JsonObject p = st.person(r.get("sfzh"), r.get("emp_id"));
        if (p == null) return Store.fail("未找到被访人");
        if (r.get("visit_title").isEmpty()) return Store.fail("请选择走访类型");
        JsonObject v = new JsonObject();
        v.addProperty("visit_code", st.nextId("visits", "visit_code", "V"));
        v.addProperty("emp_id", Store.s(p, "emp_id"));
        v.addProperty("emp_xm", r.get("emp_xm").isEmpty() ? Store.s(p, "xm") : r.get("emp_xm"));
        v.addProperty("sfzh", Store.s(p, "sfzh"));
        v.addProperty("dwdm", st.org(r.get("dwdm")) != null ? r.get("dwdm") : Store.s(p, "dwdm"));
        v.addProperty("visit_title", r.get("visit_title"));
        v.addProperty("visit_type", r.get("visit_type"));
        v.addProperty("bz", r.get("demo"));
        v.addProperty("submit_man", r.get("submit_man"));
        v.addProperty("sh_man", r.get("sh_man"));
        v.addProperty("add_date", Store.now());
        v.add("images", new JsonArray());
        st.array("visits").add(v);
        JsonObject o = Store.ok();
        o.addProperty("back_code", Store.s(v, "visit_code"));
        return o;
    }

    // ---- uploads: parts named "file" plus text parts; the answer lists the stored files' URLs under "data"

    JsonObject upload(String proname, Req r) {
        if (r.files.isEmpty()) return Store.fail("没有上传文件");
        switch (proname) {
            case "UE0000":
                break;
            case "UE0015": {
                String sfzh = r.get("sfzh").toUpperCase(), side = r.get("emp_type");
                if (sfzh.isEmpty() || !side.equals("正面") && !side.equals("反面")) return Store.fail("缺少身份证号或正反面");
                JsonObject card = null;
                for (JsonObject c : st.all("idcards")) {
                    if (sfzh.equals(Store.s(c, "sfzh")) && side.equals(Store.s(c, "emp_type"))) card = c;
                }
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("sfzh", sfzh);
                    card.addProperty("emp_type", side);
                    st.array("idcards").add(card);
                }
                card.addProperty("images", r.files.get(r.files.size() - 1));
                break;
            }
            case "UE0017": {
                JsonObject v = st.find("visits", "visit_code", r.get("back_code"));
                if (v == null) return Store.fail("走访记录不存在");
                if (!v.has("images")) v.add("images", new JsonArray());
                r.files.forEach(v.getAsJsonArray("images")::add);
                break;
            }
            case "UE0018": {
                JsonObject f = st.find("annex", "file_code", r.get("file_code"));
                if (f == null) return Store.fail("文件夹不存在");
                if (!f.has("images")) f.add("images", new JsonArray());
                for (String file : r.files) {
                    JsonObject img = new JsonObject();
                    String code = "I" + String.format("%04d", nextImage());
                    img.addProperty("code", code);
                    img.addProperty("images_path", file);
                    img.addProperty("short_path", file.substring(file.lastIndexOf('/') + 1));
                    img.addProperty("add_time", Store.now());
                    img.addProperty("sub_man", r.get("sub_man"));
                    f.getAsJsonArray("images").add(img);
                }
                break;
            }
            default:
                return null;
        }
        JsonObject o = Store.ok();
        JsonArray data = new JsonArray();
        r.files.forEach(data::add);
        o.add("data", data);
        return o;
    }

    private int nextImage() {
        int max = 0;
        for (JsonObject f : st.all("annex")) {
            if (!f.has("images")) continue;
            for (JsonElement e : f.getAsJsonArray("images")) {
                String c = Store.s(e.getAsJsonObject(), "code");
                if (c.matches("I\\d{1,9}")) max = Math.max(max, Integer.parseInt(c.substring(1)));
            }
        }
        return max + 1;
    }

    // ---- applications (三失申请)

    JsonObject newHelpCode() {
        String prefix = "SS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String code;
        int n = 0;
        do {
            code = prefix + String.format("%04d", ++n);
        } while (issuedCodes.contains(code) || st.find("applications", "helpcode", code) != null);
        issuedCodes.add(code);
        JsonObject o = Store.ok();
        o.addProperty("rows", code);
        return o;
    }

    JsonObject createHelpRecord(Req r) {
        JsonObject in = r.json;
        if (in == null) return Store.fail("缺少申请内容");
        String code = Store.s(in, "helpcode").trim();
        if (code.isEmpty()) return Store.fail("缺少申请单号");
        if (Store.s(in, "sfzh").isEmpty() || Store.s(in, "xm").isEmpty()) return Store.fail("请选择申请人");
        if (Store.s(in, "help_type").isEmpty()) return Store.fail("请选择申请类型");
        JsonObject a = st.find("applications", "helpcode", code);
        if (a != null && !"F".equals(Store.s(a, "sts"))) return Store.fail("该申请已提交审核,不能修改");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("helpcode", code);
            a.addProperty("sts", "F");
            a.addProperty("add_date", Store.now());
            st.array("applications").add(a);
        }
        for (String k : new String[]{"xm", "sex", "csny", "age", "emp_id", "dwdm", "sfzh", "lxfs", "address", "help_type",
                "emp_type", "help_amount", "option_name", "option_code"}) {
            a.addProperty(k, Store.s(in, k));
        }
        JsonArray cards = new JsonArray();
        if (in.has("id_card_info") && in.get("id_card_info").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("id_card_info")) {
                JsonObject c = e.getAsJsonObject();
                String url = st.relative(Store.s(c, "url"));
                if (url.isEmpty()) continue;
                JsonObject card = new JsonObject();
                card.addProperty("type", c.has("image_type") ? Store.s(c, "image_type") : Store.s(c, "type"));
                card.addProperty("url", url);
                cards.add(card);
            }
        }
        a.add("id_card_info", cards);
        JsonArray images = new JsonArray();
        if (in.has("imgList") && in.get("imgList").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("imgList")) {
                JsonObject img = Store.pick(e.getAsJsonObject(), "url", "name", "image_type");
                img.addProperty("url", st.relative(Store.s(img, "url")));
                if (!Store.s(img, "url").isEmpty()) images.add(img);
            }
        }
        a.add("imgList", images);
        JsonObject o = Store.ok();
        o.addProperty("rows", code);
        return o;
    }
}
