/*
 * Adapter for a RecyclerView list of address search results or history entries. convert binds each
 * AddressBean row: the address text, a history or search icon, a divider and background that
 * differ on the last row, and an optional grid of sub-POIs. Clicks on the row body, a sub-POI cell
 * or the menu area are passed to the single onSubPoiItemClickListener. A menu click also removes
 * the entry from mDatas and rebinds the rows after it.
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
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.search.bean.AddressBean;

import java.util.List;

/**
 * @Description: 搜索地址列表的adapter
 */
public class SearchAddressAdapter extends CommonAdapter<AddressBean> {

    /**
     * Receives every click from the rows; each handler checks it for null, so clicks are ignored
     * until setOnSubPoiItemClickListener is called.
     */
    private onSubPoiItemClickListener itemClickListener;

    public SearchAddressAdapter(Context context, int layoutId, List<AddressBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnSubPoiItemClickListener(onSubPoiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaced by a new adapter each time a row with sub-POIs is bound, so it only refers to the
     * grid adapter bound most recently.
     */
    private SearchSubPoiAdapter subPoiAdapter;

    @Override
    protected void convert(ViewHolder holder, final AddressBean item, final int position) {
        holder.setText(R.id.tv_search_address, item.getAddress());

        View v_search_address_bottom = holder.getView(R.id.v_search_address_bottom);
        TextView tv_search_address_line = holder.getView(R.id.tv_search_address_line);
        TextView tv_search_address_line_detail = holder.getView(R.id.tv_search_address_line_detail);
        GridView nsg_search_address = holder.getView(R.id.nsg_search_address);

        ViewGroup rl_search_address_main = holder.getView(R.id.rl_search_address_main);
        ViewGroup rl_search_address_menu = holder.getView(R.id.rl_search_address_menu);

        // Rows are recycled, so the default state (plain line shown, grid and detail line hidden)
        // is set first and then overridden only for rows with sub-POIs.
        tv_search_address_line.setVisibility(View.VISIBLE);
        nsg_search_address.setVisibility(View.GONE);
        tv_search_address_line_detail.setVisibility(View.GONE);
        tv_search_address_line.setText(item.getSubaddress());
        // The last row drops its bottom divider and uses the no-bottom background; every other row
        // keeps the divider.
        if(position==mDatas.size()-1){
            v_search_address_bottom.setVisibility(View.GONE);
            rl_search_address_menu.setBackgroundResource(R.drawable.bg_btn_base_rectangle_no_bottom_white);
        }else{
            v_search_address_bottom.setVisibility(View.VISIBLE);
            rl_search_address_menu.setBackgroundResource(R.drawable.bg_btn_base_rectangle_no_edge_white);
        }
        if (item.isHistory()) {
            holder.setImageResource(R.id.iv_search_address, R.mipmap.icon_search_address_history_local);
        } else {
            holder.setImageResource(R.id.iv_search_address, R.mipmap.icon_search_address_local);
        }
        if (CollectionUtil.isNotEmpty(item.getSubPoiItems())) {
            subPoiAdapter = new SearchSubPoiAdapter(mContext, R.layout.item_search_subpoi, item.getSubPoiItems());
            nsg_search_address.setAdapter(subPoiAdapter);
            nsg_search_address.setVisibility(View.VISIBLE);
            nsg_search_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        // This position is the grid cell index, which hides the row position, so
                        // it selects the matching SubPoiItem of this row.
                        itemClickListener.onSubPoiItemClick(item, item.getSubPoiItems().get(position));
                    }
                }
            });
            tv_search_address_line.setVisibility(View.GONE);
            tv_search_address_line_detail.setVisibility(View.VISIBLE);
            tv_search_address_line_detail.setText(item.getSubaddress());
        }

        rl_search_address_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the row index captured when the row was bound, so it stays
                    // correct only while the rows after it are rebound after each removal.
                    itemClickListener.onAddressItemClick(position);
                }
            }
        });
        rl_search_address_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDeletaItemClick(position);
                    // The listener is told about the deletion before the item leaves mDatas, so it
                    // can still read the entry at this index.
                    notifyItemRemoved(position);
                    mDatas.remove(position);
                    notifyItemRangeChanged(position,getItemCount());
                    // After the removal, position equals mDatas.size() only if the deleted row was
                    // the last one. Example: with 5 rows, deleting index 2 leaves 4, so rows 2 and
                    // 3 are rebound and get their new indexes.
                    if(position!=mDatas.size()) {
                        notifyItemRangeChanged(position, mDatas.size() - position);
                    }

                }
            }
        });
    }

    /**
     * Callbacks for a row tap (by index), a sub-POI tap (parent address plus the chosen sub-item)
     * and a delete tap (by index).
     */
    public interface onSubPoiItemClickListener {
        void onAddressItemClick(int position);

        void onSubPoiItemClick(AddressBean addressBean, SubPoiItem subPoiItem);

        void onDeletaItemClick(int position);

    }

}
