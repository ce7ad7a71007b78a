/*
 * Fills UserWriteActivity for a new person and checks what IN0001 and UE0015 store on the backend,
 * then opens the archive screens to find the record again. The second test walks the form's checks
 * one by one and proves that a failing check saves nothing and starts no screen. pick drives the
 * two address pickers and the jurisdiction picker through their level lists. find reads records
 * straight from the server data for the assertions.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A new person record (pickers, checks, IN0001, UE0015), then found by the archive screens. */
public class UserWriteActivityTest extends AppTestBase {

    /** Opens a picker (an address row: getAppDist; the jurisdiction: JJ0010) and takes these names level by level. */
    private static Dialog pick(UserWriteActivity activity, int row, String... names) throws Exception {
        click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The jurisdiction picker uses the rc_liste lists and the address pickers the rc_province
        // lists; names[i] is chosen in the list of level i.
        int[] lists = row == R.id.stb_gxjg ? new int[]{R.id.rc_liste1, R.id.rc_liste2, R.id.rc_liste3, R.id.rc_liste4}
                : new int[]{R.id.rc_province1, R.id.rc_province2, R.id.rc_province3, R.id.rc_province4};
        for (int i = 0; i < names.length; i++) {
            clickRow(dialog.findViewById(lists[i]), names[i]);
        }
        // Address pickers close on their own after the last level, while the jurisdiction picker
        // stays open until its tv_ok is clicked, so only address pickers are waited on.
        waitUntil("picker", () -> row == R.id.stb_gxjg || !dialog.isShowing());
        return dialog;
    }

