/*
 * Holds a status, a token string, a head image url, a username, a mobile and a message, all
 * read-only.
 */
package com.fendelix.ddsx.model;

public class LoginModel {

    private int status;
    /**
     * The token stays null when absent; check it before storing or sending it.
     */
    private String token;
    private String headimgurl;
    private String username;
    private String mobile;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }
}
