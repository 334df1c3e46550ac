/*
 * Binds chat conversations to rows of item_message_conversation through BaseCloudAdapter.
 * createView inflates a row into a ViewHolder, and showViewHolder fills its ButterKnife fields
 * from the conversation and its last message. Name lookup and time formatting sit in two helpers.
 * A click listener is set on each bind and passes the conversation to mOnItemClickListener when
 * one is set.
 */
package com.telbenex.juxianperson.ui.easemob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the message tab: one per chat conversation, in the order MessageFragment gives (newest
 * first, empty conversations already left out). Each row shows the peer's nickname from EaseUI's
 * profile provider, the last message, its time and the unread count; tapping a row reports the
 * conversation through the item click listener.
 */
public class MessageConversationAdapter extends BaseCloudAdapter<EMConversation> {

    public MessageConversationAdapter(Context context, List<EMConversation> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // createView only ever returns ViewHolder, so this guards the cast below and leaves
        // holders of any other type untouched.
        if (!(holder instanceof ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        final EMConversation conversation = mDatas.get(position);
        EMMessage lastMessage = conversation.getLastMessage();
        viewHolder.tv_conversation_name.setText(getNickname(conversation.conversationId()));//昵称
        viewHolder.tv_conversation_message.setText(lastMessage.getBody().getMessage());//最后一条消息
        viewHolder.tv_conversation_time.setText(formatTime(lastMessage.getMsgTime()));//时间
        int unread = conversation.getUnreadMsgCount();
        // Zero hides the badge with GONE, so a recycled row does not keep an old count; 3 unread
        // shows "3".
        if (unread > 0) {
            viewHolder.tv_conversation_unread.setText(String.valueOf(unread));
            viewHolder.tv_conversation_unread.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_conversation_unread.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so the position and conversation it reports are
        // those of the current row even after the row is recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, conversation);
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup mParent, int mViewType) {
        View itemView = mInflater.inflate(R.layout.item_message_conversation, mParent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 昵称来自 EaseUI 的用户资料提供者（联系人缓存）；没有提供者时显示用户名
     */
    private String getNickname(String username) {
        // A missing provider and a user the provider does not know both fall back to the raw id.
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(username) : null;
        return user != null ? user.getNickname() : username;
    }

    /**
     * 今天的消息只显示时分，其余显示日期和时分
     */
    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Same day means the same year and the same day of year in the default time zone. A
        // message from 23:50 the day before shows date and time; one from 00:05 today shows only
        // "00:05".
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        String pattern = today ? "HH:mm" : "yyyy-MM-dd HH:mm";
        // The output follows the default locale and the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_conversation_name)
        TextView tv_conversation_name;

        @BindView(R.id.tv_conversation_time)
        TextView tv_conversation_time;

        @BindView(R.id.tv_conversation_message)
        TextView tv_conversation_message;

        @BindView(R.id.tv_conversation_unread)
        TextView tv_conversation_unread;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the four fields once per created holder, and each
            // later bind reuses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
