/*
 * Shows ID-card image cells from a list of strings. A non-empty string is passed to Glide as the
 * image source. An empty string makes the cell show a built-in placeholder chosen by the cell's
 * position.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.http.glide.GlideApp;

public final class IdcardFrontAdapter extends MyAdapter<String> {
    public IdcardFrontAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdcardFrontAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private ImageView img_bg;

        private ViewHolder() {
            super(R.layout.item_idcard_front);
            img_bg = findViewById(R.id.img_bg);
        }

        @Override
        public void onBindView(int position) {
            // Empty-string entries mark slots that have no image yet. Position 0 uses idcard_front
            // and position 1 uses idcard_obverse, so a list of two empty strings shows both
            // placeholders in that order.
            if (getItem(position).equals("")) {
                int bgid = 0;
                if (position == 1) {
                    bgid = R.mipmap.idcard_obverse;
                } else if (position == 0) {
                    bgid = R.mipmap.idcard_front;
                }
                GlideApp.with(getContext()).load(bgid).into(img_bg);
            }else {
                GlideApp.with(getContext()).load(getItem(position)).into(img_bg);
            }

        }
    }
}
