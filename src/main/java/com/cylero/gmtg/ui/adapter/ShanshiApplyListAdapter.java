/*
 * Renders SanshiApplyItemBean entries as rows of the item_sanshi_apply layout, one per item. Each
 * bind sets six text views, adding fixed label prefixes to the date, type and amount and putting
 * two values on one name line. The class is not final, so it can be subclassed, and it holds no
 * state of its own.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.ui.model.SanshiApplyListDataResult;

public class ShanshiApplyListAdapter extends MyAdapter<SanshiApplyListDataResult.SanshiApplyItemBean> {


    public ShanshiApplyListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        TextView tv_apply_data = findViewById(R.id.tv_apply_data);
        TextView tv_apply_status = findViewById(R.id.tv_apply_status);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_apply_type = findViewById(R.id.tv_apply_type);
        TextView tv_apply_amount = findViewById(R.id.tv_apply_amout);

        private ViewHolder() {
            super(R.layout.item_sanshi_apply);
        }

        @Override
        public void onBindView(int position) {
            tv_apply_data.setText("申请日期: " + getItem(position).getAddDate());
            tv_apply_status.setText(getItem(position).getStsname());
            // Xm and Lxfs share one view, separated by a single space.
            tv_name.setText(getItem(position).getXm() + " " + getItem(position).getLxfs());
            tv_address.setText(getItem(position).getAddress());
            tv_apply_type.setText("申请类型:" + getItem(position).getHelpType());
            // getHelpAmount is appended as it is, with no number formatting, so its own string
            // form decides how the amount looks.
            tv_apply_amount.setText("金额:" + getItem(position).getHelpAmount());
        }
    }
}
