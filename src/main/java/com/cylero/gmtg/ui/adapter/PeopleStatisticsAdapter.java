/*
 * Shows each StatisticsModel as a title and value pair in the item_type_statistical layout, one
 * row per model. No selection or click handling is set up, and each bind just reads the item at
 * its position.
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

public final class PeopleStatisticsAdapter extends MyAdapter<StatisticsModel> {

    public PeopleStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_value = findViewById(R.id.tv_value);

        private ViewHolder() {
            super(R.layout.item_type_statistical);
        }

        @Override
        public void onBindView(final int position) {
            tv_title.setText(getItem(position).getKey());
            // The value is joined to a fixed suffix character by string concatenation, so a null
            // value shows as the text "null" before the suffix.
            tv_value.setText(getItem(position).getValue() + "人");
        }
    }
}
