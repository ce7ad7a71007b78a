// Stand-in for com.hjq.http.config.EasyConfig of the hjq EasyHttp library (not served by any registry here),
// written from the Application's calls: the client, server URL and Gson that every request uses.
package com.hjq.http.config;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * {@code EasyConfig.with(client).setServer(baseUrl).setGson(gson).into()} installs the configuration.
 */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private String mServer = "";
    private Gson mGson;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * The installed configuration.
     */
    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been installed with into()");
        }
        return sConfig;
    }

    /**
     * The base URL that each request's path is appended to.
     */
    public EasyConfig setServer(String server) {
        mServer = server;
        return this;
    }

    /**
     * The Gson that parses response bodies.
     */
    public EasyConfig setGson(Gson gson) {
        mGson = gson;
        return this;
    }

    /**
     * Makes this the configuration of every later request.
     */
    public void into() {
        if (mGson == null) {
            mGson = new Gson();
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getServer() {
        return mServer;
    }

    public Gson getGson() {
        return mGson;
    }
}
