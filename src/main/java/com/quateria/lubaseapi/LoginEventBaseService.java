/*
 * Declares the recording of one login event from a LoginEventModel.
 */
package com.quateria.lubaseapi;

import com.quateria.model.LoginEventModel;

/**
 * 登录事件基础服务
 */
public interface LoginEventBaseService {
    Integer addLoginEvent(LoginEventModel model);
}
