/*
 * Opens the people statistics screen and checks its total, its sex split and three tile grids
 * built from the server data. It then taps one tile in each grid and checks the intent that tile
 * starts for the people list. Each of those intents is then started directly, to confirm that the
 * list it opens has the same total the tile showed.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** People statistics, started by the host. */
public class PeopleStatisticsActivityTest extends AppTestBase {

    /**
     * Reads each tile's text, one string per adapter position, in adapter order.
     */
    private static List<String> tiles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(itemChild(list, i, 0)));
        }
        return out;
    }

    /**
     * Starts the people list with this intent and returns its total once the count field is
     * non-empty.
     */
    private static String total(Intent intent) {
        PeopleDetailActivity people = start(PeopleDetailActivity.class, intent);
        TextView count = people.findViewById(R.id.tv_count);
        waitUntil("people list", () -> count.getText().length() > 0);
        return count.getText().toString();
    }

    @Test
    public void tilesCountByTypeKindAndAgeAndOpenTheirLists() {
        loginAs("13800000001");
        PeopleStatisticsActivity activity = start(PeopleStatisticsActivity.class);
        TextView all = activity.findViewById(R.id.tv_all_count);
        waitUntil("counts", () -> "5人".equals(all.getText().toString()));
        assertEquals("市退管中心人员总数统计", text(activity, R.id.tv_quyu));
        assertEquals("男: 4人    女: 1人", text(activity, R.id.tv_six_count));
        RecyclerView types = activity.findViewById(R.id.rc_type);
        RecyclerView kinds = activity.findViewById(R.id.rc_kind);
        RecyclerView ages = activity.findViewById(R.id.rc_age);
        assertEquals(List.of("1人|上青户|", "1人|军转干部|", "1人|劳模|", "2人|三十二种大病|", "2人|失独|", "2人|失能|",
                "2人|失智|", "1人|双大病|", "3人|孤老|"), tiles(types));
        assertEquals(List.of("1人|失联|", "1人|编制外|", "3人|党员|"), tiles(kinds));
        assertEquals(List.of("59岁以下|0人|", "60岁~69岁|2人|", "70岁~79岁|1人|", "80岁~89岁|1人|", "90岁~99岁|0人|",
                "100岁以上|1人|"), tiles(ages));

        // Position 5 in the type grid is the 失能 tile, the sixth in the expected list; its intent
        // carries the type both as issn and as the title.
        click(types.findViewHolderForAdapterPosition(5).itemView);
        Intent type = nextStarted(activity);
        assertEquals(PeopleDetailActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("失能", type.getStringExtra("issn"));
        assertEquals("失能", type.getStringExtra("title"));
        // In the kind grid, position 1 is 编制外, sent as isbn, and position 2 is 党员, sent as iszzmm.
        click(kinds.findViewHolderForAdapterPosition(1).itemView);
        Intent kind = nextStarted(activity);
        assertEquals("编制外", kind.getStringExtra("isbn"));
        click(kinds.findViewHolderForAdapterPosition(2).itemView);
        Intent party = nextStarted(activity);
        assertEquals("党员", party.getStringExtra("iszzmm"));
        // Position 1 in the age grid is 60岁~69岁, sent as age1 60 and age2 69.
        click(ages.findViewHolderForAdapterPosition(1).itemView);
        Intent age = nextStarted(activity);
        assertEquals("60", age.getStringExtra("age1"));
        assertEquals("69", age.getStringExtra("age2"));
        assertEquals("60岁~69岁", age.getStringExtra("title"));

        // The list opened for 失能 totals 2, matching the tile's "2人"; each of the other lists
        // matches its tile in the same way.
        assertEquals("共2人", total(type));
        assertEquals("共1人", total(kind));
        assertEquals("共3人", total(party));
        assertEquals("共2人", total(age));
    }
}
