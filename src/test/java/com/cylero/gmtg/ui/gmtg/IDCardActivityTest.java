/*
 * Walks the ID card screen from an empty submit, through photographing the front and back, to the
 * new person record, and then follows the skip path that opens that record empty. Each card side
 * is photographed with the text its recognition should return, and the test waits for the fields
 * to fill before going on. A separate test pins the age-from-birth-date rule at the birthday
 * boundary.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Activity;
import android.content.Intent;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recognise an ID card and go on to the new person record; and the age rule. */
public class IDCardActivityTest extends AppTestBase {

    @Test
    public void recognisedCardFillsTheRecordAndSkipOpensItEmpty() throws Exception {
        loginAs("13800000001");
        IDCardActivity activity = start(IDCardActivity.class);
        click(activity.findViewById(R.id.btn_ok));
        // With no photos taken, OK only shows a dialog asking for the front side.
        assertEquals("请上传身份证正面照片", dialogMessage());

        click(activity.findViewById(R.id.img_idcard_front));
        takeIdCardPhoto(activity, "name=钱多多\ngender=女\nidNumber=110101195001010025\n"
                + "address=北京市东城区景山街道2号\nbirthday=19500101\n");
        waitUntil("front OCR", () -> !text(activity, R.id.et_name).isEmpty());
        // The expected age is computed from today's date, so the test holds in any year: it is the
        // number of full years since 1950-01-01.
        String age = String.valueOf(Period.between(LocalDate.of(1950, 1, 1), LocalDate.now()).getYears());
        assertEquals(age, text(activity, R.id.et_age));
        click(activity.findViewById(R.id.img_idcard_obverse));
        // A cancelled result with no data leaves the back side without a photo.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_CANCELED, null);   // the camera closed
        click(activity.findViewById(R.id.btn_ok));
        assertEquals("请上传身份证反面照片", dialogMessage());
        // The missing back photo blocks the next step, so no activity is started.
        assertNull(nextStarted(activity));

        click(activity.findViewById(R.id.img_idcard_obverse));
        takeIdCardPhoto(activity, "issueAuthority=北京市公安局东城分局\nsignDate=20150101\nexpiryDate=长期\n");
        // The back side's sign date and expiry are joined as "start - end" in the date field.
        waitUntil("back OCR", () -> "20150101 - 长期".equals(text(activity, R.id.et_date)));
        click(activity.findViewById(R.id.btn_ok));
        // OK now starts the record screen and closes this one; its extras carry the recognised
        // fields and the paths of both saved photos.
        Intent next = nextStarted(activity);
        assertEquals(UserWriteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserWriteActivity write = start(UserWriteActivity.class, next);
        assertEquals("钱多多", text(write, R.id.et_name));
        assertEquals("女", text(write, R.id.et_sex));
        assertEquals(age, text(write, R.id.et_age));
        assertEquals("110101195001010025", text(write, R.id.et_idnumber));
        assertEquals("北京市东城区景山街道2号", text(write, R.id.et_address));
        assertTrue(new java.io.File(next.getStringExtra("frontPath")).isFile());
        assertTrue(new java.io.File(next.getStringExtra("backPath")).isFile());

        // Skip: after the confirm dialog the record opens empty.
        IDCardActivity skip = start(IDCardActivity.class);
        // The title bar's right action asks for confirmation first, and nothing starts until its
        // confirm button is tapped.
        click(skip.getTitleBar().getRightView());
        assertNull(nextStarted(skip));
        clickText("确定");
        next = nextStarted(skip);
        assertEquals(UserWriteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(skip.isFinishing());
        write = start(UserWriteActivity.class, next);
        assertEquals("", text(write, R.id.et_name));
        assertEquals("", text(write, R.id.et_idnumber));
    }

    @Test
    public void ageTurnsOnTheBirthday() throws Exception {
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        // The birth date is exactly 70 years before today. A date one day or one month later has
        // not reached its 70th birthday and gives 69, while the day itself or an earlier date
        // gives 70.
        LocalDate born = LocalDate.now().minusYears(70);
        assertEquals(69, IDCardActivity.getAgeByBirth(born.plusDays(1).format(f)));
        assertEquals(70, IDCardActivity.getAgeByBirth(born.format(f)));
        assertEquals(70, IDCardActivity.getAgeByBirth(born.minusDays(1).format(f)));
        // A month before or after the birthday month.
        assertEquals(69, IDCardActivity.getAgeByBirth(born.plusMonths(1).format(f)));
        assertEquals(70, IDCardActivity.getAgeByBirth(born.minusMonths(1).format(f)));
    }
}
