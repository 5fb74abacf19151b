/*
 * Provides the workflow page-rendering service over Dubbo, with every method returning a fixed
 * result and reading no data: null, an empty string, or an immutable empty list. The conditional
 * annotation keeps the bean active when dubbo.workflow-rendpage.enabled is "true" or unset.
 */
package com.quateria.cache.service.provider;

import com.quateria.lubaseapi.WorkFlowRendPageService;
import com.quateria.model.DbCollection;
import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;

/**
 * matchIfMissing = true, so only an explicit value other than "true" turns this bean off.
 */
@DubboService(version = "1.0.0")
@ConditionalOnProperty(name = "dubbo.workflow-rendpage.enabled", havingValue = "true", matchIfMissing = true)
public class WorkFlowRendPageServiceImpl implements WorkFlowRendPageService {

    @Override
    public DbCollection getWfPageMainData(String pageId, String clientMacro, String searchParamStr, String queryParamsStr) {
        // Returns null rather than an empty DbCollection, so callers must check for null before
        // reading data.
        return null;
    }

    @Override
    public String getRefPageSettingByTaskId(String taskId) {
        return "";
    }

    @Override
    public List<DbEntity> getWfFins(String serviceId, String dataId) {
        // List.of() is immutable; a caller that adds to the returned list gets an
        // UnsupportedOperationException.
        return List.of();
    }

    @Override
    public DbEntity getWFOInsByDataOInsId(String oInsId) {
        return null;
    }

    @Override
    public List<DbEntity> getUserProcessedOInsIdByFinsId(Long finsId) {
        return List.of();
    }

    @Override
    public List<DbEntity> getUserUnProcessedOInsList(String serviceId, String dataId) {
        return List.of();
    }

    @Override
    public List<String> getUserProcessDataIdList(String serviceId, String processStatus) {
        return List.of();
    }

}
