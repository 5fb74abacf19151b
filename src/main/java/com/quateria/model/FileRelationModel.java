/*
 * Holds one ss_file_relation row: the file, the data row and column tag of the field it is
 * attached to, and the app. It is Serializable so it can cross Dubbo, and originalFileName comes
 * from the original_name alias.
 */
package com.quateria.model;

import java.io.Serializable;

/**
 * 文件与行数据字段的关联关系
 */
public class FileRelationModel implements Serializable {
    private Long id;
    private Long appId;
    private Long fileInfoId;
    /**
     * Together with dataColumnTag this names the field; a delete must match this value as well as
     * the id.
     */
    private Long dataId;
    private String dataColumnTag;
    private String originalFileName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getFileInfoId() {
        return fileInfoId;
    }

    public void setFileInfoId(Long fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public String getDataColumnTag() {
        return dataColumnTag;
    }

    public void setDataColumnTag(String dataColumnTag) {
        this.dataColumnTag = dataColumnTag;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }
}
