// Stand-in for com.hjq.http.request.PostRequest of the hjq EasyHttp library (not served by any registry
// here), written from the app's calls: a form POST of a request object's fields.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POSTs to the server URL plus the api's path. The parameters are the api object's instance fields
 * (its class and superclasses; static and transient ones skipped) that are not null, each under its
 * field name; primitive fields such as an int page are always sent. A File field makes the body
 * multipart with that file as a part, otherwise it is form-urlencoded.
 */
public final class PostRequest {

    private final LifecycleOwner mOwner;
    private String mPath = "";
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        mPath = api.getApi();
        return this;
    }

    /**
     * A path without parameters.
     */
    public PostRequest api(String path) {
        mApi = null;
        mPath = path;
        return this;
    }

    public void request(OnHttpListener<?> listener) {
        Map<String, Object> params = mApi == null ? new LinkedHashMap<>() : fields(mApi);
        Request request = new Request.Builder()
                .url(EasyConfig.getInstance().getServer() + mPath)
                .post(body(params))
                .build();
        HttpCall.start(mOwner, request, listener);
    }

    private static Map<String, Object> fields(Object api) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot read request field " + field, e);
                }
            }
        }
        return params;
    }

    private static RequestBody body(Map<String, Object> params) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                parts.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file,
                        MediaType.parse(type != null ? type : "application/octet-stream")));
            } else {
                parts.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return parts.build();
    }
}
