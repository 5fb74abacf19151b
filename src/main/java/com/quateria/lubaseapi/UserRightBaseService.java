/*
 * Declares the role and right lookups; getUserRoleList takes its role ids as one String rather
 * than a list.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbEntity;

import java.util.List;

/**
 * 用户权限服务
 */
public interface UserRightBaseService {
    List<String> getRoleListByOrgId(String orgId);

    DbEntity getRoleInfoById(Long roleId);

    List<Long> getRoleFuncList(Long roleId);

    List<DbEntity> getRoleColList(Long roleId);

    List<DbEntity> getUserAssignRoleList(Long userId);

    Long getUserOrgId(Long userId);

    List<DbEntity> getUserRoleList(String roleIds);
}
