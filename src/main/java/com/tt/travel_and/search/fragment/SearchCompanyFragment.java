/*
 * Screen where a user searches for an address and picks one, posting the pick over EventBus as a
 * BehalfAddressBean. Each change to the search box starts a place search in the current city
 * through GDSearchUtil, and onSearchResult shows the results only if they answer the latest
 * keyword. An empty box shows the saved history and the home and company shortcuts. Home and
 * company addresses come from SPUtils and, if neither is saved, from the presenter for the
 * logged-in user. Choosing a city elsewhere arrives as a CityBean event, which changes the search
 * city.
 */
package com.tt.travel_and.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverFragment;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.utils.GDSearchUtil;
import com.tt.travel_and.base.widget.ClearEditText;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.bean.BehalfAddressBean;
import com.tt.travel_and.search.activity.CityChooseActivity;
import com.tt.travel_and.search.adapter.SearchAddressNewAdapter;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.bean.CityBean;
import com.tt.travel_and.search.presenter.impl.SearchNearPresenterImpl;
import com.tt.travel_and.search.util.SearchAddressHistoryUtil;
import com.tt.travel_and.search.view.SearchNearView;
import com.tt.travel_and.user.activity.UserAddressActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 搜索地址页面
 */
public class SearchCompanyFragment extends BaseNetChangeReceiverFragment<SearchNearView, SearchNearPresenterImpl>
        implements SearchNearView, GDSearchUtil.MySearchListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_choose_home)
    TextView mTvChooseHome;
    @BindView(R.id.tv_choose_company)
    TextView mTvChooseCompany;
    @BindView(R.id.ll_choose_usely)
    ViewGroup mChooseUsely;
    @BindView(R.id.rv_search_address)
    RecyclerView mRvSearchAddress;
    @BindView(R.id.tv_search_chooseed)
    TextView mTvSearchChooseed;
    @BindView(R.id.ed_search_place)
    ClearEditText mEdSearchPlace;

    @BindView(R.id.tv_search_place_cancel)
    TextView mTvSearchPlaceCancel;
    /**
     * 地址信息
     */
    private List<AddressBean> addressList = new ArrayList<AddressBean>();
    /**
     * 搜索关键字
     */
    private String searchKeyword;
    /**
     * 城市code
     */
    private String cityCode; //城市code
    /**
     * Source of saved history entries; a picked row or sub-POI is added to it, and it refills the
     * list whenever the query becomes empty.
     */
    private SearchAddressHistoryUtil historyUtil; //搜索的历史记录工具
    /**
     * Wraps addressList itself, so every change to addressList must be followed by a notify call
     * on this adapter.
     */
    private SearchAddressNewAdapter adapter;
    private AddressBean homeAddress;//家庭地址
    private AddressBean companyAddress;//公司地址
    /**
     * One object is reused for every pick: its address is replaced and the same instance is posted
     * each time.
     */
    private BehalfAddressBean behalfAddress;//代叫地址
    /**
     * Set in onAttach from the host context; onBack on it closes this screen after a pick or
     * cancel.
     */
    private SearchLisenter listener;

    /**
     * Must run before initListeners, since the adapter created there wraps addressList as filled
     * here with the saved history.
     */
    private void initData() {
        behalfAddress = new BehalfAddressBean();
        historyUtil = new SearchAddressHistoryUtil();
        if (CollectionUtil.isNotEmpty(historyUtil.getHistory())) {
            addressList.addAll(historyUtil.getHistory());
        }
    }

    private void initListeners() {
        // The city starts from the global BaseVariable values; a CityBean event changes it later.
        mTvSearchChooseed.setText(BaseVariable.cityName);
        cityCode = BaseVariable.cityCode;
        mEdSearchPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a search with the trimmed text, so a text of spaces counts
                // as empty and brings back the history.
                searchKeyword = s.toString().trim();
                searchPlace(searchKeyword);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter = new SearchAddressNewAdapter(mActivity, R.layout.item_search_address_new, addressList);
        mRvSearchAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSearchAddress.setAdapter(adapter);
        mRvSearchAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the soft keyboard.
                mActivity.hideSoftKeyboard();
            }
        });
        adapter.setOnSubPoiItemClickListener(new SearchAddressNewAdapter.onSubPoiItemClickListener() {
            @Override
            public void onAddressItemClick(int position) {
                // The index points into addressList, which holds either history or search results,
                // whichever is shown now.
                AddressBean address=addressList.get(position);
                address.setHistory(true);
                historyUtil.add(address);
                behalfAddress.setBehalfAddress(address);
                EventBusUtil.post(behalfAddress);
                listener.onBack();
            }

            @Override
            public void onSubPoiItemClick(AddressBean addressBean, SubPoiItem subPoiItem) {
                // The sub-POI is saved as its own entry: the parent name with the sub-name in
                // parentheses, the sub-POI's coordinates and the parent's city and area codes.
                // Example: "Station" with sub "North Gate" becomes "Station(North Gate)". Sub-POIs
                // are cleared so the entry shows no grid when it appears in history.
                AddressBean subPoiAddress = new AddressBean();
                subPoiAddress.setAddress(addressBean.getAddress() + "(" + subPoiItem.getSubName() + ")");
                subPoiAddress.setLatitude("" + subPoiItem.getLatLonPoint().getLatitude());
                subPoiAddress.setLongitude("" + subPoiItem.getLatLonPoint().getLongitude());
                subPoiAddress.setCitycode(addressBean.getCitycode());
                subPoiAddress.setAdCode(addressBean.getAdCode());
                subPoiAddress.setHistory(true);
                subPoiAddress.setSubPoiItems(null);
                historyUtil.add(subPoiAddress);
                behalfAddress.setBehalfAddress(subPoiAddress);
                EventBusUtil.post(behalfAddress);
                listener.onBack();
            }

        });
    }

    /**
     * 清空搜索结果并显示历史记录
     */
    private void clearSearchResults() {
        // Shows history again: the result rows are replaced by saved entries, the home and company
        // bar returns, and the highlight is turned off.
        addressList.clear();
        mChooseUsely.setVisibility(View.VISIBLE);
        if (CollectionUtil.isNotEmpty(historyUtil.getHistory())) {
            addressList.addAll(historyUtil.getHistory());
        }
        adapter.setSearchStr("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserCommonlyUseAddressSuc(List<AddressBean> list) {
        // Address type "1" is home and "2" is company. Each is shown and saved as JSON under the
        // keys that onResume reads, so later visits skip the network call. Other types are
        // ignored.
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.equals(list.get(i).getAddressType(), "1")) {
                homeAddress = list.get(i);
                mTvChooseHome.setText(list.get(i).getAddress());
                SPUtils.putString("userAddressHome", new Gson().toJson(list.get(i)));
            } else if (StringUtil.equals(list.get(i).getAddressType(), "2")) {
                companyAddress = list.get(i);
                mTvChooseCompany.setText(list.get(i).getAddress());
                SPUtils.putString("userAddressCompany", new Gson().toJson(list.get(i)));

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SearchLisenter, otherwise this cast throws
        // ClassCastException on attach.
        listener = (SearchLisenter) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so CityBean events reach this fragment
        // for its whole life, not only while it is visible.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Gson gson = new Gson();
        // Gson returns null for the empty default, so an unsaved home or company address stays
        // null and its label is left unchanged.
        homeAddress = gson.fromJson(SPUtils.getString("userAddressHome", ""), AddressBean.class);
        companyAddress = gson.fromJson(SPUtils.getString("userAddressCompany", ""), AddressBean.class);
        if (homeAddress != null) {
            mTvChooseHome.setText(homeAddress.getAddress());
        }
        if (companyAddress != null) {
            mTvChooseCompany.setText(companyAddress.getAddress());
        }
        // The presenter is asked only when neither address is saved and a user is logged in; if
        // one is saved, the other is not fetched.
        if (homeAddress == null && companyAddress == null) {
            if (UserManager.getInstance().getCurrentLoginUser() != null) {
                mPresenter.getUserCommonlyUseAddress(UserManager.getInstance().getMemberId(), "3");
            }
        }
    }

    /**
     * 城市切换
     *
     * @param city_info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(CityBean city_info) {
        toast("切换城市成功");
        // Clearing the text fires the TextWatcher, which brings back the history before the new
        // city code is set.
        mEdSearchPlace.setText("");
        cityCode = city_info.getCityCode();
        mTvSearchChooseed.setText(city_info.getName());
    }

    @Override
    protected void initPresenter() {
        setPresenter(new SearchNearPresenterImpl());
    }

    @Override
    protected void initView() {
        // initData fills the list, initListeners builds the adapter and reads the city, and
        // refreshUi resets the box and focuses it.
        initData();
        initListeners();
        refreshUi();
    }

    @Override
    public void onSearchResult(List<AddressBean> addressBeen, int curPage, String queryStr) {
        hideSearchProgress();
        hideSearchNoData();
        // Results are dropped unless queryStr equals the latest keyword. Example: the user types
        // "ab" and then "abc"; if results for "ab" come back last, they are ignored and the "abc"
        // rows stay. An empty result leaves the current rows as they are.
        if (CollectionUtil.isNotEmpty(addressBeen) && TextUtils.equals(queryStr, searchKeyword)) {
            mChooseUsely.setVisibility(View.GONE);
            addressList.clear();
            addressList.addAll(addressBeen);
            adapter.setSearchStr(queryStr);
            adapter.notifyDataSetChanged();
        }
        // "No data" is shown for an empty result of the current non-empty query.
        if (StringUtil.isNotEmpty(queryStr) && CollectionUtil.isEmpty(addressBeen) && TextUtils.equals(queryStr, searchKeyword)) {
            showSearchNoData();
        }
    }

    public interface SearchLisenter {
        void onLocation(int city);

        void onBack();

        void onSearch();
    }


    /**
     * Home and company pick the saved address if there is one; otherwise they open
     * UserAddressActivity to set it up. Both city views open the city picker.
     */
    @OnClick({R.id.rl_choose_home, R.id.rl_choose_company, R.id.iv_search_chooseed, R.id.tv_search_chooseed, R.id.tv_search_place_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_company:
                if (companyAddress != null) {
                    behalfAddress.setBehalfAddress(companyAddress);
                    EventBusUtil.post(behalfAddress);
                    listener.onBack();
                } else {
                    goActivity(UserAddressActivity.class);
                }
                break;
            case R.id.rl_choose_home:
                if (homeAddress != null) {

                    behalfAddress.setBehalfAddress(homeAddress);
                    EventBusUtil.post(behalfAddress);
                    listener.onBack();
                } else {
                    goActivity(UserAddressActivity.class);
                }
                break;
            case R.id.iv_search_chooseed:
            case R.id.tv_search_chooseed:
                startActivity(new Intent(mActivity, CityChooseActivity.class));
                break;

            case R.id.tv_search_place_cancel:
                listener.onBack();
                break;

            default:
                break;
        }
    }

    public void refreshUi() {
        // mEdSearchPlace is null until views are bound, so a call before that does nothing. The
        // city is taken again from BaseVariable, the text is cleared, which shows the history, and
        // the box gets focus and the keyboard.
        if (mEdSearchPlace != null) {
            mTvSearchChooseed.setText(BaseVariable.cityName);
            cityCode = BaseVariable.cityCode;
            mEdSearchPlace.setText("");
            mEdSearchPlace.setFocusable(true);
            mEdSearchPlace.setFocusableInTouchMode(true);
            mEdSearchPlace.requestFocus();
            mActivity.showSoftKeyboard(mEdSearchPlace);
            mTvSearchChooseed.setText(BaseVariable.cityName);
            cityCode = BaseVariable.cityCode;
        }
    }

    /**
     * 地点搜索
     *
     * @param keyword
     */
    private void searchPlace(String keyword) {
        hideSearchNoData();
        if (StringUtil.isNotEmpty(keyword)) {
            showSearchProgress();
            // When offline, the no-network message replaces the progress, and the query is still
            // sent to GDSearchUtil.
            if (!isNetConnected) {
                hideSearchProgress();
                showSearchNoData(getString(R.string.search_no_data_msg_no_net));
            }
            GDSearchUtil.doSearchQuery(keyword, cityCode, this);
        } else {
            // An empty keyword skips the search and shows the history instead.
            clearSearchResults();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    /**
     * A failed search ends the progress and shows the default no-data message, whatever keyword
     * the failure belongs to.
     */
    @Override
    public void onSearchError(int rCode) {
        hideSearchProgress();
        showSearchNoData();
    }
}
