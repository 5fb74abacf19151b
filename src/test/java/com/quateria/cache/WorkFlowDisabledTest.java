/*
 * Starts the full Spring Boot context with the workflow-page export switched off, then collects
 * the interface names of every Dubbo ServiceBean. The test expects the page-rendering service to
 * stay exported while only the workflow one disappears.
 */
package com.quateria.cache;

import com.quateria.lubaseapi.RendPageService;
import com.quateria.lubaseapi.WorkFlowRendPageService;

import java.util.List;

import org.apache.dubbo.config.spring.ServiceBean;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A separate protocol port is given to this context, next to the switch under test.
 */
@SpringBootTest(properties = {"dubbo.workflow-rendpage.enabled=false", "dubbo.protocol.port=20881"})
class WorkFlowDisabledTest {
    @Autowired
    ApplicationContext context;

    @Test
    void workFlowRendPageServiceIsNotExportedWhenDisabled() {
        // getInterface yields the interface's class name, so it is compared with getName rather
        // than with the class itself.
        List<String> exported = context.getBeansOfType(ServiceBean.class).values().stream()
                .map(ServiceBean::getInterface).toList();
        assertTrue(exported.contains(RendPageService.class.getName()));
        assertFalse(exported.contains(WorkFlowRendPageService.class.getName()));
    }
}
