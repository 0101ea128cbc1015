/*
 * Builds the city list once in onCreate. Each resource entry is split into a CityBean, and one
 * display row is made per city, so the list row and the cities index match. A tap posts the
 * matching CityBean on EventBus and closes the page.
 */
package com.tt.travel_and.search.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.search.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：城市表来自 R.array.city_list（"名称,城市code,拼音"，按拼音排好），选中的城市通过 EventBus 发回搜索页
 */
public class CityChooseActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.city_title));
        initBackButton();
        // Declared final because the click listener captures it and reads it after onCreate
        // returns.
        final List<CityBean> cities = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.city_list)) {
            // Each entry needs at least three comma-separated fields, or reading parts[1] or
            // parts[2] throws and the page fails to open.
            String[] parts = item.split(",");
            CityBean city = new CityBean();
            city.setName(parts[0]);
            city.setCityCode(parts[1]);
            city.setPinyin(parts[2]);
            cities.add(city);
            // The row starts with getLetterName upper-cased, then two spaces and the name, so the
            // leading letter and the name stay visually apart.
            rows.add(city.getLetterName().toUpperCase() + "  " + city.getName());
        }
        ListView lvCity = findViewById(R.id.lv_screen_list);
        lvCity.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cities directly because rows and cities are filled in the same
                // loop, one row per city, in the same order.
                EventBusUtil.post(cities.get(position));
                finish();
            }
        });
    }
}
