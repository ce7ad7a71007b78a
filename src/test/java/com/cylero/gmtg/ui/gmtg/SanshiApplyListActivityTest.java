/*
 * Checks the application list. Each of the three status tabs lists its own applications with a
 * total. A pull to refresh with eleven more stored applications shows paging. The test then covers
 * a keyword search, a failed load and its retry, and the screens opened from a row and from the
 * add button.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.widget.HintLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** The application list. */
public class SanshiApplyListActivityTest extends AppTestBase {

    /** Stores an application of status F, as the application screen would have. */
    private static void addApplication(String code, String name, String date) {
        // Every added application shares one status, help type and amount, and differs only in
        // code, name and date.
        JsonObject a = new JsonObject();
        a.addProperty("helpcode", code);
        a.addProperty("sts", "F");
        a.addProperty("add_date", date);
        a.addProperty("xm", name);
        a.addProperty("help_type", "医疗托底帮扶");
        a.addProperty("help_amount", "500");
        server.data().getAsJsonArray("applications").add(a);
    }

    @Test
    public void listsByStatusAndKeywordWithPagingAndOpensApplications() {
        loginAs("13800000001");
        SanshiApplyListActivity activity = start(SanshiApplyListActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        RecyclerView list = activity.findViewById(R.id.rc_order);
        TextView total = activity.findViewById(R.id.tv_heji);
        // The first tab shows one application, 王建国, with the total "共计1单".
        waitUntil("applying tab", () -> "共计1单".equals(total.getText().toString()));
        assertEquals(List.of("王建国 13611110001"), listed(list, R.id.tv_name));

        click(tabs.getTabAt(1).view);
        waitUntil("auditing tab", () -> listed(list, R.id.tv_name).equals(List.of("李秀英 13611110002")));
        click(tabs.getTabAt(2).view);
        waitUntil("approved tab", () -> listed(list, R.id.tv_name).equals(List.of("赵国强 13611110003")));
        // The total follows the selected tab.
        assertEquals("共计1单", total.getText().toString());

        click(tabs.getTabAt(0).view);
        waitUntil("applying tab again", () -> listed(list, R.id.tv_name).equals(List.of("王建国 13611110001")));
        // Eleven more F applications join the one already in the first tab, so the refresh totals
        // 12: 10 on the first page and 2 after scrolling.
        for (int i = 1; i <= 11; i++) {
            addApplication(String.format("SS20260901%04d", i), "申请人" + i, String.format("2026-09-01 08:%02d:00", i));
        }
        drag(activity.findViewById(R.id.refresh), 600);
        waitUntil("refreshed first page", () -> "共计12单".equals(total.getText().toString()));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);

        type(activity, R.id.et_search, "王建国");
        click(activity.findViewById(R.id.iv_search));
        // The keyword leaves one match, 王建国, and the total drops to match.
        waitUntil("keyword", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("共计1单", total.getText().toString());

        // A failed load shows the error view, and asks again only when the user taps it.
        AtomicInteger failed = failRequests("proname=JJSS02", 1);
        drag(activity.findViewById(R.id.refresh), 600);
        HintLayout hint = activity.findViewById(R.id.hl_status_hint);
        waitUntil("the error view", () -> hint.isShow() && texts(hint).contains("加载失败，点击重试"));
        waitForAnswers();
        // Exactly one request failed, so the error view did not ask again on its own.
        assertEquals(1, failed.get());
        // Clicks every visible child of the hint view to retry.
        for (int i = 0; i < hint.getChildCount(); i++) {
            if (hint.getChildAt(i).getVisibility() == View.VISIBLE) {
                click(hint.getChildAt(i));
            }
        }
        waitUntil("the list again", () -> !hint.isShow());
        // The retry keeps the keyword, so the list again holds the one match.
        assertEquals(1, list.getAdapter().getItemCount());

        click(list.getChildAt(0));
        Intent open = nextStarted(activity);
        assertEquals(ApplySanshiActivity.class.getName(), open.getComponent().getClassName());
        // A row opens its application with the helpcode and the status.
        assertEquals("SS202610080001", open.getStringExtra("helpcode"));
        assertEquals("F", open.getStringExtra("sts"));
        click(activity.findViewById(R.id.ll_add_apply));
        open = nextStarted(activity);
        assertEquals(ApplySanshiActivity.class.getName(), open.getComponent().getClassName());
        // The add button opens the application screen with no helpcode.
        assertEquals(null, open.getStringExtra("helpcode"));

        type(activity, R.id.et_search, "无此人");
        click(activity.findViewById(R.id.iv_search));
        // A keyword with no match gives a total of 0.
        waitUntil("no match", () -> "共计0单".equals(total.getText().toString()));
    }
}
