/*
 * Shows a ViewPager page for each string in the list as a video, a PDF or an image. Each page
 * inflates one layout holding all three views and hides the two it does not use. Only the page at
 * currentViewPagerShowPosition starts its video, and the caller moves that index with
 * setCurrentViewPagerShowPosition. A PDF is read from the app's external Downloads directory, or
 * is first fetched with CommonUtils.downloadPdf while the host shows a dialog. The Context is cast
 * to Activity, and to MyActivity for PDFs, so it must be one.
 */
package com.cylero.gmtg.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.utils.CommonUtils;

import java.io.File;
import java.util.List;

public class VideoPictureViewPagerAdapter extends PagerAdapter {
    private List<String> imageList;
    private Context mContext;
    private int currentViewPagerShowPosition = 0;// 当前滑动到的页数，默认为0，将索引为0的页数进行播放

    public VideoPictureViewPagerAdapter(List<String> imageList, Context context) {
        this.imageList = imageList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough here.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added to the container and returned.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with no parent; it is attached to the container only at the end of
        // instantiateItem.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_item_layout, null);
        PhotoView photoView = view.findViewById(R.id.photoview);
        JzvdStd jz_video = view.findViewById(R.id.jz_video);
        PDFView pdfView = view.findViewById(R.id.pdf_view);
        // Tapping an image closes the host screen, which needs mContext to be an Activity.
        photoView.setOnClickListener(view1 -> ((Activity) mContext).finish());
        // The order of checks decides the type: video first, then any string containing ".pdf"
        // anywhere (so "x.pdf?id=1" counts), and everything else is loaded as an image.
        if (CommonUtils.getItemTypeIsVideo(imageList.get(position))) {
            pdfView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            jz_video.setVisibility(View.VISIBLE);
            // Other video pages do not start. While the current page shows no video they release
            // all Jzvd players, so a video left playing stops; a current video's start has already
            // stopped the one before it.
            if (currentViewPagerShowPosition == position) {
                jz_video.setUp(new JZDataSource(imageList.get(position)), Jzvd.SCREEN_NORMAL);
                jz_video.startVideo();
            } else if (!CommonUtils.getItemTypeIsVideo(imageList.get(currentViewPagerShowPosition))) {
                Jzvd.releaseAllVideos();
            }
        } else if (imageList.get(position).contains(".pdf")) {
            jz_video.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // 这里处理pdf文档的逻辑，包括显示和缩放

            File pdfFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), CommonUtils.getUrlLastIndex(imageList.get(position)));
            // The local name is the last URL segment from CommonUtils.getUrlLastIndex, so a file
            // downloaded earlier under that name is reused and no download starts.
            if (pdfFile.exists()) {
                pdfView.fromFile(pdfFile)//欲加载的文件
                        .defaultPage(0) //设置默认显示第几页
                        .enableSwipe(true)//启用滑动翻页
                        .swipeHorizontal(false)//只能垂直滚动
                        .enableDoubletap(true)//启用双击放大
                        .load();

            } else {
                // This cast fails unless the pager is hosted by a MyActivity.
                MyActivity activity = (MyActivity) mContext;
                // The dialog stays up until the download callback hides it.
                activity.showDialog();
                // 下载并显示pdf：存到app自己的外部文件目录，不需要权限
                downAndShowPdfFile(position, pdfView, activity);
            }
        } else {
            pdfView.setVisibility(View.GONE);
            jz_video.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageList.get(position)).into(photoView);
        }

        // The view must be in the container before it is returned, because isViewFromObject
        // matches pages by this same object.
        container.addView(view);

        return view;
    }

    /**
     * Both callbacks post their UI work to the main looper with a 500 ms delay, so hideDialog and
     * PDFView.load run on the main thread whichever thread the callback comes from.
     */
    private void downAndShowPdfFile(int position, PDFView pdfView, MyActivity activity) {

        CommonUtils.downloadPdf(activity, imageList.get(position), new CommonUtils.DownloadCallback() {
            @Override
            public void onSuccess(File pdfFile) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    //显示下载的pdf
                    activity.hideDialog();
                    pdfView.fromFile(pdfFile)//欲加载的文件
                            .defaultPage(0) //设置默认显示第几页
                            .enableSwipe(true)//启用滑动翻页
                            .swipeHorizontal(false)//只能垂直滚动
                            .enableDoubletap(true)//启用双击放大
                            .load();
                }, 500);
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the dialog is only hidden, and the PDF view stays visible with
                // nothing loaded.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.hideDialog();
                }, 500);
            }
        });
    }

    /**
     * Only pages instantiated after this call read the new index. Pages already built keep their
     * playing state until they are rebuilt.
     */
    public void setCurrentViewPagerShowPosition(int currentViewPagerShowPosition) {
        this.currentViewPagerShowPosition = currentViewPagerShowPosition;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
        // page, which re-applies the video start rule to the new current position.
        return POSITION_NONE;
    }
}
