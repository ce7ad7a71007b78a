/*
 * Lists AidNotesBean records, one item_aid_notes row each. The holder looks up its five text views
 * once in the constructor. onBindView copies the bean's fields into them, adding fixed prefixes to
 * the id and the amount.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.AidNotesBean;

/**
 * 补贴通知单
 */
public final class AidNotesAdapter extends MyAdapter<AidNotesBean> {

    public AidNotesAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AidNotesAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private TextView tv_id;
        private TextView tv_date;
        private TextView tv_amount;
        private TextView tv_type;
        private TextView tv_cause;

        private ViewHolder() {
            super(R.layout.item_aid_notes);
            tv_id = findViewById(R.id.tv_id);
            tv_date = findViewById(R.id.tv_date);
            tv_amount = findViewById(R.id.tv_amount);
            tv_type = findViewById(R.id.tv_type);
            tv_cause = findViewById(R.id.tv_cause);
        }

        @Override
        public void onBindView(int position) {
            // The id gets a literal label prefix and the amount gets a currency sign, so an amount
            // of "50" shows as "¥50".
            tv_id.setText("单号:"+getItem(position).getId());
            tv_date.setText(getItem(position).getRq());
            tv_amount.setText("¥"+getItem(position).getJe());
            tv_type.setText(getItem(position).getPjlx());
            // Every space in the remark text is removed before display, so "a b c" shows as "abc".
            // replaceAll treats its first argument as a regex, and a single space matches only
            // itself.
            tv_cause.setText(getItem(position).getBz().replaceAll(" ",""));

        }
    }
}
