/*
 * Carries one login attempt from a consumer to addLoginEvent: who tried, from which address and
 * client, and whether the attempt succeeded. It is Serializable so it can cross Dubbo.
 */
package com.quateria.model;

import java.io.Serializable;

/**
 * 登录事件
 */
public class LoginEventModel implements Serializable {
    private String userCode;
    private String loginIp;
    /**
     * A Boolean, so it can also be null when no outcome is set.
     */
    private Boolean loginResult;
    private String userAgent;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public Boolean getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(Boolean loginResult) {
        this.loginResult = loginResult;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
