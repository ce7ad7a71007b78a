package com.cylero.gmtg.ui.gmtg;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.widget.HintLayout;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 26: my change records, JJ0006 by the logged-in user's name. */
public class MeAlterActivityTest extends AppTestBase {

    @Test
    public void listsTheChangesTheUserMade() {
        loginAs("13800000001");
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
        assertEquals(2, expected);
        // Newest first.
        assertEquals(Arrays.asList("现居地址变更", "未审核", "提交人:", "张管理", "审核人:", "", "变更时间:2026-08-15 15:00:00"),
                rowTexts(list, 0).subList(0, 7));
        assertEquals("联系电话变更", rowTexts(list, 1).get(0));
        assertFalse(((HintLayout) screen.findViewById(R.id.mHintLayout)).isShow());
    }
}
