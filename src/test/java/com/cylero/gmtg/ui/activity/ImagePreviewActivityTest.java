/*
 * Drives the image preview screen against the test server: each test builds an intent with a list
 * of file URLs and a start position, starts the activity and inspects the pager's laid-out
 * children. Pages are found by their left edge relative to the pager's scroll, so the page helper
 * works only after the first layout. The PDF test runs its own loopback HTTP server on a
 * background thread. That server sends one file complete and one cut short, and the test checks
 * which of them ends up in the app's downloads folder.
 */
package com.cylero.gmtg.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Image preview, a pager of the given images opened at the given page. */
public class ImagePreviewActivityTest extends AppTestBase {

    /** The page that sits this many pages right of the one shown (the pager is laid out as the screen opens). */
    private static View page(ViewPager pager, int offset) {
        // Children are matched by their left edge, not by index, so the result does not depend on
        // the order in which the pager added them; with a 1080 px wide pager scrolled to 1080,
        // offset -1 matches the child whose left is 0.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no laid-out child sits at that offset, for example two pages away from the
        // shown one.
        throw new AssertionError("no page at " + offset);
    }

    @Test
    public void opensThePagerAtTheGivenPage() {
        loginAs("13800000001");
        // The fixture files share the server's origin, so swapping the form path for the files
        // path turns the base URL into the folder they are served from.
        String files = server.baseUrl().replace("/mob/form/", "/files/");
        Intent intent = new Intent()
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(
                        files + "photo.png", files + "document.png", files + "clip.mp4")))
                .putExtra("currentPosition", 1);
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, intent);
        ViewPager pager = preview.findViewById(R.id.vp_image_preview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Three children with the current item at 1 means the shown page and both neighbours have
        // been laid out, so page(pager, -1) and page(pager, 1) can be found.
        assertEquals(3, pager.getChildCount());

        // The page shown is document.png (portrait, 60 x 80 px), the one before it photo.png (landscape,
        // 80 x 60 px), the one after it the video's player.
        ImageView shown = page(pager, 0).findViewById(R.id.photoview);
        ImageView before = page(pager, -1).findViewById(R.id.photoview);
        // The images decode asynchronously, so the test waits until both views hold bitmaps before
        // it reads their sizes.
        waitUntil("both images", () -> shown.getDrawable() instanceof BitmapDrawable
                && before.getDrawable() instanceof BitmapDrawable);
        Drawable document = shown.getDrawable();
        Drawable photo = before.getDrawable();
        // Comparing height with width tells the two files apart without depending on the pixel
        // sizes the drawables end up with.
        assertTrue(document.getIntrinsicHeight() > document.getIntrinsicWidth());
        assertTrue(photo.getIntrinsicWidth() > photo.getIntrinsicHeight());
        // The third entry is a video, so its page shows the player and hides the photo view.
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.jz_video).getVisibility());
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.photoview).getVisibility());
    }

    @Test
    public void aVideoOpenedBesideAnotherVideoKeepsPlaying() {
        loginAs("13800000001");
        String files = server.baseUrl().replace("/mob/form/", "/files/");
        Intent intent = new Intent()
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(files + "clip.mp4", files + "film.mp4")))
                .putExtra("currentPosition", 0);
        ViewPager pager = start(ImagePreviewActivity.class, intent).findViewById(R.id.vp_image_preview);
        assertEquals(2, pager.getChildCount());
        // Both pages hold players; the one registered as current must be the player on the shown
        // page, not the neighbouring video's.
        assertSame(page(pager, 0).findViewById(R.id.jz_video), Jzvd.CURRENT_JZVD);
    }

    /** A PDF page downloads its file into the app's own folder, asking for no permission; a broken download ends the wait. */
    @Test
    public void pdfPagesDownloadWithoutPermissionsAndABrokenDownloadEndsTheWait() throws IOException {
        loginAs("13800000001");
        // A short body that begins like a PDF; both responses send exactly these 15 bytes.
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        // A host that sends manual.pdf whole, and for broken.pdf promises more than it sends and hangs up.
        ServerSocket host = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            // Serves one connection at a time until the finally block closes the socket, at which
            // point accept throws and the thread returns.
            while (!host.isClosed()) {
                try (Socket client = host.accept()) {
                    String request = new BufferedReader(
                            new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII)).readLine();
                    // Only the request line is read. For manual.pdf the declared length matches
                    // the 15-byte body; for broken.pdf it claims 1000, so the client sees the
                    // connection close 985 bytes early.
                    int length = request.contains("/manual.pdf ") ? pdf.length : 1000;
                    OutputStream out = client.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(pdf);
                } catch (IOException closed) {
                    return;
                }
            }
        });
        serving.start();
        try {
            String origin = "http://127.0.0.1:" + host.getLocalPort() + "/";
            for (String name : new String[]{"manual.pdf", "broken.pdf"}) {
                // A fresh activity per file, each given a one-entry list.
                ImagePreviewActivity preview = start(ImagePreviewActivity.class, new Intent()
                        .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(origin + name))));
                // The progress dialog closing marks the end of the download whether it worked or
                // not, so the broken download must also dismiss it or this wait never ends.
                settle("the download " + name, () -> !ShadowDialog.getLatestDialog().isShowing());
                // The file is looked for in the app-specific external downloads folder, which
                // needs no storage permission.
                File saved = new File(preview.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
                // Only the complete download may leave a file; the name is the failure message, so
                // a failure says which file went wrong.
                assertEquals(name, name.equals("manual.pdf"), saved.isFile());
            }
        } finally {
            // Closing the listener makes accept throw and ends the serving thread, even when an
            // assertion fails.
            host.close();
        }
    }
}
