/*
 * Lists InqueireBean customer entries, each with a checkbox, and supports a single selection
 * tracked by index. Tapping a row calls setIsSelect, which stores the index and redraws every row
 * so only that row's checkbox is checked. getSingleValue returns the chosen bean or null. setData
 * clears the choice before replacing the list.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.InqueireBean;

import java.util.List;

/**客户信息
 *
 */
public final class ChaxunSearchAdapter extends MyAdapter<InqueireBean> {
    /**
     * Index of the chosen row in getData(), or -1 when nothing is chosen.
     */
    int selectedPosition=-1;

    public ChaxunSearchAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChaxunSearchAdapter.ViewHolder();
    }

    public void setIsSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * A new list drops the choice, whose index belonged to the old one.
     */
    @Override
    public void setData(List<InqueireBean> data) {
        selectedPosition = -1;
        super.setData(data);
    }

    /**
     * Reads straight from the current list, so the stored index must be valid for that list. The
     * reset in setData keeps this true when lists are swapped.
     */
    public InqueireBean getSingleValue() {
        if (selectedPosition==-1){
            return null;
        }else {
            return getData().get(selectedPosition);
        }
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_name;
        private TextView tv_idnumber;
        private TextView tv_address;
        private CheckBox checkbox;

        private ViewHolder() {
            super(R.layout.item_select_user);
            tv_name=findViewById(R.id.tv_name);
            tv_idnumber=findViewById(R.id.tv_idnumber);
            tv_address=findViewById(R.id.tv_address);
            checkbox=findViewById(R.id.checkbox);

        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getXm());
            tv_address.setText(getItem(position).getJtdz());
            tv_idnumber.setText(getItem(position).getJmsfzh());

            // Both checkbox states are set on each bind because holders are recycled, and a reused
            // checkbox would keep the old row's state.
            if (selectedPosition==position){
                checkbox.setChecked(true);
            }else {
                checkbox.setChecked(false);
            }
            // The lambda captures the position from this bind. notifyDataSetChanged rebinds every
            // row, so each listener gets refreshed.
            itemView.setOnClickListener(v -> {
                setIsSelect(position);
            });

        }
    }
}
