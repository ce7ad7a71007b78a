/*
 * Shows InqueireBean results in item_search_archives rows with four text fields. Three fields are
 * copied as they are, and the fourth joins three getter values into one line; there is no click
 * handling or stored state.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.InqueireBean;

/**
 * 查询结果adapter
 */
public final class SearchResultAdapter extends MyAdapter<InqueireBean> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_idnumber = findViewById(R.id.tv_idnumber);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_organization = findViewById(R.id.tv_organization);

        private ViewHolder() {
            super(R.layout.item_search_archives);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getXm());
            tv_address.setText(getItem(position).getJtdz());
            tv_idnumber.setText(getItem(position).getSfzh());
            // The three parts are joined with hyphens in the order 1, 2, 3: parts "A", "B" and "C"
            // show as "A-B-C", and a null part appears as the text "null".
            tv_organization.setText(getItem(position).getDwdm1() + "-" + getItem(position).getDwdm2() + "-" + getItem(position).getDwdm3());
        }
    }
}
