/*
 * Serves user, department, operation-log, login-event and grid-personalization data over Dubbo,
 * mostly by passing arguments straight to three mappers. Most methods first check their required
 * arguments and return null, 0 or an empty list without touching the database when one is missing.
 * The two insert methods build a column-keyed DbEntity with a generated id and the current time
 * before handing it to a mapper. Paged lookups turn a 1-based page index into a row offset and
 * fill one DbCollection from a data query and a count query. Spring caching holds department
 * lookups and personalization rows, and the two save-setting methods evict the cached
 * personalization.
 */
package com.quateria.cache.service.provider;

import com.quateria.cache.mapper.LoginEventBaseMapper;
import com.quateria.cache.mapper.UserInfoMapper;
import com.quateria.cache.mapper.UserSettingMapper;
import com.quateria.lubaseapi.UserInfoBaseService;
import com.quateria.model.DbCollection;
import com.quateria.model.DbEntity;
import com.quateria.model.LoginEventModel;
import com.quateria.orm.model.LoginUser;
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
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;

/**
 * Sets the default cache for annotations here that name no cache, so getDeptInfoById stores its
 * results in "userInfo".
 */
@CacheConfig(cacheNames = "userInfo")
@DubboService(version = "1.0.0")
public class UserInfoBaseServiceImpl implements UserInfoBaseService {
    private static final Logger log = LoggerFactory.getLogger(UserInfoBaseServiceImpl.class);
    @Autowired
    UserInfoMapper userInfoMapper;
    @Autowired
    UserSettingMapper userSettingMapper;

    @Autowired
    LoginEventBaseMapper loginEventBaseMapper;

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    AppHolderService appHolderService;
    /**
     * Reads the caller from appHolderService and appends a random number string, so each reply
     * differs, e.g. "Hello, Ann (from direct connection)0.4172".
     */
    @Override
    public String sayHello(String name) {
        LoginUser loginUser = appHolderService.getUser();
        System.out.println("loginUser:" + loginUser);
        String token = String.valueOf(Math.random());
        return "Hello, " + loginUser.getName() + " (from direct connection)" + token;
    }

    /**
     * Writes one operation-log row and returns the mapper's result; operContent and contentId may
     * be null, but a null or empty pageId or pageName skips the write and returns 0.
     */
    @Override
    public Integer addOperationLog(String pageId, String pageName, String operContent, String contentId) {
        LoginUser loginUser = appHolderService.getUser();
        //判断pageId和pageName都存在，然后返回
        if(StringUtils.isEmpty(pageId) || StringUtils.isEmpty(pageName)){
            log.warn("addOperationLog:pageId or pageName is null");
            return 0;
        }

        // Keys are column names; create_by is the current user's code and id comes from
        // IDGenerator rather than the database.
        DbEntity entity = new DbEntity();
        entity.put("id",idGenerator.nextId());
        entity.put("create_by",loginUser.getCode());
        entity.put("create_time", LocalDateTime.now());

        entity.put("read_page_id", pageId);
        entity.put("read_page_name",pageName);
        entity.put("oper_content",operContent);
        entity.put("content_id",contentId);

        return userInfoMapper.addOperationLog(entity);
    }

    /**
     * A null or empty code returns null without a query, the same result as an unknown code.
     */
    @Override
    public DbEntity getUserInfoByCode(String userCode) {
        if (userCode == null || userCode.isEmpty()) {
            return null;
        }
        return userInfoMapper.getUserInfoByCode(userCode);
    }

    @Override
    public DbEntity getUserInfoById(Long id) {
        if (id == null) {
            return null;
        }
        return userInfoMapper.getUserInfoById(id);
    }

    /**
     * Both values must be non-empty; the password is passed to the mapper unchanged.
     */
    @Override
    public DbEntity getUserInfoByCodeAndPassword(String userCode, String password) {
        if (userCode == null || userCode.isEmpty() || password == null || password.isEmpty()) {
            return null;
        }
        return userInfoMapper.getUserInfoByCodeAndPassword(userCode, password);
    }

    @Override
    public String getUserPassword(String userCode) {

        if (userCode == null || userCode.isEmpty()) {
            return null;
        }
        return userInfoMapper.getUserPassword(userCode);
    }

    /**
     * No guard and no paging: every row the mapper returns comes back in one list.
     */
    @Override
    public List<DbEntity> getAllUserList() {
        return userInfoMapper.getAllUserList();
    }
    /**
     * Defaults are page 1 and 10 rows; the offset is (pageIndex - 1) * pageSize, so page 3 of 10
     * gives offset 20. pageIndex is not clamped, so callers must pass 1 or more.
     */
    @Override
    public DbCollection getAllUserListPaging(Integer pageSize, Integer pageIndex, String searchCondition) {
        if(pageIndex==null){
            pageIndex=1;
        }
        if(pageSize==null){
            pageSize = 10;
        }
        Integer offset = (pageIndex - 1) * pageSize;
        DbCollection dbCollection = new DbCollection();
        // A null or empty search condition selects the unfiltered queries; either branch fills
        // data and totalCount from two separate mapper calls.
        if(searchCondition==null || searchCondition.isEmpty()){
            dbCollection.setData(userInfoMapper.getAllUserListByPaging(pageSize,offset));
            dbCollection.setTotalCount(userInfoMapper.getAllUserListPagingCount(pageSize,offset));
        }else {
            dbCollection.setData(userInfoMapper.getAllUserListByPagingAndCondition(searchCondition,pageSize,offset));
            dbCollection.setTotalCount(userInfoMapper.getAllUserListByPagingAndConditionCount(searchCondition,pageSize,offset));
        }
        return dbCollection;

    }
    @Override
    public int updateUserPassword(String userCode, String password) {
        if (userCode == null || userCode.isEmpty() || password == null || password.isEmpty()) {
            return 0;
        }
        return userInfoMapper.updateUserPassword(userCode, password);
    }

