// Stand-in for com.baidu.ocr.ui.camera.CameraActivity of the Baidu OCR UI library. The real one drives the device
// camera; this is a plain stand-in: one "拍照" button that writes a placeholder JPEG (a solid colour) unless a file is
// already at the output path, so a tester can put a real image (and its "<path>.txt" recognition file for
// com.baidu.ocr.sdk.OCR) there beforehand.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a "photo" of an ID card. Extras in: {@link #KEY_CONTENT_TYPE} and optionally
 * {@link #KEY_OUTPUT_FILE_PATH}. Result: {@link #RESULT_OK} with the same content type and the
 * path of the photo.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    /** Size of the placeholder photo, in the proportions of an ID card. */
    private static final int PHOTO_WIDTH = 856;
    private static final int PHOTO_HEIGHT = 540;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        Button button = new Button(this);
        button.setText("拍照");
        button.setOnClickListener(v -> takePicture());
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void takePicture() {
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        File file = TextUtils.isEmpty(path)
                ? new File(getFilesDir(), "camera_" + System.currentTimeMillis() + ".jpg")
                : new File(path);
        if (!file.exists()) {
            try {
                writePlaceholder(file);
            } catch (IOException e) {
                Toast.makeText(this, "保存照片失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        data.putExtra(KEY_OUTPUT_FILE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    private static void writePlaceholder(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("无法创建目录 " + parent);
        }
        Bitmap bitmap = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("无法写入 " + file);
            }
        } finally {
            bitmap.recycle();
        }
    }
}
