package com.telbenex.juxianperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The app's ImageButton, used in the layouts in place of the plain view (inflated
 * through the (Context, AttributeSet) constructor).
 */
public class CustomImageButton extends ImageButton {

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
