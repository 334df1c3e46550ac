/*
 * Looks up each view that CommonShangBaoActivity uses by resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The constructor does every
 * lookup at once, so the layout must already contain each of these ids when it runs. Unbind may be
 * called only once per binding.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class CommonShangBaoActivity_ViewBinding implements Unbinder {
    private CommonShangBaoActivity target;

    @UiThread
    public CommonShangBaoActivity_ViewBinding(CommonShangBaoActivity target) {
        // Searches from the window's decor view, so the activity's content view has to be set
        // before this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonShangBaoActivity_ViewBinding(CommonShangBaoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view is not of the given class, so a layout change that drops or retypes one of
        // these views fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sp_town = Utils.findRequiredViewAsType(source, R.id.sp_town, "field 'sp_town'", AppCompatSpinner.class);
        target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", AppCompatSpinner.class);
        target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", AppCompatSpinner.class);
        target.etvt_describe = Utils.findRequiredViewAsType(source, R.id.etvt_describe, "field 'etvt_describe'", CustomEditText.class);
        target.etvt_party = Utils.findRequiredViewAsType(source, R.id.etvt_party, "field 'etvt_party'", CustomEditText.class);
        target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CustomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonShangBaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call hits the check above and
        // throws instead of running twice.
        this.target = null;

        target.toolbar = null;
        target.sp_town = null;
        target.sp_area = null;
        target.sp_village = null;
        target.etvt_describe = null;
        target.etvt_party = null;
        target.etvt_phone = null;
        target.btn_save = null;
    }
}
