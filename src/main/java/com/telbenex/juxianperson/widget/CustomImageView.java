package com.telbenex.juxianperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's ImageView, used in the layouts in place of the plain view (inflated
 * through the (Context, AttributeSet) constructor).
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
