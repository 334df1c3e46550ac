package com.hyphenate.easeui.domain;

/**
 * Stand-in for the chat UI library's emoji item (com.hyphenate.easeui.domain.EaseEmojicon): the
 * picture shown in an emoji menu and the text it puts into a message.
 */
public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
