/*
 * Generic holder for the item list of one paged result, read through getList.
 */
package com.tt.travel_and.base.bean;

import java.util.List;

/**
 * 分页结果，列表在 "list" 字段。
 */
public class PageBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
