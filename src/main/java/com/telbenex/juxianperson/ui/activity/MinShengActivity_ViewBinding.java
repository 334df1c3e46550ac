/*
 * Assigns MinShengActivity's four annotated view fields from the views found by id under the given
 * root; the one-argument form uses the window's decor view. A missing view or a wrong type fails
 * at lookup. unbind nulls the fields and throws if they were already cleared.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.youth.banner.Banner;

public class MinShengActivity_ViewBinding implements Unbinder {
    private MinShengActivity target;

    @UiThread
    public MinShengActivity_ViewBinding(MinShengActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinShengActivity_ViewBinding(MinShengActivity target, View source) {
        this.target = target;

        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btn_message = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btn_message'", CustomButton.class);
        target.btn_abroad = Utils.findRequiredViewAsType(source, R.id.btn_abroad, "field 'btn_abroad'", CustomButton.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MinShengActivity target = this.target;
        // target is null only after a previous unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_view = null;
        target.toolbar = null;
        target.btn_message = null;
        target.btn_abroad = null;

    }
}
