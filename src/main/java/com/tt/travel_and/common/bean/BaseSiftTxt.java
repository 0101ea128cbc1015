/*
 * Any model that returns a label from getSift() can fill the popup list.
 */
package com.tt.travel_and.common.bean;

/**
 * 可放进单选列表弹窗的条目，getSift() 是显示的文字。
 */
public interface BaseSiftTxt {
    String getSift();
}
