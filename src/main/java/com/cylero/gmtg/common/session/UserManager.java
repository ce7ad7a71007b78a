package com.cylero.gmtg.common.session;

import com.cylero.gmtg.http.response.SessionBean;

/**
 * The logged-in user, set by the login screen.
 */
public final class UserManager {

    private static SessionBean sUser;

    private UserManager() {
    }

    /**
     * The logged-in user, or null before a login.
     */
    public static SessionBean getUser() {
        return sUser;
    }

    public static void setUser(SessionBean user) {
        sUser = user;
    }
}
