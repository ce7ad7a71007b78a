/*
 * Tests the assistance application form. One test creates a new application from the list screen,
 * then views stored ones from the applying and auditing tabs. The other checks the order in which
 * submit refuses an incomplete form. The private helpers wrap the form's gestures: choosePerson
 * works the search drawer, choose picks a menu entry, addDocument and takeIdCard add a picture and
 * wait for its upload, and stored reads what the server saved. Both tests log in and grant camera
 * and storage first, since picture rows open the album or camera.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.adapter.ChaxunSearchAdapter;
import com.cylero.gmtg.widget.MySelectPictureView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Applying (new) and viewing (existing) an application; and the checks of the form. */
public class ApplySanshiActivityTest extends AppTestBase {

    /**
     * The screen fetches its first data behind a loading dialog, so this waits until none is
     * showing; a null latest dialog also counts as loaded.
     */
    private static ApplySanshiActivity open(Intent intent) {
        ApplySanshiActivity activity = start(ApplySanshiActivity.class, intent);
        waitUntil("the screen's first answer", () -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading == null || !loading.isShowing();
        });
        return activity;
    }

    /**
     * Reads the bar's left text, which is where the form shows the chosen value; an id that is not
     * a SettingBar throws ClassCastException.
     */
    private static String left(Activity activity, int id) {
        return ((SettingBar) activity.findViewById(id)).getLeftText().toString();
    }

    /** In the drawer: searches this text, ticks the first person found and confirms. */
    private static void choosePerson(ApplySanshiActivity activity, String name) {
        click(activity.findViewById(R.id.btn_chaxun));
        type(activity, R.id.et_search, name);
        click(activity.findViewById(R.id.btn_search));
        RecyclerView found = activity.findViewById(R.id.rc_cxlist);
        // Ticking waits for at least one result, and only the first row is ticked before btn_ok
        // confirms it.
        waitUntil("a person found", () -> found.getAdapter().getItemCount() > 0);
        click(itemChild(found, 0, 0));
        click(activity.findViewById(R.id.btn_ok));
    }

    /** Taps the setting bar and then this entry of the menu it opens. */
    private static void choose(ApplySanshiActivity activity, int barId, String entry) {
        click(activity.findViewById(barId));
        clickText(entry);
    }

    private static MySelectPictureView documentRow(ApplySanshiActivity activity, int position) {
        RecyclerView documents = activity.findViewById(R.id.rc_list);
        // Row count depends on the chosen application type: four rows for one type and three for
        // another in these tests.
        return (MySelectPictureView) itemChild(documents, position, R.id.my_select_picture);
    }

    /** Adds a picture from the album to the document row at this position and waits for its upload. */
    private static void addDocument(ApplySanshiActivity activity, int position, String file) throws IOException {
        MySelectPictureView row = documentRow(activity, position);
        RecyclerView cells = row.findViewById(R.id.rv_banner);
        // The last cell is the add cell: an editable row shows one cell per picture plus this one,
        // as the later check of 1 picture in 2 cells shows.
        click(itemChild(cells, cells.getAdapter().getItemCount() - 1, 0));
        pickFromAlbum(activity, "图片", file);
        // Counts as uploaded only once the row holds a single picture whose address starts with
        // http.
        waitUntil("uploaded " + file, () -> documentRow(activity, position).getBannerList().size() == 1
                && documentRow(activity, position).getBannerList().get(0).startsWith("http"));
    }

    /** Taps an ID-card side; the camera takes the photo (with its OCR text), which is then uploaded. */
    private static void takeIdCard(ApplySanshiActivity activity, int imageId, int deleteId) throws IOException {
        click(activity.findViewById(imageId));
        // The camera result carries OCR text as key=value lines that match the person chosen in
        // the new-application test.
        takeIdCardPhoto(activity, "name=郑海涛\ngender=男\nidNumber=130102195805150912\ndirection=0\n");
        // Waits for this side's delete icon to show, taken here as the sign that its upload
        // finished.
        waitUntil("the uploaded side", () -> activity.findViewById(deleteId).getVisibility() == View.VISIBLE);
    }

    /**
     * Matches on the xm field; returns null when nothing matches, so a caller's first get then
     * throws NullPointerException.
     */
    private static JsonObject stored(String name) {
        for (var e : server.data().getAsJsonArray("applications")) {
            if (name.equals(e.getAsJsonObject().get("xm").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Builds an application through every step and checks the stored record field by field. It
     * then reopens that application from the applying tab, where it is editable, and one from the
     * auditing tab, where it is read only.
     */
    @Test
    public void newApplicationIsSubmittedListedAndShownEditableOnlyWhileApplying() throws IOException {
        loginAs("13800000001");
        grantCameraAndStorage();
        SanshiApplyListActivity applications = start(SanshiApplyListActivity.class);
        RecyclerView list = applications.findViewById(R.id.rc_order);
        // The applying tab starts with one stored application, so after saving it must hold two.
        waitUntil("the list", () -> list.getAdapter().getItemCount() == 1);
        click(applications.findViewById(R.id.ll_add_apply));
        ApplySanshiActivity activity = open(nextStarted(applications));

        choosePerson(activity, "郑海涛");
        assertEquals("姓名:郑海涛", text(activity, R.id.tv_name));
        // The middle eight digits of the card number are masked; only the first six and last four
        // stay.
        assertEquals("130102********0912", text(activity, R.id.tv_card));
        choose(activity, R.id.stb_apply_type, "护理托底帮扶");
        RecyclerView documents = activity.findViewById(R.id.rc_list);
        // Choosing this type loads its four document rows.
        waitUntil("documents", () -> documents.getAdapter().getItemCount() == 4);
        choose(activity, R.id.stb_person_type, "失能");
        choose(activity, R.id.stb_apply_pici, "2026年第二批");
        EditText amount = activity.findViewById(R.id.et_amount);
        amount.setText("1500");
        // Puts the cursor after the four digits, so a typed period would land at the end, where
        // the field must refuse it.
        amount.setSelection(4);
        amount.onKeyDown(KeyEvent.KEYCODE_PERIOD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
        assertEquals("1500", amount.getText().toString());   // whole yuan: the record keeps no decimals
        takeIdCard(activity, R.id.img_idcard_front, R.id.iv_delete_front);
        takeIdCard(activity, R.id.img_idcard_obverse, R.id.iv_delete_back);
        addDocument(activity, 0, "identity.jpg");
        addDocument(activity, 1, "nursing.jpg");
        // Another person ticked in the drawer but not confirmed: the application stays 郑海涛's.
        click(activity.findViewById(R.id.btn_chaxun));
        type(activity, R.id.et_search, "王建国");
        click(activity.findViewById(R.id.btn_search));
        RecyclerView found = activity.findViewById(R.id.rc_cxlist);
        waitUntil("another person found", () -> "王建国".equals(((ChaxunSearchAdapter) found.getAdapter()).getItem(0).getXm()));
        click(itemChild(found, 0, 0));
        click(activity.findViewById(R.id.btn_chaxun));
        click(activity.findViewById(R.id.tv_ok));
        // On success, submit finishes the activity, so the wait ends when the form closes.
        waitUntil("saved", activity::isFinishing);
        assertEquals("保存成功", toast());

        JsonObject a = stored("郑海涛");
        assertEquals("F", a.get("sts").getAsString());
        assertEquals("护理托底帮扶", a.get("help_type").getAsString());
        assertEquals("失能", a.get("emp_type").getAsString());
        // The batch is chosen by its label but saved as its option code.
        assertEquals("HL202602", a.get("option_code").getAsString());
        assertEquals("1500", a.get("help_amount").getAsString());
        assertEquals("130102195805150912", a.get("sfzh").getAsString());
        // Both ID card sides are stored front first, and both documents are stored with their row
        // names in row order.
        assertEquals(2, a.getAsJsonArray("id_card_info").size());
        assertEquals("正面", a.getAsJsonArray("id_card_info").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(2, a.getAsJsonArray("imgList").size());
        assertEquals("护理等级评估", a.getAsJsonArray("imgList").get(1).getAsJsonObject().get("name").getAsString());
        String code = a.get("helpcode").getAsString();
        assertTrue(code, code.startsWith("SS"));

        // The list screen reloads by itself after the form closes and lists the new application
        // first.
        waitUntil("the list reloaded", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("郑海涛 13611110009", "王建国 13611110001"), listed(list, R.id.tv_name));
        click(itemChild(list, 0, 0));
        ApplySanshiActivity again = open(nextStarted(applications));
        waitUntil("the stored application", () -> "姓名:郑海涛".equals(text(again, R.id.tv_name)));
        assertEquals("护理托底帮扶", left(again, R.id.stb_apply_type));
        assertEquals("2026年第二批", left(again, R.id.stb_apply_pici));
        assertEquals("1500", text(again, R.id.et_amount));
        // Opened from the applying tab, the stored application stays editable: submit is visible
        // and the amount is enabled.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_ok).getVisibility());
        assertTrue(again.findViewById(R.id.et_amount).isEnabled());
        waitUntil("its documents", () -> ((RecyclerView) again.findViewById(R.id.rc_list)).getAdapter().getItemCount() == 4);
        // settle lets the document rows bind their stored pictures before they are counted.
        settle();
        assertEquals(1, documentRow(again, 1).getBannerList().size());
        RecyclerView cells = documentRow(again, 1).findViewById(R.id.rv_banner);
        // Two cells for one picture: the editable row keeps its add cell, unlike the read-only row
        // below.
        assertEquals(2, cells.getAdapter().getItemCount());

        // Tab 1 of the list holds applications in audit; the test data has exactly one.
        click(((TabLayout) applications.findViewById(R.id.tab_layout)).getTabAt(1).view);
        waitUntil("auditing tab", () -> listed(list, R.id.tv_name).equals(List.of("李秀英 13611110002")));
        click(itemChild(list, 0, 0));
        ApplySanshiActivity auditing = open(nextStarted(applications));
        waitUntil("the application in audit", () -> "姓名:李秀英".equals(text(auditing, R.id.tv_name)));
        assertEquals("失能", left(auditing, R.id.stb_person_type));
        // In audit the form is read only: no submit, no person drawer, and the amount and type
        // controls are disabled.
        assertEquals(View.GONE, auditing.findViewById(R.id.tv_ok).getVisibility());
        assertEquals(View.GONE, auditing.findViewById(R.id.btn_chaxun).getVisibility());
        assertFalse(auditing.findViewById(R.id.et_amount).isEnabled());
        assertFalse(auditing.findViewById(R.id.stb_apply_type).isEnabled());
        waitUntil("its documents", () -> ((RecyclerView) auditing.findViewById(R.id.rc_list)).getAdapter().getItemCount() == 4);
        settle();
        assertEquals(1, documentRow(auditing, 1).getBannerList().size());
        RecyclerView readOnly = documentRow(auditing, 1).findViewById(R.id.rv_banner);
        // The read-only row shows only the picture, with no add cell.
        assertEquals(1, readOnly.getAdapter().getItemCount());
    }

    /**
     * Fills one field at a time and taps submit after each, checking each refusal toast in turn.
     * It ends with nothing saved and the form still open. It also shows that a tick made on an
     * earlier result list is dropped by a new search.
     */
    @Test
    public void submitChecksPersonTypePersonTypeBatchThenEachRequiredDocument() throws IOException {
        loginAs("13800000001");
        grantCameraAndStorage();
        ApplySanshiActivity activity = open(new Intent());
        // Counted before any submit, so the end can prove that no refused submit stored an
        // application.
        int before = server.data().getAsJsonArray("applications").size();
        View submit = activity.findViewById(R.id.tv_ok);

        click(submit);
        assertEquals("请选择被访人", toast());
        click(activity.findViewById(R.id.btn_chaxun));
        // A one-digit search returns several people; the last is ticked, and then a new search
        // replaces the list.
        type(activity, R.id.et_search, "1");
        click(activity.findViewById(R.id.btn_search));
        RecyclerView found = activity.findViewById(R.id.rc_cxlist);
        waitUntil("persons found", () -> found.getAdapter().getItemCount() > 1);
        click(itemChild(found, found.getAdapter().getItemCount() - 1, 0));
        type(activity, R.id.et_search, "王建国");
        click(activity.findViewById(R.id.btn_search));
        waitUntil("a new search", () -> found.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.btn_ok));        // the tick went with the old list
        assertEquals("还没选择", toast());
        click(activity.findViewById(R.id.btn_chaxun));
        choosePerson(activity, "王建国");
        click(submit);
        assertEquals("请选择申请类型", toast());
        choose(activity, R.id.stb_apply_type, "失独/孤老关爱帮扶");
        RecyclerView documents = activity.findViewById(R.id.rc_list);
        // This type brings three document rows, one fewer than the type in the other test.
        waitUntil("documents", () -> documents.getAdapter().getItemCount() == 3);
        click(submit);
        assertEquals("请选择人员类型", toast());
        choose(activity, R.id.stb_person_type, "孤老");
        click(submit);
        assertEquals("请选择申请批次", toast());
        choose(activity, R.id.stb_apply_pici, "2026年第一批");
        click(submit);
        assertEquals("请选择身份证明材料", toast());
        // Adding the first document moves the refusal on to the next required row, which shows the
        // rows are checked in order.
        addDocument(activity, 0, "identity.jpg");
        click(submit);
        assertEquals("请选择失独孤老证明", toast());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.data().getAsJsonArray("applications").size());
    }
}
