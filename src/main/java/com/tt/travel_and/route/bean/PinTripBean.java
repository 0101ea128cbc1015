/*
 * Holds one bookable trip as parsed from the trip-list calls: the line it runs on, how many seats
 * remain, its departure time window and its per-seat prices.
 */
package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

import java.util.List;

/**
 * 可预约的班次；时间为毫秒时间戳。
 */
public class PinTripBean extends BaseModel {
    private String id;
    private String lineId;
    private String lineName;
    private int idleSeat;//剩余座位
    private long earliestTime;
    private long latestTime;
    /**
     * Seat price entries for this trip; each item exposes only reSeatPrice.
     */
    private List<PinTripSeatBean> ftTripOrderlistPriceList;

    public String getId() { return id; }
    public String getLineId() { return lineId; }
    public String getLineName() { return lineName; }
    public int getIdleSeat() { return idleSeat; }
    public long getEarliestTime() { return earliestTime; }
    public long getLatestTime() { return latestTime; }
    public List<PinTripSeatBean> getFtTripOrderlistPriceList() { return ftTripOrderlistPriceList; }
}
