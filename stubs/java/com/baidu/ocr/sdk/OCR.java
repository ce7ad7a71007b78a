// Stand-in for com.baidu.ocr.sdk.OCR of the Baidu OCR SDK. The real service is a cloud text-recognition service not
// reachable here; this is a plain stand-in that lets the app's own code run on input a tester gives: the "recognised"
// fields of an image are read from a UTF-8 key=value file named "<image path>.txt" beside the image.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The recognition entry point.
 * <p>
 * The result file has one field a line, for example:
 * <pre>
 * name=张三
 * gender=男
 * idNumber=110101199001011234
 * address=北京市东城区某街道1号
 * birthday=19900101
 * issueAuthority=北京市公安局东城分局
 * signDate=20150101
 * expiryDate=20350101
 * direction=0
 * </pre>
 * A key that is missing gives an empty field; a missing direction is 0 (upright). Without the
 * file the answer is {@link OnResultListener#onError}.
 */
public class OCR {

    private static OCR sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * Reads the fields of the ID card image in {@code params} (off the main thread) and answers
     * on the main thread.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        final File image = params.getImageFile();
        final String side = params.getIdCardSide();
        new Thread(() -> {
            try {
                IDCardResult result = read(image, side);
                mMainHandler.post(() -> listener.onResult(result));
            } catch (OCRError error) {
                mMainHandler.post(() -> listener.onError(error));
            }
        }, "OCR").start();
    }

    private static IDCardResult read(File image, String side) throws OCRError {
        if (image == null) {
            throw new OCRError("未识别到身份证信息：没有图片");
        }
        File file = new File(image.getPath() + ".txt");
        if (!file.isFile()) {
            throw new OCRError("未识别到身份证信息（没有识别结果文件 " + file.getPath() + "）");
        }
        Map<String, String> values = new HashMap<>();
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            for (String line : text.split("\r?\n")) {
                int index = line.indexOf('=');
                if (index > 0) {
                    values.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new OCRError("读取识别结果失败：" + e.getMessage(), e);
        }

        IDCardResult result = new IDCardResult();
        result.setIdCardSide(side);
        String direction = values.get("direction");
        if (direction != null && !direction.isEmpty()) {
            try {
                result.setDirection(Integer.parseInt(direction));
            } catch (NumberFormatException e) {
                throw new OCRError("识别结果中的 direction 不是数字：" + direction, e);
            }
        }
        result.setName(word(values, "name"));
        result.setGender(word(values, "gender"));
        result.setIdNumber(word(values, "idNumber"));
        result.setAddress(word(values, "address"));
        result.setBirthday(word(values, "birthday"));
        result.setIssueAuthority(word(values, "issueAuthority"));
        result.setSignDate(word(values, "signDate"));
        result.setExpiryDate(word(values, "expiryDate"));
        return result;
    }

    private static Word word(Map<String, String> values, String key) {
        String value = values.get(key);
        return new Word(value == null ? "" : value);
    }
}
