/*
 * Declares workflow page lookups for consumers. One returns a DbCollection of rows with a total
 * and one returns a String. The others return single rows, lists of rows, or lists of string ids
 * keyed by service, data, task and instance ids.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbCollection;
import com.quateria.model.DbEntity;

import java.util.List;

/**
 * 工作流页面服务
 */
public interface WorkFlowRendPageService {
    DbCollection getWfPageMainData(String pageId, String clientMacro, String searchParamStr, String queryParamsStr);

    String getRefPageSettingByTaskId(String taskId);

    List<DbEntity> getWfFins(String serviceId, String dataId);

    DbEntity getWFOInsByDataOInsId(String oInsId);

    List<DbEntity> getUserProcessedOInsIdByFinsId(Long finsId);

    List<DbEntity> getUserUnProcessedOInsList(String serviceId, String dataId);

    List<String> getUserProcessDataIdList(String serviceId, String processStatus);
}
