/*
 * Checks the statistics tab of the home screen against the seeded data: the headline counts, the
 * six chart bars and the expandable list of 三失 combinations. It then checks that tapping a row or
 * a tile starts the people list with the matching filter extras. The fragment is looked up by its
 * tag after the nav click. Each part is awaited, because it fills in only once its request has
 * been answered.
 */
package com.cylero.gmtg.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.activity.HomeActivity;
import com.cylero.gmtg.ui.gmtg.PeopleDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The statistics dashboard, the second tab of the home screen. */
public class HomeListFragmentTest extends AppTestBase {

    private static List<String> rowNames(LinearLayout rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row becomes "name=value", and the header row is included in the list.
            names.add(text(row.findViewById(R.id.tv_name)) + "=" + text(row.findViewById(R.id.tv_value)));
        }
        return names;
    }

    @Test
    public void countsChartAndSanshiRowsOpenTheirPeopleLists() {
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.home_nav_statistics));
        // A one-slot array lets the lambda hand the found fragment out to the test.
        HomeListFragment[] found = new HomeListFragment[1];
        waitUntil("statistics tab", () -> {
            found[0] = (HomeListFragment) home.getSupportFragmentManager().findFragmentByTag("statistics");
            // Checking for the view waits past the point where the fragment is added but its view
            // is not yet created.
            return found[0] != null && found[0].getView() != null;
        });
        View root = found[0].getView();
        BarChart chart = root.findViewById(R.id.mBarChart);
        waitUntil("counts and chart", () -> chart.getData() != null);
        // Five living 退休 persons in scope: four men, one woman; two deaths.
        assertEquals("5", text(root.findViewById(R.id.tv_all_count)));
        assertEquals("男: 4人    女: 1人", text(root.findViewById(R.id.tv_six_count)));
        assertEquals("2", text(root.findViewById(R.id.tv_32_count)));
        assertEquals("3", text(root.findViewById(R.id.tv_gl_count)));
        assertEquals("3", text(root.findViewById(R.id.tv_dy_count)));
        assertEquals("2", text(root.findViewById(R.id.tv_swry_count)));
        List<Float> bars = new ArrayList<>();
        // Only the first data set is read; its Y values are the bar heights, in order.
        for (BarEntry entry : ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
            bars.add(entry.getY());
        }
        assertEquals(List.of(0f, 2f, 1f, 1f, 0f, 1f), bars);

        LinearLayout rows = root.findViewById(R.id.ll_bottom_sanshiitem);
        waitUntil("三失 rows", () -> rows.getChildCount() > 0);
        // The total of 4 is below the sum of the shown rows (2+2+2+3+2+2=13), so one person is
        // counted in several rows.
        assertEquals("4", text(root.findViewById(R.id.tv_sanshi_all_number)));
        assertEquals(List.of("三失类型=人数", "失独=2", "失能=2", "失智=2", "孤老=3", "失能、失智=2", "失独、孤老=2"),
                rowNames(rows));
        // Collapsed, the list shows the header plus six rows, seven children in all; expanding
        // shows ten, and collapsing returns it to seven.
        assertEquals("展开", text(root.findViewById(R.id.tv_sanshi_seemore)));
        click(root.findViewById(R.id.ll_seemore));
        assertEquals(10, rows.getChildCount());
        assertEquals("失能、失智、孤老=1", rowNames(rows).get(9));
        assertEquals("收起", text(root.findViewById(R.id.tv_sanshi_seemore)));
        click(root.findViewById(R.id.ll_seemore));
        assertEquals(7, rows.getChildCount());

        // Child 5 is the 失能、失智 row, because the header row sits at 0.
        click(rows.getChildAt(5));
        Intent row = nextStarted(home);
        assertEquals(PeopleDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("失能、失智", row.getStringExtra("keyword"));
        assertEquals("失能、失智", row.getStringExtra("title"));
        // The tiles pass different extras: the 孤老 tile sets an isgl filter and the deaths tile an
        // emp_sts filter, each with its own title.
        click(root.findViewById(R.id.ll_gl));
        Intent tile = nextStarted(home);
        assertEquals(PeopleDetailActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals("孤老", tile.getStringExtra("isgl"));
        assertEquals("孤老", tile.getStringExtra("title"));
        click(root.findViewById(R.id.ll_swry));
        tile = nextStarted(home);
        assertEquals("死亡", tile.getStringExtra("emp_sts"));
        assertEquals("死亡人员", tile.getStringExtra("title"));
    }
}
