/*
 * Shows DbzlListBean entries as single-line rows using the item_zfmd layout. Each holder finds its
 * title view once in the constructor. On every bind it writes the bean's exp_name into that view.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.DbzlListBean;

public final class DbzlListAdapter extends MyAdapter<DbzlListBean> {
    public DbzlListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DbzlListAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_title;

        private ViewHolder() {
            super(R.layout.item_zfmd);
            tv_title = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            // The text is replaced on each bind, so a recycled row never keeps a previous item's
            // title.
            tv_title.setText(getItem(position).getExp_name());
        }
    }
}
