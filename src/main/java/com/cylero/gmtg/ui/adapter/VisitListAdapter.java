/*
 * Binds each VisitBean to an item_visit_list row: name, visit title, remark, a composed date line
 * and a nine-image grid. Each holder inflates the layout and looks up its views once in its
 * constructor. onBindView then fills them from getItem(position) each time the row is bound.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.VisitBean;
import com.cylero.gmtg.widget.NineGridLayout.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public final class VisitListAdapter extends MyAdapter<VisitBean> {

    public VisitListAdapter(Context context) {
        super(context);
    }

    @Override
    public VisitListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitListAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_name;
        TextView tv_type;
        TextView tv_memo;
        TextView tv_date;
        NineGridTestLayout ninegridtestlayout;

        private ViewHolder() {
            super(R.layout.item_visit_list);
            tv_name = findViewById(R.id.tv_name);
            tv_type = findViewById(R.id.tv_type);
            tv_memo = findViewById(R.id.tv_memo);
            tv_date = findViewById(R.id.tv_date);
            ninegridtestlayout = findViewById(R.id.ninegridtestlayout);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getEmp_xm());
            tv_type.setText(getItem(position).getVisit_title());
            tv_memo.setText(getItem(position).getBz());
            // Joins add date, two spaces, dwdm, one space, submit_man and the suffix 走访 into one
            // line.
            tv_date.setText(getItem(position).getAdd_date() + "  " + getItem(position).getDwdm() + " " + getItem(position).getSubmit_man() + "走访");
            List<String> urlList = new ArrayList<String>();
            // The pipe is escaped because split takes a regex. "a.jpg | b.jpg|" gives "a.jpg " and
            // " b.jpg", because trailing empty entries are dropped, and each is then trimmed.
            String[] imagePaths = getItem(position).getImages().split("\\|");
            for (int i = 0; i < imagePaths.length; i++) {
                urlList.add(imagePaths[i].trim());
                Log.i("visitlog", "onBindView: " + urlList.get(i));
            }
            if (urlList.size() != 0) {
                // Show-all is set before the list is passed to the grid.
                ninegridtestlayout.setIsShowAll(true);
                ninegridtestlayout.setUrlList(urlList);
            }

        }
    }
}
