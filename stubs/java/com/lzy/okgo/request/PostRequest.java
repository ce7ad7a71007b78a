// Stand-in for com.lzy.okgo.request.PostRequest of the OkGo library (not served by any registry here),
// written from the app's calls: a POST of form fields, files or a JSON text.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST to an absolute URL. With {@link #upJson} the body is that JSON text; otherwise the parameters,
 * as a form, or multipart as soon as a file is among them (each file its own part under its key).
 * Parameters with a null value are left out.
 */
public final class PostRequest<T> {

    private static final String TAG = "OkGo";

    private final String mUrl;
    private final List<String[]> mParams = new ArrayList<>();
    private final List<Object[]> mFiles = new ArrayList<>();
    private String mJson;

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest<T> params(String key, String value) {
        if (value != null) {
            mParams.add(new String[]{key, value});
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, File file) {
        if (file != null) {
            mFiles.add(new Object[]{key, file});
        }
        return this;
    }

    /**
     * One part per file, all under this key.
     */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                params(key, file);
            }
        }
        return this;
    }

    /**
     * Sends this JSON text as the body (application/json) instead of the parameters.
     */
    public PostRequest<T> upJson(String json) {
        mJson = json;
        return this;
    }

    /**
     * Sends the request on OkHttp's dispatcher; the callback runs on the main thread.
     */
    public void execute(StringCallback callback) {
        Request request = new Request.Builder()
                .url(mUrl)
                .post(new ProgressBody(body(), callback))
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.w(TAG, "request failed: " + mUrl, e);
                finish(callback, false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    Log.w(TAG, "reading the answer failed: " + mUrl, e);
                    finish(callback, false, null);
                    return;
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, "HTTP " + response.code() + ": " + mUrl);
                }
                finish(callback, response.isSuccessful(), text);
            }
        });
    }

    private static void finish(StringCallback callback, boolean success, String body) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            } finally {
                callback.onFinish();
            }
        });
    }

    private RequestBody body() {
        if (mJson != null) {
            return RequestBody.create(mJson, MediaType.get("application/json; charset=utf-8"));
        }
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : mParams) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : mParams) {
            parts.addFormDataPart(param[0], param[1]);
        }
        for (Object[] entry : mFiles) {
            File file = (File) entry[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            parts.addFormDataPart((String) entry[0], file.getName(),
                    RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
        }
        return parts.build();
    }

    /**
     * Counts the bytes written and reports the fraction sent to the callback on the main thread, at
     * each further percent and at the end.
     */
    private static final class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;
        private final StringCallback mCallback;

        ProgressBody(RequestBody delegate, StringCallback callback) {
            mDelegate = delegate;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mReportedPercent = -1;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    if (total > 0) {
                        int percent = (int) (mWritten * 100 / total);
                        if (percent != mReportedPercent) {
                            mReportedPercent = percent;
                            float fraction = Math.min(1f, mWritten / (float) total);
                            new Handler(Looper.getMainLooper()).post(() -> mCallback.uploadProgress(new Progress(fraction)));
                        }
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
