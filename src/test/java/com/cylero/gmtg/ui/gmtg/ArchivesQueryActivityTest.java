/*
 * Covers the archive search screen: the empty-input check, the tab filter, opening a found person,
 * the statistics screen, and paging driven by drags on the refresh layout. The @Before method logs
 * in, starts the screen and stores its adapter and hint layout in fields that both tests read. The
 * paging test seeds thirteen people read ten per page. It makes one page request fail and expects
 * that page to be asked again, and checks that a refresh and a new search both go back to page
 * one.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.http.response.InqueireBean;
import com.cylero.gmtg.ui.adapter.SearchResultAdapter;
import com.cylero.gmtg.widget.HintLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The archive search, and its paging. */
public class ArchivesQueryActivityTest extends ArchiveTestBase {

    /**
     * Set again by open() before each test, so no test sees another test's screen.
     */
    private ArchivesQueryActivity query;
    private SearchResultAdapter rows;
    private HintLayout hint;

    @Before
    public void open() {
        loginAs("13800000001");
        query = start(ArchivesQueryActivity.class);
        rows = (SearchResultAdapter) ((RecyclerView) query.findViewById(R.id.rc_list)).getAdapter();
        hint = query.findViewById(R.id.mHintLayout);
    }

    private void tapTab(int position) {
        TabLayout tabs = query.findViewById(R.id.tab_layout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    /**
     * Names of the adapter's rows in list order, which the paging checks compare with the seeded
     * list.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (InqueireBean row : rows.getData()) {
            names.add(row.getXm());
        }
        return names;
    }

    @Test
    public void findsByNameOrIdInTheChosenTabAndOpensTheArchive() {
        // An empty query only brings a toast.
        search(query, "");
        assertEquals("请输入姓名或身份证号码", toast());

        search(query, "刘伟");                       // 离下岗, so not in the 退休 tab
        waitUntil("the empty hint", hint::isShow);
        assertTrue(texts(hint).contains("暂无查询结果"));

        // Tab 1 finds the person that tab 0 missed, this time by ID number rather than by name.
        tapTab(1);
        search(query, "130102196811020510");
        waitUntil("刘伟 by ID", () -> !hint.isShow());
        assertEquals(List.of("刘伟"), names());
        assertEquals("1", text(query, R.id.tv_count));

        tapTab(0);
        search(query, "王建国");
        waitUntil("王建国 by name", () -> names().equals(List.of("王建国")));
        RecyclerView list = query.findViewById(R.id.rc_list);
        settle("the row", () -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("110101195403120112"));
        click(list.getChildAt(0));
        Intent info = nextStarted(query);
        assertEquals(ArchivesInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("110101195403120112", info.getStringExtra("sfzh"));
        assertEquals("E0001", info.getStringExtra("emp_id"));
        assertEquals("10010101", info.getStringExtra("dwdm"));

        // The title bar's right view opens the people statistics screen, which starts with its
        // filter drawer open at the end edge.
        click(query.getTitleBar().getRightView());
        Intent statistics = nextStarted(query);
        assertEquals(PeopleDetailActivity.class.getName(), statistics.getComponent().getClassName());
        PeopleDetailActivity people = start(PeopleDetailActivity.class, statistics);
        assertEquals("人员统计", people.getTitleBar().getTitleView().getText().toString());
        settle("the filter drawer", () -> people.drawerLayout.isDrawerVisible(GravityCompat.END));
    }

    /** The user drags the list by dy pixels (negative: up, to load more; positive: down, to refresh). */
    private void drag(float dy) {
        drag(query.findViewById(R.id.refresh), dy);
    }

    /** Stores a retired person 测试NN in the user's scope and returns the name. */
    private static String addPerson(int i) {
        // The ID number ends in the two-digit index, so each seeded person is unique, and the 退休
        // type puts them in tab 0, where the search runs.
        JsonObject p = new JsonObject();
        p.addProperty("emp_id", "T" + i);
        p.addProperty("xm", String.format("测试%02d", i));
        p.addProperty("sfzh", String.format("1101011950010100%02d", i));
        p.addProperty("dwdm", "10010101");
        p.addProperty("emp_type", "退休");
        server.data().getAsJsonArray("persons").add(p);
        return p.get("xm").getAsString();
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndANewSearchStartsAtPageOne() {
        List<String> all = new ArrayList<>();
        // Thirteen people at ten per page make a full page 1 and three rows on page 2.
        for (int i = 1; i <= 13; i++) {
            all.add(addPerson(i));
        }

        search(query, "测试");
        waitUntil("page 1", () -> rows.getItemCount() == 10);
        // Page 1 holds the first ten seeded, in the order they were added.
        assertEquals(all.subList(0, 10), names());
        assertEquals("13", text(query, R.id.tv_count));   // the count is all matches, not the page

        // Arms one failure for requests matched by this query text; the returned counter tells
        // when it has happened.
        AtomicInteger failed = failRequests("proname=JJ0001", 1);
        drag(-2000);                                  // page 2 fails on the way: the next load-more asks it again
        waitUntil("the failure", () -> failed.get() == 1);
        // Waits for the failed answer to be delivered before the retry drag.
        waitForAnswers();
        drag(-2000);
        // 13 rows means the retry asked for page 2, not page 3: a failed page does not move the
        // page number on.
        waitUntil("page 2 appended", () -> rows.getItemCount() == 13);
        assertEquals(all, names());
        assertEquals("13", text(query, R.id.tv_count));

        // The fourteenth person falls on page 2, which is already loaded, so page 3 comes back
        // empty while the total rises to 14.
        all.add(addPerson(14));
        drag(-2000);                                  // page 3 is empty: the list stays, the count follows
        settle("page 3", () -> text(query, R.id.tv_count).equals("14"));
        assertEquals(all.subList(0, 13), names());
        assertFalse(hint.isShow());

        ((RecyclerView) query.findViewById(R.id.rc_list)).scrollToPosition(0);
        // Lets the scroll to the top finish before the downward drag.
        idle();
        drag(600);                                    // a refresh asks page 1 again, which replaces
        settle("page 1 again", () -> rows.getItemCount() == 10);
        assertEquals(all.subList(0, 10), names());

        drag(-2000);
        // Page 2 asked after the refresh now holds people 11 to 14, giving 14 rows.
        waitUntil("page 2 again", () -> rows.getItemCount() == 14);
        search(query, "测试99");                      // a new search is page 1: empty shows the hint
        waitUntil("the empty hint", hint::isShow);
        // A match after an empty result must hide the hint again.
        search(query, "测试13");
        waitUntil("one row", () -> names().equals(List.of("测试13")));
        assertFalse(hint.isShow());
    }
}
