package com.telbenex.juxianperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used in the layouts in place of the plain view (inflated
 * through the (Context, AttributeSet) constructor).
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
