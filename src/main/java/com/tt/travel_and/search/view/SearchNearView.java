/*
 * Single callback that SearchNearPresenterImpl uses to deliver a non-null common address list to
 * the page.
 */
package com.tt.travel_and.search.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.List;

/**
 * 地址搜索页面
 */
public interface SearchNearView extends IBaseView {

    void getUserCommonlyUseAddressSuc(List<AddressBean> list);
}
