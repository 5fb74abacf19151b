/*
 * Declares user, department and operation log calls, and through its parents the grid settings and
 * login events, so one reference exposes all of them. The paged lists take a page index rather
 * than an offset and return a DbCollection holding the rows of that page with the total count.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbCollection;
import com.quateria.model.DbEntity;
import com.quateria.model.LoginEventModel;

import java.util.List;

/**
 * 用户、部门、操作日志与登录事件服务
 */
public interface UserInfoBaseService extends UserSettingBaseService, LoginEventBaseService {
    String sayHello(String name);

    Integer addOperationLog(String pageId, String pageName, String operContent, String contentId);

    DbEntity getUserInfoByCode(String userCode);

    DbEntity getUserInfoById(Long id);

    DbEntity getUserInfoByCodeAndPassword(String userCode, String password);

    String getUserPassword(String userCode);

    List<DbEntity> getAllUserList();

    DbCollection getAllUserListPaging(Integer pageSize, Integer pageIndex, String searchCondition);

    int updateUserPassword(String userCode, String password);

    DbEntity getDeptInfoById(Long id);

    List<DbEntity> getDeptListById(Long[] ids);

    Integer addDeptList(List<DbEntity> list);

    List<DbEntity> getAllDeptList();

    DbCollection getAllDeptListPaging(Integer pageSize, Integer pageIndex, String orgName);

    Long getDeptIdByOrgName(String orgName);
}
