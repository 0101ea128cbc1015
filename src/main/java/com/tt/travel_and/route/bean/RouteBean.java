/*
 * Holds one route menu entry from the route list: its id, label, menu type and driver type, plus a
 * local selected flag.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 首页顶部的路线菜单；menuType 决定首页表单（见 RouteRequestBean）。
 */
public class RouteBean extends BaseModel {
    private String id;
    private String menu;
    private String menuType;
    private String driverType;
    /**
     * The only field with a setter, so it can change after loading while the rest stay as
     * received.
     */
    private boolean selected;

    public String getId() { return id; }
    public String getMenu() { return menu; }
    public String getMenuType() { return menuType; }
    public String getDriverType() { return driverType; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
