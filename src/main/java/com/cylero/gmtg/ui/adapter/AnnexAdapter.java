/*
 * Renders AnnexBean entries as rows showing a file name and a file count. Each holder inflates
 * item_annex and finds its two text views once. onBindView writes the bean for the given position
 * into them.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.AnnexBean;

public final class AnnexAdapter extends MyAdapter<AnnexBean> {
    public AnnexAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnnexAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_title;
        private TextView tv_count;

        private ViewHolder() {
            super(R.layout.item_annex);
            tv_title = findViewById(R.id.tv_title);
            tv_count = findViewById(R.id.tv_count);
        }

        @Override
        public void onBindView(int position) {
            tv_title.setText(getItem(position).getFile_name());
            // The count is concatenated with a fixed unit character, so a file_num of 3 shows as
            // "3张".
            tv_count.setText(getItem(position).getFile_num()+"张");
        }
    }
}
