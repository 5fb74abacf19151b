/*
 * Tests the user, department, role-right and grid-setting services against a fixed seed of three
 * users, four later five departments, and three roles. The seed is rebuilt before each test, so
 * the ids, orders and totals asserted below are fixed. The grid-setting tests save through one
 * service and read through the other, so a stale cached setting would fail them.
 */
package com.quateria.cache;

import com.quateria.model.DbCollection;
import com.quateria.model.DbEntity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class UserServicesTest extends ConsumerTestBase {
    @BeforeEach
    void seed() {
        // Deletes run before inserts in one batch; the operation-log and grid-setting tables are
        // only cleared because tests write them. The positional user rows are id, code, name,
        // password and department id, as the lookups below read them back.
        jdbc.batchUpdate("DELETE FROM ss_user", "DELETE FROM ss_dept", "DELETE FROM ss_role", "DELETE FROM ss_org_role",
                "DELETE FROM ss_user_role", "DELETE FROM ss_role_func", "DELETE FROM ss_role_column",
                "DELETE FROM ss_operation_log", "DELETE FROM ss_grid_setting",
                "INSERT INTO ss_user VALUES (1, 'alice', 'Alice', 'pw1', 10), (2, 'bob', 'Bob', 'pw2', 20),"
                        + " (3, 'carol', 'Carol Bobson', 'pw3', 10)",
                "INSERT INTO ss_dept VALUES (10, 'Sales'), (20, 'Sales Support'), (30, 'Finance')",
                "INSERT INTO ss_role VALUES (1, 'admin'), (2, 'clerk'), (3, 'guest')",
                "INSERT INTO ss_org_role VALUES (10, 1), (10, 2), (20, 3)",
                "INSERT INTO ss_user_role VALUES (1, 1), (2, 3)",
                "INSERT INTO ss_role_func VALUES (1, 100), (1, 101), (2, 200)",
                "INSERT INTO ss_role_column VALUES (1, 500, 1), (2, 600, 2)");
    }

    @Test
    void userLookupsAnswerTheUserWithoutItsPassword() {
        DbEntity alice = userInfoBaseService.getUserInfoByCode("alice");
        // The entity keeps the numeric columns as Long, so 1L and 10L must match exactly.
        assertEquals(List.of(1L, "Alice", 10L), List.of(alice.get("id"), alice.get("user_name"), alice.get("org_id")));
        assertFalse(alice.containsKey("password"));
        assertEquals("bob", userInfoBaseService.getUserInfoById(2L).get("user_code"));
        assertEquals("Alice", userInfoBaseService.getUserInfoByCodeAndPassword("alice", "pw1").get("user_name"));
        // A wrong password answers null, not an empty entity.
        assertNull(userInfoBaseService.getUserInfoByCodeAndPassword("alice", "pw2"));
    }

    @Test
    void passwordIsReadAndUpdated() {
        assertEquals("pw2", userInfoBaseService.getUserPassword("bob"));
        assertEquals(1, userInfoBaseService.updateUserPassword("bob", "new"));
        assertEquals("new", userInfoBaseService.getUserPassword("bob"));
    }

    @Test
    void userListPagesCountEveryMatchingUser() {
        assertEquals(List.of("alice", "bob", "carol"), column(userInfoBaseService.getAllUserList(), "user_code"));
        // The paging assertions hold if the first argument is the page size and the second a
        // one-based page number: size 1, page 2 of alice, bob, carol is bob.
        DbCollection page = userInfoBaseService.getAllUserListPaging(1, 2, null);
        assertEquals(List.of("bob"), column(page.getData(), "user_code"));
        // The total counts every matching user, not only the rows on the page.
        assertEquals(3L, page.getTotalCount());
        // "bob" matches bob and carol, whose name holds "Bobson", so the search is expected to
        // ignore case; page 2 of size 1 is then carol, with a total of 2.
        DbCollection searched = userInfoBaseService.getAllUserListPaging(1, 2, "bob");
        assertEquals(List.of("carol"), column(searched.getData(), "user_code"));
        assertEquals(2L, searched.getTotalCount());
    }

    @Test
    void departmentsAreReadAddedAndPaged() {
        assertEquals("Sales", userInfoBaseService.getDeptInfoById(10L).get("org_name"));
        // Departments come back in the order of the ids asked for, skipping 20.
        assertEquals(List.of(10L, 30L), column(userInfoBaseService.getDeptListById(new Long[]{10L, 30L}), "id"));
        DbEntity legal = new DbEntity();
        legal.put("id", 40L);
        legal.put("org_name", "Legal");
        DbEntity audit = new DbEntity();
        audit.put("id", 50L);
        audit.put("org_name", "Audit");
        // The result is the number of inserted departments.
        assertEquals(2, userInfoBaseService.addDeptList(List.of(legal, audit)));
        assertEquals(List.of(10L, 20L, 30L, 40L, 50L), column(userInfoBaseService.getAllDeptList(), "id"));
        // Page 2 of size 2 over ids 10 to 50 is the third and fourth rows, 30 and 40.
        DbCollection page = userInfoBaseService.getAllDeptListPaging(2, 2, null);
        assertEquals(List.of(30L, 40L), column(page.getData(), "id"));
        assertEquals(5L, page.getTotalCount());
        // "Sales" matches Sales and Sales Support, so page 2 of size 1 is department 20, with a
        // total of 2.
        DbCollection searched = userInfoBaseService.getAllDeptListPaging(1, 2, "Sales");
        assertEquals(List.of(20L), column(searched.getData(), "id"));
        assertEquals(2L, searched.getTotalCount());
        // Both departments contain "Sales", yet 10 is expected, so the lookup is by the exact
        // name.
        assertEquals(10L, userInfoBaseService.getDeptIdByOrgName("Sales"));
    }

    @Test
    void operationLogIsWrittenByTheCallerAndNeedsAPage() {
        // The log row takes create_by from this attached user's code.
        loginAs(1L, "alice", "Alice");
        assertEquals(1, userInfoBaseService.addOperationLog("p1", "Page 1", "edit", "c1"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM ss_operation_log");
        assertEquals(List.of("alice", "p1", "Page 1", "edit", "c1"), List.of(row.get("create_by"),
                row.get("read_page_id"), row.get("read_page_name"), row.get("oper_content"), row.get("content_id")));
        // The user is attached again so the second call does not rely on the first attachment
        // still being present.
        loginAs(1L, "alice", "Alice");
        // A null page id gives 0.
        assertEquals(0, userInfoBaseService.addOperationLog(null, "Page 1", "edit", "c1"));
    }

    @Test
    void rightsQueries() {
        // Role ids for a department come back as strings, in insert order.
        assertEquals(List.of("1", "2"), userRightBaseService.getRoleListByOrgId("10"));
        assertEquals("clerk", userRightBaseService.getRoleInfoById(2L).get("role_name"));
        assertEquals(List.of(100L, 101L), userRightBaseService.getRoleFuncList(1L));
        assertEquals(List.of(500L), column(userRightBaseService.getRoleColList(1L), "column_id"));
        assertEquals(List.of("guest"), column(userRightBaseService.getUserAssignRoleList(2L), "role_name"));
        assertEquals(20L, userRightBaseService.getUserOrgId(2L));
        // The ids arrive as one comma-separated string; id 2 is left out, so clerk is absent.
        assertEquals(List.of("admin", "guest"), column(userRightBaseService.getUserRoleList("1,3"), "role_name"));
    }

    @Test
    void gridSettingSavesEvictTheCachedSettingOfBothServices() {
        // The second and third arguments are the pair that getPersonalization reads by; the last
        // three are the display list, lock column count and width setting.
        assertEquals(1, userSettingBaseService.addPersonalization(9L, 5L, 1L, "a,b", 1, "{}"));
        assertEquals("a,b", userSettingBaseService.getPersonalization(5L, 1L).get("display_list"));
        // The setting is saved through one service and read through the other, so the test expects
        // the other service's cached copy to be evicted.
        assertEquals(1, userSettingBaseService.saveDisplaySetting(5L, 1L, "b", 0));
        DbEntity saved = userInfoBaseService.getPersonalization(5L, 1L);
        assertEquals(List.of("b", 0), List.of(saved.get("display_list"), saved.get("lock_column_count")));
        assertEquals(1, userSettingBaseService.saveColumnWidthSetting(5L, 1L, "{\"b\":80}"));
        assertEquals("{\"b\":80}", userSettingBaseService.getPersonalization(5L, 1L).get("column_width_setting"));
    }

    @Test
    void gridSettingsOfPageAndAccountPairsWithTheSameDigitsStayApart() {
        // The pairs (1, 23) and (12, 3) both join to the digits 123; a cache key built without a
        // separator would make one read return the other row.
        assertEquals(1, userSettingBaseService.addPersonalization(10L, 1L, 23L, "c", 0, "{}"));
        assertEquals(1, userSettingBaseService.addPersonalization(11L, 12L, 3L, "d", 0, "{}"));
        assertEquals("c", userSettingBaseService.getPersonalization(1L, 23L).get("display_list"));
        assertEquals("d", userInfoBaseService.getPersonalization(12L, 3L).get("display_list"));
    }
}
