/*
 * Binds LoginActivity's seven annotated view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity window's decor view. Each lookup
 * requires the view to exist with the given type, and otherwise fails with a message naming the
 * field. unbind nulls the fields and may be called only once.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each assignment casts the found view to the field's type, so a layout whose view has
        // that id but a different class fails here.
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
        target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
        target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", CustomImageView.class);

        target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
        target.cbx_remember = Utils.findRequiredViewAsType(source, R.id.cbx_remember, "field 'cbx_remember'", CheckBox.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", CustomTextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", CustomTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_submit = null;
        target.etvt_pwd = null;
        target.iv_show = null;

        target.etvt_phone = null;
        target.cbx_remember = null;
        target.tv_register = null;

        target.tvForget = null;

    }
}
