/*
 * Binds the population list screen's toolbar, pull-to-refresh list, search button and keyword
 * field into PopulationManageActivity, and nulls the four fields on unbind. Constructing the
 * binding looks each view up by id under the decor view or a given root, and it throws if any view
 * is missing or has the wrong type. The list view must be bound before the activity's initView
 * runs, because initView calls getRefreshableView on it.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class PopulationManageActivity_ViewBinding implements Unbinder {
    private PopulationManageActivity target;

    @UiThread
    public PopulationManageActivity_ViewBinding(PopulationManageActivity target) {
        // Searching from the decor view requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopulationManageActivity_ViewBinding(PopulationManageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", CustomButton.class);
        target.etvt_keyword = Utils.findRequiredViewAsType(source, R.id.etvt_keyword, "field 'etvt_keyword'", CustomEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopulationManageActivity target = this.target;
        // Unbinding twice throws instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_list = null;
        target.btn_search = null;
        target.etvt_keyword = null;
    }
}
