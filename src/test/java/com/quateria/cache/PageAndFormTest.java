/*
 * Checks the page and form lookups against a fixed seed. Before each test, every table involved is
 * emptied and refilled with a few rows, and each test compares one column of the answers with the
 * seeded values. Form lookups run through both the form service and the page service, whose
 * interface inherits them, and the last test shows the two share cached form info.
 */
package com.quateria.cache;

import com.quateria.lubaseapi.CustomFormBaseService;
import com.quateria.model.DbEntity;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PageAndFormTest extends ConsumerTestBase {
    @BeforeEach
    void seed() {
        // Deleting before inserting means each test starts from exactly these rows.
        jdbc.batchUpdate("DELETE FROM dm_custom_form", "DELETE FROM dm_form_filter", "DELETE FROM dm_form_control",
                "DELETE FROM dm_form_button", "DELETE FROM dm_table_relation", "DELETE FROM ss_app_deploy",
                "DELETE FROM ss_extend_display", "DELETE FROM ss_code", "DELETE FROM ss_navigation",
                "DELETE FROM ss_page", "DELETE FROM ss_button",
                "INSERT INTO dm_custom_form VALUES (1, 'Form 1', 11), (2, 'Form 2', 12)",
                "INSERT INTO dm_form_filter VALUES (1, 1, 100, 'f1'), (2, 1, 101, 'f2'), (3, 2, 100, 'f3')",
                "INSERT INTO dm_form_control VALUES (1, 1, 'c1'), (2, 2, 'c2')",
                "INSERT INTO dm_form_button VALUES (1, 1, 'Save'), (2, 2, 'Print'), (7, 1, 'Form only')",
                "INSERT INTO dm_table_relation VALUES (1, 11, 21, 31), (2, 11, 22, 32)",
                "INSERT INTO ss_app_deploy VALUES (1, 1, 'http://a'), (2, 2, 'http://b')",
                "INSERT INTO ss_extend_display VALUES (1, 1, 'rich text', 'v1'), (2, 2, 'rich text', 'v2')",
                "INSERT INTO ss_code VALUES (1, 1, 'sex', 'm', 'Male'), (2, 2, 'sex', 'f', 'Female')",
                "INSERT INTO ss_navigation VALUES (1, 1, 10, 'Home'), (2, 2, 20, 'Other')",
                "INSERT INTO ss_page VALUES (10, 1, 'Page 10'), (20, 2, 'Page 20')",
                "INSERT INTO ss_button VALUES (5, 10, 'Add'), (6, 20, 'Delete')");
    }

    @Test
    void formLookupsThroughBothServices() {
        // The same assertions run on both references, so the page service must answer every form
        // call the same way.
        for (CustomFormBaseService service : List.of(customFormBaseService, rendPageService)) {
            assertEquals("Form 1", service.getFormInfoById("1").get("form_name"));
            assertEquals(List.of("f1", "f2"), column(service.getFormFilterListByFormId("1"), "filter_setting"));
            // Of filters (form 1, column 100), (form 1, column 101) and (form 2, column 100), only
            // the first matches form 1 with column 100.
            assertEquals(List.of("f1"), column(service.getFormFilterListByFormId("1", "100"), "filter_setting"));
            assertEquals(List.of("c1"), column(service.getFormControlListByFormId("1"), "control_setting"));
            // Buttons 1 and 7 belong to form 1, and button 2 belongs to form 2.
            assertEquals(List.of("Save", "Form only"), column(service.getFormButtonlListByFormId("1"), "button_name"));
            // Relation rows (11, 21, 31) and (11, 22, 32) share main table 11; child table 22
            // selects the second row, whose last column is 32.
            assertEquals(List.of(32L), column(service.getTableRelation("11", "22"), "fk_column_id"));
        }
    }

    @Test
    void appDeployments() {
        assertEquals(List.of("http://a", "http://b"), column(rendPageService.getAllAppDeployInfoList(), "server_url"));
    }

    @Test
    void extendDisplayControlsOfAVersionDefaultToVersionOne() {
        // A null version is answered as version 1, so v1 comes back, while version 2 gives v2.
        assertEquals(List.of("v1"), column(rendPageService.getExtendDisplayType(null), "component_path"));
        assertEquals(List.of("v2"), column(rendPageService.getExtendDisplayType(2), "component_path"));
    }

    @Test
    void codeDataOfAnApp() {
        assertEquals(List.of("Male"), column(rendPageService.getAllCode("1"), "code_name"));
    }

    @Test
    void navigationByAppAndByPage() {
        assertEquals(List.of("Home"), column(rendPageService.getNavDataByAppId(1L), "nav_name"));
        assertEquals(List.of("Other"), column(rendPageService.getNavDataByPageId(20L), "nav_name"));
    }

    @Test
    void pageById() {
        assertEquals("Page 20", rendPageService.getPageById(20L).get("page_name"));
    }

    @Test
    void buttonByIdIsAPageButtonOrElseAFormButton() {
        List<DbEntity> pageButtons = rendPageService.getButtonListByPageId(10L);
        assertEquals(List.of("Add"), column(pageButtons, "button_name"));
        // Button 5 exists in ss_button, so its page row comes back unchanged.
        assertEquals(pageButtons.get(0), rendPageService.getButtonInfoById("5"));
        // Button 7 is not in ss_button, so the answer is form button 7.
        assertEquals("Form only", rendPageService.getButtonInfoById("7").get("button_name"));
    }

    @Test
    void formInfoReadByOneServiceIsTheCachedEntryOfTheOther() {
        assertEquals("Form 2", customFormBaseService.getFormInfoById("2").get("form_name"));
        // The change goes straight to the table, past any cache.
        jdbc.update("UPDATE dm_custom_form SET form_name = 'Changed' WHERE id = 2");
        // Still reading Form 2 shows the page service answered from the entry the form service
        // cached, not from the table.
        assertEquals("Form 2", rendPageService.getFormInfoById("2").get("form_name"));
    }
}
