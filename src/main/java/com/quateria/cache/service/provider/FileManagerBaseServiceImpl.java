/*
 * Validates arguments and passes file-info and file-relation reads and writes to
 * FileManagerBaseMapper, exposed as a Dubbo service. Lookups log a warning and return null when an
 * id is null, non-positive or an empty string. Inserts keep a caller-supplied id or draw a new one
 * from IDGenerator, copy the model's fields into a DbEntity keyed by column name, stamp the
 * current user and time, and return the id, or 0 on failure. Single relation inserts and relation
 * copies both go through the mapper's list insert. Deletes and copies return the affected row
 * count, or 0 when the input is rejected.
 */
package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.FileManagerBaseMapper;
import com.quateria.lubaseapi.FileManagerBaseService;
import com.quateria.model.DbEntity;
import com.quateria.model.FileInfoModel;
import com.quateria.model.FileRelationModel;
import com.quateria.orm.service.AppHolderService;
import com.quateria.orm.service.IDGenerator;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 文件管理服务基础服务实现
 */
@DubboService(version = "1.0.0")
public class FileManagerBaseServiceImpl implements FileManagerBaseService {
    private static final Logger log = LoggerFactory.getLogger(FileManagerBaseServiceImpl.class);
    @Autowired
    FileManagerBaseMapper mapper;
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    AppHolderService appHolderService;

    /**
     * 获取文件信息，根据文件的id
     *
     * @param id 文件id
     * @return FileInfoModel
     */
    @Override
    public FileInfoModel getFileInfoById(Long id) {
        // Null and non-positive ids never reach the mapper; for example, 0 or -5 logs a warning
        // and yields null.
        if (id == null || id <= 0) {
            log.warn("getFileInfoById id is null or id <= 0 {}", id);
            return null;
        }
        return mapper.getFileInfoById(id);
    }

    /**
     * 获取文件信息，根据文件的md5值
     *
     * @param md5 文件md5
     * @return FileInfoModel
     */
    @Override
    public FileInfoModel getFileInfoByMd5(String md5) {
        // StringUtils.isEmpty is true for both null and "", so either one returns null without a
        // query.
        if (StringUtils.isEmpty(md5)) {
            log.warn("getFileInfoByMd5 md5 is null");
            return null;
        }
        return mapper.getFileInfoByMd5(md5);
    }

    /**
     * 获取文件和行数据的关联关系，根据文件的关系id
     *
     * @param id 文件关系id
     * @return FileRelationModel
     */
    @Override
    public FileRelationModel getFileRelationById(String id) {
        if (StringUtils.isEmpty(id)) {
            log.warn("getFileRelationById id is null");
            return null;
        }
        // The string id is parsed to a long for the mapper, so non-numeric text throws
        // NumberFormatException out of this method instead of returning null.
        return mapper.getFileRelationById(Long.parseLong(id));
    }

    /**
     * 获取文件和行数据的关联关系，根据多个条件
     *
     * @param dataId        数据id
     * @param dataColumnTag 数据字段标识
     * @param fileInfoId    文件信息id
     * @return FileRelationModel
     */
    @Override
    public FileRelationModel getFileRelationByCondition(Long dataId, String dataColumnTag, Long fileInfoId) {
        // All three keys must be valid together, so one bad key, such as an empty column tag, is
        // enough to return null.
        if (dataId == null || dataId <= 0 || StringUtils.isEmpty(dataColumnTag) || fileInfoId == null || fileInfoId <= 0) {
            log.warn("getFileRelationByCondition dataId is null or dataId <= 0 or dataColumnTag is null or fileInfoId is null or fileInfoId <= 0");
            return null;
        }
        return mapper.getFileRelationByCondition(dataId, dataColumnTag, fileInfoId);
    }

