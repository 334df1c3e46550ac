/*
 * Binds RecordAlarmActivity's eight view fields to views found by id, either in the activity's
 * decor view or under a given root view, and sets every one of them back to null on unbind. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.utils.AudioUtils.AudioRecordButton;
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class RecordAlarmActivity_ViewBinding implements Unbinder {
  private RecordAlarmActivity target;

  @UiThread
  public RecordAlarmActivity_ViewBinding(RecordAlarmActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAlarmActivity_ViewBinding(RecordAlarmActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class; the quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ibtn_alarm = Utils.findRequiredViewAsType(source, R.id.ibtn_alarm, "field 'ibtn_alarm'", CustomImageButton.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    // em_tv_btn must be an AudioRecordButton, because the activity registers its finish listener
    // on it.
    target.em_tv_btn = Utils.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'em_tv_btn'", AudioRecordButton.class);
    target.tv_voicetime = Utils.findRequiredViewAsType(source, R.id.tv_voicetime, "field 'tv_voicetime'", CustomTextView.class);
    // ll_singer's background is cast to AnimationDrawable by the activity, so only the view type
    // is checked here.
    target.ll_singer = Utils.findRequiredViewAsType(source, R.id.ll_singer, "field 'll_singer'", LinearLayout.class);
    target.iv_voice_line = Utils.findRequiredViewAsType(source, R.id.iv_voice_line, "field 'iv_voice_line'", CustomImageView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ibtn_alarm = null;
    target.tv_address = null;
    target.em_tv_btn = null;
    target.tv_voicetime = null;
    target.ll_singer = null;
    target.iv_voice_line = null;
    target.ll_record = null;
  }
}
