/*
 * Shows a list of StatisticsModel entries as rows, each pairing a key label with its value plus a
 * fixed suffix character. The recycler asks onCreateViewHolder for a holder, which inflates
 * item_age_distributed and finds its two text views once. onBindView then fills those views from
 * the item at the bound position.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.ui.model.StatisticsModel;

public final class AgeDistributedAdapter extends MyAdapter<StatisticsModel> {

    public AgeDistributedAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AgeDistributedAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_title;
        private TextView tv_value;

        private ViewHolder() {
            super(R.layout.item_age_distributed);
            tv_title = findViewById(R.id.tv_title);
            tv_value = findViewById(R.id.tv_value);
        }

        @Override
        public void onBindView(int position) {
            tv_title.setText(getItem(position).getKey());
            // The value is string-concatenated with the literal suffix, so a value of 12 renders
            // as "12人".
            tv_value.setText(getItem(position).getValue()+"人");
        }
    }
}
