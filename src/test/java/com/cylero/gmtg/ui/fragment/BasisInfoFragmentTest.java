/*
 * Checks that the basic info tab shows a seeded person, then edits three fields, submits, and
 * reads the result from the reloaded screen and from the test server's persons data. A second
 * submit switches the gift choice to no, and the test checks that the stored value reads back into
 * the pair of check boxes.
 */
package com.cylero.gmtg.ui.fragment;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The basic info tab. */
public class BasisInfoFragmentTest extends ArchiveTestBase {

    private static JsonObject person(String sfzh) {
        // Looks the person up by ID number; an unknown number fails the test.
        for (com.google.gson.JsonElement p : server.data().getAsJsonArray("persons")) {
            if (sfzh.equals(p.getAsJsonObject().get("sfzh").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError(sfzh);
    }

    @Test
    public void showsTheRecordAndAnEditIsSavedAndReadBack() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jbxx);
        BasisInfoFragment basis = (BasisInfoFragment) shown(details, 1);
        waitUntil("the record", () -> "王建国".equals(basis.tv_name2.getText().toString()));
        assertEquals("110101195403120112", basis.tv_sfz.getText().toString());
        assertEquals("第一机床厂", basis.et_ygzdw.getText().toString());
        assertTrue(basis.box_djf.isChecked());

        // Switches the form into edit mode before the fields are changed.
        click(basis.tv_xiugai);
        basis.et_name.setText("王建邦");
        basis.et_ygzdw.setText("第二机床厂");
        basis.et_lxdh.setText("13699990000");
        click(basis.tv_tijiao);
        // The name shown above the form changing proves the record was read again after saving.
        waitUntil("the re-read", () -> "王建邦".equals(basis.tv_name2.getText().toString()));
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("第二机床厂", basis.et_ygzdw.getText().toString());
        JsonObject stored = person("110101195403120112");
        assertEquals("王建邦", stored.get("xm").getAsString());
        assertEquals("第二机床厂", stored.get("ygzdw").getAsString());
        assertEquals("13699990000", stored.get("lxdh").getAsString());
        // The gift box was ticked and left alone, so it is stored as T.
        assertEquals("T", stored.get("isgift").getAsString());

        // No gift any more: the stored "F" reads back as no.
        click(basis.box_djf_no);
        click(basis.tv_tijiao);
        waitUntil("the gift stored as no", () -> "F".equals(person("110101195403120112").get("isgift").getAsString()));
        // Once the stored value has changed, pending answers are awaited and the main thread
        // settled, so the re-read has reached the check boxes before they are checked.
        waitForAnswers();
        settle();
        assertFalse(basis.box_djf.isChecked());
        assertTrue(basis.box_djf_no.isChecked());
    }
}
