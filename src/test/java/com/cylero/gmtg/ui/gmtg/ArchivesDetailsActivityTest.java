/*
 * Opens the detail screen from the health row and checks the nine tab titles, that the selected
 * tab and the pager start at position 2, and that the title bar follows the current tab after
 * switching to position 6.
 */
package com.cylero.gmtg.ui.gmtg;

import com.cylero.gmtg.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The archive's nine tabs. */
public class ArchivesDetailsActivityTest extends ArchiveTestBase {

    @Test
    public void opensAtTheAskedTabAndTheTitleFollowsTheTab() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jkzk);
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        assertEquals("身份证|基本信息|健康状况|紧急联系人|社会关系|档案变更记录|历史帮扶记录|走访记录|图片与附件|", texts(tabs));
        assertEquals(2, tabs.getSelectedTabPosition());
        settle("page 2", () -> details.view_pager.getCurrentItem() == 2);
        assertEquals("健康状况", details.getTitleBar().getTitleView().getText().toString());

        tab(details, 6);
        assertEquals(6, details.view_pager.getCurrentItem());
        assertEquals("历史帮扶记录", details.getTitleBar().getTitleView().getText().toString());
    }
}
