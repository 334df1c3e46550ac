/*
 * Fills and clears the four text views of a conversation row holder;
 * MessageConversationAdapter.ViewHolder reaches it through ButterKnife.bind(this, itemView). Each
 * lookup throws if its view is missing from the row layout or is not a TextView. unbind() sets all
 * four fields to null and throws on a second call.
 */
package com.telbenex.juxianperson.ui.easemob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;

public class MessageConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageConversationAdapter.ViewHolder target;

  /**
   * A holder has no window, so unlike the activity bindings there is no one-argument constructor;
   * the row's itemView is the search root.
   */
  @UiThread
  public MessageConversationAdapter$ViewHolder_ViewBinding(MessageConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_conversation_name = Utils.findRequiredViewAsType(source, R.id.tv_conversation_name, "field 'tv_conversation_name'", TextView.class);
    target.tv_conversation_time = Utils.findRequiredViewAsType(source, R.id.tv_conversation_time, "field 'tv_conversation_time'", TextView.class);
    target.tv_conversation_message = Utils.findRequiredViewAsType(source, R.id.tv_conversation_message, "field 'tv_conversation_message'", TextView.class);
    target.tv_conversation_unread = Utils.findRequiredViewAsType(source, R.id.tv_conversation_unread, "field 'tv_conversation_unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_conversation_name = null;
    target.tv_conversation_time = null;
    target.tv_conversation_message = null;
    target.tv_conversation_unread = null;
  }
}
