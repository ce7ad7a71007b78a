package com.cylero.gmtg.ui.gmtg;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part in the tests of this package: the user's permission grant, photos on the
 * device, the camera and the picture picker, the host's drawing, and taps into dialogs and lists.
 */
final class Device {

    private Device() {
    }

    /** A small JPEG in the app's cache folder, as a photo on the device. */
    static File picture(Context context, String name) throws IOException {
        return jpeg(new File(context.getCacheDir(), name));
    }

    private static File jpeg(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(file.getName().length() * 40 % 256, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The user allows camera and storage (asked before the picker opens). */
    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** In the open menu the user takes "本地相册", then picks these photos in the picker the app opened. */
    static void pickFromAlbum(Activity activity, String... names) throws Exception {
        // The picker ignores a tap within 600 ms of its last one, which it keeps in a static field
        // (reset here, as in a freshly started app), or of the device's start: a second passes.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickText("本地相册");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            chosen.add(LocalMedia.generateLocalMedia(activity, picture(activity, name).getPath()));
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }

    /** The camera the app started: a photo at its output path, the OCR text (key=value lines) beside it, the result. */
    static void takeIdCardPhoto(Activity activity, String ocrText) throws IOException {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        String path = camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
        jpeg(new File(path));
        Files.write(new File(path + ".txt").toPath(), ocrText.getBytes(StandardCharsets.UTF_8));
        Intent data = new Intent().putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, path)
                .putExtra(CameraActivity.KEY_CONTENT_TYPE, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, data);
    }

    /** A second of frames drawn by the host, so that this view's sliding animation runs (a drawer). */
    static void frames(View view) {
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Taps the view showing this text in the latest dialog. */
    static void clickText(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog, while it shows (the app's point dialogs). */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The text of this view, or of the view with this id in the activity. */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The view with this id (0: the row itself) in row position of the list, laid out as on a screen. */
    static View itemChild(RecyclerView list, int position, int id) {
        layOut(list, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Lays the list out at this height (the screen's layout pass). */
    static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Taps the row showing this text, once the list has it (its data comes from the backend). */
    static void clickRow(RecyclerView list, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = itemChild(list, i, 0);
                if (find(row, text) != null) {
                    row.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
