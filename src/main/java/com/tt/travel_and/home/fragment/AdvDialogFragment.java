/*
 * Shows a full-width, centered, non-cancellable ad dialog built from a list of image URLs passed
 * in the arguments under "advMsg". onCreateView inflates the layout, binds the views, copies the
 * list into advList and picks a layout. A single image goes into one ImageView, while any other
 * count goes into a ViewPager with an indicator that flips the pages automatically.
 * onActivityCreated then styles the dialog window, and the close icon dismisses it.
 */
package com.tt.travel_and.home.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;
import com.tt.travel_and.base.widget.IndicatorView;
import com.tt.travel_and.home.adapter.AdvPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvDialogFragment extends DialogFragment {
    @BindView(R.id.vp_home_adv)
    ViewPager mVpHomeAdv;
    @BindView(R.id.iv_home_adv)
    IndicatorView mIvHomeAdv;
    @BindView(R.id.iv_home_adv_close)
    ImageView mIvHomeAdvClose;
    @BindView(R.id.rl_home_adv)
    ViewGroup mRlHomeAdv;
    @BindView(R.id.rl_home_one)
    ViewGroup mRlHomeOne;
    @BindView(R.id.iv_home_one)
    ImageView mIvHomeOne;
    View rootView;
    Unbinder unbinder;



    private List<String> advList = new ArrayList<String>();
    private AdvPagerAdapter adapter;

    private void loadArguments() {
        // This is an unchecked cast, so the argument must be a List of String stored under
        // "advMsg"; otherwise this line or addAll fails.
        List<String> advMsg = (List<String>) getArguments().getSerializable("advMsg");
        // Clearing first stops the list from growing when the view is created again for the same
        // fragment.
        advList.clear();
        advList.addAll(advMsg);
    }

    private void initViews() {
        // Exactly one URL uses the single-image layout, and every other size, including zero,
        // takes the pager branch.
        if (advList.size() == 1) {
            mRlHomeOne.setVisibility(View.VISIBLE);
            mRlHomeAdv.setVisibility(View.INVISIBLE);
            mIvHomeAdv.setVisibility(View.INVISIBLE);
            GlideUtil glideUtil = new GlideUtil(getContext()) ;
            glideUtil.setImg(advList.get(0), mIvHomeOne);

        } else {
            adapter = new AdvPagerAdapter(getActivity(), advList);
            mVpHomeAdv.setAdapter(adapter);
            // The indicator is given the page count and the pager, then started with an auto-flow
            // interval of 3500.
            mIvHomeAdv.setViewPager(advList.size(), mVpHomeAdv);
            mIvHomeAdv.startAutoFlow(3500);
        }


        mIvHomeAdvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, which sets the dialog's content
        // view, because requesting a window feature after that throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//除去头部
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        getDialog().setCancelable(false);//不可取消
        getDialog().setCanceledOnTouchOutside(false);// 触摸外部不取消
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_adv, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadArguments();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is destroyed, and onCreateView binds them again
        // if it runs later.
        unbinder.unbind();
    }
}
