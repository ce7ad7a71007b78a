/*
 * Lists Province items by name alone, one tv_value per row in the item_gxjg_selected layout. The
 * adapter sets no click listeners and tracks no choice; each bind only reads getName for the row's
 * position.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.Province;

public final class ProvinceSelectAdapter extends MyAdapter<Province> {


    public ProvinceSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_value = findViewById(R.id.tv_value);


        private ViewHolder() {
            super(R.layout.item_gxjg_selected);
        }

        @Override
        public void onBindView(final int position) {
            tv_value.setText(getItem(position).getName());
        }
    }
}
