/*
 * Opens the aid history tab of a seeded archive and checks that both aid rows load, that the
 * header totals them, and that the rows come in the expected order with a record code shown.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The aid history tab. */
public class AidNotesFragmentTest extends ArchiveTestBase {

    @Test
    public void listsTheAidWithItsTotals() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_lsbfjl);
        AidNotesFragment aid = (AidNotesFragment) shown(details, 6);
        settle("the aid rows", () -> aid.rc_list.getChildCount() == 2);
        assertEquals("共2次,合计800元", aid.tv_count.getText().toString());
        String shown = texts(aid.rc_list);
        // Order is checked by comparing where each title falls in the joined row text.
        assertTrue(shown, shown.indexOf("五一帮困") < shown.indexOf("春节帮困") && shown.contains("BF0001"));
    }
}
