/*
 * Shows each ContactBean as a numbered member card in the item_urgentcontact layout, filling eight
 * text views. The title is built from the row position and the rest come straight from the bean's
 * getters, with no click handling or stored state.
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

public final class SocietyRelationAdapter extends MyAdapter<ContactBean> {

    public SocietyRelationAdapter(Context context) {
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
        TextView tv_age = findViewById(R.id.tv_age);
        TextView tv_gzdw = findViewById(R.id.tv_gzdw);
        TextView tv_ysr = findViewById(R.id.tv_ysr);

        private ViewHolder() {
            super(R.layout.item_urgentcontact);
        }

        @Override
        public void onBindView(int position) {
            // Numbering is one-based: position 0 shows the fixed prefix followed by 1, and
            // position 4 shows it followed by 5. The number follows list position, so reordering
            // the data renumbers the cards.
            tv_title.setText("成员" + (position + 1));
            tv_name.setText(getItem(position).getR_name());
            tv_gx.setText(getItem(position).getR_relation());
            tv_phone.setText(getItem(position).getR_tel());
            tv_address.setText(getItem(position).getR_address());
            tv_age.setText(getItem(position).getR_nl());
            tv_gzdw.setText(getItem(position).getR_job());
            tv_ysr.setText(getItem(position).getR_salary());


        }
    }
}
