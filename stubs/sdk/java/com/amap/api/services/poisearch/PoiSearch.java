// Stand-in for AMap services' PoiSearch: searches the stand-in place list (amap/places.json) by
// keyword (its characters in order in name + address) and city (citycode, adcode or name; with
// cityLimit only that city, else that city first); answers on the main thread with rCode 1000, or
// 1901 (invalid parameter) for an empty keyword.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        AMapStandIn.main(() -> {
            String k = query.keyword == null ? "" : query.keyword.replace(" ", "").toLowerCase();
            listener.onPoiSearched(k.isEmpty() ? null : search(k), k.isEmpty() ? 1901 : 1000);
        });
    }

    private PoiResult search(final String k) {
        List<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : AMapStandIn.places()) {
            if ((!query.cityLimit || AMapStandIn.inCity(p, query.city)) && inOrder(k, (p.getTitle() + p.getSnippet()).toLowerCase())) {
                hits.add(p);
            }
        }
        // the asked city first, then names holding the keyword as typed
        Collections.sort(hits, (a, b) -> rank(a, k) - rank(b, k));
        int from = Math.min(hits.size(), (query.pageNum - 1) * query.pageSize);
        return new PoiResult(new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + query.pageSize))));
    }

    private int rank(PoiItem p, String k) {
        return (AMapStandIn.inCity(p, query.city) ? 0 : 2) + (p.getTitle().toLowerCase().contains(k) ? 0 : 1);
    }

    private static boolean inOrder(String k, String text) {
        int at = 0;
        for (char ch : k.toCharArray()) {
            at = text.indexOf(ch, at) + 1;
            if (at == 0) {
                return false;
            }
        }
        return true;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20, pageNum = 1;
        boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = Math.max(1, pageSize); }
        public void setPageNum(int pageNum) { this.pageNum = Math.max(1, pageNum); }
        public int getPageNum() { return pageNum; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }
}
