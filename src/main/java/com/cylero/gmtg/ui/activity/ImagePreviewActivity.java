/*
 * Pages through a list of media addresses passed in the intent, opening at the given index. The
 * adapter is told which page is current before it is attached and again on each page change.
 * Videos are released when the screen pauses, and a back press first leaves a full-screen video.
 */
package com.cylero.gmtg.ui.activity;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.ui.adapter.VideoPictureViewPagerAdapter;

import java.util.ArrayList;

/**
 *    图片预览（图片、视频、PDF），extras: "images" 地址列表, "currentPosition" 打开的页
 */
public final class ImagePreviewActivity extends MyActivity {

    ViewPager vp_image_preview;
    VideoPictureViewPagerAdapter previewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        vp_image_preview = findViewById(R.id.vp_image_preview);
    }

    @Override
    protected void initData() {
        // getStringArrayListExtra gives null when the "images" extra is missing, and the position
        // defaults to 0.
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        int position = getIntent().getIntExtra("currentPosition", 0);
        previewAdapter = new VideoPictureViewPagerAdapter(images, this);
        // Only the page at this index starts its video when created.
        previewAdapter.setCurrentViewPagerShowPosition(position);
        // The current position is set before setAdapter, so the first pages built already know
        // which one plays.
        vp_image_preview.setAdapter(previewAdapter);
        // false jumps straight to the page without a scroll animation.
        vp_image_preview.setCurrentItem(position, false);
        vp_image_preview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebuilding the pages plays a video on the selected page and releases the others.
                previewAdapter.setCurrentViewPagerShowPosition(position);
                previewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves a full-screen video first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
