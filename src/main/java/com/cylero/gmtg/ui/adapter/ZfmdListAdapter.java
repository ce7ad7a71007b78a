/*
 * Shows each ZfmdListBean as an item_zfmd row that holds only its title name.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.ZfmdListBean;

public final class ZfmdListAdapter extends MyAdapter<ZfmdListBean> {

    public ZfmdListAdapter(Context context) {
        super(context);
    }

    @Override
    public ZfmdListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZfmdListAdapter.ViewHolder();
    }

    /**
     * The holder finds tv_title once when it is created, and onBindView only sets the text, so
     * recycled rows do no further view lookups.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_title;
        private ViewHolder() {
            super(R.layout.item_zfmd);
            tv_title = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            tv_title.setText(getItem(position).getTitle_name());
        }
    }
}
