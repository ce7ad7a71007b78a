/*
 * Opens the change records tab of a seeded archive and checks that its single change row loads,
 * that the header counts it, and that the row shows the change type, the reviewer and the date.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The change records tab. */
public class ArchivesAlterFragmentTest extends ArchiveTestBase {

    @Test
    public void listsThePersonsChangesWithTheirCount() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_dabgjl);
        ArchivesAlterFragment changes = (ArchivesAlterFragment) shown(details, 5);
        settle("the change", () -> changes.rc_list.getChildCount() == 1);
        assertEquals("共1次", changes.tv_count.getText().toString());
        String shown = texts(changes.rc_list);
        // The joined row text is the failure message, so a failure shows what was actually
        // rendered.
        assertTrue(shown, shown.contains("联系电话变更") && shown.contains("赵审核") && shown.contains("2026-05-06"));
    }
}
