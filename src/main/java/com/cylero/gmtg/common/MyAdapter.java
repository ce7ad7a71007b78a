package com.cylero.gmtg.common;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of rows of type T. {@link #getData()} is the live list the items are drawn from.
 */
public abstract class MyAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet = new ArrayList<>();

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * The list the items are drawn from; never null. Changes to it show after a notify call.
     */
    public List<T> getData() {
        return mDataSet;
    }

    /**
     * Replaces the rows with this list (kept, not copied); null clears them.
     */
    public void setData(List<T> data) {
        mDataSet = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends these rows; null or empty changes nothing.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mDataSet.size();
        mDataSet.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        // The rows after it move up, so all of them are bound again with their new positions.
        notifyDataSetChanged();
    }
}
