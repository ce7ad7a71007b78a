/*
 * Backs a tappable list of string filter values that works either as a single choice that can be
 * toggled off or as a multi-choice set. Taps call setIsSelect or setItemChecked, and both call
 * notifyDataSetChanged, so every visible row rebinds and redraws its highlight from the shared
 * fields. The caller sets the mode first and later reads getSingleValue or getMultipleValue to
 * match it.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chip list of strings with two modes. Single select is tracked by selectedPosition and
 * multi-select by position in mSelectedPositions. isMultipleSelect decides which state the binds
 * and clicks read.
 */
public final class PeopleFilterAdapter extends MyAdapter<String> {

    int selectedPosition = -1;
    boolean isMultipleSelect = false;
    /**
     * Keyed by row position, so a check belongs to an index rather than to the string stored at
     * that index.
     */
    SparseBooleanArray mSelectedPositions  = new SparseBooleanArray();


    public PeopleFilterAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * This only switches which state is read; neither selectedPosition nor mSelectedPositions is
     * cleared, and no redraw is requested here.
     */
    public void setIsMultipleSelect(boolean isMultipleSelect) {
        this.isMultipleSelect = isMultipleSelect;
    }

    /**
     * Tapping the chosen row again clears the choice: with selectedPosition 2, passing 2 sets it
     * to -1, while passing 3 moves it to 3.
     */
    public void setIsSelect(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string when nothing is chosen, otherwise the item at selectedPosition.
     */
    public String getSingleValue() {
        if (selectedPosition == -1) {
            return "";
        } else {
            return getData().get(selectedPosition);
        }
    }

    /**
     * Walks every data index and keeps the checked strings in list order, then returns
     * List.toString: with data A, B, C and positions 0 and 2 checked the result is "[A, C]", and
     * with none checked it is "[]".
     */
    public String getMultipleValue() {
        List<String> valuelist = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (isItemChecked(i)) {
                valuelist.add(getData().get(i));
            }
        }
        return valuelist.toString();
    }

    /**
     * Writes false for each current index rather than clearing the map, then redraws all rows.
     */
    public void cleanItemChecked() {
        for (int i = 0; i < getData().size(); i++) {
            mSelectedPositions.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < getData().size(); i++) {
            mSelectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
        notifyDataSetChanged();
    }

    /**
     * SparseBooleanArray.get returns false for a key never put, so an untouched row reads as
     * unchecked.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_value = findViewById(R.id.tv_value);
        ImageView img_delete = findViewById(R.id.img_delete);

        private ViewHolder() {
            super(R.layout.item_people_filter);
        }

        @Override
        public void onBindView(final int position) {
            tv_value.setText(getItem(position));
            // In single mode only the background and text color change; img_delete visibility is
            // not set on this path.
            if (!isMultipleSelect) {
                if (selectedPosition == position) {
                    tv_value.setBackgroundResource(R.drawable.chengse_yuanjiao_5dp);
                    tv_value.setTextColor(getContext().getResources().getColor(R.color.texorange));
                } else {
                    tv_value.setBackgroundResource(R.drawable.huise_yuanjiao_5dp);
                    tv_value.setTextColor(getContext().getResources().getColor(R.color.textgray2));
                }
            }

            if (isMultipleSelect) {
                if (isItemChecked(position)) {
                    tv_value.setBackgroundResource(R.drawable.chengse_yuanjiao_5dp);
                    tv_value.setTextColor(getContext().getResources().getColor(R.color.texorange));
                    img_delete.setVisibility(View.VISIBLE);

                } else {
                    tv_value.setBackgroundResource(R.drawable.huise_yuanjiao_5dp);
                    tv_value.setTextColor(getContext().getResources().getColor(R.color.textgray2));
                    img_delete.setVisibility(View.GONE);
                }
            }

            // The listener captures the bind-time position; a tap flips that one check in multi
            // mode or toggles the single choice, and either path rebinds all rows.
            itemView.setOnClickListener(v -> {
                if (isMultipleSelect) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                } else {
                    setIsSelect(position);
                }


            });
        }
    }
}
