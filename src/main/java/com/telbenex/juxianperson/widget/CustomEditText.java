package com.telbenex.juxianperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText, used in the layouts in place of the plain view (inflated
 * through the (Context, AttributeSet) constructor).
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
