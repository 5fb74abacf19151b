package com.quateria.orm.service;

import com.quateria.orm.model.LoginUser;

import org.apache.dubbo.rpc.RpcContext;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the orm library's holder of the current user: the LoginUser that the Dubbo consumer
 * attached to the current call under {@link #LOGIN_USER_KEY}, or null.
 */
@Component
public class AppHolderService {
    public static final String LOGIN_USER_KEY = "loginUser";

    public LoginUser getUser() {
        return (LoginUser) RpcContext.getServerAttachment().getObjectAttachment(LOGIN_USER_KEY);
    }
}
