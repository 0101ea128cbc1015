/*
 * Sets the user's home and company addresses. Tapping the home or company row picks which one the
 * next save fills, home by default, and changes the search hint. Each non-empty edit of the search
 * box starts a place search in the current city, and results for the latest keyword fill the list.
 * Tapping a result stores it as JSON in shared preferences under userAddressHome or
 * userAddressCompany and refreshes both rows. addressList and the adapter are filled in the same
 * order, so a list position maps to the right AddressBean.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.utils.GDSearchUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用地址：点"家"或"公司"行选定要设的地址，再搜索地点，点中的结果存到 SP（userAddressHome / userAddressCompany），
 * 搜索面板在 onResume 里重新读取
 */
public class UserAddressActivity extends RootActivity implements GDSearchUtil.MySearchListener {

    private TextView mTvAddressHome;
    private TextView mTvAddressCompany;
    private EditText mEtAddressSearch;
    private List<AddressBean> addressList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Latest trimmed keyword; onSearchResult compares replies against it to drop those for older
     * text.
     */
    private String searchKeyword;
    /**
     * "1" 家，"2" 公司
     */
    private String addressType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.address_title));
        initBackButton();
        mTvAddressHome = findViewById(R.id.tv_address_home);
        mTvAddressCompany = findViewById(R.id.tv_address_company);
        mEtAddressSearch = findViewById(R.id.et_address_search);
        showSavedAddress();
        View.OnClickListener typeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than the home row, which here is the company row, selects "2".
                addressType = v == mTvAddressHome ? "1" : "2";
                mEtAddressSearch.setHint(v == mTvAddressHome ? R.string.address_search_home : R.string.address_search_company);
            }
        };
        mTvAddressHome.setOnClickListener(typeListener);
        mTvAddressCompany.setOnClickListener(typeListener);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvAddress = findViewById(R.id.lv_address_result);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveAddress(addressList.get(position));
            }
        });
        mEtAddressSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString().trim();
                if (StringUtil.isNotEmpty(searchKeyword)) {
                    // Empty or blank text starts no search and leaves the previous results on
                    // screen.
                    GDSearchUtil.doSearchQuery(searchKeyword, BaseVariable.cityCode, UserAddressActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showSavedAddress() {
        Gson gson = new Gson();
        // With nothing stored the string is empty and Gson returns null, which the checks below
        // turn into an empty address.
        AddressBean home = gson.fromJson(SPUtils.getString("userAddressHome", ""), AddressBean.class);
        AddressBean company = gson.fromJson(SPUtils.getString("userAddressCompany", ""), AddressBean.class);
        mTvAddressHome.setText(getString(R.string.address_home, home == null ? "" : home.getAddress()));
        mTvAddressCompany.setText(getString(R.string.address_company, company == null ? "" : company.getAddress()));
    }

    private void saveAddress(AddressBean address) {
        // The type is written into the bean so the stored JSON records whether it is the home or
        // the company address.
        address.setAddressType(addressType);
        // Sub-POI items are cleared so they are not written into the stored JSON.
        address.setSubPoiItems(null);
        SPUtils.putString(StringUtil.equals(addressType, "1") ? "userAddressHome" : "userAddressCompany", new Gson().toJson(address));
        showSavedAddress();
        toast(getString(R.string.address_save_suc));
    }

    /**
     * 只显示当前关键字的结果
     */
    @Override
    public void onSearchResult(List<AddressBean> addressBeen, int curPage, String queryStr) {
        // Example: typing "ab" then "abc" sends two searches; if the reply for "ab" arrives after
        // the keyword has become "abc", it is ignored.
        if (!StringUtil.equals(queryStr, searchKeyword)) {
            return;
        }
        // Both lists are cleared together so positions stay aligned; a null result leaves the list
        // empty.
        addressList.clear();
        adapter.clear();
        if (addressBeen != null) {
            addressList.addAll(addressBeen);
            for (AddressBean address : addressBeen) {
                adapter.add(address.getAddress());
            }
        }
    }

    @Override
    public void onSearchError(int rCode) {
    }
}
