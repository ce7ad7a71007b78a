// Stand-in for the request machinery of the hjq EasyHttp library (not served by any registry here):
// sends one OkHttp request and delivers its parsed result to an OnHttpListener on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call: onStart, enqueue on OkHttp's dispatcher, parse the body with the configured Gson into the
 * listener's type argument, then onSucceed or onFail and onEnd on the main thread, unless the lifecycle
 * owner has been destroyed by then.
 */
final class HttpCall {

    private HttpCall() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static void start(LifecycleOwner owner, Request request, OnHttpListener<?> listener) {
        OnHttpListener target = listener;
        Type type = resultType(listener.getClass());
        EasyConfig config = EasyConfig.getInstance();
        runOnMain(() -> {
            if (isDestroyed(owner)) {
                return;
            }
            Call call = config.getClient().newCall(request);
            target.onStart(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    deliver(owner, target, call, null, new IOException("网络请求失败，请检查网络连接", e));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    Object result = null;
                    Exception error = null;
                    try (ResponseBody body = response.body()) {
                        if (response.code() >= 400) {
                            error = new IOException("服务器请求失败（HTTP " + response.code() + "）");
                        } else {
                            result = config.getGson().fromJson(body == null ? "" : body.string(), type);
                        }
                    } catch (IOException e) {
                        error = new IOException("网络请求失败，请检查网络连接", e);
                    } catch (RuntimeException e) {
                        // Gson's JsonParseException and friends.
                        error = new Exception("数据解析失败", e);
                    }
                    deliver(owner, target, call, result, error);
                }
            });
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void deliver(LifecycleOwner owner, OnHttpListener listener, Call call, Object result, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isDestroyed(owner)) {
                return;
            }
            try {
                if (error == null) {
                    listener.onSucceed(result);
                } else {
                    listener.onFail(error);
                }
            } finally {
                listener.onEnd(call);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static boolean isDestroyed(LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /**
     * The type argument the listener was declared with: {@code new HttpCallback<X>(..) {..}} gives X
     * (a parameterized type such as HttpData&lt;Bean&gt; or List&lt;Province&gt;, or a plain class such as
     * the raw HttpData); Object when none can be found.
     */
    static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                return concrete(((ParameterizedType) superType).getActualTypeArguments()[0]);
            }
            for (Type interfaceType : c.getGenericInterfaces()) {
                if (interfaceType instanceof ParameterizedType
                        && ((ParameterizedType) interfaceType).getRawType() == OnHttpListener.class) {
                    return concrete(((ParameterizedType) interfaceType).getActualTypeArguments()[0]);
                }
            }
        }
        return Object.class;
    }

    private static Type concrete(Type type) {
        return type instanceof Class || type instanceof ParameterizedType ? type : Object.class;
    }
}
