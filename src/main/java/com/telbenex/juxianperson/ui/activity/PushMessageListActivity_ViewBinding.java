/*
 * Binds PushMessageListActivity's toolbar and rv_list fields to views found by id, either in the
 * activity's decor view or under a given root view, and sets both back to null on unbind. A second
 * unbind throws IllegalStateException, because target is already null by then.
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

public class PushMessageListActivity_ViewBinding implements Unbinder {
  private PushMessageListActivity target;

  @UiThread
  public PushMessageListActivity_ViewBinding(PushMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageListActivity_ViewBinding(PushMessageListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another class; the quoted field name goes into
    // that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_list = null;
  }
}
