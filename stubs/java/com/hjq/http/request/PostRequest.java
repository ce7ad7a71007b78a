// Stand-in for com.hjq.http.request.PostRequest of the hjq EasyHttp library (not served by any registry
// here), written from the app's calls: a form POST of a request object's fields.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POSTs a form to the server URL plus the api's path. The parameters are the api object's instance
 * fields (its class and superclasses; static and transient ones skipped) that are not null, each under
 * its field name; primitive fields such as an int page are always sent.
 */
public final class PostRequest {

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public void request(OnHttpListener<?> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : fields(mApi).entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder()
                .url(EasyConfig.getInstance().getServer() + mApi.getApi())
                .post(form.build())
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
}
