/*
 * Supplies only the fragment_home_fast layout to RootFragment, and initView adds no behavior.
 */
package com.tt.travel_and.home.fragment;

import com.tt.travel_and.R;
import com.tt.travel_and.common.fragment.RootFragment;

/**
 * @describe 快车
 */

public class HomeFastFragment extends RootFragment {



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_fast;
    }

    @Override
    protected void initView() {

    }



}
