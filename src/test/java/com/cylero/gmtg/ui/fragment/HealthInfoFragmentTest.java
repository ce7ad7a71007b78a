/*
 * Opens the health tab of a seeded archive, waits for its tables to fill, then checks the opening
 * rows of three tables and exactly which of the fifteen check boxes are ticked.
 */
package com.cylero.gmtg.ui.fragment;

import android.widget.CheckBox;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The health tab. */
public class HealthInfoFragmentTest extends ArchiveTestBase {

    @Test
    public void showsTheTablesAndTicksTheBoxes() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jkzk);
        HealthInfoFragment health = (HealthInfoFragment) shown(details, 2);
        waitUntil("the tables", () -> health.wtyhAdapter.getItemCount() == 2);
        // The rc_wtyh adapter reaching two items shows the data has arrived; the amounts list then
        // needs seven laid-out rows before its text is read.
        settle("the rows", () -> health.rc_bfje.getChildCount() == 7);
        assertTrue(texts(health.rc_stzk), texts(health.rc_stzk).startsWith("健康情况:|一般|病种:|恶性肿瘤|"));
        assertTrue(texts(health.rc_bfje), texts(health.rc_bfje).startsWith("上青户综合帮困金额:|1200|"));
        assertTrue(texts(health.rc_wtyh), texts(health.rc_wtyh).contains("开户行:|工商银行东城支行|"));

        List<String> ticked = new ArrayList<>();
        // The boxes are listed in a fixed order, so the expected list checks both which boxes are
        // ticked and their order; resource entry names make a failure readable.
        for (CheckBox box : new CheckBox[]{health.cb_lm, health.cb_gl, health.cb_jsb, health.cb_cy, health.cb_cj,
                health.cb_jzgb, health.cb_sd, health.cb_sn, health.cb_sz, health.cb_sdb, health.cb_sqh,
                health.cb_hl_ok, health.cb_hl_no, health.cb_yl_ok, health.cb_yl_no}) {
            if (box.isChecked()) {
                ticked.add(details.getResources().getResourceEntryName(box.getId()));
            }
        }
        // Six of the fifteen boxes are ticked, and for the two paired questions only the no box
        // is.
        assertEquals(List.of("cb_lm", "cb_gl", "cb_sd", "cb_sqh", "cb_hl_no", "cb_yl_no"), ticked);
    }
}
