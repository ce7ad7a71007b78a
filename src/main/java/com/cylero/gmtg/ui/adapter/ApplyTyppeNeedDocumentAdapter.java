/*
 * Shows one row per required-document type, each with a title and a MySelectPictureView picker.
 * When a row's picker reports a change, the adapter records that picker and its title. It then
 * forwards the title and URLs to the registered BannerItemChangeCallback. A later
 * setPictureViewUrls call pushes matching URLs back into the recorded picker, so the change must
 * come first.
 */
package com.cylero.gmtg.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyAdapter;
import com.cylero.gmtg.ui.model.ApplyTypeQueryNeedDocumentData;
import com.cylero.gmtg.ui.model.PictureSelectBean;
import com.cylero.gmtg.widget.MySelectPictureView;

import java.util.ArrayList;
import java.util.List;

public final class ApplyTyppeNeedDocumentAdapter extends MyAdapter<ApplyTypeQueryNeedDocumentData.ApplyTypeQueryNeedDocumentDataBean> {

    /**
     * Outside listener that may stay null; in that case changes are only recorded, not forwarded.
     */
    private BannerItemChangeCallback bannerItemChangeCallback;
    private MySelectPictureView currentChangePictureView = null;
    private String currentChangeTitle = "";

    public ApplyTyppeNeedDocumentAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setBannerItemChangeCallback(BannerItemChangeCallback bannerItemChangeCallback) {
        this.bannerItemChangeCallback = bannerItemChangeCallback;
    }

    /**
     * Must run after some row's change callback, because the target picker is the one recorded
     * there. Filtering is by exact name equality. For entries named A, B, A with a current title
     * of A, the picker receives the two A URLs in list order.
     */
    public void setPictureViewUrls(List<PictureSelectBean> urls) {
        List<String> tempList = new ArrayList<>();
        for (PictureSelectBean item : urls) {
            if (item.getName().equals(currentChangeTitle)) {
                tempList.add(item.getUrl());
            }
        }
        this.currentChangePictureView.setDefaultBannerList(tempList, true);
    }

    public interface BannerItemChangeCallback {
        void onBannerItemChange(String title, ArrayList<String> urls);
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        public TextView tv_title;
        public MySelectPictureView my_select_picture;

        private ViewHolder() {
            super(R.layout.item_apply_type_need_document);
            tv_title = findViewById(R.id.tv_title);
            my_select_picture = findViewById(R.id.my_select_picture);
        }

        @Override
        public void onBindView(int position) {
            tv_title.setText(getItem(position).getTypename());

            //监听变化
            my_select_picture.setBannerChangeCallback(new MySelectPictureView.BannerChangeCallback() {
                @Override
                public void onChange(ArrayList<String> urls) {
                    currentChangePictureView = my_select_picture;
                    currentChangeTitle = getItem(position).getTypename();
                    if (bannerItemChangeCallback != null) {
                        bannerItemChangeCallback.onBannerItemChange(getItem(position).getTypename(), urls);
                    }
                }
            });
        }
    }
}
