/*
 * Checks the file service end to end. Each test starts with empty file tables, adds files or
 * relations through the service as a logged-in user, then reads them back through the service or
 * directly in SQL. The tests cover returned ids, the creator column, keyed lookups, a delete
 * guarded by data id, copying a field's relations, and null or zero answers to checked arguments.
 */
package com.quateria.cache;

import com.quateria.model.FileInfoModel;
import com.quateria.model.FileRelationModel;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FileManagerTest extends ConsumerTestBase {
    @BeforeEach
    void clearFiles() {
        // Clears both tables so the ids and row counts asserted below meet only rows the test
        // itself adds.
        jdbc.batchUpdate("DELETE FROM ss_file_info", "DELETE FROM ss_file_relation");
    }

    private Long addRelation(Long dataId, String columnTag, Long fileInfoId) {
        FileRelationModel relation = new FileRelationModel();
        relation.setAppId(3L);
        relation.setDataId(dataId);
        relation.setDataColumnTag(columnTag);
        relation.setFileInfoId(fileInfoId);
        relation.setOriginalFileName("a.txt");
        // Logs in right before the call because the attachment is meant for the next invocation.
        loginAs(7L, "alice", "Alice");
        return fileManagerBaseService.addFileRelation(relation);
    }

    @Test
    void addFileInfoAndReadItBackByIdAndMd5() {
        FileInfoModel file = new FileInfoModel();
        file.setId(42L);
        file.setMd5("d41d8cd9");
        file.setFileSize(12L);
        file.setFileName("f1.txt");
        file.setOriginalFileName("a.txt");
        file.setExType("txt");
        file.setFilePath("/files/f1.txt");
        file.setStorageService("local");
        loginAs(7L, "alice", "Alice");
        // The service answers with the file's own id and stores user 7, taken from the login, as
        // creator.
        assertEquals(42L, fileManagerBaseService.addFileInfo(file));
        assertEquals(7L, jdbc.queryForObject("SELECT create_by FROM ss_file_info WHERE id = 42", Long.class));

        // Both reads must give the same eight values, so lookups by id and by md5 share one column
        // mapping.
        for (FileInfoModel read : List.of(fileManagerBaseService.getFileInfoById(42L),
                fileManagerBaseService.getFileInfoByMd5("d41d8cd9"))) {
            assertEquals(List.of(42L, "d41d8cd9", 12L, "f1.txt", "a.txt", "txt", "/files/f1.txt", "local"),
                    List.of(read.getId(), read.getMd5(), read.getFileSize(), read.getFileName(),
                            read.getOriginalFileName(), read.getExType(), read.getFilePath(), read.getStorageService()));
        }
    }

    @Test
    void addRelationAndReadItByIdAndByCondition() {
        Long id = addRelation(100L, "files", 42L);
        // The id is passed as text because the service takes a String relation id.
        FileRelationModel read = fileManagerBaseService.getFileRelationById(String.valueOf(id));
        assertEquals(List.of(id, 3L, 100L, "files", 42L, "a.txt"), List.of(read.getId(), read.getAppId(),
                read.getDataId(), read.getDataColumnTag(), read.getFileInfoId(), read.getOriginalFileName()));
        assertEquals(id, fileManagerBaseService.getFileRelationByCondition(100L, "files", 42L).getId());
        // A different file id on the same field matches nothing, giving null.
        assertNull(fileManagerBaseService.getFileRelationByCondition(100L, "files", 43L));
    }

    @Test
    void deleteRelationOnlyWhenTheDataIdMatches() {
        Long id = addRelation(100L, "files", 42L);
        // Data id 101 does not own the relation, so nothing is deleted; with 100 exactly one row
        // goes.
        assertEquals(0, fileManagerBaseService.deleteFileRelation(id, 101L));
        assertEquals(1, fileManagerBaseService.deleteFileRelation(id, 100L));
        assertNull(fileManagerBaseService.getFileRelationById(String.valueOf(id)));
    }

    @Test
    void copyRelationsOfOneFieldToAnotherDataRowAndColumn() {
        Long first = addRelation(100L, "files", 42L);
        Long second = addRelation(100L, "files", 43L);
        // A relation on another column of the same row, which the copy must leave out.
        addRelation(100L, "other", 44L);
        // Only the two relations of column files are copied, to data row 200 and column copy.
        assertEquals(2, fileManagerBaseService.copyFileRelation(100L, "files", 200L, "copy"));
        List<Map<String, Object>> copies = jdbc.queryForList(
                "SELECT * FROM ss_file_relation WHERE data_id = 200 AND data_column_tag = 'copy' ORDER BY file_info_id");
        assertEquals(List.of(42L, 43L), copies.stream().map(row -> row.get("file_info_id")).toList());
        // Each copy gets a new id but keeps the app id and original name of its source.
        for (Map<String, Object> copy : copies) {
            assertNotEquals(first, copy.get("id"));
            assertNotEquals(second, copy.get("id"));
            assertEquals(3L, copy.get("app_id"));
            assertEquals("a.txt", copy.get("original_name"));
        }
    }

    @Test
    void checkedArgumentsAnswerNullOrZero() {
        // Id 0, an empty md5, a null model and a field with no relations are expected to give null
        // or zero rather than fail, while a non-numeric relation id fails with
        // NumberFormatException.
        assertNull(fileManagerBaseService.getFileInfoById(0L));
        assertNull(fileManagerBaseService.getFileInfoByMd5(""));
        assertEquals(0L, fileManagerBaseService.addFileInfo(null));
        assertEquals(0L, fileManagerBaseService.addFileRelation(null));
        assertEquals(0, fileManagerBaseService.copyFileRelation(100L, "empty", 200L, "copy"));
        assertThrows(NumberFormatException.class, () -> fileManagerBaseService.getFileRelationById("abc"));
    }
}
