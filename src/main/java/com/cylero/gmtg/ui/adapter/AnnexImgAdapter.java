/*
 * Shows one image per AnnexImgBean in an item_img cell. The bean's images_path is handed to Glide
 * through the generated GlideApp entry point, which loads it asynchronously into the cell's
 * ImageView.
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
import com.cylero.gmtg.http.response.AnnexImgBean;

public final class AnnexImgAdapter extends MyAdapter<AnnexImgBean> {
    public AnnexImgAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnnexImgAdapter.ViewHolder();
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
            // Glide is bound to the holder's context, so the request follows that context's
            // lifecycle. When a recycled cell is rebound, loading into the same ImageView replaces
            // the earlier request for that view.
            GlideApp.with(getContext()).load(getItem(position).getImages_path()).into(img);
        }
    }
}
