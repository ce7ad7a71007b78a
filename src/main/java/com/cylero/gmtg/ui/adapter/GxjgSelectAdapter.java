/*
 * Lists GxjgBean entries in item_gxjg_selected rows, each showing only the bean's series_name. The
 * adapter itself keeps no selection state.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.GxjgBean;

public final class GxjgSelectAdapter extends MyAdapter<GxjgBean> {
    public GxjgSelectAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GxjgSelectAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_value;

        private ViewHolder() {
            super(R.layout.item_gxjg_selected);
            tv_value = findViewById(R.id.tv_value);
        }

        @Override
        public void onBindView(int position) {
            // getItem resolves the bean from the adapter's current data using the bound position.
            tv_value.setText(getItem(position).getSeries_name());
        }
    }
}
