/*
 * Checks that the roster screen has two named tabs, both backed by SsmcNotFragment, and that
 * tapping the second tab moves the pager to it and selects that tab.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.viewpager2.widget.ViewPager2;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.fragment.SsmcNotFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 32-item roster, two tabs of SsmcNotFragment. */
public class SsmcListActivityTest extends AppTestBase {

    @Test
    public void twoTabsShowTheRosterFragment() {
        loginAs("13800000001");
        SsmcListActivity activity = start(SsmcListActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("未摸查", tabs.getTabAt(0).getText().toString());
        assertEquals("已摸查", tabs.getTabAt(1).getText().toString());
        // A page fragment can exist before its view does, so the wait requires both.
        waitUntil("first page", () -> pageFragment(activity, 0) != null && pageFragment(activity, 0).getView() != null);
        assertTrue(pageFragment(activity, 0) instanceof SsmcNotFragment);

        click(tabs.getTabAt(1).view);
        assertEquals(1, pager.getCurrentItem());
        // The second page may be created only once its tab is selected, so the test waits until
        // that fragment is resumed.
        waitUntil("second page", () -> pageFragment(activity, 1) != null && pageFragment(activity, 1).isResumed());
        assertTrue(pageFragment(activity, 1) instanceof SsmcNotFragment);
        assertTrue(tabs.getTabAt(1).isSelected());
    }
}
