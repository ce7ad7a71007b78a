/*
 * Shows images from plain strings, binding each into an item_img cell by passing the string
 * straight to Glide via GlideApp. It uses the same cell layout as AnnexImgAdapter but holds raw
 * strings instead of beans.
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

public final class ImgAdapter extends MyAdapter<String> {
    public ImgAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private ImageView img;
        private ImageView img_delete;

        private ViewHolder() {
            super(R.layout.item_img);
            img = findViewById(R.id.img);
            img_delete = findViewById(R.id.img_delete);
        }

        @Override
        public void onBindView(int position) {
            // Glide decides how to interpret the string as a source, such as a URL or a file path,
            // and loads it asynchronously into the cell.
            GlideApp.with(getContext()).load(getItem(position)).into(img);
        }
    }
}
