/*
 * Keeps one grid setting row per page and account pair. Reads and updates find the row by that
 * pair, and only the insert supplies the row id.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 用户列表个性化设置，每个页面和账号一行
 */
public interface UserSettingMapper {
    @Select("SELECT * FROM ss_grid_setting WHERE page_id = #{pageId} AND account_id = #{accountId}")
    DbEntity getPersonalization(Long pageId, Long accountId);

    @Insert("INSERT INTO ss_grid_setting (id, page_id, account_id, display_list, lock_column_count, column_width_setting)"
            + " VALUES (#{id}, #{pageId}, #{accountId}, #{displayList}, #{lockColumnCount}, #{columnWidthSetting})")
    Integer addPersonalization(Long id, Long pageId, Long accountId, String displayList, Integer lockColumnCount, String columnWidthSetting);

    /**
     * Changes the display list and lock count only, leaving column widths as they are. It returns
     * 0 while the pair has no row, so the row must be added first.
     */
    @Update("UPDATE ss_grid_setting SET display_list = #{displayList}, lock_column_count = #{lockColumnCount}"
            + " WHERE page_id = #{pageId} AND account_id = #{accountId}")
    Integer saveDisplaySetting(Long pageId, Long accountId, String displayList, Integer lockColumnCount);

    /**
     * Changes column widths only, with the same zero-rows case.
     */
    @Update("UPDATE ss_grid_setting SET column_width_setting = #{columnWidthSetting}"
            + " WHERE page_id = #{pageId} AND account_id = #{accountId}")
    Integer saveColumnWidthSetting(Long pageId, Long accountId, String columnWidthSetting);
}
