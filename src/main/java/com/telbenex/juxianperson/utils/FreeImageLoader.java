/*
 * Implements IimageListener by building one Glide request per call. The url or Uri is loaded into
 * the ImageView, and RequestOptions add a placeholder, an error image, a circle crop or a caller's
 * Transformation as each overload asks. getInstance creates the single instance lazily under the
 * class lock, and the loader holds no other state.
 */
package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.telbenex.juxianperson.Interface.IimageListener;

/**
 * 图片加载 over Glide. One shared instance; every call loads into the given ImageView and lets
 * Glide cancel an earlier load on that view.
 */
public class FreeImageLoader implements IimageListener {

    private static FreeImageLoader instance;

    private FreeImageLoader() {
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances.
     */
    public static synchronized FreeImageLoader getInstance() {
        if (instance == null) {
            instance = new FreeImageLoader();
        }
        return instance;
    }

    @Override
    public void display(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String url, int placeHolder, int error) {
        // The placeholder shows while loading; the error image replaces it when the load fails.
        RequestOptions options = new RequestOptions().placeholder(placeHolder).error(error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * trasfermation must be a Glide Transformation&lt;Bitmap&gt;.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void display(Context context, ImageView imageView, String url, int placeHolder, int error, Object trasfermation) {
        // An object that is not a Transformation throws ClassCastException here. A Transformation
        // of another resource type passes this unchecked cast and fails only later, inside Glide.
        RequestOptions options = new RequestOptions().placeholder(placeHolder).error(error)
                .transform((Transformation<Bitmap>) trasfermation);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, String url, int placeHolder) {
        RequestOptions options = new RequestOptions().placeholder(placeHolder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片
     */
    @Override
    public void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆形图片; the placeholder also stands in when the load fails or url is empty.
     */
    @Override
    public void displayCircle(Context context, ImageView imageView, String url, int placeHolder) {
        // The same drawable serves as placeholder and error image, so a failed load keeps showing
        // it.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeHolder).error(placeHolder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    @Override
    public void display(Context context, ImageView imageView, Uri url) {
        Glide.with(context).load(url).into(imageView);
    }
}
