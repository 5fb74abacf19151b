/*
 * Reads roles with their function and column rights, and the roles reached from a department or
 * assigned to a user through ss_user_role.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 角色与权限
 */
public interface UserRightMapper {
    /**
     * The cast returns role ids as text, to fit the List<String> result.
     */
    @Select("SELECT CAST(role_id AS CHAR) FROM ss_org_role WHERE org_id = #{orgId}")
    List<String> getRoleListByOrgId(String orgId);

    @Select("SELECT * FROM ss_role WHERE id = #{roleId}")
    DbEntity getRoleInfoById(Long roleId);

    @Select("SELECT func_id FROM ss_role_func WHERE role_id = #{roleId}")
    List<Long> getRoleFuncList(Long roleId);

    @Select("SELECT * FROM ss_role_column WHERE role_id = #{roleId}")
    List<DbEntity> getRoleColList(Long roleId);

    @Select("SELECT r.* FROM ss_role r JOIN ss_user_role ur ON ur.role_id = r.id WHERE ur.user_id = #{userId}")
    List<DbEntity> getUserAssignRoleList(Long userId);

    @Select("SELECT org_id FROM ss_user WHERE id = #{userId}")
    Long getUserOrgId(Long userId);

    /**
     * roleIds is one comma-separated string, and FIND_IN_SET keeps each role whose id appears in
     * it, so "1,3" gives roles 1 and 3.
     */
    @Select("SELECT * FROM ss_role WHERE FIND_IN_SET(id, #{roleIds})")
    List<DbEntity> getUserRoleList(String roleIds);
}
