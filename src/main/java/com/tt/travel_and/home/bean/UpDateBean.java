/*
 * Holds one update record as plain fields behind getters and setters, on top of BaseModel, and
 * prints every field in toString.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

public class UpDateBean extends BaseModel {

    private String create_by;
    /**
     * A primitive long, so an unset value reads as 0 rather than null, unlike the String fields.
     */
    private long create_time;
    /**
     * A primitive int, so it is 0 until something sets it.
     */
    private int id_;
    private String url_;
    private String version_;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves, and it
     * is null until set.
     */
    private String needForceUpdata;
    private String status_;


    public String getCreate_by() {
        return create_by;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId_() {
        return id_;
    }

    public String getNeedForceUpdata() {
        return needForceUpdata;
    }

    public String getStatus_() {
        return status_;
    }

    public String getUrl_() {
        return url_;
    }

    public String getVersion_() {
        return version_;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId_(int id_) {
        this.id_ = id_;
    }

    public void setNeedForceUpdata(String needForceUpdata) {
        this.needForceUpdata = needForceUpdata;
    }

    public void setStatus_(String status_) {
        this.status_ = status_;
    }

    public void setUrl_(String url_) {
        this.url_ = url_;
    }

    public void setVersion_(String version_) {
        this.version_ = version_;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, with status_ second.
        // Only the String values are quoted, and a null String prints as 'null' inside the quotes.
        return "UpDateBean{" +
                "create_by='" + create_by + '\'' +
                ", status_='" + status_ + '\'' +
                ", create_time=" + create_time +
                ", id_=" + id_ +
                ", url_='" + url_ + '\'' +
                ", version_='" + version_ + '\'' +
                ", needForceUpdata='" + needForceUpdata + '\'' +
                '}';
    }
}
