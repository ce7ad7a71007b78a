package com.cylero.gmtg.ui.gmtg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way a user reaches a person's archive: the archive search, its result row, the overview's rows and the
 * detail screen's tabs.
 */
public abstract class ArchiveTestBase extends AppTestBase {

    /** Types this text into the archive search and taps its search button. */
    protected static ArchivesQueryActivity search(ArchivesQueryActivity query, String text) {
        type(query, R.id.et_search, text);
        click(query.findViewById(R.id.btn_search));
        return query;
    }

    /** The overview of the first person the search finds for this text, opened from its row. */
    protected static ArchivesInfoActivity openArchive(String text) {
        ArchivesQueryActivity query = search(start(ArchivesQueryActivity.class), text);
        RecyclerView list = query.findViewById(R.id.rc_list);
        waitUntil("a row for " + text, () -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        Intent intent = nextStarted(query);
        assertEquals(ArchivesInfoActivity.class.getName(), intent.getComponent().getClassName());
        return start(ArchivesInfoActivity.class, intent);
    }

    /** The detail screen one of the overview's rows opens, with the extras it gives. */
    protected static ArchivesDetailsActivity openRow(ArchivesInfoActivity info, int rowId) {
        click(info.findViewById(rowId));
        Intent intent = nextStarted(info);
        assertEquals(ArchivesDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return start(ArchivesDetailsActivity.class, intent);
    }

    /** Taps the tab at this position and returns its fragment once its view exists. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F tab(ArchivesDetailsActivity details, int position) {
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        return (F) shown(details, position);
    }

    /** The fragment of the page at this position, once the pager has made it and its view. */
    protected static Fragment shown(ArchivesDetailsActivity details, int position) {
        Fragment[] found = new Fragment[1];
        settle("page " + position, () -> {
            found[0] = details.getSupportFragmentManager().findFragmentByTag("f" + position);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    /** Lets the main looper's clock run (animations, frames) until the condition holds. */
    protected static void settle(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the shown text views under this view, in layout order, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The message of the latest dialog that is showing, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
