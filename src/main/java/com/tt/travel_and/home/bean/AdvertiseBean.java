/*
 * Holds one advertisement record with an id, a title and a list of picture addresses; only getters
 * are declared, so nothing in this class sets the fields.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 首页广告；picUrls 为广告图片地址。
 */
public class AdvertiseBean extends BaseModel {
    private String id;
    private String title;
    private List<String> picUrls;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<String> getPicUrls() { return picUrls; }
}
