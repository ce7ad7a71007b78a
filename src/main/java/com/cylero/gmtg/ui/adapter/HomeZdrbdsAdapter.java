/*
 * Shows ZdrbdsBean contact entries in item_zdrbds rows. Each row has a type title, a
 * contact-person line, a phone line merged from two number fields, and a one-character badge taken
 * from the series name. A second constructor also stores a boolean flag alongside the context.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.ZdrbdsBean;

public final class HomeZdrbdsAdapter extends MyAdapter<ZdrbdsBean> {
    boolean issize;

    public HomeZdrbdsAdapter(@NonNull Context context) {
        super(context);
    }

    public HomeZdrbdsAdapter(@NonNull Context context, boolean issize) {
        super(context);
        this.issize = issize;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeZdrbdsAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_name;
        private TextView tv_lxname;
        private TextView tv_phone;
        private TextView tv_left;

        private ViewHolder() {
            super(R.layout.item_zdrbds);
            tv_name=findViewById(R.id.tv_name);
            tv_lxname=findViewById(R.id.tv_lxname);
            tv_phone=findViewById(R.id.tv_phone);
            tv_left=findViewById(R.id.tv_left);

        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getSeries_type());
            // A contact made only of whitespace counts as empty and shows a dash placeholder
            // instead of the labelled name.
            if (getItem(position).getSeries_lxr().trim().equals("")) {
                tv_lxname.setText(" --");
            } else {
                tv_lxname.setText("退管会联系人: "+getItem(position).getSeries_lxr());
            }
            // Phone text is built from sj, then tel. Both present gives "A/B", one present gives
            // just that number, and neither gives a fixed placeholder text. Blank checks use trim,
            // but the kept values stay untrimmed.
            String tempPhone="";
            if (!getItem(position).getSeries_sj().trim().equals("")) {
                tempPhone=getItem(position).getSeries_sj();
            }
            if (!getItem(position).getSeries_tel().trim().equals("")) {
                if (tempPhone.equals("")) {
                    tempPhone=getItem(position).getSeries_tel();
                } else {
                    tempPhone=tempPhone+"/"+getItem(position).getSeries_tel();
                }
            }
            if (tempPhone.equals("")) {
                tempPhone="暂无联系方式";
            }
            tv_phone.setText("联系电话: "+tempPhone);

            // The badge takes the first character of series_name; an empty name leaves it blank.
            if (getItem(position).getSeries_name().length()>0){
                tv_left.setText(getItem(position).getSeries_name().substring(0,1));
            }else {
                tv_left.setText("");
            }
        }
    }
}
