// Stand-in for com.pgyer.pgyersdk.PgyerSDKManager of the Pgyer SDK. The real one asks a cloud app-distribution service,
// not reachable here; this plain stand-in asks the check URL given to init (the backend replacement's "/app/latest")
// for the latest build, over OkHttp, and compares its version with the installed versionName.
package com.pgyer.pgyersdk;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks whether a newer build of the app exists.
 */
public final class PgyerSDKManager {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private static OkHttpClient sClient;
    private static String sCheckUrl;

    private PgyerSDKManager() {
    }

    /**
     * @param client   the client the checks go through
     * @param checkUrl the URL that answers the latest build as JSON
     */
    public static void init(OkHttpClient client, String checkUrl) {
        sClient = client;
        sCheckUrl = checkUrl;
    }

    /**
     * Asks for the latest build. A build whose version is greater than the installed versionName
     * gives {@link CheckoutCallBack#onNewVersionExist}; otherwise
     * {@link CheckoutCallBack#onNonentityVersionExist}; a failure gives
     * {@link CheckoutCallBack#onFail}. The answer comes on the main thread, and not at all once
     * the activity is destroyed.
     */
    public static void checkVersionUpdate(FragmentActivity activity, CheckoutCallBack callBack) {
        if (sClient == null || sCheckUrl == null) {
            deliver(activity, () -> callBack.onFail("PgyerSDKManager 未初始化"));
            return;
        }
        final String installedVersion;
        try {
            installedVersion = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            deliver(activity, () -> callBack.onFail(e.getMessage()));
            return;
        }
        Request request = new Request.Builder().url(sCheckUrl).get().build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(activity, () -> callBack.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliver(activity, () -> callBack.onFail("HTTP " + response.code()));
                        return;
                    }
                    CheckSoftModel model = GSON.fromJson(body.string(), CheckSoftModel.class);
                    if (model == null || model.getBuildVersion() == null) {
                        deliver(activity, () -> callBack.onFail("没有版本信息"));
                        return;
                    }
                    boolean newer = compareVersions(model.getBuildVersion(), installedVersion) > 0;
                    model.setBuildHaveNewVersion(newer);
                    if (newer) {
                        deliver(activity, () -> callBack.onNewVersionExist(model));
                    } else {
                        deliver(activity, () -> callBack.onNonentityVersionExist(model.getDownloadURL()));
                    }
                } catch (IOException | JsonParseException e) {
                    deliver(activity, () -> callBack.onFail(e.getMessage()));
                }
            }
        });
    }

    private static void deliver(FragmentActivity activity, Runnable answer) {
        MAIN_HANDLER.post(() -> {
            if (!activity.isDestroyed()) {
                answer.run();
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" is greater than "1.9.2"); a
     * missing part counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] partsA = a.trim().split("\\.");
        String[] partsB = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int x = i < partsA.length ? leadingNumber(partsA[i]) : 0;
            int y = i < partsB.length ? leadingNumber(partsB[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * The number at the start of a version part ("2-beta" gives 2), 0 when there is none.
     */
    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
