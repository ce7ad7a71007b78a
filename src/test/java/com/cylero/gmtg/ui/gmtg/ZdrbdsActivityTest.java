/*
 * Starts ZdrbdsActivity and checks that the list shows every key contact in the server data, and
 * what the third row reads.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Key contacts, as the host starts ZdrbdsActivity (the Home tab is in HomeActivityTest). */
public class ZdrbdsActivityTest extends AppTestBase {

    @Test
    public void listsTheKeyContacts() {
        loginAs("13800000001");
        ZdrbdsActivity screen = start(ZdrbdsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_zdrbds);
        // The expected row count follows the data file rather than a fixed number.
        int contacts = server.data().getAsJsonArray("key_contacts").size();
        waitUntil("key contacts", () -> list.getAdapter().getItemCount() == contacts);
        // The texts of the third row's first child, each followed by "|".
        assertEquals("市|医院|退管会联系人: 吴医生|联系电话: 13500000003/010-60000003|", texts(itemChild(list, 2, 0)));
    }
}
