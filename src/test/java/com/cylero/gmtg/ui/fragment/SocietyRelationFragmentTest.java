/*
 * Reaches the social relations page through the archive search, the overview row and the detail
 * screen of ArchiveTestBase, then checks what that page lists for the searched person. The second
 * test recreates the detail screen before looking, and also opens the health and aid tabs, so each
 * page must still find the person from whatever survives the rebuild.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The social relations tab. */
public class SocietyRelationFragmentTest extends ArchiveTestBase {

    @Test
    public void listsThePersonsSocialRelationsOnly() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_shgx);
        // The shgx row already opens the pager at position 4, so this only waits for that page's
        // fragment and view and taps no tab.
        SocietyRelationFragment relations = (SocietyRelationFragment) shown(details, 4);
        settle("the relation", () -> relations.rc_list.getChildCount() == 1);
        String shown = texts(relations.rc_list);
        assertTrue(shown, shown.contains("王建华") && shown.contains("弟弟") && shown.contains("3900"));
        // This name is one of the person's urgent contacts, so its absence shows the two lists are
        // kept apart.
        assertFalse(shown.contains("王小明"));
    }

    /** Rebuilt by the system (a rotation, a restored process), the tabs still load the same person. */
    @Test
    public void aRebuiltScreenStillLoadsThePersonInItsTabs() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = recreate(openRow(openArchive("王建国"), R.id.rl_shgx));
        SocietyRelationFragment relations = (SocietyRelationFragment) shown(details, 4);
        settle("the relation", () -> relations.rc_list.getChildCount() == 1);
        assertTrue(texts(relations.rc_list).contains("王建华"));
        HealthInfoFragment health = tab(details, 2);
        waitUntil("the health tables", () -> health.wtyhAdapter.getItemCount() == 2);
        AidNotesFragment aid = tab(details, 6);
        settle("the aid rows", () -> aid.rc_list.getChildCount() == 2);
        assertEquals("共2次,合计800元", aid.tv_count.getText().toString());
    }
}
