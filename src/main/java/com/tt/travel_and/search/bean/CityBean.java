/*
 * Model of one city in the city picker. It holds the city's id, name, pinyin, short name, level,
 * parent id and city code. Through SideBase it gives the letter used for the index sidebar.
 */
package com.tt.travel_and.search.bean;

import com.tt.travel_and.base.widget.SideBase;
import com.tt.travel_and.common.bean.BaseModel;

public class CityBean extends BaseModel implements SideBase {

    private String pinyin; //城市名拼音
    private String level;
    private String parentId; //上级ID
    private String shortName; //缩写
    private String id;
    private String name; //城市名
    /**
     * SearchCompanyFragment reads this after a city is chosen and uses it as the city for later
     * place searches.
     */
    private String cityCode; //城市code

    public String getCityCode() {
        return cityCode;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getLetterName() {
        // Returns only the first character of the pinyin. pinyin must be non-null and non-empty,
        // otherwise substring throws.
        return pinyin.substring(0, 1);
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
