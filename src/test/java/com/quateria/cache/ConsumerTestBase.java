/*
 * Base for tests that start the provider and call it through Dubbo references, as a consumer
 * would, while a JdbcTemplate seeds and checks tables directly. Subclasses reset their tables
 * before each test, call a service and compare the answer with the rows. loginAs goes right before
 * each call that records a creating user.
 */
package com.quateria.cache;

import com.quateria.lubaseapi.CustomFormBaseService;
import com.quateria.lubaseapi.FileManagerBaseService;
import com.quateria.lubaseapi.LoginEventBaseService;
import com.quateria.lubaseapi.RendPageService;
import com.quateria.lubaseapi.UserInfoBaseService;
import com.quateria.lubaseapi.UserRightBaseService;
import com.quateria.lubaseapi.UserSettingBaseService;
import com.quateria.lubaseapi.WorkFlowRendPageService;
import com.quateria.model.DbEntity;
import com.quateria.orm.model.LoginUser;
import com.quateria.orm.service.AppHolderService;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.rpc.RpcContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The provider on MariaDB, called over Dubbo as a consumer calls it: by the direct URL.
 */
@SpringBootTest
public abstract class ConsumerTestBase {
    /**
     * Every reference connects to this address directly, without a registry, and asks for version
     * 1.0.0 of its interface.
     */
    private static final String URL = "dubbo://127.0.0.1:20880";
    @DubboReference(url = URL, version = "1.0.0")
    protected LoginEventBaseService loginEventBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected UserInfoBaseService userInfoBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected UserSettingBaseService userSettingBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected UserRightBaseService userRightBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected FileManagerBaseService fileManagerBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected CustomFormBaseService customFormBaseService;
    @DubboReference(url = URL, version = "1.0.0")
    protected RendPageService rendPageService;
    @DubboReference(url = URL, version = "1.0.0")
    protected WorkFlowRendPageService workFlowRendPageService;
    /**
     * Goes straight to the database, so tests can seed rows and read back what a service wrote
     * without another service call.
     */
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Attaches the user to the next call, as a consumer that has logged in does.
     */
    protected static void loginAs(long id, String code, String name) {
        LoginUser user = new LoginUser();
        user.setId(id);
        user.setCode(code);
        user.setName(name);
        // Sent as an object attachment under AppHolderService.LOGIN_USER_KEY; a test expecting
        // create_by 7 after loginAs(7, ...) shows the provider takes the user id from it.
        RpcContext.getClientAttachment().setObjectAttachment(AppHolderService.LOGIN_USER_KEY, user);
    }

    /**
     * Keeps row order and yields null for a row without the column, so two rows always give a
     * two-element list.
     */
    protected static List<Object> column(List<DbEntity> rows, String name) {
        return rows.stream().map(row -> row.get(name)).toList();
    }
}
