/*
 * Serves role and user-permission queries over Dubbo by forwarding each call unchanged to
 * UserRightMapper. No argument is checked, cached or transformed, so nulls reach the mapper as
 * given.
 */
package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.UserRightMapper;
import com.quateria.lubaseapi.UserRightBaseService;
import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService(version = "1.0.0")
public class UserRightBaseServiceImpl implements UserRightBaseService{
    @Autowired
    UserRightMapper userRightMapper;
    /**
     * The org id arrives as a String here, while getUserOrgId returns it as a Long.
     */
    @Override
    public List<String> getRoleListByOrgId(String orgId) {
        return userRightMapper.getRoleListByOrgId(orgId);
    }

    @Override
    public DbEntity getRoleInfoById(Long roleId) {
        return userRightMapper.getRoleInfoById(roleId);
    }

    @Override
    public List<Long> getRoleFuncList(Long roleId) {
        return userRightMapper.getRoleFuncList(roleId);
    }

    @Override
    public List<DbEntity> getRoleColList(Long roleId) {
        return userRightMapper.getRoleColList(roleId);
    }

    @Override
    public List<DbEntity> getUserAssignRoleList(Long userId) {
        return userRightMapper.getUserAssignRoleList(userId);
    }

    @Override
    public Long getUserOrgId(Long userId) {
        return userRightMapper.getUserOrgId(userId);
    }

    /**
     * The role ids travel as one String; its format is whatever the mapper's query expects.
     */
    @Override
    public List<DbEntity> getUserRoleList(String roleIds) {
        return userRightMapper.getUserRoleList(roleIds);
    }
}
