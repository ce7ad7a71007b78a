/*
 * Checks that the change-record list shows exactly the changes whose bgr matches the logged-in
 * user's name in the server data, newest first, with no hint view shown.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.widget.HintLayout;
import com.google.gson.JsonElement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My change records, JJ0006 by the logged-in user's name. */
public class MeAlterActivityTest extends AppTestBase {

    @Test
    public void listsTheChangesTheUserMade() {
        loginAs("13800000001");
        // Counts this user's changes in the fixture; the count is copied to a final local so the
        // wait lambda can read it.
        int mine = 0;
        for (JsonElement change : server.data().getAsJsonArray("changes")) {
            if ("张管理".equals(change.getAsJsonObject().get("bgr").getAsString())) {
                mine++;
            }
        }
        int expected = mine;
        MeAlterActivity screen = start(MeAlterActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_list);
        waitUntil("change records", () -> list.getAdapter().getItemCount() == expected);
        // Pins the fixture at two such changes, so the two item checks below both have a row to
        // read.
        assertEquals(2, expected);
        // Newest first.
        String newest = texts(itemChild(list, 0, 0));
        // The newest item must begin with its type, status, submitter, empty reviewer and change
        // time, in that order.
        assertTrue(newest, newest.startsWith("现居地址变更|未审核|提交人:|张管理|审核人:||变更时间:2026-08-15 15:00:00|"));
        String older = texts(itemChild(list, 1, 0));
        assertTrue(older, older.startsWith("联系电话变更|"));
        assertFalse(((HintLayout) screen.findViewById(R.id.mHintLayout)).isShow());
    }
}
