/*
 * Holds one ss_file_info row as the file mapper's select reads it, and is Serializable so it can
 * pass between provider and consumer. The fields follow that select's column list, with
 * originalFileName filled from original_name through its alias.
 */
package com.quateria.model;

import java.io.Serializable;

/**
 * 文件信息
 */
public class FileInfoModel implements Serializable {
    /**
     * Returned by addFileInfo: a file saved with id 42 is answered with 42.
     */
    private Long id;
    /**
     * Lookup key for getFileInfoByMd5, which takes a single match even when files share the value.
     */
    private String md5;
    private Long fileSize;
    private String fileName;
    private String originalFileName;
    private String exType;
    private String filePath;
    private String storageService;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getExType() {
        return exType;
    }

    public void setExType(String exType) {
        this.exType = exType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStorageService() {
        return storageService;
    }

    public void setStorageService(String storageService) {
        this.storageService = storageService;
    }
}
