package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.android.material.tabs.TabLayout;

import static org.junit.Assert.assertEquals;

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
            found[0] = pageFragment(details, position);
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }
}
