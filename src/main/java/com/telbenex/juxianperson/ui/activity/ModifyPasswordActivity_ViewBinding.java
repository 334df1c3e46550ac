/*
 * Binds the password-change screen's views to fields of ModifyPasswordActivity and clears them
 * again. The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one searches under any given root. Each lookup throws if the id is not found or the
 * view has another type, so the layout must hold all six views. After binding, unbind nulls the
 * same fields and may run only once per binding.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // The decor view is the window's root, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.etvtPwdNew = Utils.findRequiredViewAsType(source, R.id.etvt_pwd_new, "field 'etvtPwdNew'", CustomEditText.class);
        target.etvtPwdNewAffirm = Utils.findRequiredViewAsType(source, R.id.etvt_pwd_new_affirm, "field 'etvtPwdNewAffirm'", CustomEditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", CustomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind is refused with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.appBar = null;
        target.etvtPwdNew = null;
        target.etvtPwdNewAffirm = null;
        target.btnSubmit = null;
    }
}
