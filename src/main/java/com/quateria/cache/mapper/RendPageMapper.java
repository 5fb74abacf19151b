/*
 * Reads the rows a page is rendered from: deployments, extend display controls, codes, navigation,
 * pages and buttons. Each method runs one SELECT * and returns every column keyed by name; a
 * single-row read gives null when nothing matches.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 应用部署、扩展控件、代码、导航、页面和页面按钮
 */
public interface RendPageMapper {
    @Select("SELECT * FROM ss_app_deploy")
    List<DbEntity> getAllAppDeployInfoList();

    /**
     * Only rows of exactly this version come back; a null version matches none, so any default has
     * to be applied before this call.
     */
    @Select("SELECT * FROM ss_extend_display WHERE web_version = #{webVersion}")
    List<DbEntity> getExtendDisplayType(Integer webVersion);

    @Select("SELECT * FROM ss_code WHERE app_id = #{appId}")
    List<DbEntity> getAllCode(String appId);

    @Select("SELECT * FROM ss_navigation WHERE app_id = #{appId}")
    List<DbEntity> getNavDataByAppId(Long appId);

    @Select("SELECT * FROM ss_navigation WHERE page_id = #{pageId}")
    List<DbEntity> getNavDataByPageId(Long pageId);

    @Select("SELECT * FROM ss_button WHERE page_id = #{pageId}")
    List<DbEntity> getButtonListByPageId(Long pageId);

    @Select("SELECT * FROM ss_page WHERE id = #{pageId}")
    DbEntity getPageById(Long pageId);

    @Select("SELECT * FROM ss_button WHERE id = #{btnId}")
    DbEntity getButtonInfoById(String btnId);
}
