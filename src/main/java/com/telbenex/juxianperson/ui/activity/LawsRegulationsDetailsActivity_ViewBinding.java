/*
 * Binds LawsRegulationsDetailsActivity's toolbar and three text views to its layout through
 * ButterKnife, and nulls them on unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomTextView;

public class LawsRegulationsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LawsRegulationsDetailsActivity target;

  @UiThread
  public LawsRegulationsDetailsActivity_ViewBinding(LawsRegulationsDetailsActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsRegulationsDetailsActivity_ViewBinding(LawsRegulationsDetailsActivity target,
      View source) {
    this.target = target;

    // Each of the four lookups throws if its ID is missing or its view is not of the expected
    // class, and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsRegulationsDetailsActivity target = this.target;
    // Guarding on the nulled target makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
