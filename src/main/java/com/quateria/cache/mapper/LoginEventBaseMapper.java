/*
 * Writes one login event row from a DbEntity whose keys are the placeholder names, returning the
 * number of rows inserted.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import org.apache.ibatis.annotations.Insert;

/**
 * 登录事件
 */
public interface LoginEventBaseMapper {
    @Insert("INSERT INTO ss_login_event (id, create_time, create_by, user_code, ip, success_tag, user_agent)"
            + " VALUES (#{id}, #{create_time}, #{create_by}, #{user_code}, #{ip}, #{success_tag}, #{user_agent})")
    Integer addLoginEvent(DbEntity entity);
}
