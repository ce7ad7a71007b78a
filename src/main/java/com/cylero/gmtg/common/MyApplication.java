package com.cylero.gmtg.common;

import android.app.Application;
import android.text.TextUtils;

import com.cylero.gmtg.R;
import com.cylero.gmtg.helper.ActivityStackManager;
import com.cylero.gmtg.utils.CommonUtils;
import com.cylero.gmtg.utils.SharePreferenceUtils;
import com.hjq.http.config.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.pgyer.pgyersdk.PgyerSDKManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's Application: points every HTTP client at the one backend setting and sets up what needs
 * the application context.
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The backend base URL: the system property gmtg.server, else the string resource server_url.
        String server = System.getProperty("gmtg.server");
        if (TextUtils.isEmpty(server)) {
            server = getString(R.string.server_url);
        }
        HttpUrl base = HttpUrl.get(server);

        // One client for every request. Its interceptor sends each request, whatever host its URL
        // names, to the scheme, host and port of the setting.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();

        EasyConfig.with(client)
                .setServer(server)
                .setGson(CommonUtils.getCommonGson())
                .into();
        OkGo.getInstance().setOkHttpClient(client);

        ToastUtils.init(this);
        SharePreferenceUtils.init(this);
        // The update check asks the backend for its latest build.
        PgyerSDKManager.init(client, base.resolve("/app/latest").toString());

        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