    /**
     * Cached in "userInfo" under a key such as "dept:id:42", so repeated calls for the same id
     * skip the mapper.
     */
    @Override
    @Cacheable(key = "'dept:id:'+#p0")
    public DbEntity getDeptInfoById(Long id) {
        if (id == null) {
            return null;
        }
        return userInfoMapper.getDeptInfoById(id);
    }

    /**
     * An empty or null array returns a new mutable list instead of querying.
     */
    @Override
    public List<DbEntity> getDeptListById(Long[] ids) {

        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        return userInfoMapper.getDeptListById(ids);
    }

    @Override
    public Integer addDeptList(List<DbEntity> list) {
        if (list == null || list.isEmpty())
            return 0;
        return userInfoMapper.addDeptList(list);
    }

    @Override
    public List<DbEntity> getAllDeptList() {
        return userInfoMapper.getAllDeptInfo();
    }

    /**
     * Same paging rules as getAllUserListPaging, with orgName as the optional filter.
     */
    @Override
    public DbCollection getAllDeptListPaging(Integer pageSize, Integer pageIndex, String orgName) {
        if(pageIndex==null){
            pageIndex=1;
        }
        if(pageSize==null){
            pageSize = 10;
        }
        DbCollection dbCollection = new DbCollection();
        Integer offset = (pageIndex - 1) * pageSize;
        if(orgName==null || orgName.isEmpty()){
            dbCollection.setData(userInfoMapper.getAllDeptInfoPaging(pageSize,offset));
            dbCollection.setTotalCount(userInfoMapper.getAllDeptInfoPagingCount(pageSize,offset));
        }else {
            dbCollection.setData(userInfoMapper.getAllDeptInfoPagingAndCondition(orgName,pageSize,offset));
            dbCollection.setTotalCount(userInfoMapper.getAllDeptInfoPagingAndConditionCount(orgName,pageSize,offset));
        }
        return dbCollection;
    }

    @Override
    public Long getDeptIdByOrgName(String orgName) {
        if(orgName==null || orgName.isEmpty())
            return null;
        return userInfoMapper.getDeptIdByOrgName(orgName);
    }

    /**
     * Cached in "pageInfo" under "grid:setting:<pageId>:<accountId>", e.g. "grid:setting:5:7".
     * Null results are not stored, so a missing setting is queried again on each call.
     */
    @Override
    @Cacheable(value = "pageInfo", key = "'grid:setting:'+#p0+':'+#p1",unless = "#result == null")
    public DbEntity getPersonalization(Long pageId, Long accountId) {
        if (pageId == null || accountId == null)
            return null;
        return userSettingMapper.getPersonalization(pageId, accountId);
    }

    /**
     * Returns null, not 0, when any id is missing. Because getPersonalization never caches a null,
     * no cached entry exists for a pair that had no row before this insert.
     */
    @Override
    public Integer addPersonalization(Long id, Long pageId, Long accountId, String displayList, Integer lockColumnCount, String columnWidthSetting) {
        if (id == null || pageId == null || accountId == null)
            return null;

        return userSettingMapper.addPersonalization(id, pageId, accountId, displayList, lockColumnCount, columnWidthSetting);
    }

    /**
     * Evicts the same key that getPersonalization fills, so the next read reloads the changed row.
     */
    @Override
    @CacheEvict(value = "pageInfo", key = "'grid:setting:'+#p0+':'+#p1")
    public Integer saveDisplaySetting(Long pageId, Long accountId, String displayList, Integer lockColumnCount) {
        if (pageId == null || accountId == null)
            return null;
        return userSettingMapper.saveDisplaySetting(pageId, accountId, displayList, lockColumnCount);
    }

    @Override
    @CacheEvict(value = "pageInfo", key = "'grid:setting:'+#p0+':'+#p1")
    public Integer saveColumnWidthSetting(Long pageId, Long accountId, String columnWidthSetting) {
        if (pageId == null || accountId == null)
            return null;
        return userSettingMapper.saveColumnWidthSetting(pageId, accountId, columnWidthSetting);
    }

    /**
     * Needs a model with a non-empty user code and a non-null login result; otherwise it logs the
     * model and returns 0 without writing. IP and user agent may be null.
     */
    @Override
    public Integer addLoginEvent(LoginEventModel model) {
        //判断userCode, loginResult 不为空，添加
        if(model==null || StringUtils.isEmpty(model.getUserCode()) || model.getLoginResult()==null){
            log.warn("addLoginEvent parameter error:{}",model);
            return 0;
        }
        // The user code fills both create_by and user_code, and the login result is stored as
        // success_tag.
        DbEntity entity = new DbEntity();
        entity.put("id",idGenerator.nextId());
        entity.put("create_time",LocalDateTime.now());
        entity.put("create_by",model.getUserCode());
        entity.put("user_code",model.getUserCode());
        entity.put("ip",model.getLoginIp());
        entity.put("success_tag",model.getLoginResult());
        entity.put("user_agent",model.getUserAgent());
        return loginEventBaseMapper.addLoginEvent(entity);


    }
}