    /**
     * 添加文件信息，需要传入全部参数
     *
     * @param entity 文件信息实体
     * @return Long id的值,返回0表示失败
     */
    @Override
    public Long addFileInfo(FileInfoModel entity) {
        if(entity == null){
            return 0L;
        }
        // A caller-supplied id is kept. Only a null id is replaced, and the new id is written back
        // onto the caller's model, so the model holds that id even when the insert later fails.
        if(entity.getId() == null){
            entity.setId(idGenerator.nextId());
        }
        DbEntity dbEntity = new DbEntity();
        dbEntity.put("id",entity.getId());
        dbEntity.put("md5",entity.getMd5());
        dbEntity.put("file_size",entity.getFileSize());
        dbEntity.put("file_name",entity.getFileName());
        dbEntity.put("original_name",entity.getOriginalFileName());
        dbEntity.put("ex_type",entity.getExType());
        dbEntity.put("file_path",entity.getFilePath());
        dbEntity.put("storage_service",entity.getStorageService());
        // The creator is the id of the user that AppHolderService returns at call time, and the
        // create time is the server's local clock, not a value from the model.
        dbEntity.put("create_by",appHolderService.getUser().getId());
        dbEntity.put("create_time",LocalDateTime.now());

        // Success is judged only by a positive affected-row count from the mapper; otherwise the
        // method returns 0 even though the model already carries its id.
        if(mapper.addFileInfo(dbEntity) > 0){
            return entity.getId();
        }
        return 0L;
    }

    /**
     * 添加文件关系,单条插入
     *
     * @param entity 文件关系实体
     * @return Long id的值,返回0表示失败
     */
    @Override
    public Long addFileRelation(FileRelationModel entity) {
        if(entity == null){
            return 0L;
        }
        if(entity.getId() == null){
            entity.setId(idGenerator.nextId());
        }
        DbEntity dbEntity = new DbEntity();
        dbEntity.put("id",entity.getId());
        dbEntity.put("app_id", entity.getAppId());
        dbEntity.put("file_info_id",entity.getFileInfoId());
        dbEntity.put("data_id",entity.getDataId());
        dbEntity.put("data_column_tag",entity.getDataColumnTag());
        dbEntity.put("original_name", entity.getOriginalFileName());
        dbEntity.put("create_by",appHolderService.getUser().getId());
        dbEntity.put("create_time",LocalDateTime.now());
        // The single row is wrapped in a one-element list so it goes through the same list insert
        // that copyFileRelation uses.
        List<DbEntity> list = new ArrayList<>();
        list.add(dbEntity);
        if(mapper.addFileRelationList(list) > 0){
            return entity.getId();
        }
        return 0L;
    }

    /**
     * 删除文件关系，根据文件关系id和数据id
     *
     * @param relationId 文件关系id
     * @param dataId     数据id
     * @return Integer 受影响的行数
     */
    @Override
    public Integer deleteFileRelation(Long relationId, Long dataId) {
        // Both ids must be positive; a null or 0 in either one skips the delete and reports 0 rows
        // affected.
        if (relationId == null || relationId <= 0 || dataId == null || dataId <= 0) {
            log.warn("deleteFileRelation relationId is null or relationId <= 0 or dataId is null or dataId <= 0");
            return 0;
        }
        return mapper.deleteFileRelation(relationId, dataId);
    }

    /**
     * 复制文件的关系
     *
     * @param fromDataId    源数据id
     * @param fromColumnTag 源字段标识
     * @param toDataId      目标数据id
     * @param toColumnTag   目标字段标识
     * @return Integer 受影响的行数
     */
    @Override
    public Integer copyFileRelation(Long fromDataId, String fromColumnTag, Long toDataId, String toColumnTag) {
        // All four arguments are checked before any read, so an empty source or target tag copies
        // nothing and returns 0.
        if (fromDataId == null || fromDataId <= 0 || StringUtils.isEmpty(fromColumnTag)
                || toDataId == null || toDataId <= 0 || StringUtils.isEmpty(toColumnTag)) {
            log.warn("copyFileRelation fromDataId is null or fromDataId <= 0 or fromColumnTag is null or toDataId is null or toDataId <= 0 or toColumnTag is null");
            return 0;
        }
        // Each relation row read for the source data and column gets a fresh id and is moved to
        // the target data id and column tag. Every other field in the row is inserted as it was
        // read, so the copies point at the same files.
        List<DbEntity> list = mapper.getFileListOfField(fromDataId, fromColumnTag);
        for (DbEntity model : list) {
            model.put("id", idGenerator.nextId());
            model.put("data_column_tag", toColumnTag);
            model.put("data_id", toDataId);
        }
        // 批量插入复制后的文件关系
        return mapper.addFileRelationList(list);
    }
}
