package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.CustomFormMapper;
import com.quateria.lubaseapi.CustomFormBaseService;
import com.quateria.model.DbEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

/**
 * 自定义表单服务接口实现类
 */
@DubboService(version = "1.0.0")
@Component
public class CustomFormBaseServiceImpl implements CustomFormBaseService {
    @Autowired
    CustomFormMapper customFormMapper;

    /**
     * 根据表单id获取表单基本信息
     * @param id 表单id
     * @return 表单基本信息
     */
    @Cacheable(value = "tableData", key = "'dm_custom_form:'+#id")
    @Override
    public DbEntity getFormInfoById(String id){
        // Returns null without querying when id is null. The cache name and key ('tableData',
        // 'dm_custom_form:'+id) match RendPageServiceImpl.getFormInfoById, so both services read
        // and fill the same cache entry.
        if(id == null){
            return null;
        }
        return customFormMapper.getFormInfoById(id);
    }
    /**
     * 根据表单id获取列表过滤设置
     *
     * @param id 表单id
     * @return 过滤设置列表
     */
    public List<DbEntity> getFormFilterListByFormId(String id){
        // A null id gives an empty list rather than null, so callers can iterate the result
        // directly. This method is not cached and queries the mapper on every call.
        if(id == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormFilterListByFormId(id);
    }

    /**
     * 根据表单id, 列id获取单据编辑状态下 参考字段的 过滤设置
     *
     * @param id       the form id
     * @param columnId the column id
     * @return the list
     */
    public List<DbEntity> getFormFilterListByFormId(String id, String columnId){
        // Only the form id is checked. columnId is passed to the mapper as-is, including null.
        if(id == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormFilterListByFormIdAndColumnId(id, columnId);
    }

    /**
     * 根据表单id获取布局/控件基本信息
     *
     * @param id 表单id
     * @return 布局/控件列表
     */
    public List<DbEntity> getFormControlListByFormId(String id){
        if(id == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormControlListByFormId(id);
    }

    /**
     * 根据表单id获取按钮基本设置信息（如果表单按钮信息发生改变时需要调用更新缓存）
     * @param formId 表单id
     * @return 按钮列表
     */
    @Cacheable(value = "customForm", key = "'button:'+#formId")
    public List<DbEntity> getFormButtonlListByFormId(String formId){
        // The result is cached in 'customForm' under 'button:'+formId, the same entry
        // RendPageServiceImpl uses. After a form's buttons change, this entry must be evicted or
        // callers keep getting the old list.
        if(formId == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormButtonlListByFormId(formId);
    }

    /**
     * 根据主表和子表id 获取表主子关系 （主子表实体信息）
     *
     * @param mainTableId  实体id
     * @param childTableId 实体id
     * @return 主子关系设置表信息
     */
    public List<DbEntity> getTableRelation(String mainTableId, String childTableId) {
        // Both table ids are required, and a missing one yields an empty list without a query.
        if(mainTableId == null || childTableId == null){
            return new ArrayList<>();
        }
        return customFormMapper.getTableRelation(mainTableId, childTableId);
    }

}
