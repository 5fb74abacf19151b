/*
 * Declares file and relation operations for consumers. Unlike the mapper, it takes the relation id
 * as a String; the add methods take models and return a Long, and copyFileRelation duplicates one
 * field's relations.
 */
package com.quateria.lubaseapi;

import com.quateria.model.FileInfoModel;
import com.quateria.model.FileRelationModel;

/**
 * 文件管理基础服务
 */
public interface FileManagerBaseService {
    FileInfoModel getFileInfoById(Long id);

    FileInfoModel getFileInfoByMd5(String md5);

    FileRelationModel getFileRelationById(String id);

    FileRelationModel getFileRelationByCondition(Long dataId, String dataColumnTag, Long fileInfoId);

    Long addFileInfo(FileInfoModel entity);

    Long addFileRelation(FileRelationModel entity);

    Integer deleteFileRelation(Long relationId, Long dataId);

    Integer copyFileRelation(Long fromDataId, String fromColumnTag, Long toDataId, String toColumnTag);
}
