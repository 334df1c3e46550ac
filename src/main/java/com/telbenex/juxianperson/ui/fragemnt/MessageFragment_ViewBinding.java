/*
 * Binds the fragment's views: the constructor looks up the RecyclerView rv_list and the
 * RelativeLayout rl_push_message in source and stores them in the target's fields. unbind() clears
 * those fields and the target reference, and may run only once.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rl_push_message = Utils.findRequiredViewAsType(source, R.id.rl_push_message, "field 'rl_push_message'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.rl_push_message = null;
  }
}
