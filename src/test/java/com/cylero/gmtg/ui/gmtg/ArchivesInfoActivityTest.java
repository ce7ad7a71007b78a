/*
 * Opens the archive overview and checks its visit, aid and change counts, the order of the two ID
 * card images, and where each row leads. Seven rows open the detail screen at a tab index with the
 * person's identifiers. The visits row opens a separate list screen instead. Tapping the first
 * card page starts the upload screen with both stored image paths.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.adapter.IdcardFrontAdapter;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A person's archive overview. */
public class ArchivesInfoActivityTest extends ArchiveTestBase {

    @Test
    public void showsCardsAndCountsAndItsRowsOpenTheirTabs() {
        loginAs("13800000001");
        ArchivesInfoActivity info = openArchive("王建国");
        waitUntil("the counts", () -> "已走访过1次".equals(text(info, R.id.tv_zf_count)));
        assertEquals("已帮扶过2次", text(info, R.id.tv_bf_count));
        assertEquals("已变更过1次", text(info, R.id.tv_da_count));
        List<String> pages = ((IdcardFrontAdapter) info.viewpage.getAdapter()).getData();
        assertTrue(pages.get(0), pages.get(0).endsWith("/files/card_back.png"));      // 反面
        assertTrue(pages.get(1), pages.get(1).endsWith("/files/card_front.png"));     // 正面

        // Each pair is a row id and the tab index it must pass as the type extra; index 7, the
        // visits page, is absent because the visits row opens another screen.
        int[][] rows = {{R.id.rl_jbxx, 1}, {R.id.rl_jkzk, 2}, {R.id.rl_jjlxr, 3}, {R.id.rl_shgx, 4},
                {R.id.rl_dabgjl, 5}, {R.id.rl_lsbfjl, 6}, {R.id.rl_annex, 8}};
        for (int[] row : rows) {
            click(info.findViewById(row[0]));
            Intent tab = nextStarted(info);
            assertEquals(ArchivesDetailsActivity.class.getName(), tab.getComponent().getClassName());
            assertEquals(row[1], tab.getIntExtra("type", -1));
            assertEquals("110101195403120112", tab.getStringExtra("sfzh"));
            assertEquals("E0001", tab.getStringExtra("emp_id"));
        }
        click(info.findViewById(R.id.rl_zfjl));
        Intent visits = nextStarted(info);
        assertEquals(VisitListActivity.class.getName(), visits.getComponent().getClassName());
        assertEquals("王建国", visits.getStringExtra("emp_xm"));

        // The card pager's first child is its inner RecyclerView, whose children are the page
        // views.
        RecyclerView pager = (RecyclerView) info.viewpage.getChildAt(0);
        settle("the first card page", () -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        Intent upload = nextStarted(info);
        assertEquals(UploadIdCardActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("110101195403120112", upload.getStringExtra("sfzh"));
        assertEquals(pages.get(0), upload.getStringExtra("frontPath"));
        assertEquals(pages.get(1), upload.getStringExtra("backPath"));
    }
}
