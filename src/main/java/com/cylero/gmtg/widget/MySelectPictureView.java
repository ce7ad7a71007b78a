/*
 * Shows a three-column grid of picked picture paths in which one "addPicture" placeholder tile,
 * kept last while there is room, opens a camera/gallery menu, and the other tiles open a
 * full-screen preview. productBannerLists is the single state shared by the adapter, the delete
 * and click handlers, the picker callbacks and the public getters. It holds real paths plus at
 * most one placeholder. Every change made through the UI is reported to the optional
 * BannerChangeCallback as a placeholder-free copy. Callers seed content with setDefaultBannerList
 * and read it back with getBannerList.
 */
package com.cylero.gmtg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.cylero.gmtg.R;
import com.cylero.gmtg.helper.GlideEngine;
import com.cylero.gmtg.ui.activity.ImagePreviewActivity;
import com.cylero.gmtg.ui.dialog.MenuDialog;
import com.cylero.gmtg.utils.CommonUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MySelectPictureView extends FrameLayout {
    private SimplePictureAdapter productBannerPicAdapter;
    private int maxPictureNumber = 5;
    /**
     * Backing list handed directly to the adapter, so every mutation here must be followed by a
     * notify call for the grid to match.
     */
    private ArrayList<String> productBannerLists = new ArrayList<>();
    /**
     * Used to inflate, open dialogs and start activities, and cast to Activity for the picture
     * picker, so it must be an Activity when the add tile is tapped.
     */
    private Context context;

    private BannerChangeCallback bannerChangeCallback;

    public MySelectPictureView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MySelectPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MySelectPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Seeds the list with only the placeholder, so an empty view shows a single add tile.
     */
    private void initView() {
        inflate(context, R.layout.layout_select_picture, this);
        productBannerLists.add("addPicture");
        productBannerPicAdapter = new SimplePictureAdapter(productBannerLists);
        productBannerPicAdapter.setDeleteClick(position -> {
            // After the removal, the placeholder is re-appended only if the list dropped below the
            // limit and lacks one. For example, with limit 5 and five pictures and no placeholder,
            // deleting one leaves four, so the add tile returns at index 4.
            productBannerLists.remove(productBannerLists.get(position));
            boolean addPictureRestored = false;
            if (productBannerLists.size() < maxPictureNumber && !isContainAddPicture(productBannerLists)) {
                productBannerLists.add("addPicture");
                addPictureRestored = true;
            }
            // The removal and the insertion are notified separately instead of refreshing the
            // whole grid, so RecyclerView can animate both.
            productBannerPicAdapter.notifyItemRemoved(position);
            if (addPictureRestored) {
                productBannerPicAdapter.notifyItemInserted(productBannerLists.size() - 1);
            }
            if (null != bannerChangeCallback) {
                bannerChangeCallback.onChange(getBannerList());
            }
        });
        productBannerPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = productBannerLists.get(position);
            if (TextUtils.equals(url, "addPicture")) {
                showSlectFileTypeDialog();
            }else{
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("images", getBannerList());
                // Indexing getBannerList with the adapter position works because the placeholder,
                // when present, is always the last entry, so real pictures keep the same indices
                // in both lists.
                intent.putExtra("currentPosition", CommonUtils.getSelectPositonFromList(getBannerList().get(position), getBannerList()));
                context.startActivity(intent);
            }
        });
        RecyclerView rvBannerPictures = findViewById(R.id.rv_banner);
        rvBannerPictures.setLayoutManager(new GridLayoutManager(context, 3));
        rvBannerPictures.setAdapter(productBannerPicAdapter);
        productBannerPicAdapter.notifyDataSetChanged();
    }

    private void showSlectFileTypeDialog() {

        List<String> list = new ArrayList<>();
        // The menu order matters: position 0 opens the camera and position 1 opens the gallery in
        // the switch below.
        list.add("拍照");
        list.add("图片");
        new MenuDialog.Builder(context)
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        switch (position) {
                            case 0: {
                                PictureSelector.create((Activity) context)
                                        .openCamera(SelectMimeType.ofImage())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // An empty or null result, or a cancel, leaves the
                                                // list and callback untouched.
                                                if (result == null || result.isEmpty()) return;
                                                addBannerList(productBannerLists, result);
                                                productBannerPicAdapter.notifyDataSetChanged();
                                                if (null != bannerChangeCallback) {
                                                    bannerChangeCallback.onChange(getBannerList());
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                break;
                            }
                            case 1: {
                                PictureSelector.create((Activity) context)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(maxPictureNumber + 1 - productBannerLists.size())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                if (result == null || result.isEmpty()) return;
                                                addBannerList(productBannerLists, result);
                                                productBannerPicAdapter.notifyDataSetChanged();
                                                if (null != bannerChangeCallback) {
                                                    bannerChangeCallback.onChange(getBannerList());
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    private int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Binds each path to a tile: the placeholder shows the add icon, and other entries show a
     * video's first frame, a PDF icon or the image itself, with a delete button when editing is
     * allowed.
     */
    static class SimplePictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ChildViewClickListner deleteClick = null;
        private boolean isCanEdit = true;

        public SimplePictureAdapter(List<String> data) {
            super(R.layout.list_item_simple_picture_select, data);
        }

        public void setCanEdit(boolean enable) {
            this.isCanEdit = enable;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // 设置图片高度为子项View的宽度
            ImageView iv_picture = holder.itemView.findViewById(R.id.iv_picture);
            // Item width is only known after layout, so this one-shot listener sets the image
            // height to that width, making square tiles at whatever column width the grid gives.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器，防止重复调用
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int parentWidth = holder.itemView.getWidth();

                    ViewGroup.LayoutParams iv_param = iv_picture.getLayoutParams();
                    iv_param.height = parentWidth;
                    iv_picture.setLayoutParams(iv_param);
                }
            });
            ImageView iv_delete = holder.itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> {
                // Reads the position at click time instead of at bind time, so it stays correct
                // after earlier items are removed. deleteClick is set in initView before any tile
                // is bound.
                deleteClick.onClick(holder.getLayoutPosition());
            });
            if (TextUtils.equals("addPicture", item)) {
                iv_picture.setImageResource(R.mipmap.add_pictures);
                iv_delete.setVisibility(View.GONE);
            } else {
                // When editing is off, delete buttons are hidden; setDefaultBannerList also omits
                // the placeholder in that mode.
                iv_delete.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
                //视频显示首帧，PDF显示图标，其余按图片加载
                if (CommonUtils.isVideoUrl(item)) {
                    Bitmap videoFirstBitmap = CommonUtils.getFirstFramePictureFromVideo(item);
                    Glide.with(getContext()).load(videoFirstBitmap).into(iv_picture);
                } else if (item.contains(".pdf")) {
                    Glide.with(getContext()).load(R.drawable.ic_pdf).into(iv_picture);
                } else {
                    Glide.with(getContext()).load(item).into(iv_picture);
                }
            }
        }

        public void setDeleteClick(ChildViewClickListner deleteClick) {
            this.deleteClick = deleteClick;
        }
    }

    public interface ChildViewClickListner {
        void onClick(int pos);
    }

    /**
     * 是否包含addPicture占位项，true说明存在，false不存在
     */
    private boolean isContainAddPicture(List<String> list) {

        for (String s : list) {
            if (TextUtils.equals("addPicture", s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the new paths after whatever is in the list, then restores the placeholder
     * invariant.
     */
    private void addBannerList(ArrayList<String> productBannerLists, ArrayList<LocalMedia> result) {

        for (LocalMedia localMedia : result) {
            productBannerLists.add(localMedia.getRealPath());
        }

        // A full list drops the placeholder: for example, with limit 5, [a, b, c, d, addPicture]
        // plus one camera shot has size 6 ≥ 6, so the placeholder is removed, leaving five
        // pictures. The camera path sets no selection limit, so this check is what bounds it to
        // one shot.
        if (productBannerLists.size() >= maxPictureNumber + 1) {
            for (String s : productBannerLists) {
                if (TextUtils.equals(s, "addPicture")) {
                    productBannerLists.remove(s);
                    break;
                }
            }
            return;
        } else {
            // Otherwise the placeholder is moved back to the end. For example, [a, addPicture]
            // plus b and c becomes [a, addPicture, b, c], then [a, b, c, addPicture].
            for (String s : productBannerLists) {
                if (TextUtils.equals(s, "addPicture")) {
                    productBannerLists.remove(s);
                    break;
                }
            }
            // The placeholder is added unconditionally here, so a list that had none before still
            // gains one when under the limit.
            productBannerLists.add("addPicture");
        }

    }

    /**
     * Returns a fresh copy, so callers can change it without affecting the grid; the loop stops
     * after dropping the first placeholder, since at most one is kept.
     */
    public ArrayList<String> getBannerList() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(productBannerLists);
        for (String s : list) {
            if (TextUtils.equals(s, "addPicture")) {
                list.remove(s);
                break;
            }
        }
        return list;
    }

    public void setDefaultBannerList(List<String> defaultBannerList, Boolean isCanEdit) {
        productBannerLists.clear();
        // Input longer than the limit is truncated to its first maxPictureNumber entries.
        for (int i = 0; i < Math.min(defaultBannerList.size(), maxPictureNumber); i++) {
            productBannerLists.add(defaultBannerList.get(i));
        }
        if (isCanEdit && productBannerLists.size() < maxPictureNumber) {
            productBannerLists.add("addPicture");
        }
        productBannerPicAdapter.setCanEdit(isCanEdit);
        // No BannerChangeCallback is fired here; only user actions report changes.
        productBannerPicAdapter.notifyDataSetChanged();
    }

    /**
     * Changes neither the list nor the grid; the new limit applies from the next delete, pick or
     * setDefaultBannerList onward, so call it before seeding the view.
     */
    public void setMaxPictureNumber(int maxPictureNumber) {
        this.maxPictureNumber = maxPictureNumber;
    }

    /**
     * Replaces the inflation context with the referent, which later dialogs, activity starts and
     * the picker cast will use.
     */
    public void setContext(WeakReference<Context> context) {
        this.context = context.get();
    }

    public void setBannerChangeCallback(BannerChangeCallback bannerChangeCallback) {
        this.bannerChangeCallback = bannerChangeCallback;
    }
    /**
     * 监听图片增删改
     */
    public interface BannerChangeCallback {
        /**
         * Receives the current paths without the placeholder, after each delete and each non-empty
         * picker result.
         */
        void onChange(ArrayList<String> productBannerLists);
    }
}
