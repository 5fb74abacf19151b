/*
 * Records one login attempt by checking the incoming model and inserting a single row through
 * LoginEventBaseMapper. It returns the mapper's count, or 0 when the model is rejected.
 */
package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.LoginEventBaseMapper;
import com.quateria.lubaseapi.LoginEventBaseService;
import com.quateria.model.DbEntity;
import com.quateria.model.LoginEventModel;
import com.quateria.orm.service.IDGenerator;

import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description: 登录事件基础操作服务接口实现类
 */
@DubboService(version = "1.0.0")
public class LoginEventBaseServiceImpl implements LoginEventBaseService {
    private static final Logger log = LoggerFactory.getLogger(LoginEventBaseServiceImpl.class);
    @Autowired
    LoginEventBaseMapper loginEventBaseMapper;
    @Autowired
    IDGenerator idGenerator;

    /**
     * 添加登录事件信息到缓存数据库
     *
     * @param model 登录事件实体
     */
    @Override
    public Integer addLoginEvent(LoginEventModel model) {
        // Only the model, a non-empty user code and a login result are required; the IP and user
        // agent are not checked and are stored as given, including null.
        if (model == null || StringUtils.isEmpty(model.getUserCode()) || model.getLoginResult() == null) {
            log.warn("addLoginEvent parameter error:{}", model);
            return 0;
        } else {
            DbEntity entity = new DbEntity();
            // Each call draws a new id, so repeated events for the same user are stored as
            // separate rows.
            entity.put("id", idGenerator.nextId());
            entity.put("create_time", LocalDateTime.now());
            // create_by reuses the user code, so the user who logged in is recorded as the row's
            // creator.
            entity.put("create_by", model.getUserCode());
            entity.put("user_code", model.getUserCode());
            entity.put("ip", model.getLoginIp());
            entity.put("success_tag", model.getLoginResult());
            entity.put("user_agent", model.getUserAgent());
            return loginEventBaseMapper.addLoginEvent(entity);
        }
    }
}
