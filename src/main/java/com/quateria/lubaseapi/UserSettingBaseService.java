/*
 * Declares grid setting calls for a page and account pair; only addPersonalization takes a row id,
 * and each save method takes one part of the setting.
 */
package com.quateria.lubaseapi;

import com.quateria.model.DbEntity;

/**
 * 用户列表个性化设置服务
 */
public interface UserSettingBaseService {
    DbEntity getPersonalization(Long pageId, Long accountId);

    Integer addPersonalization(Long id, Long pageId, Long accountId, String displayList, Integer lockColumnCount, String columnWidthSetting);

    Integer saveDisplaySetting(Long pageId, Long accountId, String displayList, Integer lockColumnCount);

    Integer saveColumnWidthSetting(Long pageId, Long accountId, String columnWidthSetting);
}
