/*
 * Shows ShrListBean rows, each with a CheckBox, and keeps a single choice: tapping a row stores
 * its position and rebinds every row, so only the row matching selectedPosition is checked.
 * getSingleValue then hands the chosen row's Yhxm to the caller. A second tap on the chosen row
 * keeps it chosen instead of clearing it.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.ShrListBean;

public final class ShrAdapter extends MyAdapter<ShrListBean> {

    /**
     * Starts at -1 before the first tap; no method in this class sets it back to -1.
     */
    int selectedPosition = -1;

    public ShrAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setIsSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the Yhxm of the chosen row, or "" when none is chosen. selectedPosition must still be a
     * valid index into getData().
     */
    public String getSingleValue() {
        if (selectedPosition == -1) {
            return "";
        } else {
            return getData().get(selectedPosition).getYhxm();
        }
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_title = findViewById(R.id.tv_title);
        CheckBox checkbox = findViewById(R.id.checkbox);

        private ViewHolder() {
            super(R.layout.item_shr);
        }

        @Override
        public void onBindView(final int position) {
            tv_title.setText(getItem(position).getYhxm());
            // The checkbox state is derived on every bind rather than kept in the view, so a
            // recycled row shows the check for its new position, not its old one.
            if (selectedPosition == position) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            // The position captured at bind time is what gets stored on a tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIsSelect(position);
                }
            });

        }
    }
}
