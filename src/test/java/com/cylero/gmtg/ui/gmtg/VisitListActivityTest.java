/*
 * Opens VisitListActivity first for the logged-in user and then for one person, checking the rows
 * JJ0008 returns. A visit is added straight to the server data while the visit form is open.
 * Returning from the form with request code 10002 must reload the list and show it.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The visit list of the logged-in user or of one person; adding opens the visit form; reload on return. */
public class VisitListActivityTest extends AppTestBase {

    @Test
    public void listsVisitsOpensTheFormAndReloadsOnReturn() {
        loginAs("13800000001");
        VisitListActivity mine = start(VisitListActivity.class);
        RecyclerView list = mine.findViewById(R.id.rc_list);
        // The logged-in user's seed data holds two visits.
        waitUntil("JJ0008", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("李秀英", text(itemChild(list, 0, R.id.tv_name)));
        assertEquals("大病核实", text(itemChild(list, 0, R.id.tv_type)));
        // The date row joins add_date, two spaces, the unit name, the submitter and 走访.
        assertEquals("2026-07-22 10:00:00  东华第二社区 张管理走访", text(itemChild(list, 0, R.id.tv_date)));
        assertEquals("王建国", text(itemChild(list, 1, R.id.tv_name)));

        click(mine.getTitleBar().getRightView());
        Intent form = nextStarted(mine);
        assertEquals(ReleaseVisitActivity.class.getName(), form.getComponent().getClassName());
        // Opened from the user's own list, the form gets no person.
        assertNull(form.getStringExtra("sfzh"));
        // Meanwhile a visit of this user is recorded; back from the form the list shows it.
        JsonObject visit = new JsonObject();
        visit.addProperty("visit_code", "V0100");
        visit.addProperty("emp_id", "E0007");
        visit.addProperty("emp_xm", "孙志明");
        visit.addProperty("sfzh", "110101192507070718");
        visit.addProperty("dwdm", "10010101");
        visit.addProperty("visit_title", "大家访");
        visit.addProperty("bz", "春节走访");
        visit.addProperty("submit_man", "张管理");
        visit.addProperty("add_date", "2026-12-01 09:00:00");
        visit.add("images", new JsonArray());
        server.data().getAsJsonArray("visits").add(visit);
        // The list reloads on a result for request code 10002, even with no result data.
        shadowOf(mine).receiveResult(form, 10002, null);
        waitUntil("reload", () -> list.getAdapter().getItemCount() == 3);
        // The added 2026-12-01 visit is shown first, ahead of the July one.
        assertEquals("孙志明", text(itemChild(list, 0, R.id.tv_name)));

        // One person's visits, as ArchivesInfoActivity opens it.
        Intent intent = new Intent().putExtra("sfzh", "110101194106200226").putExtra("emp_id", "E0002")
                .putExtra("emp_xm", "李秀英").putExtra("dwdm", "10010102");
        VisitListActivity hers = start(VisitListActivity.class, intent);
        RecyclerView herList = hers.findViewById(R.id.rc_list);
        // With an sfzh extra, only that person's visits are listed.
        waitUntil("JJ0008 by sfzh", () -> herList.getAdapter().getItemCount() == 1);
        // The memo row shows the visit's bz.
        assertEquals("需长期护理", text(itemChild(herList, 0, R.id.tv_memo)));
    }
}
