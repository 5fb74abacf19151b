/*
 * Stores each account's grid settings for a page (column list, locked column count, column widths)
 * over Dubbo through UserSettingMapper. Reads are cached in "pageInfo" under
 * "grid:setting:<pageId>:<accountId>", and both save methods evict that key so the next read
 * reloads from the database. The cache name and keys match the personalization methods of
 * UserInfoBaseServiceImpl.
 */
package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.UserSettingMapper;
import com.quateria.lubaseapi.UserSettingBaseService;
import com.quateria.model.DbEntity;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

@DubboService(version = "1.0.0")
@Component
public class UserSettingBaseServiceImpl implements UserSettingBaseService {
@Autowired
    UserSettingMapper userSettingMapper;
    /**
     * Null ids, or a pair with no stored row, return null, and the unless clause keeps that null
     * out of the cache.
     */
    @Override
    @Cacheable(value="pageInfo",key="'grid:setting:'+#p0+':'+#p1",unless = "#result == null")
    public DbEntity getPersonalization(Long pageId, Long accountId) {
        if(pageId==null || accountId==null)
            return null;
        return userSettingMapper.getPersonalization(pageId,accountId);
    }

    /**
     * Returns null when any id is missing; it evicts nothing, since a pair without a row was never
     * cached.
     */
    @Override
    public Integer addPersonalization(Long id, Long pageId, Long accountId, String displayList, Integer lockColumnCount, String columnWidthSetting) {
        if(id==null || pageId==null || accountId==null)
            return null;
        return userSettingMapper.addPersonalization(id,pageId,accountId,displayList,lockColumnCount,columnWidthSetting);
    }

    /**
     * Only the column list and lock count change; column widths are left to
     * saveColumnWidthSetting.
     */
    @Override
    @CacheEvict(value="pageInfo",key="'grid:setting:'+#p0+':'+#p1")
    public Integer saveDisplaySetting(Long pageId, Long accountId, String displayList,Integer lockColumnCount) {
        if(pageId==null || accountId==null)
            return null;
        return userSettingMapper.saveDisplaySetting(pageId,accountId,displayList,lockColumnCount);
    }

    @Override
    @CacheEvict(value="pageInfo",key="'grid:setting:'+#p0+':'+#p1")
    public Integer saveColumnWidthSetting(Long pageId, Long accountId, String columnWidthSetting) {
        if(pageId==null || accountId==null)
            return null;
        return userSettingMapper.saveColumnWidthSetting(pageId,accountId,columnWidthSetting);

    }
}
