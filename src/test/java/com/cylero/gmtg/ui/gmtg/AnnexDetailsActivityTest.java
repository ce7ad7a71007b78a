/*
 * Opens one attachment folder with the extras a folder row would pass, then works the screen
 * against the test server's annex data. It checks the title and image count, and that tapping an
 * image opens the preview at that index with the folder's full URLs. It then checks that two album
 * picks upload and reload to four images, and that deleting the first image removes exactly that
 * code from the server.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.activity.ImagePreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** An attachment folder's images; adding pictures, deleting one, opening the preview. */
public class AnnexDetailsActivityTest extends AppTestBase {

    /**
     * Looks the folder up again on each call, so assertions see the stored images after every
     * upload or delete; if the folder is missing, the test fails.
     */
    private static JsonArray folderImages() {
        for (JsonElement f : server.data().getAsJsonArray("annex")) {
            if ("F0001".equals(f.getAsJsonObject().get("file_code").getAsString())) {
                return f.getAsJsonObject().getAsJsonArray("images");
            }
        }
        throw new AssertionError("F0001");
    }

    @Test
    public void folderShowsAddsDeletesAndPreviews() throws Exception {
        loginAs("13800000001");
        // As AnnexFragment opens a folder.
        Intent intent = new Intent()
                .putExtra("sfzh", "110101195403120112").putExtra("emp_id", "E0001")
                .putExtra("file_code", "F0001").putExtra("file_name", "退休证明");
        AnnexDetailsActivity activity = start(AnnexDetailsActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rc_list);
        waitUntil("JJ0029", () -> "2张".equals(text(activity, R.id.tv_count)));
        assertEquals("退休证明", text(activity, R.id.tv_title));
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 of the item at position 1 is its image, so the preview must open at index 1.
        click(itemChild(list, 1, 0));
        Intent preview = nextStarted(activity);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("currentPosition", -1));
        ArrayList<String> urls = preview.getStringArrayListExtra("images");
        assertEquals(2, urls.size());
        // The expected URL is built from the server's base URL by swapping the form path for the
        // file path, so the check does not depend on the server's address.
        assertEquals(server.baseUrl().replace("/mob/form/", "/files/photo.png"), urls.get(1));

        grantCameraAndStorage();
        click(activity.findViewById(R.id.img_select));
        pickFromAlbum(activity, "本地相册", "a.jpg", "b.jpg");
        waitUntil("UE0018 and reload", () -> "4张".equals(text(activity, R.id.tv_count)));
        assertEquals(4, folderImages().size());
        // The added picture at index 3 must be stored with the logged-in user as its submitter.
        assertEquals("张管理", folderImages().get(3).getAsJsonObject().get("sub_man").getAsString());
        assertEquals(4, list.getAdapter().getItemCount());

        String first = folderImages().get(0).getAsJsonObject().get("code").getAsString();
        click(itemChild(list, 0, R.id.img_delete));
        waitUntil("IN0004", () -> "3张".equals(text(activity, R.id.tv_count)));
        assertEquals(3, folderImages().size());
        // The code is matched with its quotes, so a longer code that contains it cannot satisfy
        // the check.
        assertFalse(folderImages().toString().contains("\"" + first + "\""));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