    private static JsonObject find(String list, String sfzh, String side) {
        for (JsonElement e : server.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            // A null side matches any record without reading emp_type, which is how person records
            // are looked up.
            if (sfzh.equals(o.get("sfzh").getAsString()) && (side == null || side.equals(o.get("emp_type").getAsString()))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void newPersonIsSavedWithPhotosAndFoundAgain() throws Exception {
        loginAs("13800000001");
        String sfzh = "110101196008150033";
        // As IDCardActivity opens it after recognising a card.
        Intent intent = new Intent().putExtra("name", "钱多多").putExtra("sex", "女").putExtra("age", "65")
                .putExtra("idnumber", sfzh).putExtra("address", "东华路8号")
                .putExtra("frontPath", picture(RuntimeEnvironment.getApplication(), "front.jpg").getPath())
                .putExtra("backPath", picture(RuntimeEnvironment.getApplication(), "back.jpg").getPath());
        UserWriteActivity activity = start(UserWriteActivity.class, intent);
        type(activity, R.id.et_phone, "13711112222");
        pick(activity, R.id.ll_address, "北京市", "市辖区", "东城区", "东华门街道");
        // Address levels are shown joined by single spaces.
        assertEquals("北京市 市辖区 东城区 东华门街道", text(activity, R.id.tv_addrrss_select1));
        // 长安区 has no streets: the choice ends at three levels.
        pick(activity, R.id.ll_address2, "河北省", "石家庄市", "长安区");
        assertEquals("河北省 石家庄市 长安区", text(activity, R.id.tv_addrrss_select2));
        type(activity, R.id.et_address2, "长安路3号");
        Dialog orgs = pick(activity, R.id.stb_gxjg, "市退管中心", "东城区退管会", "东华街道退管站", "东华第一社区");
        click(orgs.findViewById(R.id.tv_ok));
        assertFalse(orgs.isShowing());
        // The chosen jurisdiction names are shown run together, with no separator.
        assertEquals("市退管中心东城区退管会东华街道退管站东华第一社区",
                ((SettingBar) activity.findViewById(R.id.stb_gxjg)).getRightText().toString());

        click(activity.getTitleBar().getRightView());
        waitUntil("IN0001", activity::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject p = find("persons", sfzh, null);
        assertEquals("钱多多|女|65|13711112222|10010101", p.get("xm").getAsString() + "|" + p.get("xb").getAsString()
                + "|" + p.get("nl").getAsString() + "|" + p.get("lxdh").getAsString() + "|" + p.get("dwdm").getAsString());
        // hjdz is the first picker's names run together plus the intent's address extra; jtdz at
        // the next line is the second picker plus et_address2.
        assertEquals("北京市市辖区东城区东华门街道东华路8号", p.get("hjdz").getAsString());
        assertEquals("河北省石家庄市长安区长安路3号", p.get("jtdz").getAsString());
        // The photo uploads are waited for separately, since the screen may already be finishing
        // before both card sides are stored.
        waitUntil("UE0015", () -> find("idcards", sfzh, "正面") != null && find("idcards", sfzh, "反面") != null);

        // After saving, the screen asks to start ArchivesInfoActivity; the test starts it from
        // that intent itself.
        Intent info = nextStarted(activity);
        assertEquals(ArchivesInfoActivity.class.getName(), info.getComponent().getClassName());
        ArchivesInfoActivity archive = start(ArchivesInfoActivity.class, info);
        waitUntil("JJ0002", () -> "已走访过0次".equals(text(archive, R.id.tv_zf_count)));
        List<?> cards = ((MyAdapter<?>) ((ViewPager2) archive.findViewById(R.id.viewpage)).getAdapter()).getData();
        // Both card images come back from the server as http URLs, not local paths.
        assertTrue(cards.get(0).toString().startsWith("http") && cards.get(1).toString().startsWith("http"));

        ArchivesQueryActivity query = ArchiveTestBase.search(start(ArchivesQueryActivity.class), "钱多多");
        RecyclerView found = query.findViewById(R.id.rc_list);
        waitUntil("JJ0001", () -> found.getAdapter().getItemCount() == 1);
        assertEquals("钱多多", text(itemChild(found, 0, R.id.tv_name)));
    }

    @Test
    public void checksRunInOrderAndNothingIsSavedUntilAllPass() throws Exception {
        loginAs("13800000001");
        // The person count before the test; it must be unchanged at the end.
        int persons = server.data().getAsJsonArray("persons").size();
        UserWriteActivity activity = start(UserWriteActivity.class);
        // Each step fixes the previous failure, so the next check fails. Both step 2 (empty) and
        // step 3 (wrong check digit) give the ID message. Step 5 gives a 10-digit phone, and at
        // step 8 a lone space still counts as no detailed address.
        String[] expected = {"请输入正确的姓名", "请输入性别", "请输入正确的身份证号码", "请输入正确的身份证号码",
                "请输入年龄", "请输入正确的手机号码", "请选择户籍地址", "请选择现居地址", "请填写详细的户籍地址",
                "请填写详细的现居地址", "请选择管辖机构"};
        for (int step = 0; step < expected.length; step++) {
            switch (step) {
                case 1: type(activity, R.id.et_name, "孙小美"); break;
                case 2: type(activity, R.id.et_sex, "女"); break;
                // A wrong check digit, then a right X check digit.
                case 3: type(activity, R.id.et_idnumber, "110101196008150051"); break;
                case 4: type(activity, R.id.et_idnumber, "11010119600815005X"); break;
                case 5: type(activity, R.id.et_age, "65"); type(activity, R.id.et_phone, "1371111222"); break;
                case 6: type(activity, R.id.et_phone, "13711112222"); break;
                case 7: pick(activity, R.id.ll_address, "北京市", "市辖区", "西城区", "西长安街街道"); break;
                case 8: pick(activity, R.id.ll_address2, "北京市", "市辖区", "西城区", "西长安街街道");
                    type(activity, R.id.et_address, " "); break;
                case 9: type(activity, R.id.et_address, "西长安街1号"); break;
                case 10: type(activity, R.id.et_address2, "西长安街1号"); break;
                default: break;
            }
            click(activity.getTitleBar().getRightView());
            assertEquals(expected[step], dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No screen is started and no person added after all the refused saves.
        assertNull(nextStarted(activity));
        assertEquals(persons, server.data().getAsJsonArray("persons").size());
    }
}
