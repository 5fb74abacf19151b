/*
 * Reads and writes users, departments and operation log rows. Statements are built from shared
 * fragments: a user select, a substring condition and a page clause. Each paged list has a count
 * query with the same condition, so a caller can return one page together with the full total.
 */
package com.quateria.cache.mapper;

import com.quateria.model.DbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 用户、部门和操作日志；用户查询不返回密码，分页的计数查询返回全部匹配行数
 */
public interface UserInfoMapper {
    /**
     * Leaves password out, so each user read built on it returns only id, code, name and
     * department.
     */
    String SELECT_USER = "SELECT id, user_code, user_name, org_id FROM ss_user ";
    /**
     * Each #{searchCondition} is wrapped in % on both sides, so a search for li matches a code or
     * a name containing li anywhere, such as alice.
     */
    String USER_CONDITION = "WHERE user_code LIKE CONCAT('%', #{searchCondition}, '%')"
            + " OR user_name LIKE CONCAT('%', #{searchCondition}, '%') ";
    String DEPT_CONDITION = "WHERE org_name LIKE CONCAT('%', #{orgName}, '%') ";
    /**
     * Ordering by id keeps pages stable: with pageSize 10 and offset 20, the rows 21 to 30 in id
     * order come back.
     */
    String PAGE = "ORDER BY id LIMIT #{pageSize} OFFSET #{offset}";

    @Insert("INSERT INTO ss_operation_log (id, create_by, create_time, read_page_id, read_page_name, oper_content, content_id)"
            + " VALUES (#{id}, #{create_by}, #{create_time}, #{read_page_id}, #{read_page_name}, #{oper_content}, #{content_id})")
    Integer addOperationLog(DbEntity entity);

    @Select(SELECT_USER + "WHERE user_code = #{userCode}")
    DbEntity getUserInfoByCode(String userCode);

    @Select(SELECT_USER + "WHERE id = #{id}")
    DbEntity getUserInfoById(Long id);

    /**
     * Compares the password with the stored value in SQL and returns the user only when both
     * columns match, else null.
     */
    @Select(SELECT_USER + "WHERE user_code = #{userCode} AND password = #{password}")
    DbEntity getUserInfoByCodeAndPassword(String userCode, String password);

    @Select("SELECT password FROM ss_user WHERE user_code = #{userCode}")
    String getUserPassword(String userCode);

    @Update("UPDATE ss_user SET password = #{password} WHERE user_code = #{userCode}")
    int updateUserPassword(String userCode, String password);

    @Select(SELECT_USER + "ORDER BY id")
    List<DbEntity> getAllUserList();

    @Select(SELECT_USER + PAGE)
    List<DbEntity> getAllUserListByPaging(Integer pageSize, Integer offset);

    @Select("SELECT COUNT(*) FROM ss_user")
    Long getAllUserListPagingCount(Integer pageSize, Integer offset);

    @Select(SELECT_USER + USER_CONDITION + PAGE)
    List<DbEntity> getAllUserListByPagingAndCondition(String searchCondition, Integer pageSize, Integer offset);

    @Select("SELECT COUNT(*) FROM ss_user " + USER_CONDITION)
    Long getAllUserListByPagingAndConditionCount(String searchCondition, Integer pageSize, Integer offset);

    @Select("SELECT * FROM ss_dept WHERE id = #{id}")
    DbEntity getDeptInfoById(Long id);

    /**
     * Builds an IN list from the array: ids 3 and 5 give WHERE id IN (3, 5).
     */
    @Select("<script>SELECT * FROM ss_dept WHERE id IN"
            + " <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    List<DbEntity> getDeptListById(Long[] ids);

    /**
     * One statement inserts every department as its own VALUES tuple; each map needs id and
     * org_name keys.
     */
    @Insert("<script>INSERT INTO ss_dept (id, org_name) VALUES"
            + " <foreach collection='list' item='d' separator=','>(#{d.id}, #{d.org_name})</foreach></script>")
    Integer addDeptList(List<DbEntity> list);

    @Select("SELECT * FROM ss_dept ORDER BY id")
    List<DbEntity> getAllDeptInfo();

    @Select("SELECT * FROM ss_dept " + PAGE)
    List<DbEntity> getAllDeptInfoPaging(Integer pageSize, Integer offset);

    @Select("SELECT COUNT(*) FROM ss_dept")
    Long getAllDeptInfoPagingCount(Integer pageSize, Integer offset);

    @Select("SELECT * FROM ss_dept " + DEPT_CONDITION + PAGE)
    List<DbEntity> getAllDeptInfoPagingAndCondition(String orgName, Integer pageSize, Integer offset);

    @Select("SELECT COUNT(*) FROM ss_dept " + DEPT_CONDITION)
    Long getAllDeptInfoPagingAndConditionCount(String orgName, Integer pageSize, Integer offset);

    /**
     * Matches the name exactly, not as a substring. The result is null when no department has the
     * name, and MyBatis raises an error if several do.
     */
    @Select("SELECT id FROM ss_dept WHERE org_name = #{orgName}")
    Long getDeptIdByOrgName(String orgName);
}
