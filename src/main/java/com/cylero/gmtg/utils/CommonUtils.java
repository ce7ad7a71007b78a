/*
 * Static helpers for building a Gson instance, spotting video URLs by file suffix, grabbing a
 * frame from a video, compressing images, downloading a PDF, naming files and converting dp to
 * pixels. Image compression and PDF download run asynchronously and report back only through the
 * nested CompressCallback and DownloadCallback interfaces. Compressed images go to a cache
 * subfolder that getPath creates on demand. Downloaded PDFs go to the app's external downloads
 * folder, named by getUrlLastIndex.
 */
package com.cylero.gmtg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.gsonfactory.MyTypeAdapterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CommonUtils {

    /**
     * Matched anywhere in the string, not just at the end, by isVideoUrl.
     */
    private static final String VIDEO_SUFFIXES[] = {".mp4", ".3gp", ".avi", ".rmvb", ".vob", ".flv", ".wmv"};

    //获取统一gson
    public static Gson getCommonGson() {
        // A new Gson with MyTypeAdapterFactory registered is built on every call, so callers
        // should hold on to it rather than rebuild it per parse.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new MyTypeAdapterFactory<>())
                .create();
    }

    public static boolean getItemTypeIsVideo(String item) {
        // A null item fails instanceof, so null yields false without reaching isVideoUrl.
        if (item instanceof String) {
            return isVideoUrl(item);
        } else {
            return false;
        }
    }

    public static boolean isVideoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String videoSuffix : VIDEO_SUFFIXES) {
                // contains rather than endsWith, so "a/b.mp4?t=1" counts as video, and so does any
                // path with ".flv" in a folder name.
                if (url.contains(videoSuffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bitmap getFirstFramePictureFromVideo(String url) {
        // A null return covers every failure in setting the source or reading the frame; the
        // retriever is released on both paths.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(url);
            //获得第一祯的图片
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            //释放资源
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getSelectPositonFromList(String url, List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            if (TextUtils.equals(url, urls.get(i))) {
                return i;
            }
        }
        // When no entry matches, 0 is returned, the same as a match at index 0, so callers cannot
        // tell "not found" from "first".
        return 0;
    }

    public interface CompressCallback {
        void onCompressSuccess(ArrayList<File> compressedFiles);
    }

    public static void compressImages(Context context, List<File> fileList, CompressCallback callback) {
        ArrayList<File> compressedFiles = new ArrayList<>();

        Luban.with(context)
                .load(fileList)
                .ignoreBy(100)//单位kb
                .setTargetDir(getPath(context))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        compressedFiles.add(file);
                        // The callback fires only once the result count equals the input count; if
                        // any file reports an error, only the toast is shown and the callback
                        // never runs.
                        if (compressedFiles.size() == fileList.size()) {
                            callback.onCompressSuccess(compressedFiles);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        ToastUtils.show("压缩失败");
                    }
                }).launch();
    }


    private static String getPath(Context context) {
        // The folder sits under the app cache dir, so the system may clear it.
        File cacheDir = new File(context.getCacheDir(), "LubanCompressed");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath();
    }
    public interface DownloadCallback {

        void onSuccess(File file);

        void onFailure(String error);
    }

    /**
     * 根据PDF的URL下载PDF文件
     *
     * @param pdfUrl PDF文件的URL
     */
    public static void downloadPdf(Context context, String pdfUrl, DownloadCallback callback) {
        OkHttpClient client = new OkHttpClient();
        ((MyActivity) context).showDialog();
        Request request = new Request.Builder()
                .url(pdfUrl)
                .build();

        // OkHttp runs these callbacks on its worker thread, not the main thread, so callers must
        // switch threads before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    File pdfFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getUrlLastIndex(pdfUrl));
                    // Both streams close, and a failed read or write is reported.
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(pdfFile)) {

                        byte[] buffer = new byte[2048];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    } catch (IOException e) {
                        // A part-written file would be taken for the whole one next time.
                        pdfFile.delete();
                        callback.onFailure(e.getMessage());
                        return;
                    }
                    callback.onSuccess(pdfFile);
                } else {
                    response.close();
                    callback.onFailure("Download failed: " + response.message());
                }
            }
        });
    }

    public static String getUrlLastIndex(String url) {
        int index = url.lastIndexOf('/');
        if (index > 0 && index != url.length() - 1) {
            return url.substring(index + 1);
        }
        // Empty name when the URL has no last path segment
        return "";
    }

    public static File getSaveFile(Context context, String title) {
        // For title "a" the file is "apic.jpg" in internal storage; the title is not sanitised.
        return new File(context.getFilesDir(), title + "pic.jpg");
    }

    /**
     * dp 转 px，四舍五入到整像素
     */
    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For 10 dp at density 2.75: 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dipValue * scale + 0.5f);
    }
}
