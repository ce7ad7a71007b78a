/*
 * Renders TableBean key and value pairs as table rows and can show up to four badge images on any
 * row whose key equals one fixed label. Each setter turns one flag on and redraws all rows; every
 * bind then sets each image to visible or gone on its own check of flag and key.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.response.TableBean;

public final class TableAdapter extends MyAdapter<TableBean> {

    /**
     * The four flags start false, and no method in this class sets them back to false, so once a
     * badge is enabled it stays on for the life of the adapter.
     */
    boolean is_dy = false;
    boolean is_slry = false;
    boolean is_dlb = false;
    boolean is_bzw = false;


    public TableAdapter(Context context) {
        super(context);
    }


    public void setDy() {
        is_dy = true;
        notifyDataSetChanged();
    }

    public void setSlry() {
        is_slry = true;
        notifyDataSetChanged();
    }

    public void setDlb() {
        is_dlb = true;
        notifyDataSetChanged();
    }

    public void setBzw() {
        is_bzw = true;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_key = findViewById(R.id.tv_key);
        TextView tv_value = findViewById(R.id.tv_value);
        ImageView img_dy = findViewById(R.id.img_dy);
        ImageView img_slry = findViewById(R.id.img_slry);
        ImageView img_dlb = findViewById(R.id.img_dlb);
        ImageView img_bzw = findViewById(R.id.img_bzw);

        private ViewHolder() {
            super(R.layout.item_table);
        }

        @Override
        public void onBindView(int position) {
            tv_key.setText(getItem(position).getKey());
            tv_value.setText(getItem(position).getValue());


            // Visible and gone are both set explicitly, so a recycled row that showed a badge
            // hides it when it rebinds to another key. The comparison calls equals on getKey, so a
            // row's key must not be null.
            if (is_dy && getItem(position).getKey().equals("姓名:")) {
                img_dy.setVisibility(View.VISIBLE);
            } else {
                img_dy.setVisibility(View.GONE);
            }

            if (is_slry && getItem(position).getKey().equals("姓名:")) {
                img_slry.setVisibility(View.VISIBLE);
            } else {
                img_slry.setVisibility(View.GONE);
            }

            if (is_dlb && getItem(position).getKey().equals("姓名:")) {
                img_dlb.setVisibility(View.VISIBLE);
            } else {
                img_dlb.setVisibility(View.GONE);
            }

            if (is_bzw && getItem(position).getKey().equals("姓名:")) {
                img_bzw.setVisibility(View.VISIBLE);
            } else {
                img_bzw.setVisibility(View.GONE);
            }
        }
    }
}
