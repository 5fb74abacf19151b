package com.quateria.cache.service;

import com.quateria.model.DbEntity;
import com.quateria.model.SsCacheEntity;

import java.util.List;

/**
 * @description: 用于更新系统设置时需要读取的缓存数据
 */
public interface UpdateSettingDataService {

    /**
     * 表缓存设置列表
     * @return 表缓存设置列表
     */
    List<SsCacheEntity> getTableCacheSettingList();

    /**
     * 表关联设置列表
     * @return 表关联设置列表
     */
    List<DbEntity> getTableRelateSettingList();

}
