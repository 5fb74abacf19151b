package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.CustomFormMapper;
import com.quateria.cache.mapper.RendPageMapper;
import com.quateria.cache.mapper.UserSettingMapper;
import com.quateria.lubaseapi.RendPageService;
import com.quateria.model.DbEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;

/**
 * @description: 渲染页面服务
 * Methods without an explicit cache name use the class default 'pageInfo'.
 */
@CacheConfig(cacheNames = "pageInfo")
@DubboService(version = "1.0.0")
public class RendPageServiceImpl implements RendPageService {

    @Autowired
    RendPageMapper rendPageMapper;
    @Autowired
    CustomFormMapper customFormMapper;

    @Autowired
    UserSettingMapper userSettingMapper;

    /**
     * 获取所有应用部署信息
     *
     * @return List
     */
    @Override
    public List<DbEntity> getAllAppDeployInfoList() {
        // This lookup is not cached and hits the mapper on every call.
        return rendPageMapper.getAllAppDeployInfoList();
    }

    /**
     * 获取扩展控件配置数据
     * @param webVersion 前端类型，为空时默认为1
     * @return List
     */
    @Override
    @Cacheable(key = "'extend:ele:'+#p0")
    public List<DbEntity> getExtendDisplayType(Integer webVersion){
        // The cache key is built from the original argument before this default applies. A call
        // with null is cached under 'extend:ele:null', separate from an explicit 1, even though
        // both run the same query.
        if(webVersion == null){
            webVersion = 1;
        }
        return rendPageMapper.getExtendDisplayType(webVersion);
    }

    /**
     * 获取对象数据
     *
     * @param appId 应用id
     * @return List
     */
    @Cacheable(value = "codeDataOri", key = "'codeori:'+#p0")
    public List<DbEntity> getAllCode(String appId){
        // A null appId returns null, not an empty list. Results are cached per app in
        // 'codeDataOri'.
        if(appId == null){
            return null;
        }
        return rendPageMapper.getAllCode(appId);
    }

    /**
     * 获取导航设置，根据应用id
     *
     * @param appId 应用id
     * @return List
     */
    public List<DbEntity> getNavDataByAppId(Long appId){
        // Navigation lookups are not cached. A null id returns null.
        if(appId == null){
            return null;
        }
        return rendPageMapper.getNavDataByAppId(appId);
    }
    /**
     * 获取导航设置，根据页面id
     *
     * @param pageId 页面id
     * @return List
     */
    public List<DbEntity> getNavDataByPageId(Long pageId){
        if(pageId == null){
            return null;
        }
        return rendPageMapper.getNavDataByPageId(pageId);
    }

    //region 表单
    /**
     * 根据表单id获取表单基本信息
     *
     * @param id 表单id
     * @return 表单基本信息
     */
    @Cacheable(value = "tableData", key = "'dm_custom_form:'+#p0")
    public DbEntity getFormInfoById(String id) {
        // This shares its cache name and key with CustomFormBaseServiceImpl.getFormInfoById, so an
        // entry written by either serves both.
        if(id == null){
            return null;
        }
        return customFormMapper.getFormInfoById(id);
    }

    /**
     * 根据页面id获取按钮列表
     *
     * @param pageId 页面id
     * @return 页面下直接控件设置的按钮
     */
    @Cacheable(key = "'page:button:'+#p0")
    public List<DbEntity> getButtonListByPageId(Long pageId){
        // Page buttons are cached in the default 'pageInfo' cache under 'page:button:'+pageId.
        if(pageId == null){
            return null;
        }
        return rendPageMapper.getButtonListByPageId(pageId);
    }

    /**
     * 根据页面id获取页面基本信息
     *
     * @param pageId 页面id
     * @return 页面基本信息
     */
    @Cacheable(cacheNames = "tableData", key = "'ss_page:'+#p0")
    public DbEntity getPageById(Long pageId){
        if(pageId == null){
            return null;
        }
        return rendPageMapper.getPageById(pageId);
    }

    /**
     * 根据按钮id获取按钮基本信息，页面按钮中未找到时再查表单按钮
     *
     * @param btnId 按钮id
     * @return 按钮基本信息
     */
    @Cacheable(cacheNames = "tableData", key = "'ss_button:'+#p0")
    public DbEntity getButtonInfoById(String btnId){
        if(btnId == null){
            return null;
        }
        // Page buttons are searched first, then form buttons. The combined result is cached under
        // one 'ss_button:' key, so an id that exists in both always resolves to the page button.
        DbEntity button = rendPageMapper.getButtonInfoById(btnId);
        if(button == null){
            button = customFormMapper.getFormButtonInfoById(btnId);
        }
        return button;
    }

    /**
     * 根据表单id获取列表过滤设置
     * @param id 表单id
     * @return 过滤设置列表
     */
    @Override
    public List<DbEntity> getFormFilterListByFormId(String id){
        // Unlike the cached lookups above, the filter and control queries are not cached, and a
        // null id yields an empty list.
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
    @Override
    public List<DbEntity> getFormFilterListByFormId(String id, String columnId){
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
    @Override
    public List<DbEntity> getFormControlListByFormId(String id){
        if(id == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormControlListByFormId(id);
    }

    /**
     * 根据表单id获取按钮基本设置信息（如果表单按钮信息发生改变时需要调用更新缓存）
     * @param id 表单id
     * @return 按钮列表
     */
    @Override
    @Cacheable(value = "customForm", key = "'button:'+#p0")
    public List<DbEntity> getFormButtonlListByFormId(String id){
        // This uses the same 'customForm' / 'button:' entry as CustomFormBaseServiceImpl, so
        // evicting it refreshes both.
        if(id == null){
            return new ArrayList<>();
        }
        return customFormMapper.getFormButtonlListByFormId(id);
    }

    /**
     * 根据主表和子表id 获取表主子关系 （主子表实体信息）
     *
     * @param mainTableId  实体id
     * @param childTableId 实体id
     * @return 主子关系设置表信息
     */
    @Override
    public List<DbEntity> getTableRelation(String mainTableId, String childTableId) {
        if(mainTableId == null || childTableId == null){
            return new ArrayList<>();
        }
        return customFormMapper.getTableRelation(mainTableId, childTableId);
    }
    //endregion
}
