/*
 * Inflates item_home_tgzc once per String entry without reading the strings. onBindView leaves the
 * inflated layout exactly as defined, so every row looks the same. The number of rows follows the
 * list size.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;

public final class HomeTgzcAdapter extends MyAdapter<String> {

    public HomeTgzcAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeTgzcAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_home_tgzc);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
