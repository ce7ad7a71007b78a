/*
 * Shows each ContactBean as a numbered emergency contact card in item_urgentcontact2, using only
 * name, relation, phone and address. It binds the same bean type as the member card adapter, but
 * with fewer fields and a smaller layout; it handles no clicks and keeps no state.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.ContactBean;

public final class UrgentContactAdapter extends MyAdapter<ContactBean> {

    public UrgentContactAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_gx = findViewById(R.id.tv_gx);
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_address = findViewById(R.id.tv_address);

        private ViewHolder() {
            super(R.layout.item_urgentcontact2);
        }

        @Override
        public void onBindView(int position) {
            // The one-based counter follows list position: the first item shows the fixed prefix
            // plus 1, and the third shows the prefix plus 3.
            tv_title.setText("紧急联系人" + (position + 1));
            tv_name.setText(getItem(position).getR_name());
            tv_gx.setText(getItem(position).getR_relation());
            tv_phone.setText(getItem(position).getR_tel());
            tv_address.setText(getItem(position).getR_address());

        }
    }
}
