/*
 * Declares the form lookups a consumer calls over Dubbo; the two-argument filter lookup narrows a
 * form's filters to one column.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbEntity;

import java.util.List;

/**
 * 自定义表单服务
 */
public interface CustomFormBaseService {
    DbEntity getFormInfoById(String id);

    List<DbEntity> getFormFilterListByFormId(String id);

    List<DbEntity> getFormFilterListByFormId(String id, String columnId);

    List<DbEntity> getFormControlListByFormId(String id);

    List<DbEntity> getFormButtonlListByFormId(String formId);

    List<DbEntity> getTableRelation(String mainTableId, String childTableId);
}
