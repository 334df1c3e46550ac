package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Stand-in for the chat UI library's emoji menu base view
 * (com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase): a LinearLayout that an app's emoji
 * menu extends, and the listener that hears emoji picks and delete taps.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public interface EaseEmojiconMenuListener {
        /**
         * 点击了表情
         */
        void onExpressionClicked(EaseEmojicon emojicon);

        /**
         * 点击了删除键
         */
        void onDeleteImageClicked();
    }
}
