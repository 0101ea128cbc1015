/*
 * Contract for items grouped under a letter in a side index.
 */
package com.tt.travel_and.base.widget;

/**
 * 侧边字母索引的数据项：返回所属字母
 */
public interface SideBase {
    String getLetterName();
}
