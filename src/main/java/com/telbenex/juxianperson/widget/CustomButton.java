package com.telbenex.juxianperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's Button, used in the layouts in place of the plain view (inflated
 * through the (Context, AttributeSet) constructor).
 */
public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
