/*
 * Runs a city-limited AMap POI keyword search for the first page of 20 results and maps each POI
 * to an AddressBean before calling back. The query object is final so the callback can report the
 * page it asked for. The keyword is passed back with the list, which lets a caller tell which
 * input a result belongs to.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tt.travel_and.base.TravelApplication;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德关键字搜索（限定城市），结果转成 AddressBean 并带上查询关键字回调
 */
public class GDSearchUtil {

    public static void doSearchQuery(final String keyword, String cityCode, final MySearchListener listener) {
        final PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(1);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(TravelApplication.getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Any code other than 1000, or a null result, goes to onSearchError with the raw
                // code, and no partial list is delivered.
                if (rCode != 1000 || result == null) {
                    listener.onSearchError(rCode);
                    return;
                }
                List<AddressBean> list = new ArrayList<>();
                for (PoiItem item : result.getPois()) {
                    AddressBean bean = new AddressBean();
                    bean.setAddress(item.getTitle());
                    bean.setSubaddress(item.getSnippet());
                    // Coordinates are stored as decimal strings through concatenation; for
                    // example, 39.9 becomes "39.9".
                    bean.setLatitude("" + item.getLatLonPoint().getLatitude());
                    bean.setLongitude("" + item.getLatLonPoint().getLongitude());
                    bean.setCitycode(item.getCityCode());
                    bean.setAdCode(item.getAdCode());
                    bean.setSubPoiItems(item.getSubPois());
                    list.add(bean);
                }
                // Always 1 here, because only the first page is requested.
                listener.onSearchResult(list, query.getPageNum(), keyword);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    public interface MySearchListener {
        void onSearchResult(List<AddressBean> addressBeen, int curPage, String queryStr);

        void onSearchError(int rCode);
    }
}
