/*
 * Holds one address as plain strings plus a history flag and an optional point, and lets it travel
 * between Android components through Parcel. writeToParcel and the Parcel constructor form a pair
 * that must stay in step: seven strings, a history byte, then a presence byte followed by two
 * doubles only when latLonPoint is set. CREATOR plugs the Parcel constructor into the platform's
 * unparceling.
 */
package com.tt.travel_and.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.List;

/**
 * 搜索/历史地址；经纬度为字符串，latLonPoint 可能为空。addressType "1" 家，"2" 公司。
 * subPoiItems 只在搜索列表中使用，不写入 Parcel。
 */
public class AddressBean implements Parcelable {
    private String address;
    private String subaddress;
    private String latitude;
    private String longitude;
    private String citycode;
    private String adCode;
    private String addressType;
    private boolean history;
    /**
     * Only the Parcel constructor assigns this field in this class; a bean built with the
     * no-argument constructor keeps it null.
     */
    private LatLonPoint latLonPoint;
    /**
     * A copy rebuilt from a Parcel always has this list null, even when the sent bean had items.
     */
    private List<SubPoiItem> subPoiItems;

    public AddressBean() {
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getSubaddress() { return subaddress; }
    public void setSubaddress(String subaddress) { this.subaddress = subaddress; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getCitycode() { return citycode; }
    public void setCitycode(String citycode) { this.citycode = citycode; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getAddressType() { return addressType; }
    public void setAddressType(String addressType) { this.addressType = addressType; }
    public boolean isHistory() { return history; }
    public void setHistory(boolean history) { this.history = history; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public List<SubPoiItem> getSubPoiItems() { return subPoiItems; }
    public void setSubPoiItems(List<SubPoiItem> subPoiItems) { this.subPoiItems = subPoiItems; }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side alone shifts every later read.
     */
    protected AddressBean(Parcel in) {
        address = in.readString();
        subaddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        citycode = in.readString();
        adCode = in.readString();
        addressType = in.readString();
        // Any nonzero byte counts as true; the writer uses 1 for true and 0 for false.
        history = in.readByte() != 0;
        if (in.readByte() != 0) {
            // Java evaluates arguments left to right, so the first double becomes the latitude and
            // the second the longitude, matching the write order.
            latLonPoint = new LatLonPoint(in.readDouble(), in.readDouble());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(subaddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(citycode);
        dest.writeString(adCode);
        dest.writeString(addressType);
        dest.writeByte((byte) (history ? 1 : 0));
        // The presence byte lets the reader know whether two doubles follow; without it a null
        // point could not be told apart from a stored one.
        dest.writeByte((byte) (latLonPoint != null ? 1 : 0));
        if (latLonPoint != null) {
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * The platform looks up this public static CREATOR to rebuild beans, and newArray supplies
     * typed arrays for parcelled lists.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
