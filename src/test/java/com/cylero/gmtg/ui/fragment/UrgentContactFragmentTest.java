/*
 * Opens the urgent contacts page (pager position 3) from its overview row and checks that it shows
 * the searched person's one contact with its relation and phone, and not the entry listed on the
 * social relations page.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The urgent contacts tab. */
public class UrgentContactFragmentTest extends ArchiveTestBase {

    @Test
    public void listsThePersonsUrgentContactsOnly() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jjlxr);
        UrgentContactFragment contacts = (UrgentContactFragment) shown(details, 3);
        settle("the contact", () -> contacts.rc_list.getChildCount() == 1);
        String shown = texts(contacts.rc_list);
        assertTrue(shown, shown.contains("王小明") && shown.contains("侄子") && shown.contains("13700000001"));
        // The social relations entry must not appear in this list.
        assertFalse(shown.contains("王建华"));
    }
}
