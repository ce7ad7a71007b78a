/*
 * Covers recording a visit: picking a person from a paged search in a drawer, the visit type and
 * its boxes, a reviewer, a memo and photos, then publishing. The first test starts the form from
 * the visit list and makes the photo upload fail once. It then checks that the second publish
 * stores one visit, and that both the opening list and the person's own list show it. The second
 * test opens the form for a given person and checks that each missing field is reported in a fixed
 * order, with nothing stored on the server.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a visit (person search, type, 三失 boxes, reviewer, memo, photos, IN0005 + UE0017). */
public class ReleaseVisitActivityTest extends AppTestBase {

    /** Opens the list dialog of this row and takes the item with this text. */
    private static void choose(Activity activity, int row, String item) throws Exception {
        // Clicking the row opens its dialog; clickRow then picks the item in that dialog's list.
        click(activity.findViewById(row));
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rc_list), item);
    }

    /** Three more persons, so that the search "1" fills more than one page (10 a page). */
    private static void addPersons() {
        // Each added person's emp_id, name and sfzh end in the digit 1, 2 or 3, so they all match
        // the search "1".
        for (int i = 1; i <= 3; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("emp_id", "E010" + i);
            p.addProperty("xm", "冯" + i);
            p.addProperty("sfzh", "11010119510101001" + i);
            p.addProperty("dwdm", "10010101");
            server.data().getAsJsonArray("persons").add(p);
        }
    }

    @Test
    public void visitIsRecordedWithItsPhotoAndListed() throws Exception {
        loginAs("13800000001");
        addPersons();
        VisitListActivity visits = start(VisitListActivity.class);
        RecyclerView visitList = visits.findViewById(R.id.rc_list);
        // The list starts with the fixture's two visits.
        waitUntil("JJ0008", () -> visitList.getAdapter().getItemCount() == 2);
        click(visits.getTitleBar().getRightView());
        // The right action starts the form with an intent kept here, so the form's result can be
        // handed back to the list later.
        Intent form = nextStarted(visits);
        ReleaseVisitActivity activity = start(ReleaseVisitActivity.class, form);

        click(activity.findViewById(R.id.btn_chaxun));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        type(activity, R.id.et_search, "1");
        click(activity.findViewById(R.id.btn_search));
        RecyclerView people = activity.findViewById(R.id.rc_cxlist);
        waitUntil("JJ0001 page 1", () -> people.getAdapter().getItemCount() == 10);
        // Scrolling to the end loads page 2, which is appended.
        layOut(people, 300);
        people.scrollBy(0, 10000);
        waitUntil("JJ0001 page 2", () -> people.getAdapter().getItemCount() == 12);
        // Ticks the last row and then searches again, so the tick no longer matches any row in the
        // new one-row list.
        click(itemChild(people, 11, 0));
        type(activity, R.id.et_search, "王建国");
        click(activity.findViewById(R.id.btn_search));
        waitUntil("a new search", () -> people.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.btn_ok));        // the tick went with the old list
        assertEquals("还没选择", toast());
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        clickRow(people, "王建国");
        click(activity.findViewById(R.id.btn_ok));
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // Confirming the chosen person closes the drawer and fills the name row.
        assertEquals("姓名:王建国", text(activity, R.id.tv_name));

        choose(activity, R.id.stb_zflx, "三失核实");
        // For 三失核实, the two ticked boxes are stored as visit_type "失独,孤老", in the order they were
        // ticked.
        click(activity.findViewById(R.id.checkbox_sd));
        click(activity.findViewById(R.id.checkbox_gl));
        click(activity.findViewById(R.id.stb_shr));
        Dialog reviewers = ShadowDialog.getLatestDialog();
        clickRow(reviewers.findViewById(R.id.rc_list), "赵审核");
        click(reviewers.findViewById(R.id.btn_ok));
        type(activity, R.id.et_memo, "老人独居,身体尚可");

        grantCameraAndStorage();
        click(activity.findViewById(R.id.img_add));
        pickFromAlbum(activity, "本地相册", "v1.jpg", "v2.jpg");
        RecyclerView photos = activity.findViewById(R.id.rc_list);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Deleting one of the two picked photos leaves one, which is the one the stored visit
        // carries.
        click(itemChild(photos, 0, R.id.img_delete));
        assertEquals(1, photos.getAdapter().getItemCount());

        // The photo fails on the way: it is told, and publishing again sends only the photo.
        int before = server.data().getAsJsonArray("visits").size();
        // The count 1 limits the failure to one matching request, so the second publish goes
        // through.
        failRequests("proname=UE0017", 1);
        click(activity.findViewById(R.id.tv_ok));
        waitUntil("the failed photo", () -> ShadowToast.showedToast("照片上传失败，请重新发布"));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tv_ok));
        waitUntil("IN0005 and UE0017", activity::isFinishing);
        assertEquals("发布成功!", toast());
        // The form closes with result code 10002, which is passed back to the visit list below.
        assertEquals(10002, shadowOf(activity).getResultCode());
        JsonArray all = server.data().getAsJsonArray("visits");
        // There are two publishes but only one new visit, so the retry does not store the visit a
        // second time.
        assertEquals(before + 1, all.size());
        JsonObject visit = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("E0001", visit.get("emp_id").getAsString());
        assertEquals("110101195403120112", visit.get("sfzh").getAsString());
        assertEquals("三失核实", visit.get("visit_title").getAsString());
        assertEquals("失独,孤老", visit.get("visit_type").getAsString());
        assertEquals("老人独居,身体尚可", visit.get("bz").getAsString());
        assertEquals("赵审核", visit.get("sh_man").getAsString());
        assertEquals("张管理", visit.get("submit_man").getAsString());
        assertEquals(1, visit.getAsJsonArray("images").size());

        // Back in the list that opened the form, and in the person's own list.
        shadowOf(visits).receiveResult(form, shadowOf(activity).getResultCode(), null);
        // After receiving the form's result, the visit list reloads from 2 to 3 items, with the
        // new memo first.
        waitUntil("reload", () -> visitList.getAdapter().getItemCount() == 3);
        assertEquals("老人独居,身体尚可", text(itemChild(visitList, 0, R.id.tv_memo)));
        VisitListActivity his = start(VisitListActivity.class, new Intent().putExtra("sfzh", "110101195403120112"));
        RecyclerView hisList = his.findViewById(R.id.rc_list);
        // The person's own list, filtered by sfzh, holds two visits, the new one first.
        waitUntil("JJ0008 by sfzh", () -> hisList.getAdapter().getItemCount() == 2);
        assertEquals("三失核实", text(itemChild(hisList, 0, R.id.tv_type)));
    }

    @Test
    public void checksRunInOrderAndNothingIsSentUntilAllPass() throws Exception {
        loginAs("13800000001");
        int before = server.data().getAsJsonArray("visits").size();
        ReleaseVisitActivity nobody = start(ReleaseVisitActivity.class);
        click(nobody.findViewById(R.id.tv_ok));
        // With no person chosen, publishing stops at the first check.
        assertEquals("请选择被走访人", dialogMessage());

        // As a person's visit list opens the form.
        Intent intent = new Intent().putExtra("sfzh", "110101194106200226").putExtra("emp_id", "E0002")
                .putExtra("emp_xm", "李秀英").putExtra("dwdm", "10010102").putExtra("xb", "女");
        ReleaseVisitActivity activity = start(ReleaseVisitActivity.class, intent);
        // Each step fills one more field before publishing, so the message moves on to the next
        // missing one. Step 4 shows that choosing a disease still leaves the photo missing.
        String[] expected = {"请选择走访类型", "请选择三失类型", "请上传走访照片", "请选择大病种类", "请上传走访照片"};
        for (int step = 0; step < expected.length; step++) {
            switch (step) {
                case 1: choose(activity, R.id.stb_zflx, "三失核实"); break;
                case 2: click(activity.findViewById(R.id.checkbox_sn)); break;
                // Another type clears the boxes; 大病核实 wants a disease (JJ0034).
                case 3: choose(activity, R.id.stb_zflx, "大病核实"); break;
                case 4: choose(activity, R.id.stb_db, "尿毒症"); break;
                default: break;
            }
            click(activity.findViewById(R.id.tv_ok));
            assertEquals(expected[step], dialogMessage());
            // Dismisses the dialog so that the next step reads a fresh one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.checkbox_sn)).isChecked());
        // No step reached the server: the visit count is unchanged.
        assertEquals(before, server.data().getAsJsonArray("visits").size());
    }
}
