/*
 * Checks the login-event, greeting and workflow-page services by calling the service beans from
 * the base class and reading ss_login_event directly over JDBC. Each test starts with an empty
 * login-event table, so single-row and count queries see only the rows that test wrote.
 */
package com.quateria.cache;

import com.quateria.model.LoginEventModel;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProviderTest extends ConsumerTestBase {
    @BeforeEach
    void clearLoginEvents() {
        // Without this, rows from another test would make queryForMap below fail with more than
        // one result and would change the expected COUNT(*).
        jdbc.update("DELETE FROM ss_login_event");
    }

    /**
     * The ip, result and agent are fixed so only the user code varies between tests; a null code
     * is the input the service must reject.
     */
    private static LoginEventModel loginEvent(String userCode) {
        LoginEventModel model = new LoginEventModel();
        model.setUserCode(userCode);
        model.setLoginIp("127.0.0.1");
        model.setLoginResult(true);
        model.setUserAgent("curl/8");
        return model;
    }

    @Test
    void addLoginEventStoresTheEventAndRefusesOneWithoutUserCode() {
        assertEquals(1, loginEventBaseService.addLoginEvent(loginEvent("alice")));
        // queryForMap throws unless exactly one row exists, so this also proves that only one row
        // was written.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM ss_login_event");
        assertEquals("alice", row.get("user_code"));
        // create_by is expected to take the event's user code, since no separate creator is
        // passed.
        assertEquals("alice", row.get("create_by"));
        assertEquals("127.0.0.1", row.get("ip"));
        assertEquals(true, row.get("success_tag"));
        assertEquals("curl/8", row.get("user_agent"));

        // A null user code gives 0 and writes nothing, so the count stays at the one row from
        // "alice".
        assertEquals(0, loginEventBaseService.addLoginEvent(loginEvent(null)));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ss_login_event", Integer.class));
    }

    @Test
    void userInfoServiceWritesTheSameLoginEventTable() {
        assertEquals(1, userInfoBaseService.addLoginEvent(loginEvent("bob")));
        assertEquals("bob", jdbc.queryForObject("SELECT user_code FROM ss_login_event", String.class));
    }

    @Test
    void sayHelloAnswersWithTheNameOfTheAttachedUser() {
        loginAs(1L, "alice", "Alice");
        // The greeting must use the name given to loginAs ("Alice"), not the code "alice";
        // startsWith allows any text after it.
        assertTrue(userInfoBaseService.sayHello("x").startsWith("Hello, Alice (from direct connection)"));
    }

    @Test
    void workFlowRendPageServiceAnswersEmptyValues() {
        // For any input the workflow queries are expected to answer null for single results, ""
        // for the setting string and empty collections for lists.
        assertNull(workFlowRendPageService.getWfPageMainData("1", null, null, null));
        assertEquals("", workFlowRendPageService.getRefPageSettingByTaskId("1"));
        assertTrue(workFlowRendPageService.getWfFins("1", "1").isEmpty());
        assertNull(workFlowRendPageService.getWFOInsByDataOInsId("1"));
        assertTrue(workFlowRendPageService.getUserProcessedOInsIdByFinsId(1L).isEmpty());
        assertTrue(workFlowRendPageService.getUserUnProcessedOInsList("1", "1").isEmpty());
        assertTrue(workFlowRendPageService.getUserProcessDataIdList("1", "1").isEmpty());
    }
}
