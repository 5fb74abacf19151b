/*
 * Adds page rendering lookups on top of every form lookup it inherits, so one reference answers
 * both kinds of call.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbEntity;

import java.util.List;

/**
 * 渲染页面服务
 */
public interface RendPageService extends CustomFormBaseService {
    List<DbEntity> getAllAppDeployInfoList();

    List<DbEntity> getExtendDisplayType(Integer webVersion);

    List<DbEntity> getAllCode(String appId);

    List<DbEntity> getNavDataByAppId(Long appId);

    List<DbEntity> getNavDataByPageId(Long pageId);

    List<DbEntity> getButtonListByPageId(Long pageId);

    DbEntity getPageById(Long pageId);

    DbEntity getButtonInfoById(String btnId);
}
