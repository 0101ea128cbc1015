/*
 * Feeds a ViewPager with image pages that seem endless: a non-empty list reports 10000 pages, and
 * each position wraps onto the list with modulo. Each page is a freshly inflated view that is
 * added to the container, used as its own key, and removed again when the pager destroys it.
 */
package com.tt.travel_and.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvPagerAdapter extends PagerAdapter {

    private List<String> images = new ArrayList<>();

    private Context context;

    private final int pageCount = 10000;

    public AdvPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // An empty list reports 0 pages, so instantiateItem never runs and the modulo by
        // images.size() can't divide by zero.
        return images.isEmpty() ? 0 : pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_adv, container, false);
        ImageView imageView = view.findViewById(R.id.iv_home_adv_item);
        // Wraps the virtual position onto the list: with 3 images, position 7 gives 7 % 3 = 1, the
        // second image.
        int index = position % images.size();
        GlideUtil glideUtil = new GlideUtil(context);
        glideUtil.setImg(images.get(index), imageView);
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated view itself is the key returned by instantiateItem, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }
}
