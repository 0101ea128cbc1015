/*
 * Adapter for the address search list used by SearchCompanyFragment. It shares its row layout ids
 * with SearchAddressAdapter but has no delete action and no last-row styling. When searchStr is
 * non-empty, the matching text in each address is highlighted in blue; otherwise the plain address
 * is shown. Rows with sub-POIs show a grid whose cell taps, like taps on the row body, go to the
 * onSubPoiItemClickListener.
 */
package com.tt.travel_and.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.services.poisearch.SubPoiItem;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.TextUtil;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.List;

/**
 * @Description: 搜索地址列表的adapter
 */
public class SearchAddressNewAdapter extends CommonAdapter<AddressBean> {

    /**
     * Gets the row and sub-POI taps; both handlers do nothing while it is null.
     */
    private onSubPoiItemClickListener itemClickListener;

    public SearchAddressNewAdapter(Context context, int layoutId, List<AddressBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnSubPoiItemClickListener(onSubPoiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Overwritten by each row that has sub-POIs, so it holds only the adapter of the last such row
     * bound.
     */
    private SearchSubPoiNewAdapter subPoiAdapter;
    /**
     * Query text to highlight. The fragment sets it to the query of the results shown and to ""
     * when it shows history, then calls notifyDataSetChanged.
     */
    private String searchStr;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    @Override
    protected void convert(ViewHolder holder, final AddressBean item, final int position) {

        TextView tv_search_address_name = holder.getView(R.id.tv_search_address);
        TextView tv_search_address_line = holder.getView(R.id.tv_search_address_line);
        TextView tv_search_address_line_detail = holder.getView(R.id.tv_search_address_line_detail);
        GridView nsg_search_address = holder.getView(R.id.nsg_search_address);
        ViewGroup rl_search_address_main = holder.getView(R.id.rl_search_address_main);
        // Reset for recycled rows: the grid and detail line stay hidden unless this item has
        // sub-POIs.
        nsg_search_address.setVisibility(View.GONE);
        tv_search_address_line_detail.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(searchStr)) {
            // TextUtil.setHighLight gets the query, the full address and the blue color resolved
            // from resources.
            TextUtil.setHighLight(tv_search_address_name, searchStr, item.getAddress(),mContext.getResources().getColor(R.color.blue));
        } else {
            tv_search_address_name.setText(item.getAddress());
        }
        tv_search_address_line.setText(item.getSubaddress());
        // CollectionUtil.isNotEmpty decides whether the grid is shown at all, so no grid adapter
        // is built for a row without sub-POIs.
        if (CollectionUtil.isNotEmpty(item.getSubPoiItems())) {
            subPoiAdapter = new SearchSubPoiNewAdapter(mContext, R.layout.item_search_subpoi_new, item.getSubPoiItems());
            nsg_search_address.setAdapter(subPoiAdapter);
            nsg_search_address.setVisibility(View.VISIBLE);
            nsg_search_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        LogUtils.e("position是" + position);
                        // position here is the grid cell index, which hides the row index, so it
                        // picks this row's SubPoiItem.
                        itemClickListener.onSubPoiItemClick(item, item.getSubPoiItems().get(position));
                    }
                }
            });
        }

        rl_search_address_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAddressItemClick(position);
                }
            }
        });
    }

    /**
     * The fragment handles row taps by index into its own list, and sub-POI taps with the parent
     * address and the chosen sub-item.
     */
    public interface onSubPoiItemClickListener {
        void onAddressItemClick(int position);

        void onSubPoiItemClick(AddressBean addressBean, SubPoiItem subPoiItem);


    }

}
