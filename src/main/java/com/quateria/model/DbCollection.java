/*
 * Carries one page of rows and the total over all pages across Dubbo: with 25 matches and page
 * size 10, data holds 10 rows and totalCount is 25.
 */
package com.quateria.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：当页数据和总条数
 */
public class DbCollection implements Serializable {
    private List<DbEntity> data;
    private Long totalCount;

    public List<DbEntity> getData() {
        return data;
    }

    public void setData(List<DbEntity> data) {
        this.data = data;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
