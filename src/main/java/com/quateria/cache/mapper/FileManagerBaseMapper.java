/*
 * Stores and reads file rows and the relations that tie a file to one field of a data row. The two
 * shared select prefixes make every keyed read return the same columns, with original_name renamed
 * to original_file_name. The field's relation list and the batch insert use DbEntity maps whose
 * keys are the table's own column names.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;
import com.quateria.model.FileInfoModel;
import com.quateria.model.FileRelationModel;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

/**
 * 文件信息与文件关系
 */
public interface FileManagerBaseMapper {
    /**
     * Ends with a space so that a WHERE clause can be appended directly.
     */
    String SELECT_FILE_INFO = "SELECT id, md5, file_size, file_name, original_name AS original_file_name, ex_type,"
            + " file_path, storage_service FROM ss_file_info ";
    String SELECT_FILE_RELATION = "SELECT id, app_id, file_info_id, data_id, data_column_tag,"
            + " original_name AS original_file_name FROM ss_file_relation ";

    @Select(SELECT_FILE_INFO + "WHERE id = #{id}")
    FileInfoModel getFileInfoById(Long id);

    /**
     * LIMIT 1 keeps the answer to one row even when several files share an md5.
     */
    @Select(SELECT_FILE_INFO + "WHERE md5 = #{md5} LIMIT 1")
    FileInfoModel getFileInfoByMd5(String md5);

    @Select(SELECT_FILE_RELATION + "WHERE id = #{id}")
    FileRelationModel getFileRelationById(Long id);

    /**
     * All three keys must match; MyBatis raises an error if more than one row does.
     */
    @Select(SELECT_FILE_RELATION + "WHERE data_id = #{dataId} AND data_column_tag = #{dataColumnTag} AND file_info_id = #{fileInfoId}")
    FileRelationModel getFileRelationByCondition(Long dataId, String dataColumnTag, Long fileInfoId);

    /**
     * Values come from the map keys named in the placeholders; the returned int is the number of
     * rows inserted.
     */
    @Insert("INSERT INTO ss_file_info (id, md5, file_size, file_name, original_name, ex_type, file_path, storage_service,"
            + " create_by, create_time) VALUES (#{id}, #{md5}, #{file_size}, #{file_name}, #{original_name}, #{ex_type},"
            + " #{file_path}, #{storage_service}, #{create_by}, #{create_time})")
    int addFileInfo(DbEntity entity);

    /**
     * 一条语句插入全部关系；空列表插入 0 行
     */
    @Insert("<script>INSERT INTO ss_file_relation (id, app_id, file_info_id, data_id, data_column_tag, original_name,"
            + " create_by, create_time) <foreach collection='list' item='r' open='VALUES ' separator=','>(#{r.id},"
            + " #{r.app_id}, #{r.file_info_id}, #{r.data_id}, #{r.data_column_tag}, #{r.original_name}, #{r.create_by},"
            + " #{r.create_time})</foreach><if test='list.isEmpty()'>SELECT * FROM ss_file_relation WHERE 1 = 0</if></script>")
    int addFileRelationList(List<DbEntity> list);

    /**
     * The row is removed only when the relation id and its data id both match; a wrong data id
     * deletes nothing and returns 0.
     */
    @Delete("DELETE FROM ss_file_relation WHERE id = #{relationId} AND data_id = #{dataId}")
    Integer deleteFileRelation(Long relationId, Long dataId);

    /**
     * The keys of the returned rows match the placeholders of addFileRelationList, which reads
     * r.original_name and the other plain column names.
     */
    @Select("SELECT id, app_id, file_info_id, data_id, data_column_tag, original_name, create_by, create_time"
            + " FROM ss_file_relation WHERE data_id = #{dataId} AND data_column_tag = #{dataColumnTag}")
    List<DbEntity> getFileListOfField(Long dataId, String dataColumnTag);
}
