/*
 * Binds each PeopleListBean into a row of the item_people_detail layout, filling four text views
 * straight from the bean's getters with no formatting. The adapter keeps no state of its own, and
 * each bind reads the item at the given position.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.PeopleListBean;

public final class PeopleDetailAdapter extends MyAdapter<PeopleListBean> {


    public PeopleDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Java runs these field initializers after the super constructor returns, so each findViewById
     * call looks up views in whatever view the layout passed to super produced.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_idcard = findViewById(R.id.tv_idcard);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_dwdm = findViewById(R.id.tv_dwdm);

        private ViewHolder() {
            super(R.layout.item_people_detail);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getXm());
            tv_idcard.setText(getItem(position).getSfzh());
            tv_address.setText(getItem(position).getJtdz());
            tv_dwdm.setText(getItem(position).getDwdm());
        }
    }
}
