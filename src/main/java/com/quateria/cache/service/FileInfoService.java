package com.quateria.cache.service;

import com.quateria.model.DbEntity;

import java.util.List;

/**
 * 文件操作相关服务接口
 */
public interface FileInfoService {
    /**
     * 根据文件Key获取文件的原始名称
     * @param fileId 文件的key
     * @return DbEntity
     */
    List<DbEntity> getFileDisplayNameByFileKey(String fileId);

    /**
     * 根据文件Key获取文件的原始名称-新
     * @param fileId 文件的key
     * @return DbEntity
     */
    List<DbEntity> getFileDisplayNameByFileKey2(String fileId);
}
