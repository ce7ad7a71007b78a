/*
 * Runs UploadIdCardActivity against the test backend in three rounds. First, a front photo whose
 * OCR number belongs to someone else fills the form, but confirming it is refused. Then a front
 * with SFZH's own number is taken and one UE0015 upload is made to fail. A second confirm then
 * uploads both sides and closes the screen. card reads the stored image path of one side straight
 * from the server data, so the test can see when the seeded card_front.png and card_back.png paths
 * are replaced.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Re-upload a person's ID card (camera and OCR, the number must be the person's, UE0015). */
public class UploadIdCardActivityTest extends AppTestBase {

    /**
     * The person whose card is re-uploaded: passed to the screen as the sfzh extra and the only
     * number accepted on confirm. Its birth date part matches the birthday in front().
     */
    private static final String SFZH = "110101195403120112";

    private static String card(String side) {
        for (JsonElement e : server.data().getAsJsonArray("idcards")) {
            JsonObject c = e.getAsJsonObject();
            // A card entry matches on both the number and emp_type, where 正面 is the front and 反面
            // the back. If no entry matches, card returns null.
            if (SFZH.equals(c.get("sfzh").getAsString()) && side.equals(c.get("emp_type").getAsString())) {
                return c.get("images").getAsString();
            }
        }
        return null;
    }

    private static String front(String idNumber) {
        // Builds the key=value recognition text handed to takeIdCardPhoto for the front side; only
        // idNumber varies, so the refused and the accepted photo differ in nothing else.
        return "name=王建国\ngender=男\nidNumber=" + idNumber + "\naddress=北京市东城区东华路1号\nbirthday=19540312\n";
    }

    @Test
    public void ocrFillsTheCardMustBeThePersonsAndBothSidesUpload() throws Exception {
        loginAs("13800000001");
        // As ArchivesInfoActivity opens it from a card image.
        Intent intent = new Intent().putExtra("sfzh", SFZH).putExtra("emp_id", "E0001")
                .putExtra("frontPath", "").putExtra("backPath", "");
        UploadIdCardActivity activity = start(UploadIdCardActivity.class, intent);

        click(activity.findViewById(R.id.img_idcard_front));
        // This OCR number differs from SFZH, so the fields fill but confirming must fail.
        takeIdCardPhoto(activity, front("110101194106200226"));
        waitUntil("front OCR", () -> !text(activity, R.id.et_name).isEmpty());
        assertEquals("王建国", text(activity, R.id.et_name));
        assertEquals("男", text(activity, R.id.et_sex));
        assertEquals("北京市东城区东华路1号", text(activity, R.id.et_address));
        // The expected age is counted in whole years up to today rather than fixed, e.g. 71 on
        // 2026-03-11 and 72 from 2026-03-12.
        int age = Period.between(LocalDate.of(1954, 3, 12), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), text(activity, R.id.et_age));
        click(activity.findViewById(R.id.img_idcard_obverse));
        takeIdCardPhoto(activity, "issueAuthority=北京市公安局东城分局\nsignDate=20150101\nexpiryDate=20350101\n");
        waitUntil("back OCR", () -> !text(activity, R.id.et_qfjg).isEmpty());
        assertEquals("北京市公安局东城分局", text(activity, R.id.et_qfjg));
        // The back's sign and expiry dates are shown joined by " - ".
        assertEquals("20150101 - 20350101", text(activity, R.id.et_date));

        // Another person's card is refused.
        click(activity.findViewById(R.id.btn_ok));
        assertEquals("请上传本人身份证", dialogMessage());
        // The refusal uploads nothing: the seeded front path is still stored.
        assertEquals("/files/card_front.png", card("正面"));

        click(activity.findViewById(R.id.img_idcard_front));
        takeIdCardPhoto(activity, front(SFZH));
        waitUntil("front OCR again", () -> SFZH.equals(text(activity, R.id.et_idnumber)));
        failRequests("proname=UE0015", 1);              // one side fails on the way: told, and the screen stays
        click(activity.findViewById(R.id.btn_ok));
        waitUntil("the failed side", () -> ShadowToast.showedToast("上传失败，请重新提交"));
        // Only after the pending answers have come back does the screen's staying open show that
        // the failed upload kept it there.
        waitForAnswers();
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.btn_ok));
        // Both seeded paths must be replaced and the screen closed before the assertions below
        // run.
        waitUntil("UE0015 both sides", () -> !"/files/card_front.png".equals(card("正面"))
                && !"/files/card_back.png".equals(card("反面")) && activity.isFinishing());
        assertTrue(card("正面").startsWith("/files/") && card("反面").startsWith("/files/"));
        assertFalse(card("正面").equals(card("反面")));
        assertEquals("上传成功", toast());
    }
}
