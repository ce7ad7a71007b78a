/*
 * Exercises the people list in two modes. Opened with a preset filter in its intent, the list
 * hides its filter drawer. Opened as statistics, it stays empty until a drawer choice is
 * confirmed. The helpers open the drawer, tap chips in its lists, confirm, and wait for the listed
 * names and the total to match. The first test also covers paging, keyword search and opening a
 * person's archive; the second sends one drawer choice at a time and resets between them.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The people list with its filters; and the drawer's choice → JJ0032 filter rules. */
public class PeopleDetailActivityTest extends AppTestBase {

    /** Opens the list in 人员统计 mode, as the archive search's right action does. */
    private static PeopleDetailActivity openStatistics() {
        loginAs("13800000001");
        return start(PeopleDetailActivity.class, new Intent().putExtra("title", "人员统计"));
    }

    /** Opens the filter drawer with the title bar's right action unless it is open. */
    private static void openDrawer(PeopleDetailActivity activity) {
        // Settles first so a drawer still moving is seen in its final state; the right action is
        // clicked only when the drawer is closed.
        settle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.END)) {
            click(activity.getTitleBar().getRightView());
            settle();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
    }

    /** Taps the chip with this label in the drawer list. */
    private static void chip(PeopleDetailActivity activity, int listId, String label) {
        clickRow(activity.findViewById(listId), label);
    }

    /**
     * The names shown in tv_name of each list row, in list order.
     */
    private static List<String> names(PeopleDetailActivity activity) {
        return listed(activity.findViewById(R.id.rc_list), R.id.tv_name);
    }

    /** Confirms the drawer and waits for the list to become exactly these persons. */
    private static void confirmAndExpect(PeopleDetailActivity activity, String... expected) {
        click(activity.findViewById(R.id.btn_ok));
        // If the wait runs out with an AssertionError, assertEquals repeats the check so the
        // failure shows the expected and the actual names.
        try {
            waitUntil("the filtered list", () -> names(activity).equals(List.of(expected)));
        } catch (AssertionError e) {
            assertEquals(List.of(expected), names(activity));
        }
        // The total has to match as well: two expected names mean "共2人".
        assertEquals("共" + expected.length + "人", text(activity, R.id.tv_count));
    }

    @Test
    public void listsByIntentOrDrawerFiltersWithSearchPagingAndOpensArchive() {
        // Adds nine men to the server's persons, each with a distinct sfzh ending 0001 to 0009, so
        // the 男 filter returns more than one page.
        for (int i = 1; i <= 9; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("xm", "测试" + i);
            p.addProperty("sfzh", String.format("11010119800101%04d", i));
            p.addProperty("emp_id", "T" + i);
            p.addProperty("dwdm", "10010101");
            p.addProperty("emp_type", "退休");
            p.addProperty("emp_sts", "正常");
            p.addProperty("xb", "男");
            p.addProperty("nl", "45");
            p.addProperty("zzmm", "党员");
            server.data().getAsJsonArray("persons").add(p);
        }
        loginAs("13800000001");
        PeopleDetailActivity preset = start(PeopleDetailActivity.class,
                new Intent().putExtra("isgl", "孤老").putExtra("title", "孤老"));
        waitUntil("preset list", () -> names(preset).equals(List.of("王建国", "赵国强", "孙志明")));
        assertEquals("共3人", text(preset, R.id.tv_count));
        // A preset list hides the right action, so its drawer cannot be opened.
        assertEquals(View.GONE, preset.getTitleBar().getRightView().getVisibility());

        PeopleDetailActivity activity = openStatistics();
        assertEquals("人员统计", activity.getTitleBar().getTitleView().getText().toString());
        openDrawer(activity);
        // Confirming with no choice shows a toast and leaves the list empty.
        click(activity.findViewById(R.id.btn_ok));
        assertEquals("还没有选择查询条件", toast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rc_list)).getAdapter().getItemCount());
        drag(activity.findViewById(R.id.sRefres), 600);     // nor does a pull to refresh fetch an unfiltered list
        waitForAnswers();
        settle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rc_list)).getAdapter().getItemCount());

        chip(activity, R.id.rc_sex, "男");
        click(activity.findViewById(R.id.btn_ok));
        TextView count = activity.findViewById(R.id.tv_count);
        // The nine added men and the fixture's men give a total of 13. The first page shows 10
        // rows, and scrolling to the end loads the other 3.
        waitUntil("first page", () -> "共13人".equals(count.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.rc_list);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 13);
        // The added persons follow the fixture's, so the last row, at position 12, is 测试9.
        assertEquals("测试9", text(itemChild(list, 12, R.id.tv_name)));

        type(activity, R.id.et_search, "赵国");
        // Typing a keyword makes the search action visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search).getVisibility());
        click(activity.findViewById(R.id.tv_search));
        waitUntil("search", () -> names(activity).equals(List.of("赵国强")));
        assertEquals("共1人", count.getText().toString());

        // Tapping a row starts the archive screen with the person's sfzh, emp_id, name and dwdm,
        // and with type 0.
        click(itemChild(list, 0, 0));
        Intent archive = nextStarted(activity);
        assertEquals(ArchivesDetailsActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("110102196209050318", archive.getStringExtra("sfzh"));
        assertEquals("E0003", archive.getStringExtra("emp_id"));
        assertEquals("赵国强", archive.getStringExtra("emp_xm"));      // the visits tab's form needs the person
        assertEquals("10020101", archive.getStringExtra("dwdm"));
        assertEquals(0, archive.getIntExtra("type", -1));
    }

    @Test
    public void eachDrawerChoiceSendsItsOwnFilter() {
        PeopleDetailActivity activity = openStatistics();
        openDrawer(activity);
        chip(activity, R.id.rc_sex, "女");
        confirmAndExpect(activity, "李秀英");

        openDrawer(activity);
        // btn_cZ is clicked before each new choice, and each expected list reflects only the chip
        // chosen after it.
        click(activity.findViewById(R.id.btn_cZ));
        chip(activity, R.id.rc_people_type, "孤老");
        // Both chips must apply. 孤老 alone lists three persons, and adding 失独 narrows the result to
        // two.
        chip(activity, R.id.rc_people_type, "失独");
        confirmAndExpect(activity, "王建国", "孙志明");

        openDrawer(activity);
        click(activity.findViewById(R.id.btn_cZ));
        chip(activity, R.id.rc_hardtype, "上青户房贴");
        confirmAndExpect(activity, "赵国强");

        openDrawer(activity);
        click(activity.findViewById(R.id.btn_cZ));
        chip(activity, R.id.rc_zz, "非党员");
        confirmAndExpect(activity, "李秀英", "郑海涛");

        openDrawer(activity);
        click(activity.findViewById(R.id.btn_cZ));
        chip(activity, R.id.rc_zf, "已走访");
        confirmAndExpect(activity, "王建国", "李秀英", "赵国强");

        openDrawer(activity);
        click(activity.findViewById(R.id.btn_cZ));
        chip(activity, R.id.rc_lb, "已发放");
        confirmAndExpect(activity, "王建国", "赵国强");

        openDrawer(activity);
        click(activity.findViewById(R.id.btn_cZ));
        // The lower and upper age fields bound the result; from 80 to 200, only 李秀英 and 孙志明
        // remain.
        type(activity, R.id.et_age_di, "80");
        type(activity, R.id.et_age_gao, "200");
        confirmAndExpect(activity, "李秀英", "孙志明");
    }
}
