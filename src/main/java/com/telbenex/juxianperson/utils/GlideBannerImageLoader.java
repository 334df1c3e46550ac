package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telbenex.juxianperson.bean.DynamicBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载 for the workbench slides: each banner item is a DynamicBean.ItemsBean and its
 * image address is shown.
 */
public class GlideBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        DynamicBean.ItemsBean item = (DynamicBean.ItemsBean) path;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(item.getImgUrl()).into(imageView);
    }
}
