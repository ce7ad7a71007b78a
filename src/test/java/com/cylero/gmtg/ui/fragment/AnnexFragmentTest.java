/*
 * Drives the attachments tab of one archive through listing, adding, deleting and opening folders.
 * Child 0 of the list is the add row, and each later child is a folder whose text reads
 * "name|count|". Each step is checked both on screen and in the test server's annex data for the
 * person's ID number, so a reload that still shows stale rows is caught. Deletion is reached
 * through a hand-built long press, followed by the confirm button of the dialog it raises.
 */
package com.cylero.gmtg.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.AnnexDetailsActivity;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.ui.gmtg.NewAnnexActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attachments tab. */
public class AnnexFragmentTest extends ArchiveTestBase {

    private AnnexFragment annex;

    /** The shown folder rows, as "name|count|". */
    private List<String> folders() {
        List<String> rows = new ArrayList<>();
        // Starts at 1 because child 0 is the add row, not a folder.
        for (int i = 1; i < annex.rc_list.getChildCount(); i++) {
            rows.add(texts(annex.rc_list.getChildAt(i)));
        }
        return rows;
    }

    private View folder(String name) {
        for (int i = 1; i < annex.rc_list.getChildCount(); i++) {
            // Matching the name plus its separator keeps one folder name from matching a longer
            // one that begins with it.
            if (texts(annex.rc_list.getChildAt(i)).startsWith(name + "|")) {
                return annex.rc_list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (JsonElement f : server.data().getAsJsonArray("annex")) {
            // Only folders belonging to the opened person are counted.
            if ("110101195403120112".equals(f.getAsJsonObject().get("sfzh").getAsString())) {
                names.add(f.getAsJsonObject().get("file_name").getAsString());
            }
        }
        return names;
    }

    /** The user holds a finger on the folder until the question shows, lifts it (which opens nothing) and confirms. */
    private void longPressAndConfirm(ArchivesDetailsActivity details, String name) {
        View row = folder(name);
        // Down and up share one down time, so the two events form a single gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advances the main looper past the long-press timeout, plus 200 ms of margin, so the
        // long-press callback fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // A lift after a long press must not count as a click, so no screen is started.
        assertNull(nextStarted(details));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_message_confirm));
    }

    @Test
    public void listsFoldersAddsOneDeletesAnEmptyOneAndOpensOne() {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_annex);
        annex = (AnnexFragment) shown(details, 8);
        // Three children are the add row plus the two seeded folders.
        settle("the folders", () -> annex.rc_list.getChildCount() == 3);
        assertEquals(List.of("退休证明|2张|", "其他材料|0张|"), folders());

        click(annex.rc_list.getChildAt(0));
        Intent add = nextStarted(details);
        assertEquals(NewAnnexActivity.class.getName(), add.getComponent().getClassName());
        NewAnnexActivity newAnnex = start(NewAnnexActivity.class, add);
        click(newAnnex.findViewById(R.id.btn_baocun));
        // Saving with an empty title raises a dialog and sends nothing.
        assertEquals("请填写图片文档名称", dialogMessage());
        type(newAnnex, R.id.et_title, "体检报告");
        click(newAnnex.findViewById(R.id.btn_baocun));
        waitUntil("the new folder saved", newAnnex::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功!"));
        // The list reloads after the add screen closes, so a fourth child is the new folder.
        settle("the reload", () -> annex.rc_list.getChildCount() == 4);
        assertEquals(List.of("退休证明", "其他材料", "体检报告"), stored());

        longPressAndConfirm(details, "退休证明");
        // The folder showing 2 images is refused with a dialog and stays; the empty folder below
        // is deleted.
        assertEquals("文件中存在图片，不可删除！", dialogMessage());
        longPressAndConfirm(details, "其他材料");
        waitUntil("the deletion", () -> ShadowToast.showedToast("删除成功"));
        settle("the row gone", () -> annex.rc_list.getChildCount() == 3);
        assertEquals(List.of("退休证明|2张|", "体检报告|0张|"), folders());
        assertEquals(List.of("退休证明", "体检报告"), stored());

        click(folder("体检报告"));
        Intent open = nextStarted(details);
        assertEquals(AnnexDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("体检报告", open.getStringExtra("file_name"));
        // The intent carries the folder's name and its server code to the details screen.
        assertEquals("F0003", open.getStringExtra("file_code"));
    }
}
