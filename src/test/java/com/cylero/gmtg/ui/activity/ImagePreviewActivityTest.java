package com.cylero.gmtg.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 27: image preview, a pager of the given images opened at the given page. */
public class ImagePreviewActivityTest extends AppTestBase {

    /** The page that sits this many pages right of the one shown (the pager is laid out as the screen opens). */
    private static View page(ViewPager pager, int offset) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + offset);
    }

    @Test
    public void opensThePagerAtTheGivenPage() {
        loginAs("13800000001");
        String files = server.baseUrl().replace("/mob/form/", "/files/");
        Intent intent = new Intent()
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(
                        files + "photo.png", files + "document.png", files + "clip.mp4")))
                .putExtra("currentPosition", 1);
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, intent);
        ViewPager pager = preview.findViewById(R.id.vp_image_preview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getChildCount());

        // The page shown is document.png (portrait, 60 x 80 px), the one before it photo.png (landscape,
        // 80 x 60 px), the one after it the video's player.
        ImageView shown = page(pager, 0).findViewById(R.id.photoview);
        ImageView before = page(pager, -1).findViewById(R.id.photoview);
        waitUntil("both images", () -> shown.getDrawable() instanceof BitmapDrawable
                && before.getDrawable() instanceof BitmapDrawable);
        Drawable document = shown.getDrawable();
        Drawable photo = before.getDrawable();
        assertTrue(document.getIntrinsicHeight() > document.getIntrinsicWidth());
        assertTrue(photo.getIntrinsicWidth() > photo.getIntrinsicHeight());
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.jz_video).getVisibility());
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.photoview).getVisibility());
    }
}
