/*
 * Shows a full-screen walkthrough of three images in a ViewPager with a page indicator. The last
 * page shows a button that saves the current app version in shared preferences, opens the home
 * screen and closes this one. Window flags are set in beforeSetContentView, before any content
 * exists. The pager is wired after super.onCreate. The inner adapter builds each page on demand
 * from the image array.
 */
package com.tt.travel_and.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlobalUtil;
import com.tt.travel_and.base.widget.IndicatorView;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.SPUtils;

public class GuideActivity extends RootActivity {
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.idv_guide)
    IndicatorView mIdvGuide;
    /**
     * The order of this array sets the page order, and its length sets the page count; the last
     * entry is the page that gets the enter button.
     */
    private Integer[] guideImages = new Integer[]{R.mipmap.bg_guide_one, R.mipmap.bg_guide_two, R.mipmap.bg_guide_three};
    private GuideAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * requestWindowFeature only takes effect before the content view is set, so this has to run in
     * this early hook and not in onCreate.
     */
    @Override
    protected void beforeSetContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initThrowLayout();
    }

    private void initThrowLayout() {
        // The adapter is set before the pager is handed to the indicator, so the pager already has
        // its pages at that point.
        adapter = new GuideAdapter();
        mVpGuide.setAdapter(adapter);
        mIdvGuide.setViewPager(mVpGuide);
    }

    /**
     * Each page is an inflated item view, and that view is also the key object returned to the
     * pager, so add, remove and match all deal with the same view.
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are added to the container in instantiateItem, so they must be removed here or
            // the pager would keep stale children.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated with attachToRoot false because it is added by hand below;
            // adding a view that already has a parent would throw.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_guide, container, false);
            ImageView iv_guide_item = view.findViewById(R.id.iv_guide_item);
            Button btn_guide_item = view.findViewById(R.id.btn_guide_item);

            iv_guide_item.setImageResource(guideImages[position]);
            // Only the final position gets a visible button and a listener: with three images that
            // is index 2. Other pages leave the button as the item layout declares it.
            if (position == guideImages.length - 1) {
                btn_guide_item.setVisibility(View.VISIBLE);
                btn_guide_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterHome();
                    }
                });
            }
            container.addView(view);


            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }


    }

    private void enterHome() {
        // The version is stored under app_version before navigating. finish then takes the guide
        // off the back stack, so Back from home does not return here.
        SPUtils.putAllString("app_version", GlobalUtil.getAppVersion(activity));
        goActivity(HomeActivity.class);
        finish();

    }


}
