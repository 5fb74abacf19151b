/*
 * Reads custom form rows for the services. Each method runs one SELECT * and hands back every
 * column of a row as a DbEntity keyed by column name, or a list of such rows, which is empty when
 * nothing matches.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 自定义表单及其过滤、控件、按钮和主子表关系
 */
public interface CustomFormMapper {
    @Select("SELECT * FROM dm_custom_form WHERE id = #{id}")
    DbEntity getFormInfoById(String id);

    @Select("SELECT * FROM dm_form_filter WHERE form_id = #{id}")
    List<DbEntity> getFormFilterListByFormId(String id);

    /**
     * Both conditions must match: of filters (form 1, column 100) and (form 1, column 101), form 1
     * with column 100 gives only the first.
     */
    @Select("SELECT * FROM dm_form_filter WHERE form_id = #{id} AND column_id = #{columnId}")
    List<DbEntity> getFormFilterListByFormIdAndColumnId(String id, String columnId);

    @Select("SELECT * FROM dm_form_control WHERE form_id = #{id}")
    List<DbEntity> getFormControlListByFormId(String id);

    @Select("SELECT * FROM dm_form_button WHERE form_id = #{formId}")
    List<DbEntity> getFormButtonlListByFormId(String formId);

    @Select("SELECT * FROM dm_form_button WHERE id = #{btnId}")
    DbEntity getFormButtonInfoById(String btnId);

    @Select("SELECT * FROM dm_table_relation WHERE main_table_id = #{mainTableId} AND child_table_id = #{childTableId}")
    List<DbEntity> getTableRelation(String mainTableId, String childTableId);
}
