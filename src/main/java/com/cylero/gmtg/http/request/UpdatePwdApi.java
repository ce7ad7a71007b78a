/*
 * Request for the password-update path. It sends a phone value under the key lxfs and the new
 * password under the key PASSWORD, with action fixed at "insert".
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述：更新密码接口
 */

public final class UpdatePwdApi implements IRequestApi {

    public UpdatePwdApi() {

    }

    private String action = "insert";

    private String lxfs;
    private String PASSWORD;

    /**
     * Stores into lxfs, so the key the server receives is lxfs, not phone.
     */
    public UpdatePwdApi setPhone(String phone) {
        this.lxfs = phone;
        return this;
    }

    public UpdatePwdApi setPassword(String password) {
        this.PASSWORD = password;
        return this;
    }

    @Override
    public String getApi() {
        return "auth/updatePassword";
    }
}
