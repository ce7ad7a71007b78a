/*
 * Checks the ID card tab: the stored card images, photos taken through the camera screen and read
 * into the form, and the upload of both sides. The test first rewrites the server's card records
 * so the two sides can be told apart by shape. Photos are taken with takeIdCardPhoto, and the
 * files the server stores are compared byte for byte with those photos. The second test returns a
 * camera result and then leaves the screen before the reading has finished.
 */
package com.cylero.gmtg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cylero.gmtg.R;
import com.cylero.gmtg.ui.gmtg.ArchiveTestBase;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The ID card tab. */
public class IdCardFragmentTest extends ArchiveTestBase {

    private static final String SFZH = "110101195403120112";

    /** The stored card image of this side, as the server's path. */
    private static String card(String side) {
        // Returns null when the person has no card on that side.
        for (JsonElement c : server.data().getAsJsonArray("idcards")) {
            JsonObject o = c.getAsJsonObject();
            if (SFZH.equals(o.get("sfzh").getAsString()) && side.equals(o.get("emp_type").getAsString())) {
                return o.get("images").getAsString();
            }
        }
        return null;
    }

    private static boolean portrait(ImageView view, boolean portrait) {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // The greater-than binds first, so this is true when the bitmap's orientation matches the
        // one asked for; a view with no bitmap yet gives false.
        return portrait == b.getHeight() > b.getWidth();
    }

    private static byte[] download(String path) throws IOException {
        // Stored paths are relative to the server's origin, found by cutting the base URL at the
        // form path; absolute URLs are used as they are.
        String origin = server.baseUrl().substring(0, server.baseUrl().indexOf("/mob/form/"));
        try (InputStream in = new URL(path.startsWith("http") ? path : origin + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsTheCardsAndUploadsARetakeOfTheSamePerson() throws IOException {
        loginAs("13800000001");
        // Sides told apart by shape: 反面 upright, 正面 lying.
        for (JsonElement c : server.data().getAsJsonArray("idcards")) {
            JsonObject o = c.getAsJsonObject();
            // 反面 gets the portrait file and 正面 the landscape one.
            o.addProperty("images", "反面".equals(o.get("emp_type").getAsString()) ? "/files/document.png" : "/files/photo.png");
        }
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jbxx);
        IdCardFragment cards = tab(details, 0);
        // The shapes show that the front view holds the 反面 record and the obverse view holds the
        // 正面 record.
        settle("the stored cards", () -> portrait(cards.img_idcard_front, true) && portrait(cards.img_idcard_obverse, false));

        String person = "name=王建国\ngender=男\naddress=北京市东城区东华路1号\nbirthday=19540312\n";
        click(cards.img_idcard_front);
        // This first front reading gives an ID number that differs from the archive's.
        takeIdCardPhoto(details, person + "idNumber=110101195403120139\n");
        click(cards.img_idcard_obverse);
        byte[] back = takeIdCardPhoto(details, "issueAuthority=北京市公安局东城分局\nsignDate=20200101\nexpiryDate=20400101\n");
        waitUntil("the back read", () -> cards.et_date.getText().toString().equals("20200101 - 20400101"));
        assertEquals("王建国", cards.et_name.getText().toString());
        assertEquals("北京市公安局东城分局", cards.et_qfjg.getText().toString());
        click(cards.findViewById(R.id.btn_ok));
        // With the wrong number the upload is refused, and the stored card keeps its old path.
        assertEquals("请上传本人身份证", dialogMessage());
        assertEquals("/files/document.png", card("反面"));

        click(cards.img_idcard_front);
        // A retake that reads the archive's own number replaces the front reading.
        byte[] front = takeIdCardPhoto(details, person + "idNumber=" + SFZH + "\n");
        waitUntil("the front read", () -> cards.et_idnumber.getText().toString().equals(SFZH));
        click(cards.findViewById(R.id.btn_ok));
        waitUntil("both sides stored", () -> !"/files/document.png".equals(card("反面"))
                && !"/files/photo.png".equals(card("正面")));
        // The photo taken in the front view is stored under 反面 and the back photo under 正面,
        // matching the view-to-record pairing above.
        assertArrayEquals(front, download(card("反面")));
        assertArrayEquals(back, download(card("正面")));
        waitUntil("the upload toast", () -> ShadowToast.showedToast("上传成功"));

        // A retake given up in the camera keeps the accepted photo, which goes up again.
        String frontStored = card("反面");
        click(cards.img_idcard_front);
        // Cancelling the camera returns no photo, so the earlier accepted one stays; it is
        // uploaded again and lands under a new path.
        shadowOf(details).receiveResult(nextStarted(details), Activity.RESULT_CANCELED, null);
        click(cards.findViewById(R.id.btn_ok));
        waitUntil("the front stored again", () -> !frontStored.equals(card("反面")));
        assertArrayEquals(front, download(card("反面")));
    }

    /** The user leaves while the card is still being read: the late answer finds no screen, and nothing breaks. */
    @Test
    public void aReadingThatEndsAfterTheUserLeftIsDropped() throws Exception {
        loginAs("13800000001");
        ArchivesDetailsActivity details = openRow(openArchive("王建国"), R.id.rl_jbxx);
        IdCardFragment cards = tab(details, 0);
        click(cards.img_idcard_front);
        Intent camera = nextStarted(details);
        String photo = camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
        // Writes a one-byte photo and, beside it, a .txt file holding the fields to be read, then
        // returns it as a front-side result.
        Files.write(Paths.get(photo), new byte[]{1});
        Files.write(Paths.get(photo + ".txt"), ("name=王建国\nidNumber=" + SFZH + "\n").getBytes(StandardCharsets.UTF_8));
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, photo)
                .putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));
        // Leaves the screen right after the result arrives, before the reading can answer.
        leave(details);
        // A real sleep gives the reading's background work time to finish; idle then runs whatever
        // it posted to the main thread.
        Thread.sleep(500);
        idle();
        // The fragment has been detached, so the late answer had no screen to update; the test
        // passes as long as nothing threw on the way.
        assertNull(cards.getActivity());
    }
}
