package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.ImageGetter for HTML shown in a TextView: every img tag gets an empty drawable at once, and
 * Glide loads the picture into it; when it arrives the drawable takes the picture's size (shrunk
 * to the TextView's width when wider) and the TextView's text is set again so that it lays out
 * the image.
 */
public class URLImageParser implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public URLImageParser(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        urlDrawable.setBounds(0, 0, 0, 0);
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // 重新设置文字，使 TextView 按图片大小重新排版
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                urlDrawable.drawable = null;
            }
        });
        return urlDrawable;
    }

    /**
     * Drawable that draws the loaded picture once there is one.
     */
    private static class URLDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
