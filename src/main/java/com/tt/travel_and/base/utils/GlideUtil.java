/*
 * Loads images by URL into ImageViews through Glide, bound to the Context given at construction.
 * An optional drawable serves as both placeholder and error image.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    private Context context;

    public GlideUtil(Context context) {
        this.context = context;
    }

    public void setImg(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 加载完成前和加载失败时显示 placeholder */
    public void setImg(int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
