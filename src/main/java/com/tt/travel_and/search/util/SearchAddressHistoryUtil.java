/*
 * Every add reads and rewrites the whole stored list. The stored JSON is parsed, entries with an
 * equal address string are removed, the new entry is put first, the list is trimmed to MAX_COUNT
 * and written back.
 */
package com.tt.travel_and.search.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地址搜索历史记录: kept as Gson JSON in SPUtils, newest first, one entry per address.
 */
public class SearchAddressHistoryUtil {

    private static final String HISTORY_KEY = "searchAddressHistory";
    private static final int MAX_COUNT = 10;

    public List<AddressBean> getHistory() {
        List<AddressBean> history = new Gson().fromJson(SPUtils.getString(HISTORY_KEY, ""),
                new TypeToken<List<AddressBean>>() {
                }.getType());
        // When the stored value does not parse to a list, callers get a new empty list instead of
        // null.
        return history == null ? new ArrayList<AddressBean>() : history;
    }

    public void add(AddressBean address) {
        List<AddressBean> history = getHistory();
        // 同一地址只保留最新的一条
        Iterator<AddressBean> iterator = history.iterator();
        while (iterator.hasNext()) {
            // Matching uses only the address string, so two beans with the same text but different
            // coordinates count as one entry.
            if (StringUtil.equals(iterator.next().getAddress(), address.getAddress())) {
                iterator.remove();
            }
        }
        history.add(0, address);
        // Example: ten stored entries plus a new address make 11, so the oldest is removed to
        // leave 10; if the address was already stored, the removal above leaves 9 and the insert
        // brings it back to 10 with nothing trimmed.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        SPUtils.putString(HISTORY_KEY, new Gson().toJson(history));
    }
}
