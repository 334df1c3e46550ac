/*
 * Binds each annotated view field of ZongzhiArticleDetailsActivity by looking up its id in a root
 * view, and clears those fields again in unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class ZongzhiArticleDetailsActivity_ViewBinding implements Unbinder {
  private ZongzhiArticleDetailsActivity target;

  @UiThread
  public ZongzhiArticleDetailsActivity_ViewBinding(
      ZongzhiArticleDetailsActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZongzhiArticleDetailsActivity_ViewBinding(ZongzhiArticleDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view has a different
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CustomTextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZongzhiArticleDetailsActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_photo = null;
    target.webView = null;
  }
}
