/*
 * Butter Knife binding for SplashActivity that fills its two TextView fields from the layout and
 * clears them again on unbind.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the
        // field in the error.
        target.mTvSplashVersion = Utils.findRequiredViewAsType(source, R.id.tv_splash_version, "field 'mTvSplashVersion'", TextView.class);
        target.mTvSplashProgress = Utils.findRequiredViewAsType(source, R.id.tv_splash_progress, "field 'mTvSplashProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSplashVersion = null;
        target.mTvSplashProgress = null;
    }
}
