/*
 * Opens the visits tab, checks its single row and count, then follows the add button to the visit
 * form and checks the identity extras it passes. The test does not fill the form. It writes a
 * visit straight into the test server's data and hands the detail activity a result under request
 * code 10002. The tab must then reload to two rows with the new visit first.
 */
package com.cylero.gmtg.ui.fragment;

import android.content.Intent;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.ui.gmtg.ReleaseVisitActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The visits tab. */
public class VisitListFragmentTest extends ArchiveTestBase {

    @Test
    public void listsThePersonsVisitsAndReloadsAfterAdding() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jbxx);
        // The basic info row opens the pager at position 1, so tab() taps position 7 to reach the
        // visits page.
        VisitListFragment visits = tab(details, 7);
        settle("the visit", () -> visits.rc_list.getChildCount() == 1);
        assertEquals("共1次", visits.tv_count.getText().toString());
        assertTrue(texts(visits.rc_list), texts(visits.rc_list).contains("三失核实"));

        click(visits.img_select);
        Intent add = nextStarted(details);
        assertEquals(ReleaseVisitActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("110101195403120112", add.getStringExtra("sfzh"));
        assertEquals("E0001", add.getStringExtra("emp_id"));
        ReleaseVisitActivity form = start(ReleaseVisitActivity.class, add);
        assertEquals("姓名:王建国", text(form, R.id.tv_name));
        assertEquals("10010101", add.getStringExtra("dwdm"));

        // What the visit screen saves before it closes.
        JsonObject visit = new JsonObject();
        visit.addProperty("visit_code", "V0100");
        visit.addProperty("emp_id", "E0001");
        visit.addProperty("sfzh", "110101195403120112");
        visit.addProperty("dwdm", "10010101");
        visit.addProperty("visit_title", "大家访");
        visit.addProperty("submit_man", "张管理");
        visit.addProperty("add_date", "2026-11-01 10:00:00");
        visit.add("images", new JsonArray());
        server.data().getAsJsonArray("visits").add(visit);
        // No data Intent is passed, so the second row can only come from the fragment fetching the
        // server's list again.
        shadowOf(details).receiveResult(add, 10002, null);
        settle("the reload", () -> visits.rc_list.getChildCount() == 2);
        assertEquals("共2次", visits.tv_count.getText().toString());
        // Position 0 holds the visit just added, so it is listed before the older one.
        assertTrue(texts(visits.rc_list.getChildAt(0)).contains("大家访"));
    }
}
